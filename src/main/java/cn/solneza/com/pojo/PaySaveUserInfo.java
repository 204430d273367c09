package cn.solneza.com.pojo;

import org.solrinix.simpleview.bean.ResponseStatusBean;

/**
 * Result of v3/ucenter/saveuser (real name and mail after buying a major).
 */
public class PaySaveUserInfo extends ResponseStatusBean {
}
