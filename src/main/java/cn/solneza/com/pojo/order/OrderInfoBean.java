/*
 * Wraps an order summary of the amount paid and the creation time, both kept as the server's
 * strings; data or orderInfo stays null when the response lacks it.
 */
package cn.solneza.com.pojo.order;

import org.solrinix.simpleview.bean.ResponseStatusBean;

/**
 * Order summary of v3/order/index.
 */
public class OrderInfoBean extends ResponseStatusBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private OrderInfo orderInfo;

        public OrderInfo getOrderInfo() {
            return orderInfo;
        }

        public static class OrderInfo {
            /**
             * money_pay is a string, so it needs parsing before any arithmetic.
             */
            private String money_pay;
            private String createtime;

            public String getMoney_pay() {
                return money_pay;
            }

            public String getCreatetime() {
                return createtime;
            }
        }
    }
}
