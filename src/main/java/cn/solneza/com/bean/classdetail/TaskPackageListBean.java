/*
 * Describes a two-level tree for an expandable multi-type list. Package rows report item type 0
 * and level 0, and item rows report item type 1, so the adapter picks a layout per row and expands
 * packages into their items. A package's items are held as sub-items by AbstractExpandableItem,
 * not in a field of this class.
 */
package cn.solneza.com.bean.classdetail;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Packages (level 0) and their items (level 1) in the note and question filter popups.
 */
public class TaskPackageListBean {
    /**
     * A package row; selected is a client-side highlight flag.
     */
    public static class ListBean extends AbstractExpandableItem<ListBean.PackageDatasArrBean> implements MultiItemEntity {
        private String package_id;
        private String package_name;
        private boolean selected;

        public String getPackage_id() {
            return package_id;
        }

        public String getPackage_name() {
            return package_name;
        }

        public boolean isSelected() {
            return selected;
        }

        @Override
        public int getItemType() {
            // Type 0 selects the package layout in a multi-type adapter and must stay distinct
            // from the 1 returned by PackageDatasArrBean.
            return 0;
        }

        @Override
        public int getLevel() {
            // Level 0 marks the top of the tree, so expanding a package shows its sub-items and
            // collapsing it hides them.
            return 0;
        }

        /**
         * An item row; childSelected is a client-side highlight flag.
         */
        public static class PackageDatasArrBean implements MultiItemEntity {
            private String item_id;
            private String item_name;
            private String item_type;
            private boolean childSelected;

            public String getItem_id() {
                return item_id;
            }

            public String getItem_name() {
                return item_name;
            }

            public String getItem_type() {
                return item_type;
            }

            public boolean isChildSelected() {
                return childSelected;
            }

            @Override
            public int getItemType() {
                // Type 1 selects the item-row layout, the counterpart of the package rows' 0.
                return 1;
            }
        }
    }
}
