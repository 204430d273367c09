/*
 * Holds one post. data carries the post body, its author in userArr, and otherPostList with short
 * entries for other posts. The like and follow flags and the like count can be changed after load.
 * canExpand is the only field not read from the payload, so it stays false until client code calls
 * setCanExpand. UserArrBean and OtherPostListBean are read-only.
 */
package com.solrinix.community.pojo.post;

import java.util.List;

import org.solrinix.simpleview.bean.ResponseStatusBean;

/**
 * Response of sns/bar/getpostone: one post with a few other posts of its circle.
 */
public class PostOne extends ResponseStatusBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String bar_title;
        private String title;
        private String info;
        private String content;
        private String show_img;
        /**
         * is_like and is_follow are ints that default to 0 when absent. Each has a setter, so the
         * loaded post can be updated in place.
         */
        private int is_like;
        private int is_follow;
        /**
         * The like count as text, so changing it in step with is_like needs a parse and then a
         * setNum_like call with the new string.
         */
        private String num_like;
        private UserArrBean userArr;
        /**
         * Null unless the payload had the array. Each entry carries only an id, titles and an
         * image, not a body or counts.
         */
        private List<OtherPostListBean> otherPostList;
        // Client-side flag, not a payload key: whether the body is long enough for the expand bar.
        private boolean canExpand;

        public String getId() {
            return id;
        }

        public String getBar_title() {
            return bar_title;
        }

        public String getTitle() {
            return title;
        }

        public String getInfo() {
            return info;
        }

        public String getContent() {
            return content;
        }

        public String getShow_img() {
            return show_img;
        }

        public int getIs_like() {
            return is_like;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public String getNum_like() {
            return num_like;
        }

        public void setNum_like(String num_like) {
            this.num_like = num_like;
        }

        public UserArrBean getUserArr() {
            return userArr;
        }

        public List<OtherPostListBean> getOtherPostList() {
            return otherPostList;
        }

        /**
         * Returns whatever setCanExpand last stored; it reads false by default until a caller sets
         * it.
         */
        public boolean isCanExpand() {
            return canExpand;
        }

        public void setCanExpand(boolean canExpand) {
            this.canExpand = canExpand;
        }

        public static class UserArrBean {

            private String user_nick_name;
            private String user_avatar;

            public String getUser_nick_name() {
                return user_nick_name;
            }

            public String getUser_avatar() {
                return user_avatar;
            }
        }

        public static class OtherPostListBean {

            private String id;
            private String bar_title;
            private String title;
            private String show_img;

            public String getId() {
                return id;
            }

            public String getBar_title() {
                return bar_title;
            }

            public String getTitle() {
                return title;
            }

            public String getShow_img() {
                return show_img;
            }
        }
    }
}
