/*
 * Callback contract for the actions an order row offers: cancel, pay, review, buy again and
 * delete, keyed by order id or by the list entry.
 */
package cn.solneza.com.version3.center.order.multi;

import cn.solneza.com.bean.user.order.OrderList;

public interface IOrderAction {
    /*取消订单*/
    void doCancle(String orderId);

    /*去支付*/
    void doPay(String uid, String orderId, String type);

    /*去评价*/
    void doPrise(String type, OrderList.DataBean.ListBean bean);

    /*重新购买*/
    void jumpPay(OrderList.DataBean.ListBean bean);

    /*删除订单*/
    void doDel(String orderId);
}
