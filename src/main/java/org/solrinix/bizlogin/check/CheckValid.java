/*
 * Runs an action only after the login check: the action and a LoginValid for the given activity
 * are queued on the shared SingleCall instance, which is then called.
 */
package org.solrinix.bizlogin.check;

import androidx.fragment.app.FragmentActivity;

import com.toptechs.libaction.action.Action;
import com.toptechs.libaction.action.SingleCall;

public class CheckValid {

    public static void CheckLogin(Action action, FragmentActivity fragmentActivity) {
        SingleCall
                .getInstance()
                .addAction(action)
                .addValid(new LoginValid(fragmentActivity))
                .doCall();
    }

}
