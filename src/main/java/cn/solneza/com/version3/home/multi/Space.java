/*
 * A marker item with no data, shown as a blank spacer row.
 */
package cn.solneza.com.version3.home.multi;

public class Space {
}
