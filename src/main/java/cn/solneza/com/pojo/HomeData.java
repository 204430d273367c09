package cn.solneza.com.pojo;

import org.solrinix.simpleview.bean.ResponseStatusBean;

/**
 * Old home feed of v3/site/index; only status and message are used.
 */
public class HomeData extends ResponseStatusBean {
}
