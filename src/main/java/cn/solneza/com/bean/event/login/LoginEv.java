/*
 * Carries no state at all; only its class identity means anything.
 */
package cn.solneza.com.bean.event.login;

public class LoginEv {
}
