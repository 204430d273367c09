package com.solrinix.community.pojo.post.reply;

import org.solrinix.simpleview.bean.ResponseStatusBean;

/**
 * Response of the deprecated ForumApi.getUserReply. It carries only the shared status fields.
 */
public class ReplyUserHeader extends ResponseStatusBean {

}
