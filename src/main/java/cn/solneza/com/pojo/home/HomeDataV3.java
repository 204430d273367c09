/*
 * Gson model of the home feed as a list of typed blocks. Each DataBeanX names its block type and
 * carries one shared DataBean, whose three lists cover every block kind. list holds banner, major
 * and lecturer rows, big_photo holds large banners, and mooc holds course rows. A reader checks
 * type and picks the list that block fills; any list whose key is absent from the JSON stays null.
 */
package cn.solneza.com.pojo.home;

import org.solrinix.simpleview.bean.ResponseStatusBean;

import java.util.List;

/**
 * Old home feed of v3/site/home: typed blocks (banner, major, carNewMooc, mooc, lecturer).
 */
public class HomeDataV3 extends ResponseStatusBean {
    private List<DataBeanX> data;

    public List<DataBeanX> getData() {
        return data;
    }

    public static class DataBeanX {
        /**
         * type is compared as text. An unknown value still parses, with whatever lists its data
         * happens to carry.
         */
        private String type;
        /**
         * The same DataBean class serves every block type, so adding a new block kind means adding
         * its fields here rather than a new class.
         */
        private DataBean data;

        public String getType() {
            return type;
        }

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            private List<ListBean> list;
            private List<BigPhotoBean> big_photo;
            /**
             * The JSON key is mooc, but the element type is CarNewMoocBean; renaming the field
             * would stop Gson filling it.
             */
            private List<CarNewMoocBean> mooc;

            public List<ListBean> getList() {
                return list;
            }

            public List<BigPhotoBean> getBig_photo() {
                return big_photo;
            }

            public List<CarNewMoocBean> getMooc() {
                return mooc;
            }

            /**
             * Row of a banner, major or lecturer block; each block fills its own fields.
             */
            public static class ListBean {
                /**
                 * uid is shared by all three row kinds. The other fields group by kind: banner_
                 * fields, major_ fields plus mooc_num, and lecturer_ fields.
                 */
                private String uid;
                private String banner_img_h5;
                /**
                 * banner_img_app_type and banner_img_app_link sit together, but the code here
                 * gives no mapping for the type's values.
                 */
                private String banner_img_app_type;
                private String banner_img_app_link;
                private String major_name;
                private String major_cover;
                /**
                 * mooc_num is a count kept as a string, like the counts in CarNewMoocBean, so
                 * parse it before doing arithmetic.
                 */
                private String mooc_num;
                private String lecturer_name;
                private String lecturer_title;
                private String lecturer_desc;
                private String lecturer_logo;

                public String getUid() {
                    return uid;
                }

                public String getBanner_img_h5() {
                    return banner_img_h5;
                }

                public String getBanner_img_app_type() {
                    return banner_img_app_type;
                }

                public String getBanner_img_app_link() {
                    return banner_img_app_link;
                }

                public String getMajor_name() {
                    return major_name;
                }

                public String getMajor_cover() {
                    return major_cover;
                }

                public String getMooc_num() {
                    return mooc_num;
                }

                public String getLecturer_name() {
                    return lecturer_name;
                }

                public String getLecturer_title() {
                    return lecturer_title;
                }

                public String getLecturer_desc() {
                    return lecturer_desc;
                }

                public String getLecturer_logo() {
                    return lecturer_logo;
                }
            }

            /**
             * BigPhotoBean carries only the three banner fields of ListBean, without uid.
             */
            public static class BigPhotoBean {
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

            public static class CarNewMoocBean {
                /**
                 * Like ListBean rows, these rows are keyed by uid rather than by a mooc_id field,
                 * unlike the course rows of the search and detail models.
                 */
                private String uid;
                private String mooc_name;
                private String mooc_album;
                private String show_price;
                private String num_visit;
                private String num_follow;

                public String getUid() {
                    return uid;
                }

                public String getMooc_name() {
                    return mooc_name;
                }

                public String getMooc_album() {
                    return mooc_album;
                }

                public String getShow_price() {
                    return show_price;
                }

                public String getNum_visit() {
                    return num_visit;
                }

                public String getNum_follow() {
                    return num_follow;
                }
            }
        }
    }
}
