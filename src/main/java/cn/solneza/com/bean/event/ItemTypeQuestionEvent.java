package cn.solneza.com.bean.event;

/**
 * Posted when a package or item is picked in the question filter popup.
 */
public class ItemTypeQuestionEvent {
    private String item_type;
    private String item_id;

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }
}
