/*
 * Generic response envelope: numeric status, message text and a typed payload.
 */
package cn.solneza.bizlib.pojo;

public class RootDataBean<T> {

	public int status;
	public String message;
	
	public T data;
}
