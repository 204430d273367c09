/*
 * Gson model of the course category list, where each entry pairs a tag item id with its display
 * name. Unlike most models here, the entries also have setters.
 */
package cn.solneza.com.pojo;

import org.solrinix.simpleview.bean.ResponseStatusBean;

import java.util.List;

/**
 * Course categories of v2/all/getmooctype.
 */
public class MoocType extends ResponseStatusBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String tag_item_id;
        private String tag_item_name;

        public String getTag_item_id() {
            return tag_item_id;
        }

        /**
         * The setters let callers create or change entries outside JSON parsing.
         */
        public void setTag_item_id(String tag_item_id) {
            this.tag_item_id = tag_item_id;
        }

        public String getTag_item_name() {
            return tag_item_name;
        }

        public void setTag_item_name(String tag_item_name) {
            this.tag_item_name = tag_item_name;
        }
    }
}
