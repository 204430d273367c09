/*
 * Field-less event type that carries no data; receivers can tell it apart only by its class.
 */
package org.solrinix.bizlogin.event;

/**
 * 登录和注册
 */
public class LoginEv {

    public LoginEv() {
    }

}
