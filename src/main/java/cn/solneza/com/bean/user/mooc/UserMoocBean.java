/*
 * Holds one page of the user's courses under data.list. Each course has its id, name, cover image,
 * lowest price, visit and follow counts and a progress percent, all as read-only strings.
 */
package cn.solneza.com.bean.user.mooc;

import org.solrinix.simpleview.bean.ResponseStatusBean;

import java.util.List;

/**
 * Page of the user's courses with learning progress.
 */
public class UserMoocBean extends ResponseStatusBean {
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
            private String mooc_id;
            private String mooc_name;
            private String mooc_album;
            /**
             * Prices and counts are strings as delivered and need parsing before any arithmetic or
             * comparison.
             */
            private String mooc_min_price;
            private String num_visit;
            private String num_follow;
            /**
             * Progress is a string as well; it is not checked or parsed here, so callers have to
             * handle its format.
             */
            private String percent;

            public String getMooc_id() {
                return mooc_id;
            }

            public String getMooc_name() {
                return mooc_name;
            }

            public String getMooc_album() {
                return mooc_album;
            }

            public String getMooc_min_price() {
                return mooc_min_price;
            }

            public String getNum_visit() {
                return num_visit;
            }

            public String getNum_follow() {
                return num_follow;
            }

            public String getPercent() {
                return percent;
            }
        }
    }
}
