package cn.solneza.com.version3.pojo.major;

import org.solrinix.simpleview.bean.ResponseStatusBean;

/**
 * Response of v4/major/study; only status and message are read.
 */
public class LearnRules extends ResponseStatusBean {
}
