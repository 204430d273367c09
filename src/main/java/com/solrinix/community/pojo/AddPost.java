/*
 * A response type for adding a post, with no fields beyond those of ResponseStatusBean.
 */
package com.solrinix.community.pojo;

import org.solrinix.simpleview.bean.ResponseStatusBean;

public class AddPost extends ResponseStatusBean {

}
