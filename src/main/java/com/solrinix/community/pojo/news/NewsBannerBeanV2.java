/*
 * Holds the news banner list: ResponseStatusBean carries the status fields and data holds the
 * banners. Each banner is read-only and exposed through getters.
 */
package com.solrinix.community.pojo.news;

import java.util.List;

import org.solrinix.simpleview.bean.ResponseStatusBean;

/**
 * Response of sns/news/getbannerlistv2: the news banners.
 */
public class NewsBannerBeanV2 extends ResponseStatusBean {

    /**
     * Stays null unless the response was filled with a data array, so callers must check it before
     * iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String banner_title;
        private String banner_img_h5;
        private String banner_img_app_type;
        private String banner_img_app_link;

        public String getBanner_title() {
            return banner_title;
        }

        public String getBanner_img_h5() {
            return banner_img_h5;
        }

        public String getBanner_img_app_type() {
            return banner_img_app_type;
        }

        public String getBanner_img_app_link() {
            return banner_img_app_link;
        }
    }
}
