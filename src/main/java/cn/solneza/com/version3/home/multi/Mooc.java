/*
 * Wraps a home-list MoocListBean so course rows can be built from three sources. A home-data bean
 * is held as is. A content-list bean or a user-list bean is copied field by field into a fresh
 * bean. MoocViewBinder reads only the wrapped bean, so each constructor must fill every field the
 * binder uses.
 */
package cn.solneza.com.version3.home.multi;

import cn.solneza.com.bean.user.mooc.UserMoocBean;
import cn.solneza.com.pojo.MoocContentData;
import cn.solneza.com.version3.pojo.HomeDataV4;

public class Mooc {

    /**
     * Public so the binder can read the bean directly; a constructor always sets it, and nothing
     * here changes it afterwards.
     */
    public HomeDataV4.DataBean.MoocListBean moocListBean;

    public Mooc(HomeDataV4.DataBean.MoocListBean moocListBean) {
        this.moocListBean = moocListBean;
    }

    /**
     * Copies the content-list bean, including its preference window, and stores mooc_id as the uid
     * that the binder sends to the detail page.
     */
    public Mooc(MoocContentData.DataBean.ListBean listBean) {
        this.moocListBean = new HomeDataV4.DataBean.MoocListBean();
        this.moocListBean.setIs_prefer(listBean.getIs_prefer());
        this.moocListBean.setMooc_album(listBean.getMooc_album());
        this.moocListBean.setMooc_name(listBean.getMooc_name());
        this.moocListBean.setNum_follow(listBean.getNum_follow());
        this.moocListBean.setNum_visit(listBean.getNum_visit());
        this.moocListBean.setPrefer_end_timestamp(listBean.getPrefer_end_timestamp());
        this.moocListBean.setPrefer_start_timestamp(listBean.getPrefer_start_timestamp());
        this.moocListBean.setPrefer_price(listBean.getPrefer_price());
        this.moocListBean.setUid(listBean.getMooc_id());
        this.moocListBean.setShow_price(listBean.getShow_price());
    }

    /**
     * User-list beans carry no preference data, so prefer_price is set to empty and is_prefer is
     * forced to 0, which hides the badge; the shown price comes from mooc_min_price instead.
     */
    public Mooc(UserMoocBean.DataBean.ListBean it) {
        this.moocListBean = new HomeDataV4.DataBean.MoocListBean();
        this.moocListBean.setMooc_album(it.getMooc_album());
        this.moocListBean.setMooc_name(it.getMooc_name());
        this.moocListBean.setNum_follow(it.getNum_follow());
        this.moocListBean.setNum_visit(it.getNum_visit());
        this.moocListBean.setPrefer_price("");
        this.moocListBean.setUid(it.getMooc_id());
        // mooc_min_price must be non-null; only an exact "0" becomes "免费", so "12" becomes "￥12",
        // "￥12" is kept as is, and "0.00" becomes "￥0.00".
        if (!it.getMooc_min_price().equalsIgnoreCase("0")) {
            String price = it.getMooc_min_price().contains("￥") ? it.getMooc_min_price() : "￥" + it.getMooc_min_price();
            this.moocListBean.setShow_price(price);
        } else {
            this.moocListBean.setShow_price("免费");
        }

        this.moocListBean.setIs_prefer(0);
    }
}
