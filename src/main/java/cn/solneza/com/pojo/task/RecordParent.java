package cn.solneza.com.pojo.task;

import org.solrinix.simpleview.bean.ResponseStatusBean;

/**
 * Resume point of class/getcontinue: the item the user studied last.
 */
public class RecordParent extends ResponseStatusBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String item_id;

        public String getItem_id() {
            return item_id;
        }
    }
}
