package cn.solneza.bizlib.event;

/**
 * Posted to switch account: the main screen logs out and opens the login page.
 */
public class ChangeAccountEv {
}
