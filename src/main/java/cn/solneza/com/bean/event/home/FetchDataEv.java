/*
 * Field-less marker class; its type alone is the whole content.
 */
package cn.solneza.com.bean.event.home;

public class FetchDataEv {
}
