/*
 * Holds a single choice question's text and its options, each pairing an option label with its
 * content; items is null when the parsed data has no options.
 */
package cn.solneza.com.pojo.study.ques;

import java.util.List;

/**
 * Parsed qs_data of a single choice question: the options.
 */
public class SingleChoiceQsData {
    private String content;
    private List<ItemsBean> items;

    public String getContent() {
        return content;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String option;
        private String content;

        public String getOption() {
            return option;
        }

        public String getContent() {
            return content;
        }
    }
}
