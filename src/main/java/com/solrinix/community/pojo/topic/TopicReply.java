package com.solrinix.community.pojo.topic;

import org.solrinix.simpleview.bean.ResponseStatusBean;

/**
 * Response of sns/useract/addtopicreply. It carries only the shared status fields.
 */
public class TopicReply extends ResponseStatusBean {

}
