/*
 * Keeps the signed-in user id in the disk cache under the key "userId". The literal "out", in any
 * case, marks the logged-out state, so the stored id also serves as the login flag.
 */
package org.solrinix.bizlogin.check;

import com.blankj.utilcode.util.CacheDiskUtils;

public class LoginManager {

    private LoginManager() {
    }

    private static class SingletonInstance {
        private static final LoginManager INSTANCE = new LoginManager();
    }

    public static LoginManager getInstance() {
        return SingletonInstance.INSTANCE;
    }


    public String getUserId() {
        // Falls back to "out" when nothing has been cached, so a fresh install reads as logged
        // out.
        return CacheDiskUtils.getInstance().getString("userId", "out");
    }

    public void cacheUserId(String uid) {
        CacheDiskUtils.getInstance().put("userId", uid);
    }

    public boolean isLogin() {
        return !"out".equalsIgnoreCase(LoginManager.getInstance().getUserId());
    }

}
