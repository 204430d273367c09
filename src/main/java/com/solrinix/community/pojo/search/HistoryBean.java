package com.solrinix.community.pojo.search;

/**
 * One saved search: keyword and search type, kept on disk as JSON.
 */
public class HistoryBean {

    private String title;
    private String type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
