/*
 * Empty marker type; an instance carries nothing but its class.
 */
package cn.solneza.com.bean.event.usercenter;

public class DelLike {
}
