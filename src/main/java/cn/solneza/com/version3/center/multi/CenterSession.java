/*
 * Row item holding one secondary entry, which CenterSessionViewBinder shows as a titled line with
 * a count.
 */
package cn.solneza.com.version3.center.multi;

import cn.solneza.com.pojo.center.CenterBean;

public class CenterSession {

    public CenterBean.DataBean.SecondaryBean secondaryBean;

    public CenterSession(CenterBean.DataBean.SecondaryBean secondaryBean) {
        this.secondaryBean = secondaryBean;
    }
}
