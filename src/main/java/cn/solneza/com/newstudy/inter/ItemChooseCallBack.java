/*
 * Callback that receives the identifiers and links of an item the user picked.
 */
package cn.solneza.com.newstudy.inter;

public interface ItemChooseCallBack {
    void onItemClick(String data_id, String data_type, String media_type, String url, String href);
}
