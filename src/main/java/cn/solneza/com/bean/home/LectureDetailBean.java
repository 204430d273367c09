/*
 * Wraps one lecturer's profile as data.info on top of the response status fields of
 * ResponseStatusBean. The name, logo and description are read-only strings.
 */
package cn.solneza.com.bean.home;

import org.solrinix.simpleview.bean.ResponseStatusBean;

/**
 * Lecturer detail of v3/lecturer/detail.
 */
public class LectureDetailBean extends ResponseStatusBean {
    /**
     * Stays null when the response has no data object, so data and then info must be checked
     * before any field is read.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public static class InfoBean {
            private String lecturer_name;
            private String lecturer_logo;
            private String lecturer_desc;

            public String getLecturer_name() {
                return lecturer_name;
            }

            public String getLecturer_logo() {
                return lecturer_logo;
            }

            public String getLecturer_desc() {
                return lecturer_desc;
            }
        }
    }
}
