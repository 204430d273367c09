/*
 * Holds one page of the user's coupons under data.list. Each coupon has its category, amount,
 * target id and name, a course id and start and end times, all as read-only strings.
 */
package cn.solneza.com.bean.user.coupon;

import org.solrinix.simpleview.bean.ResponseStatusBean;

import java.util.List;

/**
 * Page of the user's coupons; c_cate 0 = course, 1 = major, others = general.
 */
public class CouponBean extends ResponseStatusBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * A string, so category checks compare text: "0" means course, "1" means major, and
             * any other value falls into general.
             */
            private String c_cate;
            private String c_quota;
            /**
             * Identifies the object the coupon applies to and is read together with c_cate.
             */
            private String c_obj_id;
            private String obj_name;
            private String mooc_id;
            private String start_time;
            private String end_time;

            public String getC_cate() {
                return c_cate;
            }

            public String getC_quota() {
                return c_quota;
            }

            public String getC_obj_id() {
                return c_obj_id;
            }

            public String getObj_name() {
                return obj_name;
            }

            public String getMooc_id() {
                return mooc_id;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }
        }
    }
}
