/*
 * Holds the list of major labels that MajorSessionViewBinder lays out over its six fixed cards.
 */
package cn.solneza.com.version3.home.multi;

import cn.solneza.com.version3.pojo.HomeDataV4;

import java.util.List;

public class MajorSession {
   public List<HomeDataV4.DataBean.MajorLableListBean>  lableListBeans;

    public MajorSession(List<HomeDataV4.DataBean.MajorLableListBean> lableListBeans) {
        this.lableListBeans = lableListBeans;
    }
}
