/*
 * Holds the parsed reply of a user-certificate query, as plain objects that a JSON library such as
 * Gson fills by reflection from matching field names. The top bean adds a list of certificate
 * records to whatever it inherits from ResponseStatusBean. Each record nests one user bean and one
 * major bean. No method computes or checks anything: every getter returns its field as stored and
 * every setter overwrites it. A key absent from the JSON leaves the matching field null, so
 * readers must null-check at each level before going deeper.
 */
package cn.solneza.com.pojo.center;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.solrinix.simpleview.bean.ResponseStatusBean;

/**
 * The outer reply bean: its own only state is the record list, and the rest of the reply's fields
 * come through the inherited class.
 */
public class UserCertificateBean extends ResponseStatusBean{

    /**
     * Stays null when the reply has no "data" key; a JSON [] gives an empty list instead, and Gson
     * builds an ArrayList for this interface type.
     */
    private List<UserCertificateBean.DataBean> data;

    /**
     * Hands back the stored list itself, so callers that add to or remove from it change this
     * bean's contents.
     */
    public List<UserCertificateBean.DataBean> getData() {
        return data;
    }

    /**
     * Replaces the whole list reference; passing null is accepted and makes later getData calls
     * return null.
     */
    public void setData(List<UserCertificateBean.DataBean> data) {
        this.data = data;
    }

    /**
     * One certificate record. Being a static nested class, it can be created with no outer
     * UserCertificateBean instance, which reflective binding needs for each list element.
     */
    public static class DataBean {
        /**
         * Field names are written in the JSON's own snake_case, so each name must stay equal to
         * its key; renaming one silently leaves it null after parsing, because there is no
         * annotation to map it.
         */
        private String iid;
        private String uid;
        /**
         * Kept as text, so any flag test by callers has to compare strings rather than booleans or
         * numbers.
         */
        private String del_flag;
        private String diploma_name;
        private String diploma_type;
        private String diploma_bind_id;
        private String diploma_code;
        /**
         * Text here, while the major bean's field of the same name is a plain Object; the two are
         * bound separately and can hold different shapes.
         */
        private String diploma_img;
        private String diploma_img_back;
        private String diploma_text;
        private String train_user_id;
        private String train_course_name;
        /**
         * Start and end times stay as the raw text from the reply; nothing here parses or orders
         * them, so comparing them is up to callers.
         */
        private String train_stime;
        private String train_etime;
        private String train_sponsor;
        /**
         * If the server sends a JSON number, Gson's string binding keeps the literal text, so
         * 12.50 arrives as "12.50" with no rounding.
         */
        private String study_hours;
        private String cdate;
        /**
         * Nested object for the record's user; it stays null when the key is missing or its value
         * is null.
         */
        private UserInfoBean userInfo;
        /**
         * Nested object for the record's major; like userInfo, it may be null.
         */
        private MajorDetailBean majorDetail;

        /**
         * Each accessor below only reads or writes its own field, and Gson fills the fields
         * directly, so code placed in these methods does not run during parsing.
         */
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

        public String getDiploma_name() {
            return diploma_name;
        }

        public void setDiploma_name(String diploma_name) {
            this.diploma_name = diploma_name;
        }

        public String getDiploma_type() {
            return diploma_type;
        }

        public void setDiploma_type(String diploma_type) {
            this.diploma_type = diploma_type;
        }

        public String getDiploma_bind_id() {
            return diploma_bind_id;
        }

        public void setDiploma_bind_id(String diploma_bind_id) {
            this.diploma_bind_id = diploma_bind_id;
        }

        public String getDiploma_code() {
            return diploma_code;
        }

        public void setDiploma_code(String diploma_code) {
            this.diploma_code = diploma_code;
        }

        public String getDiploma_img() {
            return diploma_img;
        }

        public void setDiploma_img(String diploma_img) {
            this.diploma_img = diploma_img;
        }

        public String getDiploma_img_back() {
            return diploma_img_back;
        }

        public void setDiploma_img_back(String diploma_img_back) {
            this.diploma_img_back = diploma_img_back;
        }

        public String getDiploma_text() {
            return diploma_text;
        }

        public void setDiploma_text(String diploma_text) {
            this.diploma_text = diploma_text;
        }

        public String getTrain_user_id() {
            return train_user_id;
        }

        public void setTrain_user_id(String train_user_id) {
            this.train_user_id = train_user_id;
        }

        public String getTrain_course_name() {
            return train_course_name;
        }

        public void setTrain_course_name(String train_course_name) {
            this.train_course_name = train_course_name;
        }

        public String getTrain_stime() {
            return train_stime;
        }

        public void setTrain_stime(String train_stime) {
            this.train_stime = train_stime;
        }

        public String getTrain_etime() {
            return train_etime;
        }

        public void setTrain_etime(String train_etime) {
            this.train_etime = train_etime;
        }

        public String getTrain_sponsor() {
            return train_sponsor;
        }

        public void setTrain_sponsor(String train_sponsor) {
            this.train_sponsor = train_sponsor;
        }

        public String getStudy_hours() {
            return study_hours;
        }

        public void setStudy_hours(String study_hours) {
            this.study_hours = study_hours;
        }

        public String getCdate() {
            return cdate;
        }

        public void setCdate(String cdate) {
            this.cdate = cdate;
        }

        /**
         * Returns null when the record had no user object, so chained calls such as
         * getUserInfo().getUser_phone() can throw.
         */
        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        /**
         * Same null rule as getUserInfo: check the result before reading its fields.
         */
        public MajorDetailBean getMajorDetail() {
            return majorDetail;
        }

        public void setMajorDetail(MajorDetailBean majorDetail) {
            this.majorDetail = majorDetail;
        }

        /**
         * User data nested in one record. Its iid, uid, cdate and del_flag belong to this object
         * and are separate from the record's fields with the same names.
         */
        public static class UserInfoBean {
            private String iid;
            private String uid;
            /**
             * Gson also accepts a number or boolean token for a String field and stores its text,
             * so these fields hold whatever form the server sent.
             */
            private String env_id;
            private String user_account;
            private String user_avatar;
            /**
             * Status, registration and teacher markers are all kept as text; callers deciding on
             * them must compare exact strings.
             */
            private String user_status;
            private String user_nick_name;
            private String user_real_name;
            private String user_identity_num;
            private String user_email;
            private String user_phone;
            private String user_pwd;
            private String user_salt;
            private String user_title;
            private String reg_model;
            private String reg_type;
            private String reg_id;
            /**
             * A JSON true here is stored as the string "true", not as a boolean.
             */
            private String is_teacher;
            private String cdate;
            /**
             * Two balance values are kept as text with no arithmetic on them; parsing them to
             * numbers is left to callers, and an empty or null value must be handled there.
             */
            private String num_gold;
            private String num_gold_old;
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

            public String getEnv_id() {
                return env_id;
            }

            public void setEnv_id(String env_id) {
                this.env_id = env_id;
            }

            public String getUser_account() {
                return user_account;
            }

            public void setUser_account(String user_account) {
                this.user_account = user_account;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public String getUser_status() {
                return user_status;
            }

            public void setUser_status(String user_status) {
                this.user_status = user_status;
            }

            public String getUser_nick_name() {
                return user_nick_name;
            }

            public void setUser_nick_name(String user_nick_name) {
                this.user_nick_name = user_nick_name;
            }

            public String getUser_real_name() {
                return user_real_name;
            }

            public void setUser_real_name(String user_real_name) {
                this.user_real_name = user_real_name;
            }

            public String getUser_identity_num() {
                return user_identity_num;
            }

            public void setUser_identity_num(String user_identity_num) {
                this.user_identity_num = user_identity_num;
            }

            public String getUser_email() {
                return user_email;
            }

            public void setUser_email(String user_email) {
                this.user_email = user_email;
            }

            public String getUser_phone() {
                return user_phone;
            }

            public void setUser_phone(String user_phone) {
                this.user_phone = user_phone;
            }

            public String getUser_pwd() {
                return user_pwd;
            }

            public void setUser_pwd(String user_pwd) {
                this.user_pwd = user_pwd;
            }

            public String getUser_salt() {
                return user_salt;
            }

            public void setUser_salt(String user_salt) {
                this.user_salt = user_salt;
            }

            public String getUser_title() {
                return user_title;
            }

            public void setUser_title(String user_title) {
                this.user_title = user_title;
            }

            public String getReg_model() {
                return reg_model;
            }

            public void setReg_model(String reg_model) {
                this.reg_model = reg_model;
            }

            public String getReg_type() {
                return reg_type;
            }

            public void setReg_type(String reg_type) {
                this.reg_type = reg_type;
            }

            public String getReg_id() {
                return reg_id;
            }

            public void setReg_id(String reg_id) {
                this.reg_id = reg_id;
            }

            public String getIs_teacher() {
                return is_teacher;
            }

            public void setIs_teacher(String is_teacher) {
                this.is_teacher = is_teacher;
            }

            public String getCdate() {
                return cdate;
            }

            public void setCdate(String cdate) {
                this.cdate = cdate;
            }

            public String getNum_gold() {
                return num_gold;
            }

            public void setNum_gold(String num_gold) {
                this.num_gold = num_gold;
            }

            public String getNum_gold_old() {
                return num_gold_old;
            }

            public void setNum_gold_old(String num_gold_old) {
                this.num_gold_old = num_gold_old;
            }

            public String getDel_flag() {
                return del_flag;
            }

            public void setDel_flag(String del_flag) {
                this.del_flag = del_flag;
            }
        }

        /**
         * Major data nested in one record. It mixes String fields with two Object fields whose
         * runtime types depend on what the JSON holds.
         */
        public static class MajorDetailBean {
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
            /**
             * Price, original price and discount are all strings; nothing here relates them, so
             * any discount math is done by callers after parsing.
             */
            private String price;
            private String price_original;
            private String major_ccid;
            private String discount;
            private String skin;
            /**
             * Binds the JSON key "status" to the field statusX, so the Java name can change freely
             * as long as this annotation stays; removing it would leave the field null.
             */
            @SerializedName("status")
            private String statusX;
            private String category_code;
            /**
             * Declared as Object, so Gson picks the type from the token: null stays null, text
             * becomes a String, 3 becomes the Double 3.0, an object becomes a map and an array a
             * list.
             */
            private Object level_code;
            /**
             * Same Object rule as level_code; callers must test the runtime type before casting.
             */
            private Object diploma_img;
            private String cdate;
            private String is_start;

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

            public String getPrice_original() {
                return price_original;
            }

            public void setPrice_original(String price_original) {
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
             * Returns the value read from the "status" key, not from a key named statusX.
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

            /**
             * Returns the untyped value as parsed, with no conversion; callers must check
             * instanceof before using it, for example a number arrives as 3.0 not 3.
             */
            public Object getLevel_code() {
                return level_code;
            }

            public void setLevel_code(Object level_code) {
                this.level_code = level_code;
            }

            /**
             * Like getLevel_code, it returns whatever type Gson built, which is not tied to the
             * String type of the record-level field with this name.
             */
            public Object getDiploma_img() {
                return diploma_img;
            }

            /**
             * Accepts any object, so a value set here may not match the shapes that parsing would
             * produce.
             */
            public void setDiploma_img(Object diploma_img) {
                this.diploma_img = diploma_img;
            }

            public String getCdate() {
                return cdate;
            }

            public void setCdate(String cdate) {
                this.cdate = cdate;
            }

            /**
             * Kept as text like the other flags; there is no boolean view of it here.
             */
            public String getIs_start() {
                return is_start;
            }

            public void setIs_start(String is_start) {
                this.is_start = is_start;
            }
        }
    }
}
