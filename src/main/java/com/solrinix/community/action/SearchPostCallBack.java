/*
 * Declares one success method taking type, status, position and a JSON string.
 */
package com.solrinix.community.action;

public interface SearchPostCallBack {

    void onSuccess(int type, int status, int position, String json);

}
