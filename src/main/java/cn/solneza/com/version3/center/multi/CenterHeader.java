/*
 * Row item for the user header, wrapping the user info that CenterHeaderViewBinder displays.
 */
package cn.solneza.com.version3.center.multi;

import cn.solneza.com.pojo.center.CenterBean;

public class CenterHeader {

    public CenterBean.DataBean.UserInfoBean userInfoBean;

    public CenterHeader(CenterBean.DataBean.UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }

}
