package cn.solneza.com.bean.notify;

/**
 * Item type of NotifySectionBean rows; no fields are read.
 */
public class Sections {
}
