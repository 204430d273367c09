/*
 * Pairs an item id with a package id as two separate strings; each starts null and is set on its
 * own, so either may be missing when read.
 */
package cn.solneza.com.bean.event.onlineclass;

public class CommitQuesNotePosEv {
    String item_id;
    String package_id;

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getPackage_id() {
        return package_id;
    }

    public void setPackage_id(String package_id) {
        this.package_id = package_id;
    }
}
