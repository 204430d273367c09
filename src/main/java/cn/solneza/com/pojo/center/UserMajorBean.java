/*
 * Gson model of one page of the user's majors: data wraps a list of rows, each with an id, a name,
 * a cover and the learning progress. The fields are read-only and filled by parsing.
 */
package cn.solneza.com.pojo.center;

import org.solrinix.simpleview.bean.ResponseStatusBean;

import java.util.List;

/**
 * Page of the user's majors with learning progress.
 */
public class UserMajorBean extends ResponseStatusBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String major_id;
            private String major_name;
            private String major_cover;
            /**
             * percent is an int percentage. A row without the key parses as 0, so a missing value
             * looks like no progress.
             */
            private int percent;

            public String getMajor_id() {
                return major_id;
            }

            public String getMajor_name() {
                return major_name;
            }

            public String getMajor_cover() {
                return major_cover;
            }

            public int getPercent() {
                return percent;
            }
        }
    }
}
