/*
 * Holds a list of packages, each a top-level expandable row whose child rows are task items
 * carrying progress and selection flags. ListBean extends the adapter library's
 * AbstractExpandableItem at level 0 with item type 0, while PackageDatasArrBean reports item type
 * 1. An adapter that picks layouts by getItemType can therefore tell headers from children.
 * Selection, cache status and the last-task flag are stored on the beans as callers set them, and
 * nothing here derives them.
 */
package cn.solneza.com.pojo.study;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class TaskPackageListBean {

    /**
     * Top-level packages. This stays null until setList is called, so callers must null-check it
     * before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Package header row. Its expanded state and the sub-item list used when expanding are
     * inherited from AbstractExpandableItem; the package_datasArr field below is a separate list.
     */
    public static class ListBean extends AbstractExpandableItem<ListBean.PackageDatasArrBean> implements MultiItemEntity {
        private String package_id;
        private String package_name;
        /**
         * Task items of this package as received. Nothing in this class copies them into the
         * inherited sub-item list, so they show under the header on expansion only if the caller
         * also adds them there.
         */
        private List<PackageDatasArrBean> package_datasArr;
        /**
         * Header selection flag, independent of each child's isSelected; callers must keep the two
         * in step.
         */
        private boolean isSelected;


        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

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

        public List<PackageDatasArrBean> getPackage_datasArr() {
            return package_datasArr;
        }

        public void setPackage_datasArr(List<PackageDatasArrBean> package_datasArr) {
            this.package_datasArr = package_datasArr;
        }

        /**
         * Type 0 marks a package header. It must differ from the 1 returned by
         * PackageDatasArrBean, or an adapter mapping types to layouts cannot tell the two kinds of
         * row apart.
         */
        @Override
        public int getItemType() {
            return 0;
        }


        /**
         * Level 0 places packages at the top tier of the expandable tree.
         */
        @Override
        public int getLevel() {
            return 0;
        }

        /**
         * One task inside a package, where T is the type of item_datas as chosen by whoever builds
         * it. Every instance reports item type 1, whatever its item_type string holds.
         */
        public static class PackageDatasArrBean<T> implements MultiItemEntity {

            private String item_id;
            /**
             * Task kind as text, kept apart from the adapter's numeric row type.
             */
            private String item_type;
            private String item_vid;
            private String item_name;
            private String item_album;
            private T item_datas;
            private boolean isSelected = false;//判断是否选中
            private String bind_id;
            private UserActBeanX user_act;//完成度
            /**
             * Separate from isSelected. Both default to false, and setting one does not change the
             * other.
             */
            private boolean isChildSelected;
            private boolean isLastTask;//是否是最后一个任务
            private int cacheStatus;//缓存状态

            /**
             * Returns 0 until setCacheStatus is called, since the field has no initializer.
             */
            public int getCacheStatus() {
                return cacheStatus;
            }

            public void setCacheStatus(int cacheStatus) {
                this.cacheStatus = cacheStatus;
            }

            public boolean isLastTask() {
                return isLastTask;
            }

            public void setLastTask(boolean lastTask) {
                isLastTask = lastTask;
            }

            public boolean isChildSelected() {
                return isChildSelected;
            }

            public void setChildSelected(boolean childSelected) {
                isChildSelected = childSelected;
            }

            /**
             * An ordinary field despite sitting among the accessors; it is null until setH5link is
             * called.
             */
            private String h5link;

            public String getH5link() {
                return h5link;
            }

            public void setH5link(String h5link) {
                this.h5link = h5link;
            }

            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            public String getItem_id() {
                return item_id;
            }

            public void setItem_id(String item_id) {
                this.item_id = item_id;
            }

            public String getItem_type() {
                return item_type;
            }

            public void setItem_type(String item_type) {
                this.item_type = item_type;
            }

            public String getItem_vid() {
                return item_vid;
            }

            public void setItem_vid(String item_vid) {
                this.item_vid = item_vid;
            }

            public String getItem_name() {
                return item_name;
            }

            public void setItem_name(String item_name) {
                this.item_name = item_name;
            }

            public String getItem_album() {
                return item_album;
            }

            public void setItem_album(String item_album) {
                this.item_album = item_album;
            }

            public T getItem_datas() {
                return item_datas;
            }

            public void setItem_datas(T item_datas) {
                this.item_datas = item_datas;
            }

            public String getBind_id() {
                return bind_id;
            }

            public void setBind_id(String bind_id) {
                this.bind_id = bind_id;
            }

            public UserActBeanX getUser_act() {
                return user_act;
            }

            public void setUser_act(UserActBeanX user_act) {
                this.user_act = user_act;
            }

            /**
             * Fixed at 1 for every task, so the adapter treats all tasks as child rows.
             */
            @Override
            public int getItemType() {
                return 1;
            }

            /**
             * Progress for one task: item_percent as a double, act_status as text and a numeric
             * lock status. Until set, these hold 0.0, null and 0.
             */
            public static class UserActBeanX {

                private double item_percent;
                private String act_status;
                private int item_user_lock_status;//课程锁类型


                public double getItem_percent() {
                    return item_percent;
                }

                public void setItem_percent(double item_percent) {
                    this.item_percent = item_percent;
                }

                public String getAct_status() {
                    return act_status;
                }

                public void setAct_status(String act_status) {
                    this.act_status = act_status;
                }

                public int getItem_user_lock_status() {
                    return item_user_lock_status;
                }

                public void setItem_user_lock_status(int item_user_lock_status) {
                    this.item_user_lock_status = item_user_lock_status;
                }
            }
        }
    }
}
