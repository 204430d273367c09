/*
 * Holds one page of notifications under data.list. Each entry has its message type, an html body
 * and a date string, all read-only.
 */
package cn.solneza.com.bean.notify;

import org.solrinix.simpleview.bean.ResponseStatusBean;

import java.util.List;

/**
 * Page of the user's notifications; html is the message body.
 */
public class UserNotifyBean extends ResponseStatusBean {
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
            private String msg_type;
            /**
             * Holds markup rather than plain text, so it has to be rendered as HTML to appear as
             * intended.
             */
            private String html;
            private String cdate;

            public String getMsg_type() {
                return msg_type;
            }

            public String getHtml() {
                return html;
            }

            public String getCdate() {
                return cdate;
            }
        }
    }
}
