/*
 * Holds the parsed search response as the shared status bean plus one data object. Each of its
 * four sections wraps a single list, and the element types come from the home-page, forum-post and
 * news beans, so search results use those same item types. No setter or constructor assigns any
 * field, so each value is null unless a reflective JSON parser fills it.
 */
package cn.solneza.com.version3.pojo;

import com.solrinix.community.pojo.PostBean;
import org.solrinix.simpleview.bean.ResponseStatusBean;

import java.util.List;

/**
 * Result of v4/search/search, one page list per kind: majors, courses, forum posts and news.
 */
public class SearchContentData extends ResponseStatusBean {
    /**
     * Null when the response carries no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Any of the four sections may be null if the response omits it. Each getter returns the
     * stored list itself, not a copy.
     */
    public static class DataBean {
        private MajorBean major;
        private MoocBean mooc;
        private SnsBean sns;
        private NewsBean news;

        public MajorBean getMajor() {
            return major;
        }

        public MoocBean getMooc() {
            return mooc;
        }

        public SnsBean getSns() {
            return sns;
        }

        public NewsBean getNews() {
            return news;
        }

        public static class MajorBean {
            private List<HomeDataV4.DataBean.MarJorListBean> list;

            public List<HomeDataV4.DataBean.MarJorListBean> getList() {
                return list;
            }
        }

        public static class MoocBean {
            private List<HomeDataV4.DataBean.MoocListBean> list;

            public List<HomeDataV4.DataBean.MoocListBean> getList() {
                return list;
            }
        }

        public static class SnsBean {
            private List<PostBean.DataBean.ListBeanX> list;

            public List<PostBean.DataBean.ListBeanX> getList() {
                return list;
            }
        }

        public static class NewsBean {
            /**
             * Written out in full because the enclosing NewsBean class hides the imported search
             * NewsBean type of the same simple name.
             */
            private List<com.solrinix.community.pojo.search.NewsBean.DataBean.ListBean> list;

            public List<com.solrinix.community.pojo.search.NewsBean.DataBean.ListBean> getList() {
                return list;
            }
        }
    }
}
