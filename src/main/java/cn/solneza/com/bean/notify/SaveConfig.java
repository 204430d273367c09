package cn.solneza.com.bean.notify;

import org.solrinix.simpleview.bean.ResponseStatusBean;

/**
 * Result of saving or clearing notification settings.
 */
public class SaveConfig extends ResponseStatusBean {
}
