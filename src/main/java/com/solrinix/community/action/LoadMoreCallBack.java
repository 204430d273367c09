/*
 * Declares one no-argument, void method, onLoadMore, for implementers to supply.
 */
package com.solrinix.community.action;

public interface LoadMoreCallBack {

    void onLoadMore();

}
