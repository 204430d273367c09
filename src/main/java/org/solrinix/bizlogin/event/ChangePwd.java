/*
 * Field-less event type that carries no data; receivers can tell it apart only by its class.
 */
package org.solrinix.bizlogin.event;

/**
 * 前往重置
 */
public class ChangePwd {

    public ChangePwd() {
    }

}
