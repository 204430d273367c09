/*
 * Holds a page of replies to a post. data holds list, the replies of others, and selfArr, a single
 * object for the user's own reply. Entries in list expose setters for is_like and num_like, so a
 * like can be applied in place. SelfArrBean is read-only and has no like fields. Shared fields
 * such as content, cdate, num_reply and the author's nick name and avatar let both kinds be shown
 * the same way.
 */
package com.solrinix.community.pojo.post;

import java.util.List;

import org.solrinix.simpleview.bean.ResponseStatusBean;

/**
 * Response of sns/bar/getreply: replies of a post, the user's own ones in selfArr.
 */
public class PostReply extends ResponseStatusBean {

    /**
     * Null until filled. list and selfArr inside it are also independent and may each be null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<OtherReplyBean> list;
        /**
         * One object, not a list, so at most one own reply comes with each response.
         */
        private SelfArrBean selfArr;

        public List<OtherReplyBean> getList() {
            return list;
        }

        public SelfArrBean getSelfArr() {
            return selfArr;
        }

        public static class OtherReplyBean {

            private String id;
            private String content;
            private String cdate;
            /**
             * An int that reads 0 when the key is absent. setIs_like changes it on the loaded
             * entry.
             */
            private int is_like;
            /**
             * A text count. Updating it after a like means parsing it, changing the number and
             * storing a string back through setNum_like.
             */
            private String num_like;
            private String num_reply;
            private String user_nick_name;
            private String user_avatar;

            public String getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public String getCdate() {
                return cdate;
            }

            public int getIs_like() {
                return is_like;
            }

            public void setIs_like(int is_like) {
                this.is_like = is_like;
            }

            public String getNum_like() {
                return num_like;
            }

            public void setNum_like(String num_like) {
                this.num_like = num_like;
            }

            public String getNum_reply() {
                return num_reply;
            }

            public String getUser_nick_name() {
                return user_nick_name;
            }

            public String getUser_avatar() {
                return user_avatar;
            }
        }

        public static class SelfArrBean {

            private String id;
            /**
             * SelfArrBean carries bar_id and has neither post_id nor any like field, unlike the
             * entries of list.
             */
            private String bar_id;
            private String content;
            private String cdate;
            private String num_reply;
            private String user_nick_name;
            private String user_avatar;

            public String getId() {
                return id;
            }

            public String getBar_id() {
                return bar_id;
            }

            public String getContent() {
                return content;
            }

            public String getCdate() {
                return cdate;
            }

            public String getNum_reply() {
                return num_reply;
            }

            public String getUser_nick_name() {
                return user_nick_name;
            }

            public String getUser_avatar() {
                return user_avatar;
            }
        }
    }
}
