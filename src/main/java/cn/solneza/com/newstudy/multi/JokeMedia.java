/*
 * Empty marker item whose row is drawn entirely by its layout.
 */
package cn.solneza.com.newstudy.multi;

public class JokeMedia {
}
