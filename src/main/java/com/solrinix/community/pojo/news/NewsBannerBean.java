package com.solrinix.community.pojo.news;

import org.solrinix.simpleview.bean.ResponseStatusBean;

/**
 * Response of the deprecated sns/news/getbannerlist. It carries only the shared status fields.
 */
public class NewsBannerBean extends ResponseStatusBean {

}
