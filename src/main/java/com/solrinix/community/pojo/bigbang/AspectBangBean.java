/*
 * Holds experts of one field in data.list. Each expert has a name, an avatar and rs_title, plus
 * aspectArr, a list of objects that each wrap a single value string.
 */
package com.solrinix.community.pojo.bigbang;

import java.util.List;

import org.solrinix.simpleview.bean.ResponseStatusBean;

/**
 * Response of sns/bigka/getlist: experts of one field.
 */
public class AspectBangBean extends ResponseStatusBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String name;
            private String avatar;
            private String rs_title;
            /**
             * Each entry holds only a value string, so displaying them means reading getValue from
             * each; the list is null when absent.
             */
            private List<AspectArrBean> aspectArr;

            public String getName() {
                return name;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getRs_title() {
                return rs_title;
            }

            public List<AspectArrBean> getAspectArr() {
                return aspectArr;
            }

            public static class AspectArrBean {

                private String value;

                public String getValue() {
                    return value;
                }
            }
        }
    }
}
