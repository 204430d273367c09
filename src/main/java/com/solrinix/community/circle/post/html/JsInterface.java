/*
 * Bridges the page's collapse script to native code: when the page calls doCollspand, the call is
 * forwarded to the CallBack registered at construction.
 */
package com.solrinix.community.circle.post.html;

import android.webkit.JavascriptInterface;

public class JsInterface {

    /**
     * 注册回调接口的类
     */
    private CallBack callBack;

    public JsInterface(CallBack callBack){
        this.callBack = callBack;
    }

    /**
     * With this constructor callBack stays null, so doCollspand does nothing.
     */
    public JsInterface(){

    }

    @JavascriptInterface
    public void doCollspand() {
        if (callBack != null) {
            callBack.onCollspand();
        }
    }

    public interface CallBack {
        /**
         * 回调方法，必须是public的
         */
        void onCollspand();
    }

}
