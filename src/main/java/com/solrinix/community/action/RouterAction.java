/*
 * Opens screens by ARouter path, passing the first vararg as the id or userId extra. Each method
 * reads args[0], so callers must pass at least one argument. A null or empty first argument is
 * sent as an empty string.
 */
package com.solrinix.community.action;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;

public class RouterAction  {

     public static void route2Post(Context context, String... args) {
        ARouter.getInstance()
                .build("/com/circle/post/one")
                .withString("id", TextUtils.isEmpty(args[0]) ? "" : args[0])
                .navigation(context);
    }

    public static void route2News(Context context, String... args) {
        ARouter.getInstance()
                .build("/com/news/detail/one")
                .withString("id", TextUtils.isEmpty(args[0]) ? "" : args[0])
                .navigation(context);
    }

    public static void route2Ucenter(Context context, String... args) {
        ARouter.getInstance()
                .build("/com/center/home")
                .withString("userId", TextUtils.isEmpty(args[0]) ? "" : args[0])
                .navigation(context);
    }

}
