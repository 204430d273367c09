/*
 * Wraps the user's questions grouped by class for a two-level expandable list. Each ListBean is a
 * class group at type and level 0, and each nested AskBean is a question row at type 1. A group
 * keeps its questions in its ask field, which is separate from the sub items of the expandable
 * base. AskBean does not extend the expandable base, so a question row cannot expand further.
 */
package cn.solneza.com.pojo.user;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import org.solrinix.simpleview.bean.ResponseStatusBean;

import java.util.List;

/**
 * "My questions" of v3/ucenter/myask grouped by class; is_open 1 means the group starts expanded.
 */
public class UserQuesBeanV3 extends ResponseStatusBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean extends AbstractExpandableItem<ListBean.AskBean> implements MultiItemEntity {
            private String class_name;
            /**
             * is_open defaults to 0 when absent; only 1 marks a group to start expanded.
             */
            private int is_open;
            /**
             * ask stays null when the group has no such field; an empty array gives an empty list.
             */
            private List<AskBean> ask;

            public String getClass_name() {
                return class_name;
            }

            public int getIs_open() {
                return is_open;
            }

            public List<AskBean> getAsk() {
                return ask;
            }

            @Override
            public int getItemType() {
                return 0;
            }

            @Override
            public int getLevel() {
                return 0;
            }

            public static class AskBean implements MultiItemEntity {
                private String ask_id;
                private String item_name;
                private String content;
                private String cdate;
                /**
                 * reply_num is a string, so parse it before any numeric use.
                 */
                private String reply_num;

                public String getAsk_id() {
                    return ask_id;
                }

                public String getItem_name() {
                    return item_name;
                }

                public String getContent() {
                    return content;
                }

                public String getCdate() {
                    return cdate;
                }

                public String getReply_num() {
                    return reply_num;
                }

                @Override
                public int getItemType() {
                    return 1;
                }
            }
        }
    }
}
