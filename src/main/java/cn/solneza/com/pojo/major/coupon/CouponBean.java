package cn.solneza.com.pojo.major.coupon;

import org.solrinix.simpleview.bean.ResponseStatusBean;

/**
 * Result of claiming a major's coupon (coupons/receive).
 */
public class CouponBean extends ResponseStatusBean {
}
