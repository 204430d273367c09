/*
 * Stand-in for the Umeng share SDK (a host service that can't be had here): only the members this
 * app calls (and the init calls its Application is expected to make); no network, no share board UI.
 */
package com.umeng.socialize.bean;

/** The share targets the app lists. */
public enum SHARE_MEDIA {
    SINA,
    QQ,
    QZONE,
    WEIXIN,
    WEIXIN_CIRCLE
}
