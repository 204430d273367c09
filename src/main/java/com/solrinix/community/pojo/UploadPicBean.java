package com.solrinix.community.pojo;

/**
 * Response of the image upload. Its status is a string ("1" = success).
 */
public class UploadPicBean {

    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
