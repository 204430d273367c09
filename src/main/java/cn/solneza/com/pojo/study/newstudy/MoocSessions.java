package cn.solneza.com.pojo.study.newstudy;

/**
 * Current class, item and bound resource ids of the study page, shared with its tabs.
 */
public class MoocSessions {
    private String classId;
    private String itemId;
    private String bindId;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getBindId() {
        return bindId;
    }

    public void setBindId(String bindId) {
        this.bindId = bindId;
    }
}
