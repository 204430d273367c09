package com.solrinix.community.pojo.action;

import org.solrinix.simpleview.bean.ResponseStatusBean;

/**
 * Response of sns/useract/action and the post/reply edits: the new counter in num_now.
 */
public class PriseResult extends ResponseStatusBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String num_now;

        public String getNum_now() {
            return num_now;
        }
    }
}
