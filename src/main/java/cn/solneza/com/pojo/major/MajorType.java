package cn.solneza.com.pojo.major;

import org.solrinix.simpleview.bean.ResponseStatusBean;

/**
 * Major tags response; only the status is read.
 */
public class MajorType extends ResponseStatusBean {
}
