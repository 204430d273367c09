/*
 * Models a two-level expandable list in which each ListBean is a question at type and level 0 and
 * each nested ReplyBean is a reply at type 1. A question carries its asker, its class and an
 * is_open flag. Replies hold no link back to their question and reach it only through the
 * expandable base.
 */
package cn.solneza.com.pojo.user;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

/**
 * Second "my questions" list: questions (level 0) with their replies (level 1).
 */
public class UserQuestionBeanV2 {
    public static class ListBean extends AbstractExpandableItem<ListBean.ReplyBean> implements MultiItemEntity {
        private String ask_id;
        private String content;
        private String cdate;
        /**
         * is_open defaults to 0 when the response omits it.
         */
        private int is_open;
        private UserInfoBean userInfo;
        /**
         * class is a Java keyword, so the field is named classX and SerializedName maps it to the
         * JSON key class; changing the annotation would break that mapping.
         */
        @SerializedName("class")
        private ClassBean classX;

        public String getAsk_id() {
            return ask_id;
        }

        public String getContent() {
            return content;
        }

        public String getCdate() {
            return cdate;
        }

        public int getIs_open() {
            return is_open;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public ClassBean getClassX() {
            return classX;
        }

        @Override
        public int getItemType() {
            return 0;
        }

        @Override
        public int getLevel() {
            return 0;
        }

        public static class UserInfoBean {
            private String user_nick_name;

            public String getUser_nick_name() {
                return user_nick_name;
            }
        }

        public static class ClassBean {
            private String class_name;

            public String getClass_name() {
                return class_name;
            }
        }

        public static class ReplyBean implements MultiItemEntity {
            private String content;
            private String cdate;
            /**
             * Replies reuse the question's UserInfoBean, so they expose only a nick name.
             */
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

            @Override
            public int getItemType() {
                return 1;
            }
        }
    }
}
