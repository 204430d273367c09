package cn.solneza.com.pojo.order;

import org.solrinix.simpleview.bean.ResponseStatusBean;

/**
 * Result of completing a free order (v3/order/complete).
 */
public class FreePayBean extends ResponseStatusBean {
}
