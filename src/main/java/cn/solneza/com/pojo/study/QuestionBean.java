/*
 * Models a two-level list for the multi-type expandable adapter: ListBean is a question that can
 * expand, and ReplyListBean is a reply row under it. Item types 0 and 1 keep the two row kinds
 * apart, so any new row kind needs its own number.
 */
package cn.solneza.com.pojo.study;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Old class question list: expandable questions (level 0) with their replies (level 1).
 */
public class QuestionBean {
    /**
     * Sub items are ReplyListBean instances; this class has no reply field of its own, so replies
     * reach it only through the expandable base.
     */
    public static class ListBean extends AbstractExpandableItem<ListBean.ReplyListBean> implements MultiItemEntity {
        private String uid;
        private String content;
        private String cdate;
        private UserInfoBean userInfo;

        public String getUid() {
            return uid;
        }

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

        public static class ReplyListBean implements MultiItemEntity {
            private String content;
            private UserInfoBean user_info;
            /**
             * last has no setter, so it stays false unless the response carries it.
             */
            private boolean last;

            public String getContent() {
                return content;
            }

            public UserInfoBean getUser_info() {
                return user_info;
            }

            public boolean isLast() {
                return last;
            }

            @Override
            public int getItemType() {
                return 1;
            }
        }
    }
}
