package cn.solneza.com.bean.moocdetail;

import java.util.List;

/**
 * The user's own comments on a course (payload of mooc/my_comment).
 */
public class UserCommenBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String content;
        private String score;

        public String getContent() {
            return content;
        }

        public String getScore() {
            return score;
        }
    }
}
