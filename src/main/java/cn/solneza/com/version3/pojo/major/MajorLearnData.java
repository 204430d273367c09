package cn.solneza.com.version3.pojo.major;

import org.solrinix.simpleview.bean.ResponseStatusBean;

/**
 * Learning entry of a major (v4/major/study): H5 link and the course to continue.
 */
public class MajorLearnData extends ResponseStatusBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String h5_link;
        private String mooc_id;

        public String getH5_link() {
            return h5_link;
        }

        public String getMooc_id() {
            return mooc_id;
        }
    }
}
