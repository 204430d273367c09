/*
 * Holds one page of the user's orders under data.list on top of the response status fields. Each
 * order has its ids, type, course name and images, the amount paid, its creation time and its
 * status, all as read-only strings.
 */
package cn.solneza.com.bean.user.order;

import com.google.gson.annotations.SerializedName;
import org.solrinix.simpleview.bean.ResponseStatusBean;

import java.util.List;

/**
 * Page of the user's orders; type is mooc or major, status 0 unpaid, 1 paid, 2 closed.
 */
public class OrderList extends ResponseStatusBean {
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
            private String order_id;
            private String uid;
            private String bind_id;
            /**
             * Named in camel case, unlike the other keys; with Gson's default naming the JSON key
             * is objId.
             */
            private String objId;
            private String type;
            private String course_name;
            private String course_album;
            private String course_cover;
            private String money_pay;
            private String createtime;
            /**
             * Gson fills statusX from the status key, so the Java name can change while the key
             * stays status, and code reads the value through getStatusX.
             */
            @SerializedName("status")
            private String statusX;

            public String getOrder_id() {
                return order_id;
            }

            public String getUid() {
                return uid;
            }

            public String getBind_id() {
                return bind_id;
            }

            public String getObjId() {
                return objId;
            }

            public String getType() {
                return type;
            }

            public String getCourse_name() {
                return course_name;
            }

            public String getCourse_album() {
                return course_album;
            }

            public String getCourse_cover() {
                return course_cover;
            }

            public String getMoney_pay() {
                return money_pay;
            }

            public String getCreatetime() {
                return createtime;
            }

            /**
             * Returns the status as the string sent, for example "1" for a paid order; it is never
             * parsed into a number here.
             */
            public String getStatusX() {
                return statusX;
            }
        }
    }
}
