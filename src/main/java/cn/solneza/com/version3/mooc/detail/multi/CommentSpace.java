/*
 * Carries no data; its type alone selects CommentSpaceViewBinder's row.
 */
package cn.solneza.com.version3.mooc.detail.multi;

public class CommentSpace {
    public CommentSpace() {
    }
}
