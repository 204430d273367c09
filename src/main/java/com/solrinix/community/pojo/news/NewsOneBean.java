/*
 * Holds one news article. ResponseStatusBean carries the status and data holds the article. Only
 * is_follow has a setter, so the follow state is the one part that can change after loading.
 */
package com.solrinix.community.pojo.news;

import org.solrinix.simpleview.bean.ResponseStatusBean;

/**
 * Response of sns/news/getone: one news article.
 */
public class NewsOneBean extends ResponseStatusBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String title;
        private String info;
        private String content;
        private String show_img;
        private String cdate;
        private String is_hot;
        /**
         * A primitive int, so it reads 0 when the key is absent, the same as a sent 0.
         * setIs_follow updates the loaded article in place.
         */
        private int is_follow;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getInfo() {
            return info;
        }

        public String getContent() {
            return content;
        }

        public String getShow_img() {
            return show_img;
        }

        public String getCdate() {
            return cdate;
        }

        public String getIs_hot() {
            return is_hot;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }
    }
}
