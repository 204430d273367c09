/*
 * Models the response this bean is parsed from with Gson: besides the status fields of
 * ResponseStatusBean it holds data, which groups a results object describing one major, a
 * lockCoupon string and a coupon list. results nests a config_info object of descriptive text
 * lists and a moocList of per-course entries, each with its own price and isBuy value. Every class
 * here is a plain holder with field-for-field getters and setters and no validation, so each value
 * is whatever the JSON held, or the Java default or field initializer where a key was missing.
 * Lists are returned as the stored references, so flags changed on an element stay on that element
 * for later reads of the same bean.
 */
package cn.solneza.com.pojo.major.pay;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.solrinix.simpleview.bean.ResponseStatusBean;

/**
 * Same shape as MajorList: one data field added on top of ResponseStatusBean.
 */
public class MajorOrderBean extends ResponseStatusBean {
    /**
     * Null when the JSON has no data key.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, like every bean in this file, so Gson can create it without an outer
     * instance.
     */
    public static class DataBean {
        private ResultsBean results;
        /**
         * Kept as the raw string from the JSON; nothing in this class relates it to the is_lock
         * value of individual coupons.
         */
        private String lockCoupon;
        /**
         * Null when absent; an empty JSON array gives an empty list.
         */
        private List<MyCouponListBean> myCouponList;

        public ResultsBean getResults() {
            return results;
        }

        public void setResults(ResultsBean results) {
            this.results = results;
        }

        public String getLockCoupon() {
            return lockCoupon;
        }

        public void setLockCoupon(String lockCoupon) {
            this.lockCoupon = lockCoupon;
        }

        public List<MyCouponListBean> getMyCouponList() {
            return myCouponList;
        }

        public void setMyCouponList(List<MyCouponListBean> myCouponList) {
            this.myCouponList = myCouponList;
        }

        /**
         * One major together with its courses. Most fields repeat those of MajorList's ListBean,
         * but several types differ: price_original is int here, diploma_img is Object, and
         * report_user and fit_user sit in config_info instead.
         */
        public static class ResultsBean {
            private ConfigInfoBean config_info;
            private String iid;
            private String uid;
            private String del_flag;
            private String env_id;
            private String major_tag;
            private String company_id;
            private String major_name;
            private String major_cover;
            private String company_logo;
            private String major_desc;
            private String major_desc_detail;
            private String major_index;
            private String template;
            private String price;
            /**
             * An int, unlike price just above, which is a String. A fractional value such as 99.5
             * cannot be stored here and makes the whole parse fail.
             */
            private int price_original;

            private String major_ccid;
            private String discount;
            private String skin;

            /**
             * Maps JSON status onto statusX, as in MajorList, so the accessors are getStatusX and
             * setStatusX.
             */
            @SerializedName("status")
            private String statusX;
            private String category_code;
            private String level_code;
            /**
             * Declared Object, so Gson keeps whatever JSON type arrives: a String, a Double for a
             * number, a Map for an object, a List for an array, or null.
             */
            private Object diploma_img;
            private String cdate;
            private String is_start;
            private String level;
            /**
             * One entry per course in this major; null when the key is absent.
             */
            private List<MoocListBean> moocList;
            /**
             * Reads as 0 when the key is missing, so a missing flag looks the same as an explicit
             * 0.
             */
            private int is_paid;

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getIid() {
                return iid;
            }

            public void setIid(String iid) {
                this.iid = iid;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getDel_flag() {
                return del_flag;
            }

            public void setDel_flag(String del_flag) {
                this.del_flag = del_flag;
            }

            public String getEnv_id() {
                return env_id;
            }

            public void setEnv_id(String env_id) {
                this.env_id = env_id;
            }

            public String getMajor_tag() {
                return major_tag;
            }

            public void setMajor_tag(String major_tag) {
                this.major_tag = major_tag;
            }

            public String getCompany_id() {
                return company_id;
            }

            public void setCompany_id(String company_id) {
                this.company_id = company_id;
            }

            public String getMajor_name() {
                return major_name;
            }

            public void setMajor_name(String major_name) {
                this.major_name = major_name;
            }

            public String getMajor_cover() {
                return major_cover;
            }

            public void setMajor_cover(String major_cover) {
                this.major_cover = major_cover;
            }

            public String getCompany_logo() {
                return company_logo;
            }

            public void setCompany_logo(String company_logo) {
                this.company_logo = company_logo;
            }

            public String getMajor_desc() {
                return major_desc;
            }

            public void setMajor_desc(String major_desc) {
                this.major_desc = major_desc;
            }

            public String getMajor_desc_detail() {
                return major_desc_detail;
            }

            public void setMajor_desc_detail(String major_desc_detail) {
                this.major_desc_detail = major_desc_detail;
            }

            public String getMajor_index() {
                return major_index;
            }

            public void setMajor_index(String major_index) {
                this.major_index = major_index;
            }

            public String getTemplate() {
                return template;
            }

            public void setTemplate(String template) {
                this.template = template;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getPrice_original() {
                return price_original;
            }

            public void setPrice_original(int price_original) {
                this.price_original = price_original;
            }

            public String getMajor_ccid() {
                return major_ccid;
            }

            public void setMajor_ccid(String major_ccid) {
                this.major_ccid = major_ccid;
            }

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public String getSkin() {
                return skin;
            }

            public void setSkin(String skin) {
                this.skin = skin;
            }

            public String getStatusX() {
                return statusX;
            }

            public void setStatusX(String statusX) {
                this.statusX = statusX;
            }

            public String getCategory_code() {
                return category_code;
            }

            public void setCategory_code(String category_code) {
                this.category_code = category_code;
            }

            public String getLevel_code() {
                return level_code;
            }

            public void setLevel_code(String level_code) {
                this.level_code = level_code;
            }

            /**
             * Returns the untyped value described on the field; check it with instanceof before
             * casting, since the JSON type decides the Java type.
             */
            public Object getDiploma_img() {
                return diploma_img;
            }

            public void setDiploma_img(Object diploma_img) {
                this.diploma_img = diploma_img;
            }

            public String getCdate() {
                return cdate;
            }

            public void setCdate(String cdate) {
                this.cdate = cdate;
            }

            public String getIs_start() {
                return is_start;
            }

            public void setIs_start(String is_start) {
                this.is_start = is_start;
            }

            public int getIs_paid() {
                return is_paid;
            }

            public void setIs_paid(int is_paid) {
                this.is_paid = is_paid;
            }

            public ConfigInfoBean getConfig_info() {
                return config_info;
            }

            public void setConfig_info(ConfigInfoBean config_info) {
                this.config_info = config_info;
            }

            public List<MoocListBean> getMoocList() {
                return moocList;
            }

            public void setMoocList(List<MoocListBean> moocList) {
                this.moocList = moocList;
            }

            /**
             * Descriptive text for the major. Each of its three lists is null when its key is
             * absent. report_user here is a String, where MajorList's ListBean declares it int.
             */
            public static class ConfigInfoBean {
                private String report_user;
                private String title;
                private List<String> fit_user;
                private List<String> receive;
                private List<String> feature;

                public String getReport_user() {
                    return report_user;
                }

                public void setReport_user(String report_user) {
                    this.report_user = report_user;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public List<String> getFit_user() {
                    return fit_user;
                }

                public void setFit_user(List<String> fit_user) {
                    this.fit_user = fit_user;
                }

                public List<String> getReceive() {
                    return receive;
                }

                public void setReceive(List<String> receive) {
                    this.receive = receive;
                }

                public List<String> getFeature() {
                    return feature;
                }

                public void setFeature(List<String> feature) {
                    this.feature = feature;
                }
            }

            /**
             * One course inside the major; like the outer beans it only stores what the JSON
             * provides and derives nothing.
             */
            public static class MoocListBean {
                private String iid;
                private String mooc_time;
                private String mooc_homework;
                private String class_id;
                private String course_id;
                private String mooc_id;
                private String mooc_name;
                private String mooc_desc;
                private String mooc_album;
                /**
                 * mooc_max_price and price are both Strings with no code relating them, so any
                 * comparison or sum needs parsing first.
                 */
                private String mooc_max_price;
                private String course_desc_s;
                private String price;
                /**
                 * The only int in this class and 0 when missing; every other field is a String and
                 * accepts any JSON scalar.
                 */
                private int isBuy;
                /**
                 * Both counts are Strings, so computing progress from them needs parsing and a
                 * guard against null or non-numeric text.
                 */
                private String item_num;//题目数量
                private String item_exam_num;//考过的题目
                private String mooc_detail_link;


                public String getMooc_time() {
                    return mooc_time;
                }

                public void setMooc_time(String mooc_time) {
                    this.mooc_time = mooc_time;
                }

                public String getMooc_homework() {
                    return mooc_homework;
                }

                public void setMooc_homework(String mooc_homework) {
                    this.mooc_homework = mooc_homework;
                }

                public String getCourse_desc_s() {
                    return course_desc_s;
                }

                public void setCourse_desc_s(String course_desc_s) {
                    this.course_desc_s = course_desc_s;
                }

                public String getMooc_id() {
                    return mooc_id;
                }

                public void setMooc_id(String mooc_id) {
                    this.mooc_id = mooc_id;
                }

                public String getMooc_name() {
                    return mooc_name;
                }

                public void setMooc_name(String mooc_name) {
                    this.mooc_name = mooc_name;
                }

                public String getMooc_desc() {
                    return mooc_desc;
                }

                public void setMooc_desc(String mooc_desc) {
                    this.mooc_desc = mooc_desc;
                }

                public String getMooc_album() {
                    return mooc_album;
                }

                public void setMooc_album(String mooc_album) {
                    this.mooc_album = mooc_album;
                }

                public String getMooc_max_price() {
                    return mooc_max_price;
                }

                public void setMooc_max_price(String mooc_max_price) {
                    this.mooc_max_price = mooc_max_price;
                }


                public String getCourse_id() {
                    return course_id;
                }

                public void setCourse_id(String course_id) {
                    this.course_id = course_id;
                }

                public String getClass_id() {
                    return class_id;
                }

                public void setClass_id(String class_id) {
                    this.class_id = class_id;
                }

                public String getItem_num() {
                    return item_num;
                }

                public void setItem_num(String item_num) {
                    this.item_num = item_num;
                }

                public String getItem_exam_num() {
                    return item_exam_num;
                }

                public void setItem_exam_num(String item_exam_num) {
                    this.item_exam_num = item_exam_num;
                }

                public String getMooc_detail_link() {
                    return mooc_detail_link;
                }

                public void setMooc_detail_link(String mooc_detail_link) {
                    this.mooc_detail_link = mooc_detail_link;
                }

                /**
                 * Gson reads and writes the field isBuy directly, so the JSON key must be isBuy,
                 * not is_buy.
                 */
                public int getIsBuy() {
                    return isBuy;
                }

                public void setIsBuy(int isBuy) {
                    this.isBuy = isBuy;
                }

                public String getIid() {
                    return iid;
                }

                public void setIid(String iid) {
                    this.iid = iid;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }
            }
        }

        /**
         * One coupon entry. Besides its JSON-backed strings it has isInUse, status and isSelected;
         * Gson fills any of these whose key appears in the JSON, and otherwise they keep their
         * starting values.
         */
        public static class MyCouponListBean {
            /**
             * Starts false. Gson builds the object through the implicit no-argument constructor,
             * so field initializers run before any JSON value is applied.
             */
            private boolean isInUse = false;//是否正在使用
            private int status = 0; //0 使用优惠券
            /**
             * Defaults to false; nothing in this class ties it to isInUse or status.
             */
            private boolean isSelected;
            private String coupon_id;
            private String coupon_c_id;
            private String start_time;
            private String end_time;
            private String c_quota;
            /**
             * A String flag whose values are not interpreted anywhere in this class.
             */
            private String is_lock;
            private String coupons_name;

            /**
             * The setter is named setInUse, without the field's is prefix; Gson ignores these
             * methods and works on the field isInUse itself.
             */
            public boolean isInUse() {
                return isInUse;
            }

            public void setInUse(boolean inUse) {
                isInUse = inUse;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            public String getCoupon_id() {
                return coupon_id;
            }

            public void setCoupon_id(String coupon_id) {
                this.coupon_id = coupon_id;
            }

            public String getCoupon_c_id() {
                return coupon_c_id;
            }

            public void setCoupon_c_id(String coupon_c_id) {
                this.coupon_c_id = coupon_c_id;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            /**
             * c_quota is a String, so arithmetic with it, such as taking it off a price, needs
             * parsing and a guard for null.
             */
            public String getC_quota() {
                return c_quota;
            }

            public void setC_quota(String c_quota) {
                this.c_quota = c_quota;
            }

            public String getIs_lock() {
                return is_lock;
            }

            public void setIs_lock(String is_lock) {
                this.is_lock = is_lock;
            }

            public String getCoupons_name() {
                return coupons_name;
            }

            public void setCoupons_name(String coupons_name) {
                this.coupons_name = coupons_name;
            }
        }
    }
}
