/*
 * Wraps the help-centre response in the shared status bean. Its data holds a category list and a
 * list of title and content question pairs. QuesListData reuses that pair type for its
 * per-category question lists.
 */
package cn.solneza.com.version3.pojo.center;

import org.solrinix.simpleview.bean.ResponseStatusBean;

import java.util.List;

/**
 * Help centre front page of v3/ucenter/getfqatype: FAQ categories and common questions.
 */
public class QuesData extends ResponseStatusBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CategoryBean> category;
        /**
         * The underscored name is kept as is; with no naming annotation present, the field name
         * must match the JSON key for the list to be filled.
         */
        private List<CommonListBean> common_list;

        public List<CategoryBean> getCategory() {
            return category;
        }

        public List<CommonListBean> getCommon_list() {
            return common_list;
        }

        public static class CategoryBean {
            private String key;
            private String label;

            public String getKey() {
                return key;
            }

            public String getLabel() {
                return label;
            }
        }

        /**
         * Also the element type of QuesListData.getData, so renaming or changing these fields
         * affects both responses.
         */
        public static class CommonListBean {
            private String title;
            private String content;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
