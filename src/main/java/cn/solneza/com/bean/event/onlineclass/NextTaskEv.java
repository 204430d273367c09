package cn.solneza.com.bean.event.onlineclass;

/**
 * Holds no data; receivers can only react to its type.
 */
public class NextTaskEv {
}
