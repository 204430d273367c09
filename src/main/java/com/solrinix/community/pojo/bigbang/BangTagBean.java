/*
 * Holds the expert fields as a plain list under data, each an int key paired with a text value.
 */
package com.solrinix.community.pojo.bigbang;

import java.util.List;

import org.solrinix.simpleview.bean.ResponseStatusBean;

/**
 * Response of sns/bigka/getkv_aspect: the expert fields.
 */
public class BangTagBean extends ResponseStatusBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * An int, so it reads 0 when the response leaves it out.
         */
        private int key;
        private String value;

        public int getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
