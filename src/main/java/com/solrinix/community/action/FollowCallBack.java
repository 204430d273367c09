package com.solrinix.community.action;

/**
 * Carries the follow flag and list position with a message to show.
 */
public interface FollowCallBack {

    /**
     * 关注的回调
     * @param flag
     * @param position
     * @param toastMsg
     */
    void onSuccess(int flag, int position, String toastMsg);

}
