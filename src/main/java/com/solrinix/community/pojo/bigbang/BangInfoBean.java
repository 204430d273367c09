/*
 * Holds a single expert's name and avatar under data, which is null when the response has none.
 */
package com.solrinix.community.pojo.bigbang;

import org.solrinix.simpleview.bean.ResponseStatusBean;

/**
 * Response of sns/bigka/getone: one expert.
 */
public class BangInfoBean extends ResponseStatusBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String avatar;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
