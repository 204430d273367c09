package cn.solneza.com.bean.user;

/**
 * Old order list: order entries and course entries, paired by OrderInfo; no fields are read.
 */
public class OrderListBean {
    public static class OrdreListBean {
        public static class ListBean {
        }
    }

    public static class CourseListBean {
    }
}
