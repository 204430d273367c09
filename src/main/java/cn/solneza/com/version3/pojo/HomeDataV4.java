/*
 * Response model for the home screen. The inherited ResponseStatusBean part carries the status,
 * and data holds one DataBean with five sections. Four sections are lists of small string-based
 * beans; the forum section is a SnsBean with one top item and a hot list. No field has a renaming
 * annotation, so renaming a field changes the key a name-based JSON parser looks for. A few beans
 * have setters so a screen can edit values after parsing; the rest are read-only.
 */
package cn.solneza.com.version3.pojo;

import org.solrinix.simpleview.bean.ResponseStatusBean;

import java.util.List;

/**
 * Home feed of v4/index/gethome: banners, major labels, majors, courses and forum teasers.
 */
public class HomeDataV4 extends ResponseStatusBean {
    /**
     * Stays null when the response has no data object, so it must be checked before any section is
     * read.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Each list keeps the order it was parsed in, and stays null if its key is missing from
         * the JSON.
         */
        private List<BannerListBean> banner_list;
        private List<MajorLableListBean> major_lable_list;
        private List<MarJorListBean> mar_jor_list;
        private List<MoocListBean> mooc_list;
        private SnsBean sns;

        public List<BannerListBean> getBanner_list() {
            return banner_list;
        }

        public List<MajorLableListBean> getMajor_lable_list() {
            return major_lable_list;
        }

        public List<MarJorListBean> getMar_jor_list() {
            return mar_jor_list;
        }

        /**
         * Of the five sections only the majors list can be replaced after parsing.
         */
        public void setMar_jor_list(List<MarJorListBean> mar_jor_list) {
            this.mar_jor_list = mar_jor_list;
        }

        public List<MoocListBean> getMooc_list() {
            return mooc_list;
        }

        public SnsBean getSns() {
            return sns;
        }

        /**
         * Banner entry: the H5 image value, app type and app link are all kept as raw strings;
         * nothing here interprets the type or checks the link.
         */
        public static class BannerListBean {
            private String banner_img_h5;
            private String banner_img_app_type;
            private String banner_img_app_link;

            public String getBanner_img_h5() {
                return banner_img_h5;
            }

            public String getBanner_img_app_type() {
                return banner_img_app_type;
            }

            public String getBanner_img_app_link() {
                return banner_img_app_link;
            }
        }

        /**
         * Major label entry: key, title, description and image source, all plain strings.
         */
        public static class MajorLableListBean {
            private String key;
            private String title;
            private String desc;
            private String img_src;

            public String getKey() {
                return key;
            }

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }

            public String getImg_src() {
                return img_src;
            }
        }

        /**
         * Major entry: level, price and people count arrive as strings and are not parsed, so
         * formatting and any arithmetic are up to the code that shows them.
         */
        public static class MarJorListBean {
            private String uid;
            private String major_name;
            private String major_album;
            private String level;
            private String price;
            private String people_number;
            /**
             * is_prefer is an int flag and the two prefer timestamps are longs; this bean does not
             * check whether the current time falls between them.
             */
            private int is_prefer;
            private long prefer_start_timestamp;
            private long prefer_end_timestamp;

            public String getUid() {
                return uid;
            }

            public String getMajor_name() {
                return major_name;
            }

            /**
             * The name is the one major field with a setter, so a screen can change the shown name
             * after parsing.
             */
            public void setMajor_name(String major_name) {
                this.major_name = major_name;
            }

            public String getMajor_album() {
                return major_album;
            }

            public String getLevel() {
                return level;
            }

            public String getPrice() {
                return price;
            }

            public String getPeople_number() {
                return people_number;
            }

            public int getIs_prefer() {
                return is_prefer;
            }

            public long getPrefer_start_timestamp() {
                return prefer_start_timestamp;
            }

            public long getPrefer_end_timestamp() {
                return prefer_end_timestamp;
            }
        }

        /**
         * Course entry; most of its fields can be set after parsing as well as read.
         */
        public static class MoocListBean {
            private String uid;
            private String mooc_name;
            private String mooc_album;
            /**
             * Visit and follow counts are strings, so sorting or comparing them numerically needs
             * parsing first.
             */
            private String num_visit;
            private String num_follow;
            /**
             * show_price and prefer_price are stored side by side; nothing here picks between them
             * by is_prefer.
             */
            private String show_price;
            private String prefer_price;
            /**
             * Same offer fields as in MarJorListBean: an int flag plus start and end timestamps as
             * longs.
             */
            private int is_prefer;
            private long prefer_start_timestamp;
            private long prefer_end_timestamp;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getMooc_name() {
                return mooc_name;
            }

            public void setMooc_name(String mooc_name) {
                this.mooc_name = mooc_name;
            }

            public String getMooc_album() {
                return mooc_album;
            }

            public void setMooc_album(String mooc_album) {
                this.mooc_album = mooc_album;
            }

            public String getNum_visit() {
                return num_visit;
            }

            public void setNum_visit(String num_visit) {
                this.num_visit = num_visit;
            }

            public String getNum_follow() {
                return num_follow;
            }

            public void setNum_follow(String num_follow) {
                this.num_follow = num_follow;
            }

            public String getShow_price() {
                return show_price;
            }

            public void setShow_price(String show_price) {
                this.show_price = show_price;
            }

            public void setPrefer_price(String prefer_price) {
                this.prefer_price = prefer_price;
            }

            public int getIs_prefer() {
                return is_prefer;
            }

            public void setIs_prefer(int is_prefer) {
                this.is_prefer = is_prefer;
            }

            public long getPrefer_start_timestamp() {
                return prefer_start_timestamp;
            }

            public void setPrefer_start_timestamp(long prefer_start_timestamp) {
                this.prefer_start_timestamp = prefer_start_timestamp;
            }

            public long getPrefer_end_timestamp() {
                return prefer_end_timestamp;
            }

            public void setPrefer_end_timestamp(long prefer_end_timestamp) {
                this.prefer_end_timestamp = prefer_end_timestamp;
            }
        }

        /**
         * Forum section: one top item plus a list of hot entries; either may be null when absent
         * from the JSON.
         */
        public static class SnsBean {
            private TopSnsBean top_sns;
            private List<HotSnsListBean> hot_sns_list;

            public TopSnsBean getTop_sns() {
                return top_sns;
            }

            public void setTop_sns(TopSnsBean top_sns) {
                this.top_sns = top_sns;
            }

            public List<HotSnsListBean> getHot_sns_list() {
                return hot_sns_list;
            }

            public void setHot_sns_list(List<HotSnsListBean> hot_sns_list) {
                this.hot_sns_list = hot_sns_list;
            }

            /**
             * Top forum item: id, title and image, each with a setter.
             */
            public static class TopSnsBean {
                private String id;
                private String title;
                private String show_img;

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

                public String getShow_img() {
                    return show_img;
                }

                public void setShow_img(String show_img) {
                    this.show_img = show_img;
                }
            }

            /**
             * Hot forum entry: like the top item plus bar_title; only title and bar_title can be
             * changed after parsing.
             */
            public static class HotSnsListBean {
                private String id;
                private String title;
                private String bar_title;
                /**
                 * Image value of the hot entry, read-only here unlike in TopSnsBean.
                 */
                private String show_img;

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getBar_title() {
                    return bar_title;
                }

                public void setBar_title(String bar_title) {
                    this.bar_title = bar_title;
                }

                public String getShow_img() {
                    return show_img;
                }
            }
        }
    }
}
