/*
 * Declares one success method taking a type, a position and JSON.
 */
package com.solrinix.community.action;

public interface PostCallBack {

    void onSuccess(int type, int position, String json);

}
