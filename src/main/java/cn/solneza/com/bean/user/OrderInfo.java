/*
 * Holds a pair: one order list entry and one course list entry, both nested types of
 * OrderListBean, so the two can travel together as one object.
 */
package cn.solneza.com.bean.user;

public class OrderInfo {
    /**
     * Null until setOrderBean is called; nothing here ties the two fields together or checks them.
     */
    private OrderListBean.OrdreListBean.ListBean orderBean;
    private OrderListBean.CourseListBean       courseBean;

    public OrderListBean.OrdreListBean.ListBean getOrderBean() {
        return orderBean;
    }

    public void setOrderBean(OrderListBean.OrdreListBean.ListBean orderBean) {
        this.orderBean = orderBean;
    }

    public OrderListBean.CourseListBean getCourseBean() {
        return courseBean;
    }

    public void setCourseBean(OrderListBean.CourseListBean courseBean) {
        this.courseBean = courseBean;
    }
}
