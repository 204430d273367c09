/*
 * Holds one order list entry as the item type that MoocOrderViewBinder binds in the list.
 */
package cn.solneza.com.version3.center.order.multi;

import cn.solneza.com.bean.user.order.OrderList;

public class MoocOrder {
    public OrderList.DataBean.ListBean listBean;
    /*就看课程 类*/
    public MoocOrder(OrderList.DataBean.ListBean listBean) {
        this.listBean = listBean;
    }
}
