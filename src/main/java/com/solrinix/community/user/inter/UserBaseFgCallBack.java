/*
 * Lets a fragment tell its host that an action finished and its dialog can close.
 */
package com.solrinix.community.user.inter;

public interface UserBaseFgCallBack {
    void onDissmiss();
}
