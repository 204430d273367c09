/*
 * Models a major's detail response as Gson binds it. The top object extends ResponseStatusBean and
 * carries one data object, which splits into major_info, comment and my_comment. major_info nests
 * further into course summaries (mooc), titled course groups (engineer_major_mooc), album entries,
 * the first not-yet-learned course and a config block. Every method is a plain getter or setter,
 * so no call order matters. Field names match JSON keys directly, except where @SerializedName
 * maps a key onto an X-suffixed field. An absent key leaves objects and lists null and ints 0, so
 * callers must null-check each level before descending.
 */
package cn.solneza.com.pojo.majorlearn;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.solrinix.simpleview.bean.ResponseStatusBean;

public class MajorLearnDetail extends ResponseStatusBean {

    /**
     * The whole payload. It is null when the JSON has no data key or sends null for it, so check
     * it before reaching major_info.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Three sibling sections that bind independently, so any one can be null while the others are
     * filled.
     */
    public static class DataBean {

        private MajorInfoBean major_info;
        private CommentBean comment;
        /**
         * Has the same shape as CommentBean but is a separate class, so a field added to one does
         * not appear in the other.
         */
        private MyCommentBean my_comment;

        public MajorInfoBean getMajor_info() {
            return major_info;
        }

        public void setMajor_info(MajorInfoBean major_info) {
            this.major_info = major_info;
        }

        public CommentBean getComment() {
            return comment;
        }

        public void setComment(CommentBean comment) {
            this.comment = comment;
        }

        public MyCommentBean getMy_comment() {
            return my_comment;
        }

        public void setMy_comment(MyCommentBean my_comment) {
            this.my_comment = my_comment;
        }

        public static class MyCommentBean {

            /**
             * num is a String while page and pagesize are int. A JSON number for num still binds
             * as its text, but numeric use of it needs parsing.
             */
            private String num;
            private int page;
            private int pagesize;
            /**
             * List<?> gives Gson no element type, so each JSON object element arrives as a generic
             * map and each number as a Double. Casting an element to a model class throws
             * ClassCastException at runtime.
             */
            private List<?> list;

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

            public List<?> getList() {
                return list;
            }

            public void setList(List<?> list) {
                this.list = list;
            }
        }

        /**
         * The paging fields are primitives, so a missing page key and an explicit page of 0 read
         * the same.
         */
        public static class CommentBean {

            private String num;
            private int page;
            private int pagesize;
            /**
             * Same untyped list as in MyCommentBean; elements need reading as maps, not model
             * objects.
             */
            private List<?> list;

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

            public List<?> getList() {
                return list;
            }

            public void setList(List<?> list) {
                this.list = list;
            }
        }

        /**
         * The main description of a major: identity, pricing, display assets, progress and the
         * nested course lists below.
         */
        public static class MajorInfoBean {

            private String major_ccid;
            private String major_index;
            private String env_id;
            private String major_detail_cover;
            /**
             * An int, so an absent key reads as 0, the same as an explicit 0. A quoted number such
             * as "1" still binds, but a non-numeric string makes Gson throw, failing the whole
             * response.
             */
            private int is_can_get_dip;
            private String iid;
            private String uid;
            private String del_flag;
            private String company_id;
            private String major_name;
            private String major_desc;
            private String major_cover;
            private String company_logo;
            private String major_desc_detail;

            private String level_code;
            private String category_code;
            /**
             * Raw string from the server; nothing in this class parses it into a date.
             */
            private String cdate;
            /**
             * price, price_original and discount are strings, so comparing them as-is is text
             * order. For example "99".compareTo("199") is positive although 99 is less than 199.
             */
            private String price;
            private String price_original;
            private String is_start;
            private String discount;
            private String skin;
            /**
             * The JSON key status binds here and is read through getStatusX. Because the
             * annotation names the key, renaming statusX does not change parsing.
             */
            @SerializedName("status")
            private String statusX;
            private String template;
            private String diploma_img;
            private int is_direction_major;
            /**
             * A count as sent by the server. Nothing here ties it to the size of the mooc list, so
             * the two can differ.
             */
            private int mooc_num;
            /**
             * A fractional JSON value such as 45.5 fails to bind, because Gson's int parsing
             * rejects non-integral numbers. An integral value such as 45 binds normally.
             */
            private int percent;
            /**
             * A single entry, not a list. It is null when the key is absent, so check it before
             * reading its mooc_id or link.
             */
            private FirstNotLearnBean first_not_learn;
            /**
             * Null when the key is absent. Its lists stay null rather than empty when their keys
             * are missing.
             */
            private ConfigInfo config_info;

            public int getMooc_num() {
                return mooc_num;
            }

            public void setMooc_num(int mooc_num) {
                this.mooc_num = mooc_num;
            }

            public ConfigInfo getConfig_info() {
                return config_info;
            }

            public void setConfig_info(ConfigInfo config_info) {
                this.config_info = config_info;
            }

            public String getMajor_detail_cover() {
                return major_detail_cover;
            }

            public void setMajor_detail_cover(String major_detail_cover) {
                this.major_detail_cover = major_detail_cover;
            }

            public int getIs_can_get_dip() {
                return is_can_get_dip;
            }

            public void setIs_can_get_dip(int is_can_get_dip) {
                this.is_can_get_dip = is_can_get_dip;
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

            public int getIs_direction_major() {
                return is_direction_major;
            }

            public void setIs_direction_major(int is_direction_major) {
                this.is_direction_major = is_direction_major;
            }

            public int getPercent() {
                return percent;
            }

            public void setPercent(int percent) {
                this.percent = percent;
            }

            public FirstNotLearnBean getFirst_not_learn() {
                return first_not_learn;
            }

            public void setFirst_not_learn(FirstNotLearnBean first_not_learn) {
                this.first_not_learn = first_not_learn;
            }

            /**
             * Declared after the getters that use it. Gson binds fields by name, so declaration
             * order has no effect on parsing.
             */
            private String major_tag;
            /**
             * The element type is MajorInfoBean.MoocBean, declared below, not the like-named class
             * nested in EngineerMajorMoocBean. The two classes carry different fields.
             */
            private List<MoocBean> mooc;
            /**
             * At this level mooc_album must be a JSON array of objects, each holding one
             * mooc_album string. Inside MoocBean the same key is a plain string. A string sent
             * here makes Gson throw.
             */
            private List<MoocAlbumBean> mooc_album;
            /**
             * Groups of courses, each with its own title and its own list of course entries.
             */
            private List<EngineerMajorMoocBean> engineer_major_mooc;

            public List<MoocBean> getMooc() {
                return mooc;
            }

            public void setMooc(List<MoocBean> mooc) {
                this.mooc = mooc;
            }

            public List<MoocAlbumBean> getMooc_album() {
                return mooc_album;
            }

            public void setMooc_album(List<MoocAlbumBean> mooc_album) {
                this.mooc_album = mooc_album;
            }

            public List<EngineerMajorMoocBean> getEngineer_major_mooc() {
                return engineer_major_mooc;
            }

            public void setEngineer_major_mooc(List<EngineerMajorMoocBean> engineer_major_mooc) {
                this.engineer_major_mooc = engineer_major_mooc;
            }

            /**
             * Strings and string lists read straight from the JSON. An absent list stays null, so
             * iterating needs a null check.
             */
            public static class ConfigInfo {

                private String report_user;
                private String title;
                private List<String> receive;
                private List<String> fit_user;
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
             * A titled group. Its course list uses the richer MoocBean nested inside this class.
             */
            public static class EngineerMajorMoocBean {
                private String title;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                /**
                 * Returns the list bound from the JSON key mooc, not from any key named moocX.
                 */
                public List<MoocBean> getMoocX() {
                    return moocX;
                }

                public void setMoocX(List<MoocBean> moocX) {
                    this.moocX = moocX;
                }

                /**
                 * Binds the key mooc. Inside this class, the simple name MoocBean resolves to the
                 * nested EngineerMajorMoocBean.MoocBean, because a member class shadows the outer
                 * MajorInfoBean.MoocBean of the same name.
                 */
                @SerializedName("mooc")
                private List<MoocBean> moocX;

                /**
                 * A course entry inside a group. Beyond the summary class it has description,
                 * link, time, homework, development and lock fields, but it has no major_id.
                 */
                public static class MoocBean {

                    private String mooc_id;
                    private String class_id;
                    private String mooc_name;
                    private String mooc_desc;
                    private String link;
                    private String mooc_time;
                    private String mooc_homework;
                    /**
                     * An int flag; an absent key reads as 0.
                     */
                    private int is_develop_finish;
                    /**
                     * The keys percent, uid and mooc_album bind to X-suffixed fields, which are
                     * read through getPercentX, getUidX and getMooc_albumX. Only the Java names
                     * carry the X; the JSON keys do not.
                     */
                    @SerializedName("percent")
                    private int percentX;
                    /**
                     * An int here, while MajorChild keeps is_lock as a String. Moving a value
                     * between them needs a conversion: for example, String.valueOf(1) gives "1",
                     * and Integer.parseInt("1") gives 1.
                     */
                    private int is_lock;
                    @SerializedName("uid")
                    private String uidX;
                    @SerializedName("mooc_album")
                    private String mooc_albumX;

                    public String getUidX() {
                        return uidX;
                    }

                    public void setUidX(String uidX) {
                        this.uidX = uidX;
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

                    public String getMooc_albumX() {
                        return mooc_albumX;
                    }

                    public void setMooc_albumX(String mooc_albumX) {
                        this.mooc_albumX = mooc_albumX;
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

                    public int getPercentX() {
                        return percentX;
                    }

                    public void setPercentX(int percentX) {
                        this.percentX = percentX;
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
             * Wraps a single string, matching the array-of-objects shape that
             * major_info.mooc_album takes in the JSON.
             */
            public static class MoocAlbumBean {

                private String mooc_album;

                public String getMooc_album() {
                    return mooc_album;
                }

                public void setMooc_album(String mooc_album) {
                    this.mooc_album = mooc_album;
                }
            }

            /**
             * A summary course entry in major_info.mooc: ids, name, album string and progress
             * percent. Its fields use plain names with no SerializedName.
             */
            public static class MoocBean {

                private String class_id;
                private String major_id;
                private String mooc_id;
                private String mooc_name;
                private String mooc_album;
                /**
                 * Reads 0 when absent, the same as a course with no progress recorded.
                 */
                private int percent;

                public String getClass_id() {
                    return class_id;
                }

                public void setClass_id(String class_id) {
                    this.class_id = class_id;
                }

                public String getMajor_id() {
                    return major_id;
                }

                public void setMajor_id(String major_id) {
                    this.major_id = major_id;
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

                public String getMooc_album() {
                    return mooc_album;
                }

                public void setMooc_album(String mooc_album) {
                    this.mooc_album = mooc_album;
                }

                public int getPercent() {
                    return percent;
                }

                public void setPercent(int percent) {
                    this.percent = percent;
                }
            }

            /**
             * Describes the first not-yet-learned course. Unlike the grouped MoocBean, it binds
             * percent, uid and mooc_album under plain field names, and it adds report_user.
             */
            public static class FirstNotLearnBean {

                private String class_id;
                private String major_id;
                private String mooc_id;
                private String mooc_name;
                private String mooc_album;
                /**
                 * int progress. A fractional JSON value fails to bind, as with
                 * MajorInfoBean.percent.
                 */
                private int percent;
                private String uid;
                private String mooc_desc;
                private String link;
                private String mooc_time;
                private String mooc_homework;
                /**
                 * If the server sends a non-numeric string here, Gson throws, and the whole
                 * response fails to deserialize, not just this field.
                 */
                private int is_develop_finish;
                /**
                 * ConfigInfo also has a report_user field. The two are separate, and nothing here
                 * keeps them in sync.
                 */
                private String report_user;

                public String getReport_user() {
                    return report_user;
                }

                public void setReport_user(String report_user) {
                    this.report_user = report_user;
                }

                public String getClass_id() {
                    return class_id;
                }

                public void setClass_id(String class_id) {
                    this.class_id = class_id;
                }

                public String getMajor_id() {
                    return major_id;
                }

                public void setMajor_id(String major_id) {
                    this.major_id = major_id;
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

                public String getMooc_album() {
                    return mooc_album;
                }

                public void setMooc_album(String mooc_album) {
                    this.mooc_album = mooc_album;
                }

                public int getPercent() {
                    return percent;
                }

                public void setPercent(int percent) {
                    this.percent = percent;
                }

                public String getUid() {
                    return uid;
                }

                public void setUid(String uid) {
                    this.uid = uid;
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
            }
        }
    }
}
