/*
 * Wraps one page of notes, each with its id, text, date, author nick name and favourite flag. Only
 * the favourite flag has a setter, so the client can update it in place without reloading the
 * page.
 */
package cn.solneza.com.pojo.study.newstudy;

import org.solrinix.simpleview.bean.ResponseStatusBean;

import java.util.List;

/**
 * Page of notes of class/getnote.
 */
public class NoteBean extends ResponseStatusBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String note_id;
            private String content;
            private String cdate;
            private String user_nick_name;
            /**
             * is_collect defaults to 0 when absent; a value of 1 marks the note as collected.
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

            public void setIs_collect(int is_collect) {
                this.is_collect = is_collect;
            }
        }
    }
}
