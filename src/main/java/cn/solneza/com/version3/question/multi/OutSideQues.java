/*
 * Marker item that tells the adapter to draw the feedback footer row.
 */
package cn.solneza.com.version3.question.multi;

public class OutSideQues {
}
