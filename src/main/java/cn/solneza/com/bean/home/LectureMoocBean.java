/*
 * Models a paged list response in three nested levels: the outer object holds an int status, a
 * message and a DataBean; DataBean holds page, pagesize, a num string and a list of ListBean
 * entries; each ListBean describes one mooc entry with names, links, prices and counters plus an
 * optional ScoreBean. Every type is a plain mutable holder whose setters assign the given value
 * directly, so no validation, conversion or copying happens anywhere in it.
 */
package cn.solneza.com.bean.home;

import java.util.List;

/**
 * 同名课Bean类
 */


public class LectureMoocBean {

    /**
     * Left at 0 when never set; the class itself attaches no meaning to any particular status
     * value.
     */
    private int status;
    private String message;
    /**
     * Null until setData is called, so callers reaching into getData().getList() need a null check
     * first.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Paging wrapper: page and pagesize are ints that default to 0, while num is held as text and
     * must be parsed by any caller that needs a number.
     */
    public static class DataBean {

        private String num;
        private int page;
        private int pagesize;
        /**
         * setList keeps the caller's list object itself, so adding to or removing from that list
         * later also changes what getList returns; it stays null if never set.
         */
        private List<ListBean> list;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPagesize() {
            return pagesize;
        }

        public void setPagesize(int pagesize) {
            this.pagesize = pagesize;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One entry of the list; most counters and prices are Strings, so arithmetic or comparison
         * needs parsing first, and parsing fails on empty or non-numeric text.
         */
        public static class ListBean {

            private String real_class_id;
            /**
             * An int rather than a boolean, defaulting to 0; the code here gives no mapping from
             * its values to a meaning.
             */
            private int is_join_class;
            private String mooc_name;
            private String mooc_album;
            private String mooc_tag;
            private String num_visit;
            private String num_follow;
            private String mooc_free_flag;
            /**
             * Minimum and maximum prices are separate strings with no check that min does not
             * exceed max; show_price and show_price_class are stored alongside them unchanged.
             */
            private String mooc_min_price;
            private String mooc_max_price;
            /**
             * Nested score object, null unless setScore is called, so the heart counts inside are
             * only reachable after checking it.
             */
            private ScoreBean score;
            /**
             * Unlike the other counters in this entry, the comment count is an int and so defaults
             * to 0 rather than null.
             */
            private int num_comment;
            private String show_price;
            private String show_price_class;
            /**
             * The link variants are kept as independent strings; none falls back to another when
             * it is null.
             */
            private String mooc_link;
            private String mooc_link_own;
            private String mooc_link_wechat;
            private String mooc_link_plat_v2;
            private String item_num;
            private String num_student;
            private String uid;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getReal_class_id() {
                return real_class_id;
            }

            public void setReal_class_id(String real_class_id) {
                this.real_class_id = real_class_id;
            }

            public int getIs_join_class() {
                return is_join_class;
            }

            public void setIs_join_class(int is_join_class) {
                this.is_join_class = is_join_class;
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

            public String getMooc_tag() {
                return mooc_tag;
            }

            public void setMooc_tag(String mooc_tag) {
                this.mooc_tag = mooc_tag;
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

            public String getMooc_free_flag() {
                return mooc_free_flag;
            }

            public void setMooc_free_flag(String mooc_free_flag) {
                this.mooc_free_flag = mooc_free_flag;
            }

            public String getMooc_min_price() {
                return mooc_min_price;
            }

            public void setMooc_min_price(String mooc_min_price) {
                this.mooc_min_price = mooc_min_price;
            }

            public String getMooc_max_price() {
                return mooc_max_price;
            }

            public void setMooc_max_price(String mooc_max_price) {
                this.mooc_max_price = mooc_max_price;
            }

            public ScoreBean getScore() {
                return score;
            }

            public void setScore(ScoreBean score) {
                this.score = score;
            }

            public int getNum_comment() {
                return num_comment;
            }

            public void setNum_comment(int num_comment) {
                this.num_comment = num_comment;
            }

            public String getShow_price() {
                return show_price;
            }

            public void setShow_price(String show_price) {
                this.show_price = show_price;
            }

            public String getShow_price_class() {
                return show_price_class;
            }

            public void setShow_price_class(String show_price_class) {
                this.show_price_class = show_price_class;
            }

            public String getMooc_link() {
                return mooc_link;
            }

            public void setMooc_link(String mooc_link) {
                this.mooc_link = mooc_link;
            }

            public String getMooc_link_own() {
                return mooc_link_own;
            }

            public void setMooc_link_own(String mooc_link_own) {
                this.mooc_link_own = mooc_link_own;
            }

            public String getMooc_link_wechat() {
                return mooc_link_wechat;
            }

            public void setMooc_link_wechat(String mooc_link_wechat) {
                this.mooc_link_wechat = mooc_link_wechat;
            }

            public String getMooc_link_plat_v2() {
                return mooc_link_plat_v2;
            }

            public void setMooc_link_plat_v2(String mooc_link_plat_v2) {
                this.mooc_link_plat_v2 = mooc_link_plat_v2;
            }

            public String getItem_num() {
                return item_num;
            }

            public void setItem_num(String item_num) {
                this.item_num = item_num;
            }

            public String getNum_student() {
                return num_student;
            }

            public void setNum_student(String num_student) {
                this.num_student = num_student;
            }


            /**
             * Rating breakdown as four ints, all 0 by default; nothing here enforces that the
             * solid, half and empty counts add up to any total or agree with mooc_score.
             */
            public static class ScoreBean {

                private int solid_num;
                private int half_heart_num;
                private int empty_heart_num;
                /**
                 * Overall score stored apart from the heart counts; for example, setting solid_num
                 * to 3 leaves mooc_score at its old value until it is set separately.
                 */
                private int mooc_score;

                public int getSolid_num() {
                    return solid_num;
                }

                public void setSolid_num(int solid_num) {
                    this.solid_num = solid_num;
                }

                public int getHalf_heart_num() {
                    return half_heart_num;
                }

                public void setHalf_heart_num(int half_heart_num) {
                    this.half_heart_num = half_heart_num;
                }

                public int getEmpty_heart_num() {
                    return empty_heart_num;
                }

                public void setEmpty_heart_num(int empty_heart_num) {
                    this.empty_heart_num = empty_heart_num;
                }

                public int getMooc_score() {
                    return mooc_score;
                }

                public void setMooc_score(int mooc_score) {
                    this.mooc_score = mooc_score;
                }
            }
        }
    }
}
