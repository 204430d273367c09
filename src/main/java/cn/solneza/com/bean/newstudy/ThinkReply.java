/*
 * Holds one page of replies to a think prompt under data.list. Each reply has the author's id,
 * nickname and avatar, its text, a like-count string and an is_like flag. Only the two like fields
 * have setters, so a row can be updated in place after a like without reloading the page.
 */
package cn.solneza.com.bean.newstudy;

import org.solrinix.simpleview.bean.ResponseStatusBean;

import java.util.List;

/**
 * Page of replies to a think prompt (v3/chapter/getthinkreplylist).
 */
public class ThinkReply extends ResponseStatusBean {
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
            private String uid;
            private String content;
            private String user_nick_name;
            private String user_avatar;
            private String good_num;
            /**
             * An int, so a missing key reads as 0.
             */
            private int is_like;

            public String getUid() {
                return uid;
            }

            public String getContent() {
                return content;
            }

            public String getUser_nick_name() {
                return user_nick_name;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getGood_num() {
                return good_num;
            }

            /**
             * Takes the new count as a string, such as the num_now text that a like result
             * carries.
             */
            public void setGood_num(String good_num) {
                this.good_num = good_num;
            }

            public int getIs_like() {
                return is_like;
            }

            public void setIs_like(int is_like) {
                this.is_like = is_like;
            }
        }
    }
}
