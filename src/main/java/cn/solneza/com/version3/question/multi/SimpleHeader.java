/*
 * Marker item that tells the adapter to draw the heading row.
 */
package cn.solneza.com.version3.question.multi;

public class SimpleHeader {
}
