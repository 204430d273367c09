/*
 * Models a package list and adapts it to an expandable, multi-type list. ListBean is a top-level
 * group row, item type 0 at level 0, and extends the adapter library's AbstractExpandableItem with
 * PackageDatasArrBean as its child type. PackageDatasArrBean is a child row of item type 1. Server
 * values come in through the setters, including per-package and per-item progress in the two
 * user_act classes. The selection flags, the last-task flag and h5link are not among the sample
 * keys and are set only through their own setters. NowBean names one package by id and name, and
 * nothing here ties it to an entry in list.
 */
package cn.solneza.com.pojo.mooc;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class TaskPackageListBean {

    /**
     * Single package reference kept beside the list. A caller that wants the matching group
     * compares package_id strings, such as "155", against each ListBean's package_id.
     */
    private NowBean now;
    /**
     * Group rows; null until setList is called, so callers check for null before iterating.
     */
    private List<ListBean> list;

    public NowBean getNow() {
        return now;
    }

    public void setNow(NowBean now) {
        this.now = now;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class NowBean {
        /**
         * package_id : 155
         */

        private String package_id;
        /**
         * Not in the sample above, so it may stay null even when package_id is present.
         */
        private String package_name;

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
    }

    //列表
    public static class ListBean extends AbstractExpandableItem<ListBean.PackageDatasArrBean> implements MultiItemEntity {
        /**
         * package_id : 155
         * user_act : {"lock_status":"03","pass_status":"02","act_status":"07","act_score":"3"}
         */

        private String package_id;
        private String package_name;
        private UserActBean user_act;
        /**
         * Children as parsed from the data. This list is a separate field from the sub-items held
         * by the AbstractExpandableItem base class, and the two are not linked here, so filling
         * one does not fill the other.
         */
        private List<PackageDatasArrBean> package_datasArr;
        // 选择项展示title
        private String selectedItem;
        /**
         * Group selection state, false by default; it is independent of every child's isSelected,
         * so selecting a group does not mark its items.
         */
        private boolean isSelected;
        /**
         * Stored as a String rather than a boolean, so callers test its text; it stays null until
         * setIsFromMoocDetail is called.
         */
        private String isFromMoocDetail;

        public String getIsFromMoocDetail() {
            return isFromMoocDetail;
        }

        public void setIsFromMoocDetail(String isFromMoocDetail) {
            this.isFromMoocDetail = isFromMoocDetail;
        }

        public String getSelectedItem() {
            return selectedItem;
        }

        public void setSelectedItem(String selectedItem) {
            this.selectedItem = selectedItem;
        }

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

        public UserActBean getUser_act() {
            return user_act;
        }

        public void setUser_act(UserActBean user_act) {
            this.user_act = user_act;
        }

        public List<PackageDatasArrBean> getPackage_datasArr() {
            return package_datasArr;
        }

        public void setPackage_datasArr(List<PackageDatasArrBean> package_datasArr) {
            this.package_datasArr = package_datasArr;
        }

        /**
         * Group rows report item type 0 and children report 1; a multi-type adapter keyed on these
         * numbers picks a layout per row, so changing either value means changing that mapping
         * too.
         */
        @Override
        public int getItemType() {
            return 0;
        }

        /**
         * Level 0 marks every group as a top-level entry in the expandable hierarchy; it is fixed
         * and does not depend on any field.
         */
        @Override
        public int getLevel() {
            return 0;
        }

        /**
         * Package-level progress. Every value, including act_score "3", num_pass and num_all, is a
         * String. A ratio such as 2 of 5 therefore needs both counts parsed before dividing, and a
         * num_all of "0" needs a guard against division by zero.
         */
        public static class UserActBean {
            /**
             * lock_status : 03
             * pass_status : 02
             * act_status : 07
             * act_score : 3
             */

            private String lock_status;
            private String pass_status;
            private String act_status;
            private String act_score;
            /**
             * Not among the sample keys, like num_all below, so both remain null unless the data
             * or a setter supplies them.
             */
            private String num_pass;
            private String num_all;

            public String getAct_status() {
                return act_status;
            }

            public void setAct_status(String act_status) {
                this.act_status = act_status;
            }

            public String getAct_score() {
                return act_score;
            }

            public void setAct_score(String act_score) {
                this.act_score = act_score;
            }

            public String getPass_status() {
                return pass_status;
            }

            public void setPass_status(String pass_status) {
                this.pass_status = pass_status;
            }

            public String getLock_status() {
                return lock_status;
            }

            public void setLock_status(String lock_status) {
                this.lock_status = lock_status;
            }

            public String getNum_pass() {
                return num_pass;
            }

            public void setNum_pass(String num_pass) {
                this.num_pass = num_pass;
            }

            public String getNum_all() {
                return num_all;
            }

            public void setNum_all(String num_all) {
                this.num_all = num_all;
            }
        }

        /**
         * One item inside a package, shown as a child row of type 1. The type parameter T only
         * types item_datas, and ListBean uses this class raw in its base type and list. Through
         * ListBean, getItem_datas() therefore yields Object, and callers must cast it.
         */
        public static class PackageDatasArrBean<T> implements MultiItemEntity {
            /**
             * item_id : 19203
             * item_type : 11
             * item_vid : 195
             * item_name :
             * item_album :
             * item_datas : /Static/miimooc//monk/editor/upload/file/20180529/1527566501175256.zip
             * is_datas : 02
             * bind_id : 0
             * user_act : {"lock_status":"03","pass_status":"02","act_status":"07","start_date":"2018-06-01 14:46:29","finish_date":"2018-06-01 14:46:29","is_exam_pass":"02","is_work_pass":"00","item_user_lock_status":0,"item_all":0,"item_down":0}
             */

            private String item_id;
            private String item_type;
            private String item_vid;
            private String item_name;
            private String item_album;

            /**
             * The sample shows a file path string here, but T leaves the runtime type to whatever
             * fills the field, so an instanceof check before casting avoids a ClassCastException.
             */
            private T item_datas;
            private String is_datas;
            private String bind_id;
            private UserActBeanX user_act;
            // 选择行为实现
            private boolean isSelected = false;
            /**
             * Separate from isSelected; nothing here keeps the two in step, so callers set each
             * flag explicitly.
             */
            private boolean isChildSelected;
            /**
             * Not among the sample keys; null until setH5link is called.
             */
            private String h5link;
            /**
             * Defaults to false until setLastTask sets it; no method here works it out from the
             * item's position in package_datasArr.
             */
            private boolean isLastTask;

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

            public String getIs_datas() {
                return is_datas;
            }

            public void setIs_datas(String is_datas) {
                this.is_datas = is_datas;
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
             * Per-item progress. Status codes and dates are Strings holding the text exactly as
             * received, with no date parsing. The lock status and the two counts are ints, and
             * item_percent is a double; all of these numeric fields are 0 until set.
             */
            public static class UserActBeanX {
                /**
                 * lock_status : 03
                 * pass_status : 02
                 * act_status : 07
                 * start_date : 2018-06-01 14:46:29
                 * finish_date : 2018-06-01 14:46:29
                 * is_exam_pass : 02
                 * is_work_pass : 00
                 * item_user_lock_status : 0
                 * item_all : 0
                 * item_down : 0
                 */

                private String lock_status;
                private String pass_status;
                private String act_status;
                private String start_date;
                private String finish_date;
                private String is_exam_pass;
                private String is_work_pass;
                /**
                 * An int, unlike the String lock_status above, so comparing the two needs a
                 * conversion; for example, Integer.parseInt("03") gives 3.
                 */
                private int item_user_lock_status;
                private int item_all;
                private int item_down;
                /**
                 * Not in the sample and kept as unparsed text, so any duration arithmetic needs
                 * its own parsing.
                 */
                private String section_watch_time;
                /**
                 * Held separately from item_all and item_down; nothing here recomputes it from
                 * them, so the three can disagree if they are set independently.
                 */
                private double item_percent;

                public double getItem_percent() {
                    return item_percent;
                }

                public void setItem_percent(double item_percent) {
                    this.item_percent = item_percent;
                }

                public String getLock_status() {
                    return lock_status;
                }

                public void setLock_status(String lock_status) {
                    this.lock_status = lock_status;
                }

                public String getPass_status() {
                    return pass_status;
                }

                public void setPass_status(String pass_status) {
                    this.pass_status = pass_status;
                }

                public String getAct_status() {
                    return act_status;
                }

                public void setAct_status(String act_status) {
                    this.act_status = act_status;
                }

                public String getSection_watch_time() {
                    return section_watch_time;
                }

                public void setSection_watch_time(String section_watch_time) {
                    this.section_watch_time = section_watch_time;
                }

                public int getItem_down() {
                    return item_down;
                }

                public void setItem_down(int item_down) {
                    this.item_down = item_down;
                }

                public int getItem_all() {
                    return item_all;
                }

                public void setItem_all(int item_all) {
                    this.item_all = item_all;
                }

                public String getStart_date() {
                    return start_date;
                }

                public void setStart_date(String start_date) {
                    this.start_date = start_date;
                }

                public String getFinish_date() {
                    return finish_date;
                }

                public void setFinish_date(String finish_date) {
                    this.finish_date = finish_date;
                }

                public String getIs_exam_pass() {
                    return is_exam_pass;
                }

                public void setIs_exam_pass(String is_exam_pass) {
                    this.is_exam_pass = is_exam_pass;
                }

                public String getIs_work_pass() {
                    return is_work_pass;
                }

                public void setIs_work_pass(String is_work_pass) {
                    this.is_work_pass = is_work_pass;
                }

                public int getItem_user_lock_status() {
                    return item_user_lock_status;
                }

                public void setItem_user_lock_status(int item_user_lock_status) {
                    this.item_user_lock_status = item_user_lock_status;
                }
            }

            /**
             * Child rows report type 1 against the group's 0. Unlike ListBean, this class does not
             * extend AbstractExpandableItem, so it has no children or level of its own.
             */
            @Override
            public int getItemType() {
                return 1;
            }
        }
    }
}
