/*
 * Holds the hot topic list, where data is itself the list of topics, with no inner list wrapper,
 * each having an id, a title and two text counts.
 */
package com.solrinix.community.pojo;

import java.util.List;

import org.solrinix.simpleview.bean.ResponseStatusBean;

/**
 * Response of sns/topic/getindextopic: the hot debate topics.
 */
public class TopicBean extends ResponseStatusBean {

    /**
     * Unlike most responses here, the list sits directly in data and is null when the response
     * omits it.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String title;
        /**
         * Both counts are text, so comparing agree against oppose needs them parsed to numbers
         * first.
         */
        private String num_agree;
        private String num_oppose;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getNum_agree() {
            return num_agree;
        }

        public String getNum_oppose() {
            return num_oppose;
        }
    }
}
