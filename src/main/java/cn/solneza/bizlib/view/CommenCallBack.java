/*
 * Callback contract reporting a string result as success, failure or error.
 */
package cn.solneza.bizlib.view;

public interface CommenCallBack {
    void onSuccess(String result);
    void onFaliar(String result);
    void onError(String msg);
}
