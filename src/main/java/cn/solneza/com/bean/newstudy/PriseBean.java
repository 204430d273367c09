package cn.solneza.com.bean.newstudy;

import org.solrinix.simpleview.bean.ResponseStatusBean;

/**
 * Result of liking a think reply, as UserActionStub.doPrisePost hands it on: data.num_now is the
 * new like count, and data's text is that count, as ThinkActivity appends data to "".
 */
public class PriseBean extends ResponseStatusBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String num_now;

        @Override
        public String toString() {
            return num_now;
        }
    }
}
