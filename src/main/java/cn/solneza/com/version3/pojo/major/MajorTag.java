/*
 * Holds a response listing major filters: the shared envelope plus a DataBean with one category
 * value and a list of level strings. The category field is typed Object, so its runtime type
 * depends on how the object was filled, while the levels are a plain string list. The nested
 * MajorCateBean is a separate string holder with one field per category key plus all, and it has
 * its own accessors.
 */
package cn.solneza.com.version3.pojo.major;

import java.util.List;

import org.solrinix.simpleview.bean.ResponseStatusBean;

public class MajorTag extends ResponseStatusBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Declared as Object instead of a concrete type, so whatever value was stored is returned
         * unchanged.
         */
        private Object major_cate;
        /**
         * Null when unset; null and an empty list are separate cases for callers to handle.
         */
        private List<String> major_level;

        /**
         * Returns Object rather than String, so a caller needs an instanceof check before casting,
         * even though any value stored through setMajor_cate is a String.
         */
        public Object getMajor_cate() {
            return major_cate;
        }

        /**
         * Accepts only a String, although the field it writes is typed Object.
         */
        public void setMajor_cate(String major_cate) {
            this.major_cate = major_cate;
        }

        public List<String> getMajor_level() {
            return major_level;
        }

        public void setMajor_level(List<String> major_level) {
            this.major_level = major_level;
        }

        /**
         * Plain holder of six strings keyed by category, each null until set; it has no logic of
         * its own.
         */
        public static class MajorCateBean {
            private String all;
            private String itgent_network;
            private String new_energy;
            private String repair;
            private String secure;
            private String design;

            public String getAll() {
                return all;
            }

            public void setAll(String all) {
                this.all = all;
            }

            public String getItgent_network() {
                return itgent_network;
            }

            public void setItgent_network(String itgent_network) {
                this.itgent_network = itgent_network;
            }

            public String getNew_energy() {
                return new_energy;
            }

            public void setNew_energy(String new_energy) {
                this.new_energy = new_energy;
            }

            public String getRepair() {
                return repair;
            }

            public void setRepair(String repair) {
                this.repair = repair;
            }

            public String getSecure() {
                return secure;
            }

            public void setSecure(String secure) {
                this.secure = secure;
            }

            public String getDesign() {
                return design;
            }

            public void setDesign(String design) {
                this.design = design;
            }
        }
    }
}
