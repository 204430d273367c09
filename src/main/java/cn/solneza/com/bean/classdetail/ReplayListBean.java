/*
 * Holds the replies to one question as read-only data: a list of replies, each with its text, a
 * date string and the replying user's nickname and avatar.
 */
package cn.solneza.com.bean.classdetail;

import java.util.List;

/**
 * Replies to one question (class/getsonask).
 */
public class ReplayListBean {
    /**
     * No setters exist in this file, so values come only from deserialization, and a key that is
     * not found leaves its field at the Java default, null.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String content;
        private String cdate;
        private UserInfoBean userInfo;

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
