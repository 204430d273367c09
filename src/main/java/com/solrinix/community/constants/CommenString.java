/*
 * Shared constants: two detail-page paths ending in "?" so query strings can follow, and a page
 * size of ten.
 */
package com.solrinix.community.constants;

public class CommenString {
    public static final String PARAMS_NEWS = "/wechat/v2/sns/news_detail?";
    public static final String PARAMS_POST = "/wechat/v2/sns/detail?";
    public static final int PageSize = 10;
}
