/*
 * Holds a task-package response as a two-level list: the data payload carries packages (ListBean),
 * and each package carries its task entries (ItemListBean). Packages extend AbstractExpandableItem
 * and report item type 0 at level 0, while entries report item type 1, so a multi-type expandable
 * adapter can tell the two kinds of row apart. Besides the data fields, each package has a
 * selection flag and each entry has a child-selection flag and a last-task flag; all are plain
 * fields with no logic linking them.
 */
package cn.solneza.com.pojo.study.taskpackage;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import org.solrinix.simpleview.bean.ResponseStatusBean;

/**
 * Adds one data payload to the status fields inherited from ResponseStatusBean; data stays null
 * until setData is called, so readers should check it before walking the list.
 */
public class TaskPackageBean extends ResponseStatusBean
{
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Wraps the package list; nothing here defaults the list, so it can be null or empty and
     * callers handle both.
     */
    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One package row: an expandable group whose children are ItemListBean entries, reporting
         * item type 0 and level 0 as the top of the hierarchy.
         */
        public static class ListBean extends AbstractExpandableItem<ListBean.ItemListBean> implements MultiItemEntity
        {
            //是否选中(默认没选中false)
            private boolean isSelected;

            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            private String package_id;
            private String package_name;
            /**
             * Package position as an int, stored as given; nothing here sorts the list by it.
             */
            private int	package_index;
            /**
             * Package-level lock state, kept apart from the lock fields on each entry; changing
             * one never updates the others.
             */
            private int lock_status;
            private List<ItemListBean> itemList;

            public String getPackage_id() {
                return package_id;
            }

            public void setPackage_id(String package_id) {
                this.package_id = package_id;
            }

            public String getPackage_name() {
                return package_name;
            }

            public void setPackage_name(String package_name) {
                this.package_name = package_name;
            }

            public int getLock_status() {
                return lock_status;
            }

            public void setLock_status(int lock_status) {
                this.lock_status = lock_status;
            }

            public int getPackage_index() {
                return package_index;
            }

            public void setPackage_index(int package_index) {
                this.package_index = package_index;
            }

            /**
             * Returns the itemList field itself, not a copy, so edits through it change this
             * package; the expandable base keeps its own sub-item list, filled only through its
             * own methods, which this getter does not read.
             */
            public List<ItemListBean> getItemList() {
                return itemList;
            }

            public void setItemList(List<ItemListBean> itemList) {
                this.itemList = itemList;
            }

            @Override
            public int getItemType()
            {
                // Every package returns 0, distinct from the 1 returned by ItemListBean, so an
                // adapter keyed on item type picks the package layout for these rows.
                return 0;
            }

            @Override
            public int getLevel()
            {
                // Level 0 marks packages as the outermost rows; entries implement only
                // MultiItemEntity, not the expandable interface, so they cannot be expanded
                // further.
                return 0;
            }

            /**
             * One task entry inside a package, carrying its identity, binding, lock state, watch
             * progress and exam figures as plain fields.
             */
            public static class ItemListBean implements MultiItemEntity
            {
                /**
                 * Selection state of this entry, false on construction and changed only through
                 * setChildSelected.
                 */
                private boolean isChildSelected;
                /**
                 * False on construction; set only through setLastTask, never worked out from
                 * item_index or the list size.
                 */
                private boolean isLastTask;
                /**
                 * Stored as given with no range check, so values outside 0 to 100 pass through
                 * unchanged.
                 */
                private int user_percent;

                public int getUser_percent() {
                    return user_percent;
                }

                public void setUser_percent(int user_percent) {
                    this.user_percent = user_percent;
                }

                public boolean isChildSelected()
                {
                    return isChildSelected;
                }

                public void setChildSelected(boolean childSelected)
                {
                    isChildSelected = childSelected;
                }

                public boolean isLastTask()
                {
                    return isLastTask;
                }

                public void setLastTask(boolean lastTask)
                {
                    isLastTask = lastTask;
                }

                private String item_id;
                /**
                 * Repeats the owning package's id on the entry; nothing here checks it matches the
                 * ListBean that holds this entry.
                 */
                private String package_id;
                /**
                 * Entry position as an int; order in itemList is whatever the list was filled
                 * with, not re-sorted by this value.
                 */
                private int	item_index;
                private String item_type;
                private String item_name;
                private String bind_type;
                private String bind_id;
                private int	user_pass_status;
                private int	item_user_lock_status;// 条目锁
                private int	user_watch_done;// 完成进度
                /**
                 * Nothing ties user_watch_done to this total, so a ratio such as done 3 of all 4
                 * giving 75 needs a guard for a total of 0.
                 */
                private int	user_watch_all;// 总共条目
                /**
                 * Third lock field besides item_user_lock_status and the package lock_status; each
                 * has its own setter and none derives from another.
                 */
                private int	lock_status;
                private String link_pc;
                private String link_m;

                /**
                 * The four exam fields are plain ints that default to 0, so an entry whose exam
                 * values were never set reads the same as one with zero attempts and zero score.
                 */
                private int user_exam_times;
                private int user_exam_score;
                private int user_exam_scorea;
                private int user_exam_scoreb;

                public int getUser_exam_times()
                {
                    return user_exam_times;
                }

                public void setUser_exam_times(int user_exam_times)
                {
                    this.user_exam_times = user_exam_times;
                }

                public int getUser_exam_score()
                {
                    return user_exam_score;
                }

                public void setUser_exam_score(int user_exam_score)
                {
                    this.user_exam_score = user_exam_score;
                }

                public int getUser_exam_scorea()
                {
                    return user_exam_scorea;
                }

                public void setUser_exam_scorea(int user_exam_scorea)
                {
                    this.user_exam_scorea = user_exam_scorea;
                }

                public int getUser_exam_scoreb()
                {
                    return user_exam_scoreb;
                }

                public void setUser_exam_scoreb(int user_exam_scoreb)
                {
                    this.user_exam_scoreb = user_exam_scoreb;
                }

                public String getItem_id() {
                    return item_id;
                }

                public void setItem_id(String item_id) {
                    this.item_id = item_id;
                }

                public String getPackage_id() {
                    return package_id;
                }

                public void setPackage_id(String package_id) {
                    this.package_id = package_id;
                }

                public int getItem_index() {
                    return item_index;
                }

                public void setItem_index(int item_index) {
                    this.item_index = item_index;
                }

                public String getItem_type() {
                    return item_type;
                }

                public void setItem_type(String item_type) {
                    this.item_type = item_type;
                }

                public String getItem_name() {
                    return item_name;
                }

                public void setItem_name(String item_name) {
                    this.item_name = item_name;
                }

                public String getBind_type() {
                    return bind_type;
                }

                public void setBind_type(String bind_type) {
                    this.bind_type = bind_type;
                }

                public String getBind_id() {
                    return bind_id;
                }

                public void setBind_id(String bind_id) {
                    this.bind_id = bind_id;
                }

                public int getUser_pass_status() {
                    return user_pass_status;
                }

                public void setUser_pass_status(int user_pass_status) {
                    this.user_pass_status = user_pass_status;
                }

                public int getItem_user_lock_status() {
                    return item_user_lock_status;
                }

                public void setItem_user_lock_status(int item_user_lock_status) {
                    this.item_user_lock_status = item_user_lock_status;
                }

                public int getUser_watch_done() {
                    return user_watch_done;
                }

                public void setUser_watch_done(int user_watch_done) {
                    this.user_watch_done = user_watch_done;
                }

                public int getUser_watch_all() {
                    return user_watch_all;
                }

                public void setUser_watch_all(int user_watch_all) {
                    this.user_watch_all = user_watch_all;
                }

                public int getLock_status() {
                    return lock_status;
                }

                public void setLock_status(int lock_status) {
                    this.lock_status = lock_status;
                }

                public String getLink_pc() {
                    return link_pc;
                }

                public void setLink_pc(String link_pc) {
                    this.link_pc = link_pc;
                }

                public String getLink_m() {
                    return link_m;
                }

                public void setLink_m(String link_m) {
                    this.link_m = link_m;
                }

                @Override
                public int getItemType()
                {
                    // Every entry returns 1, the value an adapter uses to tell child rows from
                    // package rows, which return 0.
                    return 1;
                }
            }
        }
    }
}
