/*
 * Holds one debate topic. data carries the title, the agree and oppose counts as text, the
 * is_agree and is_oppose flags as ints, and reply, a wrapper around one page of replies. Nothing
 * in this type has a setter, so a loaded topic cannot be changed in place.
 */
package com.solrinix.community.pojo.topic;

import java.util.List;

import org.solrinix.simpleview.bean.ResponseStatusBean;

/**
 * Response of sns/topic/getone: a debate topic and a page of its replies.
 */
public class HotTopicOne extends ResponseStatusBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String title;
        /**
         * Both counts arrive as text, so comparing or summing agree and oppose needs parsing
         * first.
         */
        private String num_agree;
        private String num_oppose;
        /**
         * Both flags read 0 when their keys are absent. They are separate fields, so nothing here
         * forces them to exclude each other.
         */
        private int is_agree;
        private int is_oppose;
        /**
         * Null unless filled. The replies sit one level further down, in getReply().getList(),
         * which can also be null.
         */
        private ReplyBean reply;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getNum_agree() {
            return num_agree;
        }

        public String getNum_oppose() {
            return num_oppose;
        }

        public int getIs_agree() {
            return is_agree;
        }

        public int getIs_oppose() {
            return is_oppose;
        }

        public ReplyBean getReply() {
            return reply;
        }

        public static class ReplyBean {

            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {

                private String id;
                private String content;
                private String cdate;
                private String user_id;
                private String user_nick_name;
                private String user_avatar;

                public String getId() {
                    return id;
                }

                public String getContent() {
                    return content;
                }

                public String getCdate() {
                    return cdate;
                }

                public String getUser_id() {
                    return user_id;
                }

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
