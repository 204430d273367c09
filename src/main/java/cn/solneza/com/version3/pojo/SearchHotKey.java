/*
 * A status bean whose data is a list of entries that each carry only a display label; no other
 * field is mapped.
 */
package cn.solneza.com.version3.pojo;

import org.solrinix.simpleview.bean.ResponseStatusBean;

import java.util.List;

/**
 * Hot search words of site/hotkeywords.
 */
public class SearchHotKey extends ResponseStatusBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String label;

        public String getLabel() {
            return label;
        }
    }
}
