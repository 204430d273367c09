/*
 * Holds one child row under a MajorParent in the multi-type expandable course list, with a course
 * id, a short description and a lock flag kept as a string.
 */
package cn.solneza.com.pojo.major.session;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MajorChild implements MultiItemEntity{

	private String mooc_id;
	private String course_desc_s;
	private String is_lock;

	public String getIs_lock() {
		return is_lock;
	}

	public void setIs_lock(String is_lock) {
		this.is_lock = is_lock;
	}

	public String getMooc_id() {
		return mooc_id;
	}
	public void setMooc_id(String mooc_id) {
		this.mooc_id = mooc_id;
	}
	public String getCourse_desc_s() {
		return course_desc_s;
	}
	public void setCourse_desc_s(String course_desc_s) {
		this.course_desc_s = course_desc_s;
	}
	/**
	 * The constant 1 keeps every child distinct from MajorParent's type 0, whatever its fields
	 * hold.
	 */
	@Override
	public int getItemType() {
		return 1;
	}
}
