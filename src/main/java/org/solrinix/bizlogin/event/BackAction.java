/*
 * Field-less event that LoginFg posts on the EventBus when its back button is pressed.
 */
package org.solrinix.bizlogin.event;

/**
 * 返回按钮事件
 */
public class BackAction {

    public BackAction() {

    }

}
