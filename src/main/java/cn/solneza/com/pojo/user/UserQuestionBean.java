/*
 * Only nests the class group row of an expandable list: the row has type and level 0, takes
 * AskBean question rows as its sub items and has its class name as its one field.
 */
package cn.solneza.com.pojo.user;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Old "my questions" list grouped by class.
 */
public class UserQuestionBean {
    public static class ListBean extends AbstractExpandableItem<AskBean> implements MultiItemEntity {
        private String class_name;

        public String getClass_name() {
            return class_name;
        }

        @Override
        public int getItemType() {
            return 0;
        }

        @Override
        public int getLevel() {
            return 0;
        }
    }
}
