/*
 * Field-less event type that carries no data; receivers can tell it apart only by its class.
 */
package org.solrinix.bizlogin.event;

/**
 * 取消登录
 */
public class CancleLogin {

    public CancleLogin() {
    }

}
