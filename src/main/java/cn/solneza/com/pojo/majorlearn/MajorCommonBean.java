/*
 * Holds one page of comments on a major as a response whose data wraps a list of comments. Each
 * comment has its text, its creation time and the commenter's nick name and avatar. The class has
 * getters only, so its values come from deserializing the response, and a nested object the
 * response omits stays null.
 */
package cn.solneza.com.pojo.majorlearn;

import org.solrinix.simpleview.bean.ResponseStatusBean;

import java.util.List;

/**
 * Page of comments on a major (v3/major/detail_comment).
 */
public class MajorCommonBean extends ResponseStatusBean {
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
            /**
             * createtime is kept as the server's string and is not parsed here.
             */
            private String createtime;
            private UserInfoBean userInfo;

            public String getContent() {
                return content;
            }

            public String getCreatetime() {
                return createtime;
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
}
