/*
 * Defines the object tree that Gson fills from one JSON response body. MajorDetail adds a single
 * data member to whatever ResponseStatusBean inherits. DataBean gathers the payload into one
 * study-progress object, one detail object and five lists, each built from a static nested bean.
 * Gson writes fields directly by reflection and does not call the setters, and fields may be
 * declared in any order. The classes share no state and have no required call order. A missing key
 * leaves a reference field null and an int field 0, so an absent key and a literal 0 cannot be
 * told apart afterwards.
 */
package cn.solneza.com.pojo.major;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.solrinix.simpleview.bean.ResponseStatusBean;

/**
 * Root of the parsed response. Gson also fills fields declared in superclasses, so one parse fills
 * both the inherited part and data. There is no equals or hashCode override, so two parses of the
 * same text produce objects that compare unequal.
 */
public class MajorDetail extends ResponseStatusBean {

    /**
     * Holds the whole payload. It stays null when the JSON has no data key, or when that key is
     * null, so getData() callers must check before going deeper.
     */
    private DataBean data;

    /**
     * Returns the stored reference itself, not a copy. Changes made through it are visible to
     * every other holder of this MajorDetail.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Used only when code builds or edits a response by hand. Gson parsing sets the field directly
     * and never passes through here.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload container. Two members are single objects and five are lists, so the JSON must use
     * an object for the first two and an array for the rest. A shape mismatch, such as an array
     * where engineer_major_study_info is expected, makes Gson throw and fails the whole parse.
     */
    public static class DataBean {

        private EngineerMajorStudyInfoBean engineer_major_study_info;
        private MajorDetailBean major_detail;
        /**
         * Each list keeps the elements in JSON order, duplicates included, with nothing filtered.
         * An empty JSON array gives an empty list, while a missing or null key gives null, so
         * callers need both checks.
         */
        private List<EngineerMajorMoocBean> engineer_major_mooc;
        private List<MajorLecturerBean> major_lecturer;
        private List<MajorStudentBean> major_student;
        private List<MajorQuestionBean> major_question;
        private List<MajorMoocBean> major_mooc;


        public EngineerMajorStudyInfoBean getEngineer_major_study_info() {
            return engineer_major_study_info;
        }

        public void setEngineer_major_study_info(EngineerMajorStudyInfoBean engineer_major_study_info) {
            this.engineer_major_study_info = engineer_major_study_info;
        }

		/**
		 * Returns the live list, not a copy. Adding or removing elements through it changes this
		 * DataBean's contents directly.
		 */
		public List<EngineerMajorMoocBean> getEngineer_major_mooc() {
            return engineer_major_mooc;
        }

        public void setEngineer_major_mooc(List<EngineerMajorMoocBean> engineer_major_mooc) {
            this.engineer_major_mooc = engineer_major_mooc;
        }

        public MajorDetailBean getMajor_detail() {
            return major_detail;
        }

        public void setMajor_detail(MajorDetailBean major_detail) {
            this.major_detail = major_detail;
        }

        public List<MajorLecturerBean> getMajor_lecturer() {
            return major_lecturer;
        }

        public void setMajor_lecturer(List<MajorLecturerBean> major_lecturer) {
            this.major_lecturer = major_lecturer;
        }

		public List<MajorStudentBean> getMajor_student() {
            return major_student;
        }

        public void setMajor_student(List<MajorStudentBean> major_student) {
            this.major_student = major_student;
        }

        public List<MajorQuestionBean> getMajor_question() {
            return major_question;
        }

        public void setMajor_question(List<MajorQuestionBean> major_question) {
            this.major_question = major_question;
        }

        public List<MajorMoocBean> getMajor_mooc() {
            return major_mooc;
        }

        public void setMajor_mooc(List<MajorMoocBean> major_mooc) {
            this.major_mooc = major_mooc;
        }

		/**
		 * Progress block for the major. Its percent is separate from the percent inside
		 * next_learn: the two are read from different JSON keys and nothing here keeps them in
		 * step.
		 */
		public static class EngineerMajorStudyInfoBean {

            /**
             * Null when the JSON omits next_learn, for example when no next item is given. Read it
             * only after a null check.
             */
            private NextLearnBean next_learn;
            /**
             * Int field, so an absent key reads as 0. Gson rejects a fractional value such as 12.5
             * here with a parse exception instead of rounding it.
             */
            private int percent;

            public int getPercent() {
                return percent;
            }

            public void setPercent(int percent) {
                this.percent = percent;
            }

            public NextLearnBean getNext_learn() {
                return next_learn;
            }

            public void setNext_learn(NextLearnBean next_learn) {
                this.next_learn = next_learn;
            }

            /**
             * Carries the same eleven keys as EngineerMajorMoocBean.MoocBean except is_lock. The
             * two classes are not related by inheritance, so data moving from one to the other
             * must be copied field by field.
             */
            public static class NextLearnBean {

                /**
                 * Identifiers are kept as strings. A JSON number in these slots is read as its
                 * literal text, so 12 becomes "12"; compare them with equals, not ==.
                 */
                private String uid;
                private String mooc_id;
                private String class_id;
                private String mooc_album;
                private String mooc_name;
                private String mooc_desc;
                private String link;
                private String mooc_time;
                private String mooc_homework;
                /**
                 * Int fields default to 0 when missing. A value outside int range, or with a
                 * fraction, stops the parse with an exception.
                 */
                private int is_develop_finish;
                private int percent;

                public String getUid() {
                    return uid;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public String getMooc_id() {
                    return mooc_id;
                }

                public void setMooc_id(String mooc_id) {
                    this.mooc_id = mooc_id;
                }

                public String getClass_id() {
                    return class_id;
                }

                public void setClass_id(String class_id) {
                    this.class_id = class_id;
                }

                public String getMooc_album() {
                    return mooc_album;
                }

                public void setMooc_album(String mooc_album) {
                    this.mooc_album = mooc_album;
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

                public String getLink() {
                    return link;
                }

                public void setLink(String link) {
                    this.link = link;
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

                public int getIs_develop_finish() {
                    return is_develop_finish;
                }

                public void setIs_develop_finish(int is_develop_finish) {
                    this.is_develop_finish = is_develop_finish;
                }

                public int getPercent() {
                    return percent;
                }

                public void setPercent(int percent) {
                    this.percent = percent;
                }
            }
        }

        /**
         * One titled group in the engineer_major_mooc list. Each group owns its own list of
         * MoocBean entries, so the course list is two levels deep: group, then items.
         */
        public static class EngineerMajorMoocBean {

            private String title;
            /**
             * Null if the group's JSON has no mooc array. The order of the items is the order of
             * the array.
             */
            private List<MoocBean> mooc;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<MoocBean> getMooc() {
                return mooc;
            }

            public void setMooc(List<MoocBean> mooc) {
                this.mooc = mooc;
            }

            /**
             * Item inside a titled group. Its fields match NextLearnBean plus is_lock, and every
             * getter and setter here reads or writes its field unchanged.
             */
            public static class MoocBean {

                private String uid;
                private String mooc_id;
                private String class_id;
                private String mooc_album;
                private String mooc_name;
                private String mooc_desc;
                private String link;
                private String mooc_time;
                private String mooc_homework;
                private int is_develop_finish;
                private int percent;
                /**
                 * Found only in this bean, not in NextLearnBean. Like the other int fields it
                 * reads as 0 when the key is absent.
                 */
                private int is_lock;

                public String getUid() {
                    return uid;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public String getMooc_id() {
                    return mooc_id;
                }

                public void setMooc_id(String mooc_id) {
                    this.mooc_id = mooc_id;
                }

                public String getClass_id() {
                    return class_id;
                }

                public void setClass_id(String class_id) {
                    this.class_id = class_id;
                }

                public String getMooc_album() {
                    return mooc_album;
                }

                public void setMooc_album(String mooc_album) {
                    this.mooc_album = mooc_album;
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

                public String getLink() {
                    return link;
                }

                public void setLink(String link) {
                    this.link = link;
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

                public int getIs_develop_finish() {
                    return is_develop_finish;
                }

                public void setIs_develop_finish(int is_develop_finish) {
                    this.is_develop_finish = is_develop_finish;
                }

                public int getPercent() {
                    return percent;
                }

                public void setPercent(int percent) {
                    this.percent = percent;
                }

                public int getIs_lock() {
                    return is_lock;
                }

                public void setIs_lock(int is_lock) {
                    this.is_lock = is_lock;
                }
            }
        }

        /**
         * Descriptive record of the major. It mixes string and int fields, so similar-looking
         * values differ in type. For example, is_start is a String while is_paid is an int, and
         * the two cannot be tested the same way.
         */
        public static class MajorDetailBean {

            private String category_code;
            private String cdate;
            private String company_id;
            private String company_logo;
            private String del_flag;
            private String discount;
            private String env_id;
            private String iid;
            /**
             * Kept as text, so a JSON 1 arrives as "1". A check must compare strings, because an
             * int comparison does not compile.
             */
            private String is_start;
            /**
             * Int, unlike is_start. An absent key reads as 0.
             */
            private int is_paid;
            private String level_code;
            private String major_ccid;
            private String major_cover;
            private String major_desc;
            private String major_desc_detail;
            private String major_index;
            private String major_name;
            private String major_tag;
            /**
             * price is a String while price_original is an int. Arithmetic between them needs an
             * explicit conversion of price first, and that conversion can throw if the text is not
             * numeric.
             */
            private String price;
            /**
             * Gson parses this as an int. A JSON value like 99.5 throws during parsing and loses
             * the whole response, while a value like 99 is stored as 99.
             */
            private int price_original;
            private String skin;
            /**
             * Binds the JSON key status to the Java field statusX. Renaming the field has no
             * effect on parsing, but removing the annotation would make Gson look for a key named
             * statusX instead, leaving the field null.
             */
            @SerializedName(value = "status")
            private String statusX;
            private String template;
            private String uid;
            private int mooc_num;
            private int is_direction_major;

            public int getMooc_num() {
                return mooc_num;
            }

            public void setMooc_num(int mooc_num) {
                this.mooc_num = mooc_num;
            }

            public int getIs_direction_major() {
                return is_direction_major;
            }

            public void setIs_direction_major(int is_direction_major) {
                this.is_direction_major = is_direction_major;
            }

            /**
             * Declared between methods. This has no effect on Gson, which collects every
             * non-static, non-transient field regardless of where it appears.
             */
            private String diploma_img;

            public String getIid() {
                return iid;
            }

            public void setIid(String iid) {
                this.iid = iid;
            }

            /**
             * Nested configuration object. It is null when the key is missing, so callers must
             * check it before calling getFit_user() and the other getters.
             */
            private ConfigInfoBean config_info;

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

            /**
             * Returns the value read from the JSON key status, stored under the Java name statusX.
             */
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

            public String getDiploma_img() {
                return diploma_img;
            }

            public void setDiploma_img(String diploma_img) {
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

            /**
             * Configuration block inside the major detail. It has one int, one string and three
             * string lists, and each list is null when its key is absent.
             */
            public static class ConfigInfoBean {
                private int report_user;
                private String title;
                /**
                 * Each JSON string in the array becomes one element, kept in order. A non-string
                 * element is read as its text, and a nested object there makes the parse fail.
                 */
                private List<String> fit_user;
                private List<String> receive;
                private List<String> feature;

                public int getReport_user() {
                    return report_user;
                }

                public void setReport_user(int report_user) {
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
        }

        /**
         * One lecturer entry from major_lecturer. Most values are strings, but user_id and
         * push_source are declared as Object, so their runtime type depends on the JSON.
         */
        public static class MajorLecturerBean {

            private String iid;
            private String uid;
            private String del_flag;
            private String env_id;
            private String company_id;
            /**
             * Declared as Object, so Gson picks the runtime type from the JSON token. A number
             * becomes a Double (7 arrives as 7.0), a string a String, an object a map, an array a
             * list, and null stays null.
             */
            private Object user_id;
            private String lecturer_name;
            private String lecturer_title;
            private String lecturer_desc;
            private String lecturer_logo;
            private String lecturer_index;
            private String is_recommended;
            /**
             * Same key-to-field binding as in MajorDetailBean: the JSON status key fills statusX.
             */
            @SerializedName(value = "status")
            private String statusX;
            private String audit_status;
            /**
             * Also Object-typed, with the same rules as user_id. Code reading it must check its
             * type with instanceof before casting, or a ClassCastException follows.
             */
            private Object push_source;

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

            /**
             * Returns whatever type Gson produced. For example, a numeric id reads back as a
             * Double, so converting it to text gives "7.0", not "7".
             */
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

        /**
         * Student entry from major_student. Almost everything is text; data_index is Object here
         * but a String in MajorQuestionBean.
         */
        public static class MajorStudentBean {

            private String iid;
            private String uid;
            private String major_id;
            private String stu_name;
            private String stu_avatar;
            private String stu_title;
            private String stu_company;
            private String stu_comment;
            /**
             * Object-typed, so a numeric index arrives as a Double, for example 2 becomes 2.0.
             * Sorting by it needs a type check and a conversion first.
             */
            private Object data_index;
            private String cdate;
            private String del_flag;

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

            public String getMajor_id() {
                return major_id;
            }

            public void setMajor_id(String major_id) {
                this.major_id = major_id;
            }

            public String getStu_name() {
                return stu_name;
            }

            public void setStu_name(String stu_name) {
                this.stu_name = stu_name;
            }

            public String getStu_avatar() {
                return stu_avatar;
            }

            public void setStu_avatar(String stu_avatar) {
                this.stu_avatar = stu_avatar;
            }

            public String getStu_title() {
                return stu_title;
            }

            public void setStu_title(String stu_title) {
                this.stu_title = stu_title;
            }

            public String getStu_company() {
                return stu_company;
            }

            public void setStu_company(String stu_company) {
                this.stu_company = stu_company;
            }

            public String getStu_comment() {
                return stu_comment;
            }

            public void setStu_comment(String stu_comment) {
                this.stu_comment = stu_comment;
            }

            public Object getData_index() {
                return data_index;
            }

            public void setData_index(Object data_index) {
                this.data_index = data_index;
            }

            public String getCdate() {
                return cdate;
            }

            public void setCdate(String cdate) {
                this.cdate = cdate;
            }

            public String getDel_flag() {
                return del_flag;
            }

            public void setDel_flag(String del_flag) {
                this.del_flag = del_flag;
            }
        }

        /**
         * Question-and-answer entry from major_question. All seven fields are strings, so no value
         * is converted to a number during parsing.
         */
        public static class MajorQuestionBean {

            private String iid;
            private String uid;
            private String del_flag;
            private String question;
            private String answer;
            /**
             * String here, unlike the Object-typed field of the same name in MajorStudentBean.
             * Sorting on it as text puts "10" before "9".
             */
            private String data_index;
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

            public String getCdate() {
                return cdate;
            }

            public void setCdate(String cdate) {
                this.cdate = cdate;
            }
        }

        /**
         * Course entry from major_mooc. Every field is a String, including prices and counts, so
         * none of them can break the parse over number format; any numeric use needs conversion at
         * the point of use.
         */
        public static class MajorMoocBean {

            private String iid;
            private String course_desc_s;
            private String mooc_id;
            private String mooc_name;
            private String mooc_desc;
            private String mooc_album;
            /**
             * Both price fields are text. Compare them numerically only after parsing, because the
             * text "100" sorts before "99".
             */
            private String mooc_max_price;
            private String course_id;
            private String class_id;
            private String price;
            /**
             * Counts are kept as strings. Parsing them with Integer.parseInt throws on null or on
             * non-numeric text.
             */
            private String item_num;
            private String item_exam_num;
            private String mooc_detail_link;
            private String mooc_homework;
            private String mooc_time;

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

            /**
             * This bean stores its address under mooc_detail_link, while NextLearnBean and
             * MoocBean use link. Code that handles both kinds must read the two differently named
             * getters.
             */
            public String getMooc_detail_link() {
                return mooc_detail_link;
            }

            public void setMooc_detail_link(String mooc_detail_link) {
                this.mooc_detail_link = mooc_detail_link;
            }
        }
    }
}
