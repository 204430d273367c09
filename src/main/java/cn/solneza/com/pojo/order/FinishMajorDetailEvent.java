/*
 * Marker type with no fields or methods, so an instance carries nothing but its class.
 */
package cn.solneza.com.pojo.order;

public class FinishMajorDetailEvent {
}
