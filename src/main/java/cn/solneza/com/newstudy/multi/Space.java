/*
 * Marker item that renders as a blank spacer row.
 */
package cn.solneza.com.newstudy.multi;

public class Space {
}
