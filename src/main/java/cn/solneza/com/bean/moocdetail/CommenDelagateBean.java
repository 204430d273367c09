/*
 * Empty class with no fields or methods, so instances hold no data.
 */
package cn.solneza.com.bean.moocdetail;

public class CommenDelagateBean {
}
