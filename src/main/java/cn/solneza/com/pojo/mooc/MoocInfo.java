/*
 * Wraps a course's response data, its name and its cover, both as the server's strings; data stays
 * null when the response carries none.
 */
package cn.solneza.com.pojo.mooc;

import org.solrinix.simpleview.bean.ResponseStatusBean;

/**
 * Course name and cover of mooc/info.
 */
public class MoocInfo extends ResponseStatusBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String mooc_name;
        private String mooc_album;

        public String getMooc_name() {
            return mooc_name;
        }

        public String getMooc_album() {
            return mooc_album;
        }
    }
}
