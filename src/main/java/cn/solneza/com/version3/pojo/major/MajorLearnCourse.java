/*
 * Describes a deprecated response holding a list of DataBean groups, each with two label strings
 * and a list of MoocListBean entries, so data nests three levels deep: envelope, group, entry.
 * MajorLearnInfos.DataBean.MoocModelsBean repeats the same group-and-entry layout and adds
 * mooc_album to each entry.
 */
package cn.solneza.com.version3.pojo.major;

import java.util.List;

import org.solrinix.simpleview.bean.ResponseStatusBean;

@Deprecated
public class MajorLearnCourse extends ResponseStatusBean {
    /**
     * Null until set; getData returns this same list reference, so changes made through the
     * returned list show up in this object.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String label_a;
        private String label_b;
        /**
         * Each group owns its own entry list, which can be null or empty independently of the
         * other groups.
         */
        private List<MoocListBean> moocList;

        public String getLabel_a() {
            return label_a;
        }

        public void setLabel_a(String label_a) {
            this.label_a = label_a;
        }

        public String getLabel_b() {
            return label_b;
        }

        public void setLabel_b(String label_b) {
            this.label_b = label_b;
        }

        public List<MoocListBean> getMoocList() {
            return moocList;
        }

        public void setMoocList(List<MoocListBean> moocList) {
            this.moocList = moocList;
        }

        public static class MoocListBean {
            private String mooc_id;
            private String mooc_name;
            /**
             * is_lock and is_need are strings, not booleans or ints, so checks against them must
             * use string equality.
             */
            private String is_lock;
            private String is_need;
            /**
             * percent is an int that this class never bounds; any range comes from whoever fills
             * it, and it is 0 when unset.
             */
            private int percent;
            private String other_b;

            public String getMooc_id() {
                return mooc_id;
            }

            public void setMooc_id(String mooc_id) {
                this.mooc_id = mooc_id;
            }

            public String getMooc_name() {
                return mooc_name;
            }

            public void setMooc_name(String mooc_name) {
                this.mooc_name = mooc_name;
            }

            public String getIs_lock() {
                return is_lock;
            }

            public void setIs_lock(String is_lock) {
                this.is_lock = is_lock;
            }

            public String getIs_need() {
                return is_need;
            }

            public void setIs_need(String is_need) {
                this.is_need = is_need;
            }

            public int getPercent() {
                return percent;
            }

            public void setPercent(int percent) {
                this.percent = percent;
            }

            public String getOther_b() {
                return other_b;
            }

            public void setOther_b(String other_b) {
                this.other_b = other_b;
            }
        }
    }
}
