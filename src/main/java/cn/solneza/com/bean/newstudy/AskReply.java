/*
 * Holds one page of questions under data.list on top of the response status fields. Each question
 * carries its text, the name of the item it was asked on, the asking user and its replies. Replies
 * reuse the question's UserInfoBean type but read it through a field named user_info, while
 * questions use userInfo.
 */
package cn.solneza.com.bean.newstudy;

import org.solrinix.simpleview.bean.ResponseStatusBean;

import java.util.List;

/**
 * Page of questions with their replies (v3/chapter/getqslist).
 */
public class AskReply extends ResponseStatusBean {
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
            private String content;
            private String item_name;
            private UserInfoBean userInfo;
            /**
             * Null if the reply list is absent, so check it before counting or iterating replies.
             */
            private List<ReplyListBeans> replyList;

            public String getContent() {
                return content;
            }

            public String getItem_name() {
                return item_name;
            }

            public UserInfoBean getUserInfo() {
                return userInfo;
            }

            public List<ReplyListBeans> getReplyList() {
                return replyList;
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

            public static class ReplyListBeans {
                private String content;
                /**
                 * Read through its own field name, user_info, unlike userInfo on the question, so
                 * the two names match separate keys.
                 */
                private UserInfoBean user_info;

                public String getContent() {
                    return content;
                }

                public UserInfoBean getUser_info() {
                    return user_info;
                }
            }
        }
    }
}
