/*
 * Wraps one order list entry so that MajorOrderViewBinder, which is typed on this class, can bind
 * it.
 */
package cn.solneza.com.version3.center.order.multi;

import cn.solneza.com.bean.user.order.OrderList;

public class MajorOrder {
    public OrderList.DataBean.ListBean listBean;

    /*特别课程 类*/
    public MajorOrder(OrderList.DataBean.ListBean listBean) {
        this.listBean = listBean;
    }
}
