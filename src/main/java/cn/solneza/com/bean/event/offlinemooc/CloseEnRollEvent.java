/*
 * Marker class without fields; its type is all an instance carries.
 */
package cn.solneza.com.bean.event.offlinemooc;

public class CloseEnRollEvent {
}
