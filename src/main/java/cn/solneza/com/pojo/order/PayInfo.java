package cn.solneza.com.pojo.order;

import org.solrinix.simpleview.bean.ResponseStatusBean;

/**
 * Result of v3/order/generatepay; data is the Alipay order string.
 */
public class PayInfo extends ResponseStatusBean {
    private String data;

    public String getData() {
        return data;
    }
}
