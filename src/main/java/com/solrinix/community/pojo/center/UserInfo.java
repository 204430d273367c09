package com.solrinix.community.pojo.center;

import org.solrinix.simpleview.bean.ResponseStatusBean;

/**
 * Response of sns/user/getone (forum user profile). No caller reads its data, so it carries only
 * the shared status fields.
 */
public class UserInfo extends ResponseStatusBean {

}
