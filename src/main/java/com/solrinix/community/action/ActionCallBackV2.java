/*
 * Callback that pairs a JSON success result with a failure message.
 */
package com.solrinix.community.action;

public interface ActionCallBackV2 {

    void onSuccess(int isPrise, String json);

    void onFailed(String msg);

}
