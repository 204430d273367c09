package com.solrinix.community.circle.post;

/**
 * Placeholder for the post page's web view controller. PostOneActvity only declares a field of
 * this type and never creates or calls it, so it has no members.
 */
public class WebViewController {
}
