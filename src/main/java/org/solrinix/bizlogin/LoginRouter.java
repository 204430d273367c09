/*
 * Navigates through ARouter to the route path below, carrying no extras.
 */
package org.solrinix.bizlogin;

import com.alibaba.android.arouter.launcher.ARouter;

public class LoginRouter {

    public static void doLogin(){
        ARouter.getInstance().build("/bizlogin/ac/newlogin")
                  .navigation();
    }
}
