/*
 * Holds one page of the news list. data wraps list, and each entry is a read-only summary of id,
 * title, show_img and cdate, without the article body.
 */
package com.solrinix.community.pojo.search;

import java.util.List;

import org.solrinix.simpleview.bean.ResponseStatusBean;

/**
 * Response of sns/news/getlist: one page of news articles.
 */
public class NewsBean extends ResponseStatusBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null unless filled. There are no setters, so a loaded page can only be read.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String id;
            private String title;
            private String show_img;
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

            public String getCdate() {
                return cdate;
            }
        }
    }
}
