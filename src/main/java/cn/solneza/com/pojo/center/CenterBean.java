/*
 * Gson model of the personal centre reply: a user header, a flat list of main entries and a list
 * of menu groups. secondary is a list of lists, with one inner list per group of rows. The rows
 * are the only part with setters, so client code can adjust them after parsing.
 */
package cn.solneza.com.pojo.center;

import org.solrinix.simpleview.bean.ResponseStatusBean;

import java.util.List;

/**
 * Personal centre of v3/ucenter/index: user header, main entries and grouped menu rows.
 */
public class CenterBean extends ResponseStatusBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private UserInfoBean user_info;
        private List<MainBean> main;
        /**
         * Nested lists keep the group boundaries. For example, [[a,b],[c]] is two groups, one with
         * two rows and one with a single row, and the outer order is the group order.
         */
        private List<List<SecondaryBean>> secondary;

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public List<MainBean> getMain() {
            return main;
        }

        public List<List<SecondaryBean>> getSecondary() {
            return secondary;
        }

        public static class UserInfoBean {
            private String user_avatar;
            private String user_nick_name;
            private String user_real_name;
            private String user_account;

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getUser_nick_name() {
                return user_nick_name;
            }

            public String getUser_real_name() {
                return user_real_name;
            }

            public String getUser_account() {
                return user_account;
            }
        }

        public static class MainBean {
            private String name;
            private String title;

            public String getName() {
                return name;
            }

            public String getTitle() {
                return title;
            }
        }

        /**
         * A menu row; last is a client-side flag that hides the row's bottom divider.
         */
        public static class SecondaryBean {
            private String name;
            private String title;
            /**
             * num is a string, so a missing count is null rather than 0.
             */
            private String num;
            /**
             * last is a primitive boolean, so it is false after parsing unless the JSON carries
             * the key or setLast is called.
             */
            private boolean last;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public boolean isLast() {
                return last;
            }

            public void setLast(boolean last) {
                this.last = last;
            }
        }
    }
}
