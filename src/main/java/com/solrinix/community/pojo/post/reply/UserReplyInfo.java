/*
 * Holds the response for a single reply to a post, shaped like an entry of the post's reply list
 * plus post_id, which ties it to its post. Only is_like and num_like have setters, so those are
 * the only values that can change on a loaded reply.
 */
package com.solrinix.community.pojo.post.reply;

import org.solrinix.simpleview.bean.ResponseStatusBean;

/**
 * Response of sns/bar/getreplyone: one reply.
 */
public class UserReplyInfo extends ResponseStatusBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String post_id;
        private String content;
        private String cdate;
        /**
         * Defaults to 0 if the payload omits it, which reads the same as a sent 0.
         */
        private int is_like;
        /**
         * Text, so keeping it in step with is_like requires parsing and writing back a string.
         */
        private String num_like;
        private String num_reply;
        private String user_nick_name;
        private String user_avatar;

        public String getId() {
            return id;
        }

        public String getPost_id() {
            return post_id;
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
}
