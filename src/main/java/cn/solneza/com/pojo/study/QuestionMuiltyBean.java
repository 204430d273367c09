/*
 * Holds questions with their replies as a nested list. Unlike the expandable variant, neither type
 * implements an adapter interface, so any flattening into rows happens outside these classes.
 */
package cn.solneza.com.pojo.study;

import java.util.List;

/**
 * Old class question list shown as flat question and reply rows.
 */
public class QuestionMuiltyBean {
    public static class ListBean {
        private String uid;
        private String content;
        private String cdate;
        private UserInfoBean userInfo;
        /**
         * replyList stays null when the response has no such field; an empty array gives an empty
         * list.
         */
        private List<ReplyListBean> replyList;

        public String getUid() {
            return uid;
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

        public List<ReplyListBean> getReplyList() {
            return replyList;
        }

        public static class UserInfoBean {
            private String user_nick_name;

            public String getUser_nick_name() {
                return user_nick_name;
            }
        }

        public static class ReplyListBean {
            private String content;
            private UserInfoBean user_info;
            /**
             * last has no setter here, so it reads false unless the response supplies it.
             */
            private boolean last;

            public String getContent() {
                return content;
            }

            public UserInfoBean getUser_info() {
                return user_info;
            }

            public boolean isLast() {
                return last;
            }
        }
    }
}
