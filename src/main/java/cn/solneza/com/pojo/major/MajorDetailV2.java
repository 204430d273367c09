/*
 * Holds the detail response for one major, parsed by Gson from JSON into a tree of plain beans.
 * Gson binds each JSON key to the field of the same name, so the snake_case field names are the
 * wire contract. The one exception is the lecturer status, which is mapped through
 * @SerializedName. The root carries a single DataBean, which fans out into base info, config text,
 * two paged lists, course groupings and a coupon. No method computes anything: each getter returns
 * the stored reference and each setter overwrites it without checks, so the beans hold exactly
 * what the parser or the last setter put there.
 */
package cn.solneza.com.pojo.major;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.solrinix.simpleview.bean.ResponseStatusBean;

/**
 * Gson's reflective binding also walks superclasses, so any fields ResponseStatusBean declares are
 * filled from the same JSON object as data. Callers can read both the response status and the
 * payload from this one instance.
 */
public class MajorDetailV2 extends ResponseStatusBean {

    /**
     * Bound to the top-level "data" key. It stays null when the key is absent or is JSON null, so
     * callers must null-check it before they reach any nested bean.
     */
    private DataBean data;

    /**
     * Returns the live DataBean rather than a copy, so changes made through it are seen by every
     * holder of this response.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Accepts null without complaint. A later getData then returns null, just as when the JSON had
     * no "data" key.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Bound to the "base_info" object. It stays null when the response omits it, and every
         * getter on BaseInfoBean depends on this reference being non-null first.
         */
        private BaseInfoBean base_info;
        private ConfigInfoBean config_info;
        /**
         * Kept as a String, so Gson stores a JSON number here as its literal text. For example, 2
         * arrives as "2", and comparisons must be done on strings or after parsing.
         */
        private String major_type;
        private QuestionBean question;
        private LecturerBean lecturer;
        /**
         * A String, so a JSON number such as 14 is read as "14". It is not cross-checked against
         * the sizes of directions or common_mooc, so it can disagree with them.
         */
        private String mooc_num;
        private String video;
        /**
         * Each element groups MoocBean entries under a direction_name. An absent key leaves this
         * null, not empty, so loops need a null guard.
         */
        private List<DirectionsBean> directions;
        /**
         * A flat list with no grouping. Its elements are CommonMoocBean, which differs from the
         * grouped beans only by the extra is_lock field.
         */
        private List<CommonMoocBean> common_mooc;
        /**
         * Same shape as directions, but its elements hold MoocBeanX. Code written for one list
         * cannot be passed the other without conversion, even though the fields match.
         */
        private List<CommonDirectionMoocBean> common_direction_mooc;
        /**
         * Null when the response has no "coupon" object. Its int flags default to 0 in that case
         * only once a CouponBean exists.
         */
        private CouponBean coupon;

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

        public QuestionBean getQuestion() {
            return question;
        }

        public void setQuestion(QuestionBean question) {
            this.question = question;
        }

        public LecturerBean getLecturer() {
            return lecturer;
        }

        public void setLecturer(LecturerBean lecturer) {
            this.lecturer = lecturer;
        }

        public String getMooc_num() {
            return mooc_num;
        }

        public void setMooc_num(String mooc_num) {
            this.mooc_num = mooc_num;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        /**
         * Hands back the stored list itself. Adding or removing entries through it changes this
         * bean's contents, with no copy in between.
         */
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

        public CouponBean getCoupon() {
            return coupon;
        }

        public void setCoupon(CouponBean coupon) {
            this.coupon = coupon;
        }

        /**
         * Scalar facts about the major. Most are Strings, while price_original and is_paid are
         * ints and two fields are untyped. Keys missing from the JSON leave Strings and Objects
         * null and ints 0.
         */
        public static class BaseInfoBean {

            private String company_id;
            private String major_name;
            private String major_cover;
            private String report_start_time;
            /**
             * Typed as Object, so Gson's default Object handling decides the runtime type: a JSON
             * string becomes String, a number becomes Double (5 arrives as 5.0), true/false become
             * Boolean, and null stays null. Callers need instanceof checks before casting.
             */
            private Object report_end_time;
            /**
             * Also untyped, with the same Gson rules as report_end_time. An object value arrives
             * as a Map and an array as a List, so a cast to String can fail at runtime.
             */
            private Object major_detail_cover;
            private String company_logo;
            private String major_desc;
            private String major_desc_detail;
            private String template;
            /**
             * A String keeps the text as sent, for example "12.50" stays "12.50" with no rounding.
             * That differs from price_original, which is an int.
             */
            private String price;
            /**
             * An int, so a missing key and an explicit 0 both read back as 0 and cannot be told
             * apart. A fractional JSON value such as 9.9 makes Gson reject the whole response
             * rather than truncate it.
             */
            private int price_original;
            private String major_ccid;
            private String skin;
            /**
             * An int flag rather than a boolean. Any value the server sends is kept as is, and a
             * missing key yields 0.
             */
            private int is_paid;
            private String major_tag;
            /**
             * Another uid field appears on DirectionsBean, CommonDirectionMoocBean and the
             * question and lecturer entries. Each is bound independently from its own JSON object,
             * with no link enforced between them.
             */
            private String uid;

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

            public Object getReport_end_time() {
                return report_end_time;
            }

            /**
             * Takes any Object without checks. Code that reads this back must cope with whatever
             * type was stored here, not only the types Gson produces.
             */
            public void setReport_end_time(Object report_end_time) {
                this.report_end_time = report_end_time;
            }

            public Object getMajor_detail_cover() {
                return major_detail_cover;
            }

            public void setMajor_detail_cover(Object major_detail_cover) {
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

            public int getIs_paid() {
                return is_paid;
            }

            public void setIs_paid(int is_paid) {
                this.is_paid = is_paid;
            }
        }

        /**
         * Text settings for the major. title and report_user are single Strings, and the other
         * three fields are lists of Strings, each left null when its key is absent.
         */
        public static class ConfigInfoBean {

            private String title;
            /**
             * The JSON must be an array for this to parse. A bare string in its place makes Gson
             * fail the whole response instead of wrapping the string in a one-element list.
             */
            private List<String> fit_user;
            private List<String> receive;
            private List<String> feature;
            private String report_user;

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

            /**
             * Returns the stored list directly, so it may be null. A caller that edits it changes
             * this bean.
             */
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
         * A paged block of question entries. num is text while page and pagesize are ints, so the
         * total and the paging values cannot be compared without parsing num first.
         */
        public static class QuestionBean {

            /**
             * A String, so a numeric JSON total such as 30 arrives as "30". It is not derived from
             * list.size(), so it can exceed the length of the current page.
             */
            private String num;
            /**
             * An int that defaults to 0 when absent. Nothing here checks it against pagesize or
             * against the number of entries in list.
             */
            private int page;
            private int pagesize;
            /**
             * Holds only the entries sent with this response. Null when absent, empty when the
             * JSON array is empty.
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
             * One question entry. Every field is a String, so numeric ids, flags and indexes all
             * arrive as text and must be parsed by the caller.
             */
            public static class ListBean {

                private String iid;
                private String uid;
                /**
                 * A String flag carried through unfiltered. Entries are kept in list whatever its
                 * value, so any filtering is left to callers.
                 */
                private String del_flag;
                private String question;
                private String answer;
                /**
                 * A String, so sorting by it is lexical: "10" sorts before "9" unless the caller
                 * parses it first.
                 */
                private String data_index;

                /**
                 * These accessors sit above the field they use. Gson binds by field name, so where
                 * cdate is declared in the class does not affect parsing.
                 */
                public String getCdate() {
                    return cdate;
                }

                public void setCdate(String cdate) {
                    this.cdate = cdate;
                }

                /**
                 * Bound to the "cdate" key and kept as raw text. It is not parsed into a date.
                 */
                private String cdate;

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



                public String getQuestion() {
                    return question;
                }

                public void setQuestion(String question) {
                    this.question = question;
                }

                public String getAnswer() {
                    return answer;
                }

                public void setAnswer(String answer) {
                    this.answer = answer;
                }

                public String getData_index() {
                    return data_index;
                }

                public void setData_index(String data_index) {
                    this.data_index = data_index;
                }
            }
        }

        /**
         * Same paging shape as QuestionBean, with a String num and int page and pagesize. The list
         * holds ListBeanX instead of ListBean.
         */
        public static class LecturerBean {

            private String num;
            private int page;
            private int pagesize;
            /**
             * Null when the "list" key is absent. Each element is parsed as a ListBeanX, whose
             * status key is bound under a different field name.
             */
            private List<ListBeanX> list;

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

            public List<ListBeanX> getList() {
                return list;
            }

            public void setList(List<ListBeanX> list) {
                this.list = list;
            }

            /**
             * One lecturer entry. Mostly String fields, plus two Object fields whose runtime types
             * follow Gson's Object rules.
             */
            public static class ListBeanX {

                private String iid;
                private String uid;
                private String company_id;
                /**
                 * An Object, so a numeric JSON id arrives as a Double, for example 7 becomes 7.0.
                 * Printing it directly gives "7.0", not "7".
                 */
                private Object user_id;
                private String lecturer_name;
                private String lecturer_title;
                private String lecturer_desc;
                private String lecturer_logo;
                private String lecturer_index;
                /**
                 * A String, not a boolean, so a JSON true arrives as the text "true" and a number
                 * arrives as its digits.
                 */
                private String is_recommended;
                /**
                 * Binds the JSON key "status" to the Java field statusX. For example,
                 * {"status":"1"} sets statusX to "1". Renaming the field keeps parsing working,
                 * but removing the annotation makes Gson look for a key named "statusX" instead.
                 */
                @SerializedName("status")
                private String statusX;
                private String audit_status;
                /**
                 * Untyped like user_id. It may hold a String, Double, Boolean, Map or List
                 * depending on what the server sent.
                 */
                private Object push_source;
                private String del_flag;
                /**
                 * Kept as text like the other ids. Nothing here relates it to company_id or uid.
                 */
                private String env_id;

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

                public String getCompany_id() {
                    return company_id;
                }

                public void setCompany_id(String company_id) {
                    this.company_id = company_id;
                }

                public Object getUser_id() {
                    return user_id;
                }

                public void setUser_id(Object user_id) {
                    this.user_id = user_id;
                }

                public String getLecturer_name() {
                    return lecturer_name;
                }

                public void setLecturer_name(String lecturer_name) {
                    this.lecturer_name = lecturer_name;
                }

                public String getLecturer_title() {
                    return lecturer_title;
                }

                public void setLecturer_title(String lecturer_title) {
                    this.lecturer_title = lecturer_title;
                }

                public String getLecturer_desc() {
                    return lecturer_desc;
                }

                public void setLecturer_desc(String lecturer_desc) {
                    this.lecturer_desc = lecturer_desc;
                }

                public String getLecturer_logo() {
                    return lecturer_logo;
                }

                public void setLecturer_logo(String lecturer_logo) {
                    this.lecturer_logo = lecturer_logo;
                }

                public String getLecturer_index() {
                    return lecturer_index;
                }

                public void setLecturer_index(String lecturer_index) {
                    this.lecturer_index = lecturer_index;
                }

                public String getIs_recommended() {
                    return is_recommended;
                }

                public void setIs_recommended(String is_recommended) {
                    this.is_recommended = is_recommended;
                }

                /**
                 * Returns the value parsed from the JSON "status" key, not a key named "statusX".
                 */
                public String getStatusX() {
                    return statusX;
                }

                public void setStatusX(String statusX) {
                    this.statusX = statusX;
                }

                public String getAudit_status() {
                    return audit_status;
                }

                public void setAudit_status(String audit_status) {
                    this.audit_status = audit_status;
                }

                public Object getPush_source() {
                    return push_source;
                }

                public void setPush_source(Object push_source) {
                    this.push_source = push_source;
                }
            }
        }

        /**
         * A named group of courses. direction_name labels the group, and mooc holds its entries in
         * the order the JSON array gives them.
         */
        public static class DirectionsBean {

            private String direction_name;
            private String uid;
            /**
             * Element type MoocBean. It has the same fields as MoocBeanX and CommonMoocBean
             * without is_lock, but the three classes are separate, so a field added to one is not
             * added to the others.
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
             * One course entry inside a direction. Prices, ids, counts and the index are all
             * Strings, so numeric work needs explicit parsing and a guard for null.
             */
            public static class MoocBean {

                private String iid;
                private String mooc_name;
                /**
                 * Held as text beside price. Nothing here compares the two values or keeps one at
                 * or above the other.
                 */
                private String mooc_max_price;
                private String mooc_album;
                private String course_id;
                private String class_id;
                private String mooc_id;
                private String mooc_desc;
                private String course_desc_s;
                private String mooc_homework;
                private String mooc_time;
                /**
                 * A String index, so ordering by it without parsing is lexical, for example "2"
                 * sorts after "10".
                 */
                private String data_index;
                private String price;
                private String mooc_detail_link;
                /**
                 * Both counts are Strings, so a JSON 5 arrives as "5". A missing key gives null
                 * rather than 0, unlike the int fields elsewhere.
                 */
                private String item_num;
                private String item_exam_num;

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
            }
        }

        /**
         * A course entry in the flat common_mooc list. It matches MoocBean field for field except
         * for is_lock, so it is not interchangeable with either MoocBean or MoocBeanX.
         */
        public static class CommonMoocBean {

            private String iid;
            private String mooc_name;
            private String mooc_max_price;
            private String mooc_album;
            private String course_id;
            private String class_id;
            private String mooc_id;
            private String mooc_desc;
            private String course_desc_s;
            private String mooc_homework;
            private String mooc_time;
            private String data_index;
            /**
             * Present only on this bean. It is a String, so its value is whatever text or number
             * the server sent, and null when absent.
             */
            private String is_lock;
            private String price;
            private String mooc_detail_link;
            private String item_num;
            private String item_exam_num;

            /**
             * Returns the raw text of is_lock. Callers comparing it must handle null as well as
             * any specific values.
             */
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
        }

        /**
         * Same layout as DirectionsBean, bound from common_direction_mooc. Its entries are
         * MoocBeanX.
         */
        public static class CommonDirectionMoocBean {

            private String direction_name;
            private String uid;
            /**
             * Null when absent. The elements keep the order of the JSON array.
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
             * Same fields as MoocBean, but a distinct class. Any helper that formats MoocBean
             * needs an overload or a conversion to accept it.
             */
            public static class MoocBeanX {

                private String iid;
                private String mooc_name;
                private String mooc_max_price;
                private String mooc_album;
                private String course_id;
                private String class_id;
                private String mooc_id;
                private String mooc_desc;
                private String course_desc_s;
                private String mooc_homework;
                private String mooc_time;
                private String data_index;
                /**
                 * Text, not a number, so "0.00" and "0" are different strings even though they are
                 * equal in value.
                 */
                private String price;
                private String mooc_detail_link;
                private String item_num;
                private String item_exam_num;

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
            }
        }

        /**
         * Coupon state for the major. Two int flags and three Strings, all defaulting to 0 or null
         * when the "coupon" object lacks them.
         */
        public static class CouponBean {

            /**
             * An int flag. A missing key and an explicit 0 both read as 0, and a fractional value
             * makes the whole parse fail.
             */
            private int is_receive_coupon;
            private String desc;
            /**
             * Stored independently of is_receive_coupon. Nothing here requires one to be set
             * before the other.
             */
            private int is_coupon;
            private String title;
            /**
             * A String id, so a numeric JSON id arrives as its digits. It is null when the coupon
             * object has no such key.
             */
            private String coupon_id;

            public int getIs_receive_coupon() {
                return is_receive_coupon;
            }

            public void setIs_receive_coupon(int is_receive_coupon) {
                this.is_receive_coupon = is_receive_coupon;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public int getIs_coupon() {
                return is_coupon;
            }

            public void setIs_coupon(int is_coupon) {
                this.is_coupon = is_coupon;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Returns the raw id text, which may be null, so callers should check it before using
             * it to build a request.
             */
            public String getCoupon_id() {
                return coupon_id;
            }

            public void setCoupon_id(String coupon_id) {
                this.coupon_id = coupon_id;
            }
        }
    }
}
