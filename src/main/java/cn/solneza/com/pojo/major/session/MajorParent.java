/*
 * Holds one parent row of an expandable course list for the multi-type adapter from
 * BaseRecyclerViewAdapterHelper, with MajorChild as its sub-item type. Parent rows report item
 * type 0 and MajorChild reports 1, so an adapter that registers a layout for each type tells
 * parents from children by these constants alone. Every other member just stores a string or a
 * child reference; nothing here computes, converts or validates a value.
 */
package cn.solneza.com.pojo.major.session;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MajorParent extends AbstractExpandableItem<MajorChild> implements MultiItemEntity{

	/**
	 * Kept as a String, so ordering rows by it compares text. For example "10".compareTo("9") is
	 * negative, which puts 10 before 9 unless the caller parses the values first.
	 */
	private String index;
	/**
	 * child holds a single MajorChild and children holds a list. They are independent fields, and
	 * setting one never updates the other.
	 */
	private MajorChild child;
	private List<MajorChild> children;
	private String mooc_time;
	private String mooc_homework;
	private String iid;
	/**
	 * Has the same name as MajorChild's field, but the two are separate copies; nothing here
	 * copies one into the other.
	 */
	private String course_desc_s;

	private String mooc_id;
	private String mooc_name;
	private String mooc_desc;
	private String mooc_album;
	private String mooc_max_price;
	private String course_id;
	private String course_desc;
	private String class_id;
	/**
	 * Price values are strings, so any arithmetic or numeric comparison needs parsing by the
	 * caller.
	 */
	private String price;
	private String mooc_detail_link;
 	private String item_num;
	private String item_exam_num;

	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public MajorChild getChild() {
		return child;
	}

	public void setChild(MajorChild child) {
		this.child = child;
	}

	public List<MajorChild> getChildren() {
		return children;
	}

	/**
	 * Stores the caller's list reference itself, so later edits the caller makes to that list show
	 * through getChildren. No code here passes it to the base class's expandable sub-item
	 * handling.
	 */
	public void setChildren(List<MajorChild> children) {
		this.children = children;
	}

	public String getMooc_time() {
		return mooc_time;
	}

	public void setMooc_time(String mooc_time) {
		this.mooc_time = mooc_time;
	}

	public String getMooc_homework() {
		return mooc_homework;
	}

	public void setMooc_homework(String mooc_homework) {
		this.mooc_homework = mooc_homework;
	}

	public String getIid() {
		return iid;
	}

	public void setIid(String iid) {
		this.iid = iid;
	}

	public String getCourse_desc_s() {
		return course_desc_s;
	}

	public void setCourse_desc_s(String course_desc_s) {
		this.course_desc_s = course_desc_s;
	}

	public String getMooc_id() {
		return mooc_id;
	}
	public void setMooc_id(String mooc_id) {
		this.mooc_id = mooc_id;
	}
	public String getMooc_name() {
		return mooc_name;
	}
	public void setMooc_name(String mooc_name) {
		this.mooc_name = mooc_name;
	}
	public String getMooc_desc() {
		return mooc_desc;
	}
	public void setMooc_desc(String mooc_desc) {
		this.mooc_desc = mooc_desc;
	}
	public String getMooc_album() {
		return mooc_album;
	}
	public void setMooc_album(String mooc_album) {
		this.mooc_album = mooc_album;
	}
	public String getMooc_max_price() {
		return mooc_max_price;
	}
	public void setMooc_max_price(String mooc_max_price) {
		this.mooc_max_price = mooc_max_price;
	}

	public String getCourse_id() {
		return course_id;
	}

	public void setCourse_id(String course_id) {
		this.course_id = course_id;
	}

	public String getCourse_desc() {
		return course_desc;
	}

	public void setCourse_desc(String course_desc) {
		this.course_desc = course_desc;
	}

	public String getClass_id() {
		return class_id;
	}

	public void setClass_id(String class_id) {
		this.class_id = class_id;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getItem_num() {
		return item_num;
	}

	public void setItem_num(String item_num) {
		this.item_num = item_num;
	}

	public String getItem_exam_num() {
		return item_exam_num;
	}

	public void setItem_exam_num(String item_exam_num) {
		this.item_exam_num = item_exam_num;
	}

	public String getMooc_detail_link() {
		return mooc_detail_link;
	}

	public void setMooc_detail_link(String mooc_detail_link) {
		this.mooc_detail_link = mooc_detail_link;
	}

	/**
	 * Returns a constant, so every parent shares type 0 no matter which fields are filled.
	 */
	@Override
	public int getItemType() {
		return 0;
	}

	/**
	 * Level 0 places each parent at the top of the expand hierarchy; it is constant for all
	 * instances.
	 */
	@Override
	public int getLevel() {
		return 0;
	}


}
