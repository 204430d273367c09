/*
 * A status bean wrapping a data object that holds one list of comments. Each entry carries the
 * text, creation time, score and a user-info object whose type comes from the course comment bean.
 */
package cn.solneza.com.version3.pojo.major;

import cn.solneza.com.bean.moocdetail.CommenBean;
import org.solrinix.simpleview.bean.ResponseStatusBean;

import java.util.List;

/**
 * Page of major comments (v4/major/getcomment).
 */
public class MajorCommenBean extends ResponseStatusBean {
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
            private String content;
            /**
             * Time and score are kept as the strings the response holds; any date formatting or
             * numeric parsing of the score is left to the caller.
             */
            private String createtime;
            private String score;
            private CommenBean.ListBean.UserInfoBean userInfo;

            public String getContent() {
                return content;
            }

            public String getCreatetime() {
                return createtime;
            }

            public String getScore() {
                return score;
            }

            public CommenBean.ListBean.UserInfoBean getUserInfo() {
                return userInfo;
            }
        }
    }
}
