/*
 * Single-method callback interface that reports a dismissal through onDissmiss.
 */
package cn.solneza.com.study;

public interface WebViewCallBack {

    void onDissmiss();
}
