/*
 * A response type for replying to a post, with no fields beyond those of ResponseStatusBean.
 */
package com.solrinix.community.pojo.post;

import org.solrinix.simpleview.bean.ResponseStatusBean;

public class ReplyPost extends ResponseStatusBean {

}
