/*
 * Empty item type that marks where the login prompt row goes in a multi-type list.
 */
package com.solrinix.community.forum.mulity;

public class LoginView {
}
