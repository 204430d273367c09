/*
 * Holds a response whose status part comes from ResponseStatusBean and whose payload sits in a
 * tree of mutable JavaBeans rooted at the data field. DataBean groups a base-info record, a config
 * record, a progress record that embeds one mooc entry, and four lists. Two of those lists hold
 * direction groups, and each group carries its own list of mooc entries. Every class has only
 * private fields with a public getter and setter per field, no declared constructors and no
 * validation, so a reader gets whatever value was last set. The snake_case field names also serve
 * as the JavaBeans property names, because each accessor is get or set plus the field name with
 * its first letter raised (getIs_lock gives property is_lock).
 */
package cn.solneza.com.pojo.majorlearn;

import java.util.List;

import org.solrinix.simpleview.bean.ResponseStatusBean;

/**
 * Inherits whatever status fields ResponseStatusBean declares and adds only the payload reference.
 * A new instance has data set to null until setData is called, so code that walks into the nested
 * beans must null-check getData first.
 */
public class MajorLearnDetailV2 extends ResponseStatusBean {


    /**
     * The single payload reference. It is stored and returned as the same object, so a change made
     * through getData().setX is seen by every holder of this response.
     */
    private DataBean data;


    /**
     * Returns the stored reference as is, with no copy and no lazy creation, so the result is null
     * when nothing has been set.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Declared static, so it can be created without an enclosing MajorLearnDetailV2 instance; any
     * no-argument or reflective instantiation depends on that, and the same holds for every nested
     * class below. All four list fields start as null rather than empty, so loops over them need a
     * null check first.
     */
    public static class DataBean {

        /**
         * Kept as a String, not a number. Arithmetic on it needs an explicit parse such as
         * Integer.parseInt, which throws NumberFormatException on text that is not a decimal
         * integer and on null.
         */
        private String mooc_num;
        private BaseInfoBean base_info;
        private ConfigInfoBean config_info;
        /**
         * This flag and is_get_dip_success are ints, unlike the String is_lock fields of the mooc
         * beans below. An unset flag reads as 0, which callers cannot tell apart from an explicit
         * 0.
         */
        private int is_can_get_dip;
        private int is_get_dip_success;
        private String major_type;
        /**
         * Progress record. It can be null on its own, and its next_learn_mooc can be null too, so
         * a chain like getLearn().getNext_learn_mooc().getMooc_id() needs two null checks.
         */
        private LearnBean learn;
        /**
         * Its elements are AllMoocBean, whose item_num and item_exam_num are Strings. The MoocBean
         * entries under directions hold them as ints instead, so code that moves data between
         * these lists must convert each of those fields.
         */
        private List<AllMoocBean> all_mooc;
        /**
         * Each DirectionsBean carries its own mooc list of MoocBean. That is a different class
         * from AllMoocBean, so the same mooc_id can appear here and in all_mooc as unrelated
         * objects, and changing one leaves the other unchanged.
         */
        private List<DirectionsBean> directions;
        /**
         * Parallel to all_mooc, but its element class also has is_point and holds mooc_homework as
         * Object. The two lists cannot be merged without copying fields.
         */
        private List<CommonMoocBean> common_mooc;
        /**
         * Same grouping shape as directions. Its groups hold MoocBeanX entries, which share no
         * supertype with MoocBean, so helper code written for one group type will not accept the
         * other.
         */
        private List<CommonDirectionMoocBean> common_direction_mooc;

        /**
         * The accessors are not in field order; reordering them changes nothing, because each pair
         * is tied to its field only by name.
         */
        public int getIs_get_dip_success() {
            return is_get_dip_success;
        }

        public void setIs_get_dip_success(int is_get_dip_success) {
            this.is_get_dip_success = is_get_dip_success;
        }

        public String getMooc_num() {
            return mooc_num;
        }

        public void setMooc_num(String mooc_num) {
            this.mooc_num = mooc_num;
        }

        public int getIs_can_get_dip() {
            return is_can_get_dip;
        }

        public void setIs_can_get_dip(int is_can_get_dip) {
            this.is_can_get_dip = is_can_get_dip;
        }

        public BaseInfoBean getBase_info() {
            return base_info;
        }

        public void setBase_info(BaseInfoBean base_info) {
            this.base_info = base_info;
        }

        public ConfigInfoBean getConfig_info() {
            return config_info;
        }

        public void setConfig_info(ConfigInfoBean config_info) {
            this.config_info = config_info;
        }

        public String getMajor_type() {
            return major_type;
        }

        public void setMajor_type(String major_type) {
            this.major_type = major_type;
        }

        public LearnBean getLearn() {
            return learn;
        }

        public void setLearn(LearnBean learn) {
            this.learn = learn;
        }

        /**
         * Returns the live list, not a copy. Adding or removing through the result changes this
         * bean's contents, and the result is null when no list was set.
         */
        public List<AllMoocBean> getAll_mooc() {
            return all_mooc;
        }

        /**
         * Stores the caller's list object itself, so later changes the caller makes to that list
         * show up here too.
         */
        public void setAll_mooc(List<AllMoocBean> all_mooc) {
            this.all_mooc = all_mooc;
        }

        public List<DirectionsBean> getDirections() {
            return directions;
        }

        public void setDirections(List<DirectionsBean> directions) {
            this.directions = directions;
        }

        public List<CommonMoocBean> getCommon_mooc() {
            return common_mooc;
        }

        public void setCommon_mooc(List<CommonMoocBean> common_mooc) {
            this.common_mooc = common_mooc;
        }

        public List<CommonDirectionMoocBean> getCommon_direction_mooc() {
            return common_direction_mooc;
        }

        public void setCommon_direction_mooc(List<CommonDirectionMoocBean> common_direction_mooc) {
            this.common_direction_mooc = common_direction_mooc;
        }


        /**
         * Flat record of Strings plus one int. report_start_time and report_end_time are plain
         * text, so ordering or comparing them needs parsing in a format that this class does not
         * define.
         */
        public static class BaseInfoBean {

            private String uid;
            private String major_tag;
            private String company_id;
            private String major_name;
            private String major_cover;
            private String report_start_time;
            private String report_end_time;
            private String major_detail_cover;
            private String company_logo;
            private String major_desc;
            private String major_desc_detail;
            private String template;
            /**
             * price is text while price_original is an int, so comparing them needs a parse of
             * price first. For example, a price of "19.9" fails Integer.parseInt and would need
             * Double.parseDouble or new BigDecimal.
             */
            private String price;
            /**
             * An unset value reads as 0, the same as an explicit zero.
             */
            private int price_original;
            private String major_ccid;
            /**
             * Like every field here, it may be null when absent. No default is applied.
             */
            private String skin;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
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

            public String getReport_start_time() {
                return report_start_time;
            }

            public void setReport_start_time(String report_start_time) {
                this.report_start_time = report_start_time;
            }

            public String getReport_end_time() {
                return report_end_time;
            }

            public void setReport_end_time(String report_end_time) {
                this.report_end_time = report_end_time;
            }

            public String getMajor_detail_cover() {
                return major_detail_cover;
            }

            public void setMajor_detail_cover(String major_detail_cover) {
                this.major_detail_cover = major_detail_cover;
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

            public String getSkin() {
                return skin;
            }

            public void setSkin(String skin) {
                this.skin = skin;
            }
        }

        /**
         * Holds a title, report_user and three lists of Strings. Each list is null until set and
         * keeps the order in which its elements were given.
         */
        public static class ConfigInfoBean {

            private String title;
            private String report_user;
            /**
             * The getter returns this exact list, so callers that sort or filter it for display
             * should copy it first or they will reorder the stored data.
             */
            private List<String> feature;
            private List<String> receive;
            private List<String> fit_user;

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
         * Holds a top-level percent and one embedded NextLearnMoocBean. NextLearnMoocBean has its
         * own percent field, and nothing in the code keeps the two values in sync.
         */
        public static class LearnBean {

            /**
             * Plain int with no range check. setPercent stores negative values or values above 100
             * unchanged, so any clamping for display must happen in the caller.
             */
            private int percent;
            private NextLearnMoocBean next_learn_mooc;

            public int getPercent() {
                return percent;
            }

            public void setPercent(int percent) {
                this.percent = percent;
            }

            public NextLearnMoocBean getNext_learn_mooc() {
                return next_learn_mooc;
            }

            public void setNext_learn_mooc(NextLearnMoocBean next_learn_mooc) {
                this.next_learn_mooc = next_learn_mooc;
            }

            /**
             * Has exactly the same field names and types as AllMoocBean but is a separate class
             * with no shared supertype. A value of one type cannot be passed where the other is
             * expected, so code that handles both must repeat the accessor calls or copy field by
             * field.
             */
            public static class NextLearnMoocBean {

                private String mooc_id;
                private String mooc_name;
                private String mooc_desc;
                private String mooc_album;
                private String mooc_max_price;
                private String course_id;
                private String class_id;
                private String price;
                /**
                 * Stored as text. Unlike the int item_num in MoocBean, an absent value here is
                 * null rather than 0.
                 */
                private String item_num;
                private String item_exam_num;
                private String mooc_detail_link;
                /**
                 * An int, so an absent value reads as 0 and is indistinguishable from real zero
                 * progress.
                 */
                private int percent;
                private String mooc_time;
                private String course_desc_s;
                private String iid;
                private String data_index;
                /**
                 * Typed String in this class and in AllMoocBean, but Object in MoocBean,
                 * CommonMoocBean and MoocBeanX, so copying between them needs a type check.
                 */
                private String mooc_homework;
                /**
                 * Text rather than boolean. A test like "x".equals(getIs_lock()) puts the constant
                 * on the left of equals, which avoids a NullPointerException when the field is
                 * unset.
                 */
                private String is_lock;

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

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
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

                public int getPercent() {
                    return percent;
                }

                public void setPercent(int percent) {
                    this.percent = percent;
                }

                public String getMooc_time() {
                    return mooc_time;
                }

                public void setMooc_time(String mooc_time) {
                    this.mooc_time = mooc_time;
                }

                public String getCourse_desc_s() {
                    return course_desc_s;
                }

                public void setCourse_desc_s(String course_desc_s) {
                    this.course_desc_s = course_desc_s;
                }

                public String getIid() {
                    return iid;
                }

                public void setIid(String iid) {
                    this.iid = iid;
                }

                public String getData_index() {
                    return data_index;
                }

                public void setData_index(String data_index) {
                    this.data_index = data_index;
                }

                public String getMooc_homework() {
                    return mooc_homework;
                }

                public void setMooc_homework(String mooc_homework) {
                    this.mooc_homework = mooc_homework;
                }

                public String getIs_lock() {
                    return is_lock;
                }

                public void setIs_lock(String is_lock) {
                    this.is_lock = is_lock;
                }
            }
        }

        /**
         * Element type of all_mooc. It has 18 fields, and every field except the int percent is a
         * String.
         */
        public static class AllMoocBean {

            private String mooc_id;
            private String mooc_name;
            private String mooc_desc;
            private String mooc_album;
            private String mooc_max_price;
            private String course_id;
            private String class_id;
            private String price;
            private String item_num;
            private String item_exam_num;
            private String mooc_detail_link;
            /**
             * The only numeric field in this class, so an unset percent reads as 0 while every
             * other unset field reads as null.
             */
            private int percent;
            private String mooc_time;
            private String mooc_homework;
            private String course_desc_s;
            private String iid;
            private String data_index;
            /**
             * Compared as text, like the other is_lock fields. Keep the constant on the left of
             * equals, because this field may be null.
             */
            private String is_lock;

            public String getIs_lock() {
                return is_lock;
            }

            public void setIs_lock(String is_lock) {
                this.is_lock = is_lock;
            }

            public String getData_index() {
                return data_index;
            }

            public void setData_index(String data_index) {
                this.data_index = data_index;
            }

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

            public String getIid() {
                return iid;
            }

            public void setIid(String iid) {
                this.iid = iid;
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

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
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

            public int getPercent() {
                return percent;
            }

            public void setPercent(int percent) {
                this.percent = percent;
            }
        }

        /**
         * A named group with a uid and its own mooc list. uid is also a field name in
         * BaseInfoBean; both are Strings, and nothing here ties the two together.
         */
        public static class DirectionsBean {

            private String direction_name;
            private String uid;
            /**
             * May be null or empty independently of direction_name, so a group can exist with a
             * name and no entries.
             */
            private List<MoocBean> mooc;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getDirection_name() {
                return direction_name;
            }

            public void setDirection_name(String direction_name) {
                this.direction_name = direction_name;
            }

            public List<MoocBean> getMooc() {
                return mooc;
            }

            public void setMooc(List<MoocBean> mooc) {
                this.mooc = mooc;
            }

            /**
             * Same 18 field names as AllMoocBean, but item_num and item_exam_num are ints and
             * mooc_homework is Object. Conversions to or from the String-typed beans must handle
             * those three fields separately.
             */
            public static class MoocBean {

                private String mooc_id;
                private String mooc_name;
                private String mooc_desc;
                private String mooc_album;
                private String mooc_max_price;
                private String course_id;
                private String class_id;
                private String price;
                /**
                 * An int here, so an absent count reads as 0. The String-typed beans give null for
                 * the same case, so code shared between them must treat null and 0 alike.
                 */
                private int item_num;
                private int item_exam_num;
                private String mooc_detail_link;
                private int percent;
                private String mooc_time;
                /**
                 * Declared as Object, so callers must check its type with instanceof before
                 * casting. The setter accepts any value, for example a String or a List.
                 */
                private Object mooc_homework;
                private String course_desc_s;
                private String iid;
                private String data_index;
                private String is_lock;

                public String getIs_lock() {
                    return is_lock;
                }

                public void setIs_lock(String is_lock) {
                    this.is_lock = is_lock;
                }

                public String getData_index() {
                    return data_index;
                }

                public void setData_index(String data_index) {
                    this.data_index = data_index;
                }

                public String getMooc_time() {
                    return mooc_time;
                }

                public void setMooc_time(String mooc_time) {
                    this.mooc_time = mooc_time;
                }

                /**
                 * Returns the stored Object unchanged, so a cast such as (String)
                 * getMooc_homework() throws ClassCastException if some other type was set.
                 */
                public Object getMooc_homework() {
                    return mooc_homework;
                }

                public void setMooc_homework(Object mooc_homework) {
                    this.mooc_homework = mooc_homework;
                }

                public String getIid() {
                    return iid;
                }

                public void setIid(String iid) {
                    this.iid = iid;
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

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public int getItem_num() {
                    return item_num;
                }

                /**
                 * Takes a primitive int, so null cannot be stored. Passing a boxed null Integer
                 * throws NullPointerException during unboxing at the call site.
                 */
                public void setItem_num(int item_num) {
                    this.item_num = item_num;
                }

                public int getItem_exam_num() {
                    return item_exam_num;
                }

                public void setItem_exam_num(int item_exam_num) {
                    this.item_exam_num = item_exam_num;
                }

                public String getMooc_detail_link() {
                    return mooc_detail_link;
                }

                public void setMooc_detail_link(String mooc_detail_link) {
                    this.mooc_detail_link = mooc_detail_link;
                }

                public int getPercent() {
                    return percent;
                }

                /**
                 * Stores the value unchecked, as in every other percent setter here.
                 */
                public void setPercent(int percent) {
                    this.percent = percent;
                }
            }
        }

        /**
         * Element type of common_mooc. It has 19 fields: like AllMoocBean, its item_num and
         * item_exam_num are Strings, but mooc_homework is Object and it adds is_point.
         */
        public static class CommonMoocBean {

            private String mooc_id;
            private String mooc_name;
            private String mooc_desc;
            private String mooc_album;
            private String mooc_max_price;
            private String course_id;
            private String class_id;
            private String price;
            private String item_num;
            private String item_exam_num;
            private String mooc_detail_link;
            private int percent;
            private String mooc_time;
            private String course_desc_s;
            private String iid;
            private String data_index;
            /**
             * Object here even though item_num in this class is a String, so this class matches
             * neither AllMoocBean nor MoocBean field for field.
             */
            private Object mooc_homework;
            private String is_lock;
            /**
             * Present only in this class, so code that reads it cannot be reused for the other
             * mooc beans.
             */
            private String is_point;

            public String getIs_point() {
                return is_point;
            }

            /**
             * Stores the text unchanged; an unset is_point stays null.
             */
            public void setIs_point(String is_point) {
                this.is_point = is_point;
            }

            public String getIs_lock() {
                return is_lock;
            }

            public void setIs_lock(String is_lock) {
                this.is_lock = is_lock;
            }

            public String getData_index() {
                return data_index;
            }

            public void setData_index(String data_index) {
                this.data_index = data_index;
            }

            public String getMooc_time() {
                return mooc_time;
            }

            public void setMooc_time(String mooc_time) {
                this.mooc_time = mooc_time;
            }

            public Object getMooc_homework() {
                return mooc_homework;
            }

            public void setMooc_homework(Object mooc_homework) {
                this.mooc_homework = mooc_homework;
            }

            public String getIid() {
                return iid;
            }

            public void setIid(String iid) {
                this.iid = iid;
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

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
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

            public int getPercent() {
                return percent;
            }

            public void setPercent(int percent) {
                this.percent = percent;
            }
        }

        /**
         * Same fields as DirectionsBean, but its list holds MoocBeanX. There is no common
         * supertype, so the two group kinds need separate handling code.
         */
        public static class CommonDirectionMoocBean {

            private String direction_name;
            private String uid;
            /**
             * May be null; a null check is needed before looping over the entries of a group.
             */
            private List<MoocBeanX> mooc;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getDirection_name() {
                return direction_name;
            }

            public void setDirection_name(String direction_name) {
                this.direction_name = direction_name;
            }

            public List<MoocBeanX> getMooc() {
                return mooc;
            }

            public void setMooc(List<MoocBeanX> mooc) {
                this.mooc = mooc;
            }

            /**
             * Its field names and types match MoocBean exactly: ints for item_num, item_exam_num
             * and percent, Object for mooc_homework, Strings otherwise. It is still a distinct
             * class, so values must be copied between them field by field.
             */
            public static class MoocBeanX {

                private String mooc_id;
                private String mooc_name;
                private String mooc_desc;
                private String mooc_album;
                private String mooc_max_price;
                private String course_id;
                private String class_id;
                private String price;
                /**
                 * An int, so unset reads as 0, matching MoocBean but not the String counts of
                 * AllMoocBean or CommonMoocBean.
                 */
                private int item_num;
                private int item_exam_num;
                private String mooc_detail_link;
                private int percent;
                private String mooc_time;
                /**
                 * Needs an instanceof check before any cast, as in MoocBean.
                 */
                private Object mooc_homework;
                private String course_desc_s;
                private String iid;
                private String data_index;
                private String is_lock;

                public String getIs_lock() {
                    return is_lock;
                }

                public void setIs_lock(String is_lock) {
                    this.is_lock = is_lock;
                }

                public String getData_index() {
                    return data_index;
                }

                public void setData_index(String data_index) {
                    this.data_index = data_index;
                }

                public String getMooc_time() {
                    return mooc_time;
                }

                public void setMooc_time(String mooc_time) {
                    this.mooc_time = mooc_time;
                }

                /**
                 * Returns the stored Object without conversion; the caller decides how to
                 * interpret it.
                 */
                public Object getMooc_homework() {
                    return mooc_homework;
                }

                public void setMooc_homework(Object mooc_homework) {
                    this.mooc_homework = mooc_homework;
                }

                public String getIid() {
                    return iid;
                }

                public void setIid(String iid) {
                    this.iid = iid;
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

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public int getItem_num() {
                    return item_num;
                }

                /**
                 * Primitive int parameter, so null cannot be stored. A caller holding a null
                 * Integer fails with NullPointerException during unboxing before this runs.
                 */
                public void setItem_num(int item_num) {
                    this.item_num = item_num;
                }

                public int getItem_exam_num() {
                    return item_exam_num;
                }

                public void setItem_exam_num(int item_exam_num) {
                    this.item_exam_num = item_exam_num;
                }

                public String getMooc_detail_link() {
                    return mooc_detail_link;
                }

                public void setMooc_detail_link(String mooc_detail_link) {
                    this.mooc_detail_link = mooc_detail_link;
                }

                /**
                 * Returns 0 when no percent was set, the same as an explicit 0; there is no
                 * separate flag recording whether it was ever set.
                 */
                public int getPercent() {
                    return percent;
                }

                /**
                 * Accepts any int without a range check, the same as the other percent setters in
                 * this tree.
                 */
                public void setPercent(int percent) {
                    this.percent = percent;
                }
            }
        }
    }
}
