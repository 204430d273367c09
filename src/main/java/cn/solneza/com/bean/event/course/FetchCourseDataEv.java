/*
 * Carries no data; an instance is identified purely by its class type.
 */
package cn.solneza.com.bean.event.course;

public class FetchCourseDataEv {
}
