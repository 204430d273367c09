/*
 * Holds the response for one major: the envelope inherited from ResponseStatusBean plus a single
 * DataBean carrying names, an id, a cover, share text, two URLs and two integer flags. DataBean is
 * a plain holder with one getter and one setter per field and no logic, so a field that is never
 * set stays null, or 0 for the two ints.
 */
package cn.solneza.com.version3.pojo.major;

import org.solrinix.simpleview.bean.ResponseStatusBean;

public class MajorInfoBean extends ResponseStatusBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String major_name;
        private String major_id;
        /**
         * is_login and is_buy are ints rather than booleans and default to 0; nothing in this
         * class gives particular values a meaning, so callers decide how to test them.
         */
        private int is_login;
        private int is_buy;
        /**
         * detail_h5_url and share_url are stored as raw strings with no format or emptiness check.
         */
        private String detail_h5_url;
        private String share_desc;
        private String major_cover;
        private String share_url;

        public String getMajor_name() {
            return major_name;
        }

        public void setMajor_name(String major_name) {
            this.major_name = major_name;
        }

        public String getMajor_id() {
            return major_id;
        }

        public void setMajor_id(String major_id) {
            this.major_id = major_id;
        }

        public int getIs_login() {
            return is_login;
        }

        public void setIs_login(int is_login) {
            this.is_login = is_login;
        }

        public int getIs_buy() {
            return is_buy;
        }

        public void setIs_buy(int is_buy) {
            this.is_buy = is_buy;
        }

        public String getDetail_h5_url() {
            return detail_h5_url;
        }

        public void setDetail_h5_url(String detail_h5_url) {
            this.detail_h5_url = detail_h5_url;
        }

        public String getShare_desc() {
            return share_desc;
        }

        public void setShare_desc(String share_desc) {
            this.share_desc = share_desc;
        }

        public String getMajor_cover() {
            return major_cover;
        }

        public void setMajor_cover(String major_cover) {
            this.major_cover = major_cover;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }
    }
}
