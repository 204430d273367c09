/*
 * Holds one page of a user's replies: data wraps list. Each entry pairs the reply's content, date
 * and author with the post_id and post_title of the post it answers, so a row can name that post
 * and carry its id. All fields are read-only.
 */
package com.solrinix.community.pojo.user;

import java.util.List;

import org.solrinix.simpleview.bean.ResponseStatusBean;

/**
 * Response of sns/user/getpostreplylist: one page of the user's replies.
 */
public class DiscussionBean extends ResponseStatusBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null unless filled, so check it before iterating the page.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String id;
            private String post_id;
            private String post_title;
            private String content;
            private String cdate;
            private String user_nick_name;
            private String user_avatar;

            public String getId() {
                return id;
            }

            public String getPost_id() {
                return post_id;
            }

            public String getPost_title() {
                return post_title;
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

            public String getUser_avatar() {
                return user_avatar;
            }
        }
    }
}
