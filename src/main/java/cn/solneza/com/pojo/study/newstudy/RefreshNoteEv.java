/*
 * Event holding a single type string, fixed at construction and null if null was passed.
 */
package cn.solneza.com.pojo.study.newstudy;

public class RefreshNoteEv {
    private String type;

    public RefreshNoteEv(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
