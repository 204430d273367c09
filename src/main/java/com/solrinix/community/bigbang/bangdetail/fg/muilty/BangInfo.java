/*
 * Row item type with no fields, rendered by BangInfoViewBinder.
 */
package com.solrinix.community.bigbang.bangdetail.fg.muilty;

public class BangInfo {
}
