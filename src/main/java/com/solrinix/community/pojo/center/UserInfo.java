/*
 * Holds one user's public profile under data, with the user id, nickname, avatar and three counts,
 * all as text and read-only after parsing.
 */
package com.solrinix.community.pojo.center;

import org.solrinix.simpleview.bean.ResponseStatusBean;

/**
 * Response of sns/user/getone (forum user profile): the user's public name and avatar with post,
 * fan and follow counts.
 */
public class UserInfo extends ResponseStatusBean {

    /**
     * Null when the response has no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String user_id;
        private String user_nick_name;
        private String user_avatar;
        /**
         * All three counts are text, so arithmetic or comparison needs them parsed first.
         */
        private String num_post;
        private String num_fans;
        private String num_follow;

        public String getUser_id() {
            return user_id;
        }

        public String getUser_nick_name() {
            return user_nick_name;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getNum_post() {
            return num_post;
        }

        public String getNum_fans() {
            return num_fans;
        }

        public String getNum_follow() {
            return num_follow;
        }
    }
}
