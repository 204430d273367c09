/*
 * Item type with no fields or methods.
 */
package com.solrinix.community.forum.mulity;

public class ForumHot {
}
