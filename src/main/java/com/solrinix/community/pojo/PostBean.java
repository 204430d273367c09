/*
 * Holds the recommended-post response: status from ResponseStatusBean, then data with two parts.
 * barList nests one more level, as data.barList.list, and holds suggested circles. list holds the
 * posts as ListBeanX items. A suggested circle can also be made from a CircleBean item, so circles
 * fetched from the circle list and those sent here share one row type. Most ListBeanX fields have
 * setters, so a post item can be built or updated by app code as well as filled from a response.
 */
package com.solrinix.community.pojo;

import java.util.List;

import org.solrinix.simpleview.bean.ResponseStatusBean;

/**
 * Response of sns/bar/getindexpost: recommended posts plus a few circles to follow.
 */
public class PostBean extends ResponseStatusBean {

    /**
     * Null when the response has no data object; both getters below are reached through it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A wrapper around a single list, so reading the circles takes data.barList.list, and any
         * level may be null when absent.
         */
        private BarListBean barList;
        /**
         * Posts sit directly in data.list, one level shallower than the circles.
         */
        private List<ListBeanX> list;

        public BarListBean getBarList() {
            return barList;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        public static class BarListBean {

            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            /**
             * One suggested circle.
             */
            public static class ListBean {

                private String id;
                private String title;
                private String pic_a;
                private int is_follow;

                /**
                 * Declared because adding the copying constructor below removes Java's implicit
                 * no-argument one, which keeps the class constructible without arguments.
                 */
                public ListBean() {
                }

                /**
                 * Copies the fields shown in the row from a circle list item.
                 */
                public ListBean(CircleBean.DataBean.ListBean circle) {
                    // circle must not be null, as the first getter call would throw. Only four
                    // fields are taken; info, pic_b, sortid and the counts are dropped.
                    this.id = circle.getId();
                    this.title = circle.getTitle();
                    this.pic_a = circle.getPic_a();
                    // The int is copied by value, so a later follow change on either object does
                    // not show in the other.
                    this.is_follow = circle.getIs_follow();
                }

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getPic_a() {
                    return pic_a;
                }

                public int getIs_follow() {
                    return is_follow;
                }

                /**
                 * The only way to change is_follow after construction; id and pic_a have no
                 * setters.
                 */
                public void setIs_follow(int is_follow) {
                    this.is_follow = is_follow;
                }
            }
        }

        /**
         * One post of the feed; also the shape of sns search results.
         */
        public static class ListBeanX {

            /**
             * The post id is text, not a number.
             */
            private String id;
            private String bar_id;
            private String bar_title;
            private String bar_link;
            private String title;
            private String info;
            private String show_img;
            private String show_type;
            private String is_hot;
            /**
             * is_host, is_like and is_follow are ints and read 0 when absent; the remaining flag,
             * is_hot, is text.
             */
            private int is_host;
            private int is_like;
            private int is_follow;
            /**
             * Counts are text, so updating one, such as num_like after a like, means parsing,
             * changing and setting a new string.
             */
            private String num_visit;
            private String num_like;
            private String num_reply;
            private String num_follow;
            private String user_id;
            private String user_nick_name;
            private String user_avatar;
            private String user_link;
            /**
             * Kept exactly as the server sends it; no date parsing happens here.
             */
            private String cdate;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setBar_id(String bar_id) {
                this.bar_id = bar_id;
            }

            public String getBar_title() {
                return bar_title;
            }

            public void setBar_title(String bar_title) {
                this.bar_title = bar_title;
            }

            public void setBar_link(String bar_link) {
                this.bar_link = bar_link;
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

            public void setShow_img(String show_img) {
                this.show_img = show_img;
            }

            public void setShow_type(String show_type) {
                this.show_type = show_type;
            }

            public String getIs_hot() {
                return is_hot;
            }

            public void setIs_hot(String is_hot) {
                this.is_hot = is_hot;
            }

            public int getIs_host() {
                return is_host;
            }

            public void setIs_host(int is_host) {
                this.is_host = is_host;
            }

            public int getIs_like() {
                return is_like;
            }

            public void setIs_like(int is_like) {
                this.is_like = is_like;
            }

            public void setIs_follow(int is_follow) {
                this.is_follow = is_follow;
            }

            public void setNum_visit(String num_visit) {
                this.num_visit = num_visit;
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

            public void setNum_reply(String num_reply) {
                this.num_reply = num_reply;
            }

            public void setNum_follow(String num_follow) {
                this.num_follow = num_follow;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_nick_name() {
                return user_nick_name;
            }

            public void setUser_nick_name(String user_nick_name) {
                this.user_nick_name = user_nick_name;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public void setUser_link(String user_link) {
                this.user_link = user_link;
            }

            public String getCdate() {
                return cdate;
            }

            public void setCdate(String cdate) {
                this.cdate = cdate;
            }
        }
    }
}
