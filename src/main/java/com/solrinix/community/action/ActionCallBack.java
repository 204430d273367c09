/*
 * Callback through which UserActionStub hands back the isPrise flag and a JSON result.
 */
package com.solrinix.community.action;

public interface ActionCallBack {

    void onSuccess(int isPrise, String json);

}
