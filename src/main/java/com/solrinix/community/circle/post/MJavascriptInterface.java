/*
 * Object exposed to page JavaScript. Its @JavascriptInterface method openImage lets the page open
 * the web photo route, passing the given URL as photoUrl.
 */
package com.solrinix.community.circle.post;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.alibaba.android.arouter.launcher.ARouter;

public class MJavascriptInterface {
    private Context mContext;

    public MJavascriptInterface(Context context) {
        this.mContext = context;
    }

    @JavascriptInterface
    public void openImage(String URL) {
        ARouter.getInstance().build("/com/ac/circle/post/webphoto")
                .withString("photoUrl", URL)
                .navigation(mContext);
    }
}
