/*
 * Holds notification settings as a two-level list under data: message types, each with its detail
 * switches. Each switch also keeps parentIndex and childIndex, so a flattened row can reach its
 * own entry as data.get(parentIndex).getMsg_detail().get(childIndex).
 */
package cn.solneza.com.bean.notify;

import org.solrinix.simpleview.bean.ResponseStatusBean;

import java.util.List;

/**
 * Notification settings: per message type, its detail switches (selected 1 = on).
 */
public class NotifyConfigBean extends ResponseStatusBean {
    /**
     * A list sits directly under data here, unlike the DataBean wrappers of the other responses.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String msg_type;
        private String msg_type_name;
        private List<MsgDetailBean> msg_detail;

        public String getMsg_type() {
            return msg_type;
        }

        public String getMsg_type_name() {
            return msg_type_name;
        }

        public List<MsgDetailBean> getMsg_detail() {
            return msg_detail;
        }

        /**
         * parentIndex and childIndex are client-side positions filled before display.
         */
        public static class MsgDetailBean {
            private String detail_type;
            private String detail_name;
            /**
             * An int with no setter, so a missing key reads as 0, not 1.
             */
            private int selected;
            private int parentIndex;
            private int childIndex;

            public String getDetail_type() {
                return detail_type;
            }

            public String getDetail_name() {
                return detail_name;
            }

            public int getSelected() {
                return selected;
            }

            public int getParentIndex() {
                return parentIndex;
            }

            public void setParentIndex(int parentIndex) {
                this.parentIndex = parentIndex;
            }

            public int getChildIndex() {
                return childIndex;
            }

            public void setChildIndex(int childIndex) {
                this.childIndex = childIndex;
            }
        }
    }
}
