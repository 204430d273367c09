/*
 * Gson target for the agreement reply: a list of sections, each holding a title and a content
 * string. Only getters exist, so values come from deserialisation alone.
 */
package cn.solneza.com.pojo;

import org.solrinix.simpleview.bean.ResponseStatusBean;

import java.util.List;

/**
 * Purchase agreement of v3/site/agreement: a list of titled HTML sections.
 */
public class AgreementBean extends ResponseStatusBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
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
