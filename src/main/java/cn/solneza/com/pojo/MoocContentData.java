/*
 * Holds one page of course search results as Gson fills it: data wraps a list of course rows. Each
 * row carries an id, a name, a cover, visit and follow counts, a display price, and a promotional
 * price with its start and end timestamps. Fields are read-only, so instances come only from JSON
 * parsing.
 */
package cn.solneza.com.pojo;

import org.solrinix.simpleview.bean.ResponseStatusBean;

import java.util.List;

/**
 * Course catalogue page of v2/all/search.
 */
public class MoocContentData extends ResponseStatusBean {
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
            private String num_visit;
            private String num_follow;
            private String show_price;
            private String prefer_price;
            /**
             * This is a numeric flag kept as sent; the code here gives no meaning to its values,
             * and a missing key parses as 0.
             */
            private int is_prefer;
            /**
             * Stored as long so timestamps beyond int range parse without overflow. The unit is
             * whatever the server sends.
             */
            private long prefer_start_timestamp;
            private long prefer_end_timestamp;

            public String getMooc_id() {
                return mooc_id;
            }

            public String getMooc_name() {
                return mooc_name;
            }

            public String getMooc_album() {
                return mooc_album;
            }

            public String getNum_visit() {
                return num_visit;
            }

            public String getNum_follow() {
                return num_follow;
            }

            public String getShow_price() {
                return show_price;
            }

            public String getPrefer_price() {
                return prefer_price;
            }

            public int getIs_prefer() {
                return is_prefer;
            }

            public long getPrefer_start_timestamp() {
                return prefer_start_timestamp;
            }

            public long getPrefer_end_timestamp() {
                return prefer_end_timestamp;
            }
        }
    }
}
