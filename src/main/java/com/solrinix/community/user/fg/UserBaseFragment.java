/*
 * Runs follow, delete and special-post requests for a user's lists through UserActionStub. Once a
 * request succeeds, it calls one protected hook with the row index and then onDialogDismiss. The
 * hooks do nothing here, so a subclass overrides only those for the actions its list offers, such
 * as removing the row. The index is passed through untouched, so checking that it still fits the
 * list is left to the override. An action string that matches no branch sends no request and calls
 * no hook.
 */
package com.solrinix.community.user.fg;

import com.solrinix.community.action.ActionCallBack;
import com.solrinix.community.action.UserActionStub;
import com.solrinix.community.pojo.user.UserPostConfig;

import org.solrinix.simpleview.view.NormalFragment;

public abstract class UserBaseFragment extends NormalFragment {

    /**
     * The hooks below run only from success callbacks, so a failed request leaves both the list
     * and the dialog as they are.
     */
    protected void unFollowBar(int index) {
    }

    protected void onDialogDismiss() {
    }

    protected void unFollowNews(int index) {
    }

    protected void unFollowPost(int index) {
    }

    protected void delDiscussion(int index) {
    }

    protected void delTempPost(int index) {
    }

    protected void requestSpecial(int index) {
    }

    protected void delPost(int index) {
    }

    public void doUpdataPost(String action, UserPostConfig bean
            , int index) {
        // This check is case-sensitive and matches a substring, so any action containing
        // "specialPost" takes this branch; the other checks compare whole strings and ignore case.
        if (action.contains("specialPost")) {
            UserActionStub.requestPostSpecial(bean.getPostId(), 2, new ActionCallBack() {
                @Override
                public void onSuccess(int status, String message) {
                    requestSpecial(index);
                    onDialogDismiss();
                }
            });
        } else if (action.equalsIgnoreCase("delpost")) {
            // This is the same delete request as the "delpost" branch of doBottomAction, but
            // success here calls delPost rather than delTempPost.
            UserActionStub.delPostAction(bean.getPostId(),
                    new ActionCallBack() {
                        @Override
                        public void onSuccess(int status, String message) {
                            delPost(index);
                            onDialogDismiss();
                        }
                    });

        }
    }

    public void doBottomAction(int state, String action, String id, int index) {
        if (action.equalsIgnoreCase("unfollowBar")) {
            // The current state is flipped before sending: state 1 sends 0, and any other value,
            // such as 0, sends 1. The two follow branches below do the same.
            UserActionStub.followAction(state == 1 ? 0 : 1, id, new ActionCallBack() {
                @Override
                public void onSuccess(int status, String message) {
                    unFollowBar(index);
                    onDialogDismiss();
                }
            });
        } else if (action.equalsIgnoreCase("unfollowNews")) {
            UserActionStub.doFollowNews(state == 1 ? 0 : 1, id, new ActionCallBack() {
                @Override
                public void onSuccess(int status, String message) {
                    unFollowNews(index);
                    onDialogDismiss();
                }
            });
        } else if (action.equalsIgnoreCase("unfollowPost")) {
            UserActionStub.doFollowPost(state == 1 ? 0 : 1, id, new ActionCallBack() {
                @Override
                public void onSuccess(int status, String message) {
                    unFollowPost(index);
                    onDialogDismiss();
                }
            });
        } else if (action.equalsIgnoreCase("barPost")) {
            // The action name itself is passed as the delete type.
            UserActionStub.delAction("barPost", id, new ActionCallBack() {
                @Override
                public void onSuccess(int status, String message) {
                    delDiscussion(index);
                    onDialogDismiss();
                }
            });
        } else if (action.equalsIgnoreCase("delpost")) {
            UserActionStub.delPostAction(id, new ActionCallBack() {
                @Override
                public void onSuccess(int status, String message) {
                    delTempPost(index);
                    onDialogDismiss();
                }
            });
        }
    }
}
