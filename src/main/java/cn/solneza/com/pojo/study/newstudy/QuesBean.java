/*
 * Wraps one page of questions asked in class. Each entry keeps its text, date, video_duration,
 * reply count and asker as the server's strings, and data or list stays null when absent.
 */
package cn.solneza.com.pojo.study.newstudy;

import org.solrinix.simpleview.bean.ResponseStatusBean;

import java.util.List;

/**
 * Page of questions asked on a class or item (class/getasklist).
 */
public class QuesBean extends ResponseStatusBean {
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
            private String cdate;
            /**
             * video_duration is kept as received; its format is not checked here.
             */
            private String video_duration;
            /**
             * num_reply is a string, so parse it before comparing or doing arithmetic.
             */
            private String num_reply;
            private UserInfoBean userInfo;
            // uid and item_name are not read here; they travel in the JSON handed to the reply screen.
            private String uid;
            private String item_name;

            public String getContent() {
                return content;
            }

            public String getCdate() {
                return cdate;
            }

            public String getVideo_duration() {
                return video_duration;
            }

            public String getNum_reply() {
                return num_reply;
            }

            public UserInfoBean getUserInfo() {
                return userInfo;
            }

            public static class UserInfoBean {
                private String user_nick_name;
                /**
                 * user_avatar has no getter, so only the nick name can be read through this class.
                 */
                private String user_avatar;

                public String getUser_nick_name() {
                    return user_nick_name;
                }
            }
        }
    }
}
