/*
 * Host side of a list fragment: shows a confirmation carrying the action, item id and row index.
 */
package com.solrinix.community.user.inter;

public interface UserOtherFgCallBack extends UserBaseFgCallBack {
    void showDialog(String title, String action, String id, int index);

}
