/*
 * Models one page of course comments: a count string num, the course-wide score and a list of
 * comments. Each comment has its text, time, its own score string and the author's nickname and
 * avatar. Unlike the page-level fields, each comment has setters, so it can be built or changed in
 * code.
 */
package cn.solneza.com.bean.moocdetail;

import java.util.List;

/**
 * Page of course comments (payload of mooc/comment) with the course's overall score.
 */
public class CommenBean {
    /**
     * Kept as a string exactly as delivered; a caller that needs a number must parse it.
     */
    private String num;
    private ScoreBean score;
    private List<ListBean> list;

    public String getNum() {
        return num;
    }

    public ScoreBean getScore() {
        return score;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ScoreBean {
        /**
         * A primitive double, so a missing value reads as 0.0 rather than null.
         */
        private double mooc_score;

        public double getMooc_score() {
            return mooc_score;
        }
    }

    public static class ListBean {
        private String content;
        private String createtime;
        /**
         * Unlike the course-wide double in ScoreBean, each comment's score is a string.
         */
        private String score;
        private UserInfoBean userInfo;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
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
