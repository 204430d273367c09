/*
 * Four plain String constants naming entry kinds; compare them with equals, not ==.
 */
package com.solrinix.community.pojo.bigbang.bang;

public class BangBeanType {

    public static final String BANG_PRE = "pre";//预告
    public static final String BANG_LIVE = "live";//直播

    public static final String BANG_LIVED = "lived";//已直播

    public static final String BANG_POST = "post";//帖子
}
