/*
 * Declares one no-argument, void method, doLogin, for implementers to supply.
 */
package com.solrinix.community.action;

public interface LoginCallBack {

    void doLogin();

}
