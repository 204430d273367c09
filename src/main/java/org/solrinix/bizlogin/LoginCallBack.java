package org.solrinix.bizlogin;

public interface LoginCallBack {
    /**
     * 请求登陆的回调
     * @param remember  是否记住密码
     */
    public void doBizLogin(boolean remember);

    /**
     * 请求注册时候的回调
     */
    public void doRegist();

    /**
     * 请求重置密码时候的回调
     */
    public void doReset();
}
