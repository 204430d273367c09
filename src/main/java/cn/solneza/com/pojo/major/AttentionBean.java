/*
 * Gson model of a paid major's notices: data wraps a list of entries, each with a title, content
 * and a creation date. All three stay strings, so any date formatting happens wherever cdate is
 * shown.
 */
package cn.solneza.com.pojo.major;

import org.solrinix.simpleview.bean.ResponseStatusBean;

import java.util.List;

/**
 * Notices of a paid major.
 */
public class AttentionBean extends ResponseStatusBean {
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
            private String title;
            private String content;
            private String cdate;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCdate() {
                return cdate;
            }
        }
    }
}
