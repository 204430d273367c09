/*
 * Login precondition for SingleCall. check() is true when LoginManager holds a user id other than
 * "out", and doValid() starts LoginRouter.doLogin().
 */
package org.solrinix.bizlogin.check;

import androidx.fragment.app.FragmentActivity;

import com.toptechs.libaction.action.Valid;

import org.solrinix.bizlogin.LoginRouter;

public class LoginValid implements Valid {

    FragmentActivity mContext;

    public LoginValid(FragmentActivity context) {
        this.mContext = context;
    }

    @Override
    public boolean check() {
        return LoginManager.getInstance().isLogin();
    }

    @Override
    public void doValid() {
        LoginRouter.doLogin();
    }

}
