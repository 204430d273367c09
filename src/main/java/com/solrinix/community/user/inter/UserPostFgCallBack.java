/*
 * Host side of a post list: shows a confirmation carrying the post's config and row index.
 */
package com.solrinix.community.user.inter;

import com.solrinix.community.pojo.user.UserPostConfig;

public interface UserPostFgCallBack extends UserBaseFgCallBack {

    void showDialog(String title, UserPostConfig bean, int index);
}
