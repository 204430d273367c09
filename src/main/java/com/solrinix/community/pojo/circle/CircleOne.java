/*
 * Holds one circle under data, as a single object rather than a list. Its nine fields match
 * CircleBean's list items, but here each has a getter only, so a parsed circle cannot be changed
 * in place.
 */
package com.solrinix.community.pojo.circle;

import org.solrinix.simpleview.bean.ResponseStatusBean;

/**
 * Response of sns/bar/getone: one circle.
 */
public class CircleOne extends ResponseStatusBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String title;
        private String info;
        /**
         * pic_a and pic_b are two separate image values, both text.
         */
        private String pic_a;
        private String pic_b;
        private String sortid;
        private String num_follow;
        private String num_post;
        /**
         * An int that reads 0 when absent, while the counts above are text.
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

        public String getPic_a() {
            return pic_a;
        }

        public String getPic_b() {
            return pic_b;
        }

        public String getSortid() {
            return sortid;
        }

        public String getNum_follow() {
            return num_follow;
        }

        public String getNum_post() {
            return num_post;
        }

        public int getIs_follow() {
            return is_follow;
        }
    }
}
