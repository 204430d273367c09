/*
 * Wraps one question and its replies: the question's text, date, video_duration, reply count and
 * asker, plus a list of replies, each with its text, date and author. The question and its replies
 * share UserInfoBean, so both expose a nick name and an avatar through the same type.
 */
package cn.solneza.com.pojo.user;

import org.solrinix.simpleview.bean.ResponseStatusBean;

import java.util.List;

/**
 * One of the user's questions with its replies (ucenter/myaskdetail).
 */
public class UserQuesReplyBean extends ResponseStatusBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String content;
        private String cdate;
        private String video_duration;
        /**
         * reply_num is the server's count as a string; nothing here checks it against the size of
         * items, so the two can differ.
         */
        private String reply_num;
        private UserInfoBean userInfo;
        /**
         * items stays null when the response omits it and is empty for an empty array.
         */
        private List<ItemsBean> items;

        public String getContent() {
            return content;
        }

        public String getCdate() {
            return cdate;
        }

        public String getVideo_duration() {
            return video_duration;
        }

        public String getReply_num() {
            return reply_num;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public List<ItemsBean> getItems() {
            return items;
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

        public static class ItemsBean {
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
        }
    }
}
