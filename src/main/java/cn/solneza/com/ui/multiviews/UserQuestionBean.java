/*
 * Data for one of the user's questions, shaped like AllQuestionBean. ListBean holds id, item name,
 * content and date strings, and UserInfoBean holds the nickname and avatar. With private fields
 * and getters only, a parser must set the values by reflection.
 */
package cn.solneza.com.ui.multiviews;

/**
 * One of the user's questions, passed as JSON to the reply screen.
 */
public class UserQuestionBean {
    public static class ListBean {
        private String uid;
        private String item_name;
        private String content;
        private String cdate;
        /**
         * Null when the parsed JSON carries no user object.
         */
        private UserInfoBean userInfo;

        public String getUid() {
            return uid;
        }

        public String getItem_name() {
            return item_name;
        }

        public String getContent() {
            return content;
        }

        public String getCdate() {
            return cdate;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public static class UserInfoBean {
            private String user_nick_name;
            private String user_avatar;

            public String getUser_nick_name() {
                return user_nick_name;
            }

            public String getUser_avatar() {
                return user_avatar;
            }
        }
    }
}
