/*
 * Plain holder of three strings, item_id, item_album and pdf_id, each with a getter and setter;
 * nothing validates them, so null or empty values pass through unchanged.
 */
package cn.solneza.bizlib.pojo.task;

public class PDFMicor {
    String item_id;
    private String item_album;
    String pdf_id;

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getItem_album() {
        return item_album;
    }

    public void setItem_album(String item_album) {
        this.item_album = item_album;
    }

    public String getPdf_id() {
        return pdf_id;
    }

    public void setPdf_id(String pdf_id) {
        this.pdf_id = pdf_id;
    }
}
