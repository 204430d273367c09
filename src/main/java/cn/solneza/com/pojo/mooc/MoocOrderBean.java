/*
 * Carries the quote for buying a course: the amount to pay, the locked coupon, a course summary
 * and the coupons the user holds. Only the coupon beans can change after parsing: status and inUse
 * have setters, so the client can mark the chosen coupon and the locked one while the rest of the
 * quote stays as received.
 */
package cn.solneza.com.pojo.mooc;

import org.solrinix.simpleview.bean.ResponseStatusBean;

import java.util.List;

/**
 * Course order quote of v3/order/buymooc: price, course summary and the user's coupons.
 */
public class MoocOrderBean extends ResponseStatusBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * money is a double, so amounts carry binary rounding; it reads 0 when the response omits
         * it.
         */
        private double money;
        /**
         * lockCoupon, like is_lock below, stays a string, so any numeric meaning needs parsing by
         * the caller.
         */
        private String lockCoupon;
        private OrderInfoBean orderInfo;
        private List<MyCouponListBean> myCouponList;

        public double getMoney() {
            return money;
        }

        public String getLockCoupon() {
            return lockCoupon;
        }

        public OrderInfoBean getOrderInfo() {
            return orderInfo;
        }

        public List<MyCouponListBean> getMyCouponList() {
            return myCouponList;
        }

        public static class OrderInfoBean {
            private String course_name;
            private String course_album;

            public String getCourse_name() {
                return course_name;
            }

            public String getCourse_album() {
                return course_album;
            }
        }

        /**
         * A coupon; status 1 marks it chosen, inUse is a client flag for the locked coupon.
         */
        public static class MyCouponListBean {
            private String coupon_id;
            private String coupons_name;
            private String c_quota;
            private String is_lock;
            /**
             * status is 0 unless the response or setStatus sets it; a value of 1 marks the coupon
             * as chosen.
             */
            private int status;
            private boolean inUse;

            public String getCoupon_id() {
                return coupon_id;
            }

            public String getCoupons_name() {
                return coupons_name;
            }

            public String getC_quota() {
                return c_quota;
            }

            public String getIs_lock() {
                return is_lock;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public boolean isInUse() {
                return inUse;
            }

            public void setInUse(boolean inUse) {
                this.inUse = inUse;
            }
        }
    }
}
