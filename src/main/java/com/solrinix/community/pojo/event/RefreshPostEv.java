/*
 * Has no fields, so an instance signals only by its type.
 */
package com.solrinix.community.pojo.event;

public class RefreshPostEv {

}
