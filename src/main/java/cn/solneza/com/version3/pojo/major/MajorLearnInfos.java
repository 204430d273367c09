/*
 * Carries the learning state of one major: the shared envelope plus a DataBean with names, a
 * cover, two counts, an overall int percent, a pointer to the next item, a rules URL, a list of
 * labelled number entries and a list of grouped course entries. The nested classes are reached
 * only through DataBean. NextArrBean pairs a mooc_id with a class_id, NumListBean holds text, val
 * and unit strings, and MoocModelsBean groups MoocListBean entries under two labels. No method
 * computes anything, so every value is exactly as set, and unset references stay null.
 */
package cn.solneza.com.version3.pojo.major;

import java.util.List;

import org.solrinix.simpleview.bean.ResponseStatusBean;

public class MajorLearnInfos extends ResponseStatusBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String major_name;
        private String major_level_name;
        private String major_cover;
        /**
         * num_mooc and num_user are strings, unlike percent_all, so any numeric use needs parsing,
         * and handling a parse failure is up to the caller.
         */
        private String num_mooc;
        private String num_user;
        /**
         * percent_all is an unbounded int that defaults to 0; nothing here ties it to the
         * per-entry percent values inside moocModels.
         */
        private int percent_all;
        /**
         * nextArr is a single object, not a collection, and stays null when absent, so callers
         * must null-check it before reading mooc_id or class_id.
         */
        private NextArrBean nextArr;
        private String rules_url;

        public String getRules_url() {
            return rules_url;
        }

        public void setRules_url(String rules_url) {
            this.rules_url = rules_url;
        }

        /**
         * These two lists are declared after the rules_url accessors; field order in Java has no
         * effect on behaviour here, and either list can be null when unset.
         */
        private List<NumListBean> numList;
        private List<MoocModelsBean> moocModels;

        public String getMajor_name() {
            return major_name;
        }

        public void setMajor_name(String major_name) {
            this.major_name = major_name;
        }

        public String getMajor_level_name() {
            return major_level_name;
        }

        public void setMajor_level_name(String major_level_name) {
            this.major_level_name = major_level_name;
        }

        public String getMajor_cover() {
            return major_cover;
        }

        public void setMajor_cover(String major_cover) {
            this.major_cover = major_cover;
        }

        public String getNum_mooc() {
            return num_mooc;
        }

        public void setNum_mooc(String num_mooc) {
            this.num_mooc = num_mooc;
        }

        public String getNum_user() {
            return num_user;
        }

        public void setNum_user(String num_user) {
            this.num_user = num_user;
        }

        public int getPercent_all() {
            return percent_all;
        }

        public void setPercent_all(int percent_all) {
            this.percent_all = percent_all;
        }

        public NextArrBean getNextArr() {
            return nextArr;
        }

        public void setNextArr(NextArrBean nextArr) {
            this.nextArr = nextArr;
        }

        public List<NumListBean> getNumList() {
            return numList;
        }

        public void setNumList(List<NumListBean> numList) {
            this.numList = numList;
        }

        public List<MoocModelsBean> getMoocModels() {
            return moocModels;
        }

        public void setMoocModels(List<MoocModelsBean> moocModels) {
            this.moocModels = moocModels;
        }

        /**
         * Keeps two id strings together; neither is checked against the ids found in moocModels.
         */
        public static class NextArrBean {
            private String mooc_id;
            private String class_id;

            public String getMooc_id() {
                return mooc_id;
            }

            public void setMooc_id(String mooc_id) {
                this.mooc_id = mooc_id;
            }

            public String getClass_id() {
                return class_id;
            }

            public void setClass_id(String class_id) {
                this.class_id = class_id;
            }
        }

        /**
         * Keeps label, value and unit as separate strings, so combining them for display is left
         * to the caller.
         */
        public static class NumListBean {
            private String text;
            private String val;
            private String unit;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getVal() {
                return val;
            }

            public void setVal(String val) {
                this.val = val;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }
        }

        /**
         * Has the same shape as the deprecated MajorLearnCourse.DataBean, but its MoocListBean is
         * a separate nested class, so entries from the two types cannot be swapped for each other
         * even though their fields match.
         */
        public static class MoocModelsBean {
            private String label_a;
            private String label_b;
            /**
             * May be null or empty for a group; callers iterating it should handle both cases.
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

            /**
             * Adds mooc_album to the fields of the older entry type; its accessors sit between
             * mooc_name and is_lock, which has no effect on behaviour.
             */
            public static class MoocListBean {
                private String mooc_id;
                private String mooc_name;
                /**
                 * As in the older entry type, is_lock and is_need are strings, so tests against
                 * them must compare strings, not numbers.
                 */
                private String is_lock;
                private String is_need;
                /**
                 * Per-entry int that is never bounded and is separate from DataBean.percent_all;
                 * it is 0 when unset.
                 */
                private int percent;
                private String other_b;
                private String mooc_album;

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

                public String getMooc_album() {
                    return mooc_album;
                }

                public void setMooc_album(String mooc_album) {
                    this.mooc_album = mooc_album;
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
}
