/*
 * Item type with no fields or methods, bound by ForumDiscussViewBinder.
 */
package com.solrinix.community.forum.mulity;

public class ForumDiscuss {
}
