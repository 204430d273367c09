/*
 * Marker type with no fields; an instance is told apart only by its class.
 */
package cn.solneza.com.bean.event;

public class RefreshMoocCardEvent {
}
