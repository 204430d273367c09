/*
 * Plain holder of three strings, item_album, micor_id and item_id, each read and written through
 * its own getter and setter pair.
 */
package cn.solneza.bizlib.pojo.task;

public class EVDoTaskSmallCourseBean {

	private String item_album;
    String micor_id;
    String item_id;
	public String getItem_album() {
		return item_album;
	}
	public void setItem_album(String item_album) {
		this.item_album = item_album;
	}
	public String getMicor_id() {
		return micor_id;
	}
	public void setMicor_id(String micor_id) {
		this.micor_id = micor_id;
	}
	public String getItem_id() {
		return item_id;
	}
	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}
}
