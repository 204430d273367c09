package cn.solneza.com.bean.newstudy;

import org.solrinix.simpleview.bean.ResponseStatusBean;

/**
 * Result of liking a think reply; data is the new like count.
 */
public class PriseBean extends ResponseStatusBean {
    private String data;

    public String getData() {
        return data;
    }
}
