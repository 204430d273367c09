/*
 * Holds one page of a major-list response as Gson fills it. The top object carries the status
 * fields of ResponseStatusBean plus a data object, and data holds the paging values and a list of
 * ListBean entries. Every member is a plain field with a getter and setter, with no checks or
 * computation. A value read back is exactly what the JSON carried, or the Java default when the
 * key was absent. Reaching an entry takes the chain getData().getList().get(i), and each link can
 * be null when its key was missing.
 */
package cn.solneza.com.pojo.major;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.solrinix.simpleview.bean.ResponseStatusBean;

/**
 * Adds only the data field to ResponseStatusBean, so one parse fills both the inherited status
 * fields and the page contents.
 */
public class MajorList extends ResponseStatusBean {
    /**
     * Null when the response has no data key or gives JSON null for it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static so Gson can construct it without an enclosing MajorList instance.
     */
    public static class DataBean {
        /**
         * Kept as a String while page and pagesize are int. Gson fills this field from a JSON
         * number or string, whereas the int fields need numeric content and fail the parse on text
         * such as an empty string.
         */
        private String num;
        /**
         * Both paging ints read as 0 when absent, so a real 0 cannot be told apart from a missing
         * key.
         */
        private int page;
        private int pagesize;
        /**
         * Null rather than empty when the key is missing; an empty JSON array gives an empty list.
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

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through it
         * changes this bean.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * Maps the JSON key status onto the field statusX, so the accessors are getStatusX and
             * setStatusX rather than getStatus.
             */
            @SerializedName("status")
            private String statusX;
            private String c_obj_id;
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
             * price and price_original are both Strings here, while MajorOrderBean's ResultsBean
             * declares price_original as int, so moving a value between the two needs a conversion
             * such as Integer.parseInt or String.valueOf.
             */
            private String price;
            private String price_original;
            private String major_ccid;
            private String discount;
            private String skin;
            private String category_code;
            private String level_code;
            private String diploma_img;
            private String cdate;
            private String is_start;
            /**
             * The only int in ListBean: it reads as 0 when the key is absent, and the parse fails
             * if the JSON gives non-numeric text here, whereas the String fields accept any JSON
             * scalar.
             */
            private int report_user;
            private String detail_link;
            private String mooc_num;
            private String major_tag_name;
            /**
             * Filled from a JSON array of strings; null when the key is absent.
             */
            private List<String> fit_user;

            public String getC_obj_id() {
                return c_obj_id;
            }

            public void setC_obj_id(String c_obj_id) {
                this.c_obj_id = c_obj_id;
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

            /**
             * Named after the Java field statusX, not after the JSON key status that fills it.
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

            public int getReport_user() {
                return report_user;
            }

            public void setReport_user(int report_user) {
                this.report_user = report_user;
            }

            public String getDetail_link() {
                return detail_link;
            }

            public void setDetail_link(String detail_link) {
                this.detail_link = detail_link;
            }

            public String getMooc_num() {
                return mooc_num;
            }

            public void setMooc_num(String mooc_num) {
                this.mooc_num = mooc_num;
            }

            public String getMajor_tag_name() {
                return major_tag_name;
            }

            public void setMajor_tag_name(String major_tag_name) {
                this.major_tag_name = major_tag_name;
            }

            /**
             * Like getList, this hands out the live list, so edits through it reach the bean.
             */
            public List<String> getFit_user() {
                return fit_user;
            }

            public void setFit_user(List<String> fit_user) {
                this.fit_user = fit_user;
            }
        }
    }
}
