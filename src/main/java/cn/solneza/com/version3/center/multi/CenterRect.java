/*
 * Row item grouping the main entries that CenterRectViewBinder lays out as a two-column grid.
 */
package cn.solneza.com.version3.center.multi;

import cn.solneza.com.pojo.center.CenterBean;

import java.util.List;

public class CenterRect {

    public List<CenterBean.DataBean.MainBean> mainBeans;

    public CenterRect(List<CenterBean.DataBean.MainBean> mainBeans) {
        this.mainBeans = mainBeans;
    }
}
