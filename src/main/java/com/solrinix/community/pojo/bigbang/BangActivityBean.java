package com.solrinix.community.pojo.bigbang;

import java.util.List;

import org.solrinix.simpleview.bean.ResponseStatusBean;

/**
 * Response of sns/bigka/index_getact: recommended expert activities.
 */
public class BangActivityBean extends ResponseStatusBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One activity. No screen in the checkout reads it yet; the fields follow the activity items of BangHomeBean.
         */
        public static class ListBean {

            private String id;
            private String title;
            private String show_img;
            private String act_linkb;
            private String cdate;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getShow_img() {
                return show_img;
            }

            public String getAct_linkb() {
                return act_linkb;
            }

            public String getCdate() {
                return cdate;
            }
        }
    }
}
