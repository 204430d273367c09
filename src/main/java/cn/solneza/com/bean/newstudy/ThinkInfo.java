/*
 * Holds the data of a response carrying one think entry. The outer class adds a data field to
 * ResponseStatusBean, and DataBean stores four values through plain accessors with no checks.
 */
package cn.solneza.com.bean.newstudy;

import org.solrinix.simpleview.bean.ResponseStatusBean;

public class ThinkInfo extends ResponseStatusBean {


    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String think_content;
        private String think_id;
        /**
         * Typed Object, unlike the string fields beside it. Check its runtime type before casting.
         */
        private Object user_avatar;
        private String think_reply;

        public String getThink_content() {
            return think_content;
        }

        public void setThink_content(String think_content) {
            this.think_content = think_content;
        }

        public String getThink_id() {
            return think_id;
        }

        public void setThink_id(String think_id) {
            this.think_id = think_id;
        }

        public Object getUser_avatar() {
            return user_avatar;
        }

        public void setUser_avatar(Object user_avatar) {
            this.user_avatar = user_avatar;
        }

        public String getThink_reply() {
            return think_reply;
        }

        public void setThink_reply(String think_reply) {
            this.think_reply = think_reply;
        }
    }
}
