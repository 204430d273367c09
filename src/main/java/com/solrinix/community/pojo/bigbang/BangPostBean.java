/*
 * Holds two independent lists in one response. data_a.list carries posts and data_b.list carries
 * recommended experts, each behind its own wrapper, so either side can be null on its own. The
 * post items have the same shape as BangHomeBean's items apart from obj_type and act_linkb. They
 * also match PostBean's post items except that bigka_id replaces bar_id. Only is_like and num_like
 * have setters, so those are the only post fields app code can change after parsing; every other
 * field is read-only.
 */
package com.solrinix.community.pojo.bigbang;

import java.util.List;

import org.solrinix.simpleview.bean.ResponseStatusBean;

/**
 * Response of sns/bigka/index_getlist: expert posts (data_a) and recommended experts (data_b).
 */
public class BangPostBean extends ResponseStatusBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The posts are reached as data.data_a.list; check each level for null.
         */
        private DataABean data_a;
        /**
         * The experts are reached as data.data_b.list and are independent of data_a.
         */
        private DataBBean data_b;

        public DataABean getData_a() {
            return data_a;
        }

        public DataBBean getData_b() {
            return data_b;
        }

        public static class DataABean {

            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {

                private String id;
                /**
                 * Takes the place of bar_id in the other post shapes.
                 */
                private String bigka_id;
                private String bar_title;
                private String bar_link;
                private String title;
                private String info;
                private String show_img;
                private String show_type;
                private String is_hot;
                /**
                 * The three flags are ints and read 0 when absent; is_hot above stays text.
                 */
                private int is_host;
                private int is_like;
                private int is_follow;
                private String num_visit;
                /**
                 * Counts are text, so a caller changing the like count parses it and passes the
                 * new string to setNum_like.
                 */
                private String num_like;
                private String num_reply;
                private String num_follow;
                private String user_id;
                private String user_nick_name;
                private String user_avatar;
                private String user_link;
                private String cdate;

                public String getId() {
                    return id;
                }

                public String getBigka_id() {
                    return bigka_id;
                }

                public String getBar_title() {
                    return bar_title;
                }

                public String getBar_link() {
                    return bar_link;
                }

                public String getTitle() {
                    return title;
                }

                public String getInfo() {
                    return info;
                }

                public String getShow_img() {
                    return show_img;
                }

                public String getShow_type() {
                    return show_type;
                }

                public String getIs_hot() {
                    return is_hot;
                }

                public int getIs_host() {
                    return is_host;
                }

                public int getIs_like() {
                    return is_like;
                }

                /**
                 * Changeable together with num_like so a like can be shown on the item without
                 * refetching.
                 */
                public void setIs_like(int is_like) {
                    this.is_like = is_like;
                }

                public int getIs_follow() {
                    return is_follow;
                }

                public String getNum_visit() {
                    return num_visit;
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

                public String getNum_follow() {
                    return num_follow;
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

                public String getUser_link() {
                    return user_link;
                }

                public String getCdate() {
                    return cdate;
                }
            }
        }

        public static class DataBBean {

            private List<ListBeanX> list;

            public List<ListBeanX> getList() {
                return list;
            }

            /**
             * One recommended expert. No screen in the checkout reads it yet; the fields follow AspectBangBean.
             */
            public static class ListBeanX {

                /**
                 * The id, name, avatar and rs_title fields have getters only and stay as parsed.
                 */
                private String id;
                private String name;
                private String avatar;
                private String rs_title;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getAvatar() {
                    return avatar;
                }

                public String getRs_title() {
                    return rs_title;
                }
            }
        }
    }
}
