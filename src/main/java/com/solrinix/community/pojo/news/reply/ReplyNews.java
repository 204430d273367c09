package com.solrinix.community.pojo.news.reply;

import org.solrinix.simpleview.bean.ResponseStatusBean;

/**
 * Response of sns/useract/replynews. It carries only the shared status fields.
 */
public class ReplyNews extends ResponseStatusBean {

}
