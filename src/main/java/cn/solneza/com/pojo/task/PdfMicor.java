/*
 * Adds to the task base a PDF item's id, bound resource id, cover and document page id, all as
 * received strings without setters.
 */
package cn.solneza.com.pojo.task;

/**
 * A PDF item; h5link is the document page id.
 */
public class PdfMicor extends TaskBase {
    private String item_id;
    private String bind_id;
    private String item_album;
    private String h5link;

    public String getItem_id() {
        return item_id;
    }

    public String getBind_id() {
        return bind_id;
    }

    public String getItem_album() {
        return item_album;
    }

    public String getH5link() {
        return h5link;
    }
}
