/*
 * Declares one method that receives a page position as an int.
 */
package com.solrinix.community.action;

public interface ViewPageChangeCallBack {

    void onPageChange(int position);

}
