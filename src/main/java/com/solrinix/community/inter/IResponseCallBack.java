/*
 * Generic callback that reports either a typed success result or a failure message.
 */
package com.solrinix.community.inter;

public interface IResponseCallBack<T> {

    void onSuccsess(T t);

    void onFailed(String msg);
}
