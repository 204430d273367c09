/*
 * Holds the child replies under one news reply: data wraps a single list. Each entry carries the
 * author's user_id, nick name and avatar, plus a second nick name, touser_nick_name. As in the
 * other reply types, only is_like and num_like are settable, so a like can be reflected on an
 * entry in place.
 */
package com.solrinix.community.pojo.news.child;

import java.util.List;

import org.solrinix.simpleview.bean.ResponseStatusBean;

/**
 * Response of sns/news/getreply for one reply: its child replies.
 */
public class NewsUserReplyListBean extends ResponseStatusBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Stays null unless populated, so a null check is needed before iterating. Entries appear
         * in the order the payload gives.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String id;
            private String news_id;
            private String content;
            private String cdate;
            /**
             * An int that reads 0 when absent. Change it together with setNum_like so the flag and
             * the count agree.
             */
            private int is_like;
            /**
             * A text count: parse it, adjust it and store it back as a String.
             */
            private String num_like;
            private String touser_nick_name;
            private String user_id;
            private String user_nick_name;
            private String user_avatar;

            public String getId() {
                return id;
            }

            public String getNews_id() {
                return news_id;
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

            public String getTouser_nick_name() {
                return touser_nick_name;
            }

            public String getUser_id() {
                return user_id;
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
