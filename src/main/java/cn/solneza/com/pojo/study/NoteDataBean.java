/*
 * Only nests the row type of a note list; the outer class holds no fields.
 */
package cn.solneza.com.pojo.study;

/**
 * Old note list; is_collect is 1 when the note is in the user's favourites.
 */
public class NoteDataBean {
    public static class ListBean {
        private String note_id;
        private String content;
        private String cdate;
        private String user_nick_name;
        /**
         * is_collect is an int, so a note that lacks the field reads as 0, not collected.
         */
        private int is_collect;

        public String getNote_id() {
            return note_id;
        }

        public String getContent() {
            return content;
        }

        public String getCdate() {
            return cdate;
        }

        public String getUser_nick_name() {
            return user_nick_name;
        }

        public int getIs_collect() {
            return is_collect;
        }
    }
}
