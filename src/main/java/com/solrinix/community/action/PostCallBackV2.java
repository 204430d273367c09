/*
 * Pairs a success method taking type, position and message with onFailed.
 */
package com.solrinix.community.action;

public interface PostCallBackV2 {

    void onSuccess(int type, int position, String msg);

    void onFailed(String msg);

}
