package com.solrinix.community.event;

/**
 * Event asking the news screen to open a link in its web dialog.
 */
public class OpenNews {

    private String url;

    public OpenNews(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
