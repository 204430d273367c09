package cn.solneza.com.pojo.order;

import org.solrinix.simpleview.bean.ResponseStatusBean;

/**
 * Result of generating an order; data is the new order id.
 */
public class CreateOrderBean extends ResponseStatusBean {
    private String data;

    public String getData() {
        return data;
    }
}
