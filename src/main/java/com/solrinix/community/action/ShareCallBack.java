package com.solrinix.community.action;

/**
 * All four share values are passed as plain strings.
 */
public interface ShareCallBack {

    /**
     * 执行用户的分享
     * @param url
     * @param title
     * @param iconUrl
     * @param content
     */
    void doShare(String url, String title, String iconUrl, String content);

}
