/*
 * Holds a page of circles as the status fields inherited from ResponseStatusBean plus data, whose
 * list carries one ListBean per circle. Each item keeps counts as text and is_follow as an int.
 * PostBean's suggestion rows can be built from these items through a copying constructor, which
 * takes the id, title, pic_a and is_follow shown here.
 */
package com.solrinix.community.pojo;

import java.util.List;

import org.solrinix.simpleview.bean.ResponseStatusBean;

/**
 * Response of sns/bar/getlist: one page of circles (bars).
 */
public class CircleBean extends ResponseStatusBean {

    /**
     * Stays null when the response carries no data object, so callers must check it before reading
     * the list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null rather than empty when the response omits the list.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One circle.
         */
        public static class ListBean {

            private String id;
            private String title;
            private String info;
            private String pic_a;
            private String pic_b;
            private String sortid;
            /**
             * Counts are kept as text, so anything that adds to or compares them must parse them
             * first.
             */
            private String num_follow;
            private String num_post;
            /**
             * An int, unlike the text fields around it, so it reads 0 when the response leaves it
             * out.
             */
            private int is_follow;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public String getPic_a() {
                return pic_a;
            }

            public void setPic_a(String pic_a) {
                this.pic_a = pic_a;
            }

            public void setPic_b(String pic_b) {
                this.pic_b = pic_b;
            }

            public void setSortid(String sortid) {
                this.sortid = sortid;
            }

            public String getNum_follow() {
                return num_follow;
            }

            public void setNum_follow(String num_follow) {
                this.num_follow = num_follow;
            }

            public String getNum_post() {
                return num_post;
            }

            public void setNum_post(String num_post) {
                this.num_post = num_post;
            }

            public int getIs_follow() {
                return is_follow;
            }

            public void setIs_follow(int is_follow) {
                this.is_follow = is_follow;
            }
        }
    }
}
