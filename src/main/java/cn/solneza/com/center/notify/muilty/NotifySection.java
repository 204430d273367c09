/*
 * Wraps one notification type config as its own item class, which NotifySectionViewBinder binds.
 */
package cn.solneza.com.center.notify.muilty;

import cn.solneza.com.bean.notify.NotifyConfigBean;

public class NotifySection {
    NotifyConfigBean.DataBean dataBean;

    public NotifySection (NotifyConfigBean.DataBean dataBean){
        this.dataBean = dataBean;
    }

    public NotifyConfigBean.DataBean getDataBean() {
        return dataBean;
    }
}
