/*
 * Data item for a discussion question section, holding the question data, the inherited type label
 * and the item id that ThinkViewBinder passes on when navigating.
 */
package cn.solneza.com.newstudy.multi;

import cn.solneza.com.bean.newstudy.ItemTaskInfo;

public class Think extends Multi {
    ItemTaskInfo.DataBean.AdditionalBean.ThinkBean thinkBean;
    /**
     * Defaults to an empty string, so navigation always receives a non-null extra unless null is
     * passed in.
     */
    String itemId="";

    public Think(ItemTaskInfo.DataBean.AdditionalBean.ThinkBean thinkBean,String type,String itemId) {
        this.thinkBean = thinkBean;
        this.type=type;
        this.itemId=itemId;
    }

    public ItemTaskInfo.DataBean.AdditionalBean.ThinkBean getThinkBean() {
        return thinkBean;
    }

    public void setThinkBean(ItemTaskInfo.DataBean.AdditionalBean.ThinkBean thinkBean) {
        this.thinkBean = thinkBean;
    }

    public String getItemId() {
        return itemId;
    }
}
