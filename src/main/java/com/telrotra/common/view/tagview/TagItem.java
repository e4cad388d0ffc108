/*
 * Serializable holder for one tag: the two-argument constructor sets only id and name, so index,
 * count and total start at 0 and the checked flag starts false until their setters are called.
 */
package com.telrotra.common.view.tagview;

import java.io.Serializable;

public class TagItem implements Serializable {
	/**
	 * A fixed serial version means Java serialization does not compute one from the class shape.
	 */
	private static final long serialVersionUID = 2684657309332033242L;

	private int index;

	/** 标签id */
	private int id;
	private int count;
	private int total;
	
	/** 标签名称 */
	private String name;
	
	/** 是否选中 */
	private boolean checked;
	
	public TagItem(){}

	public TagItem(int id, String name){
		this.id = id;
		this.name = name;
	}
	
	public int getIndex() {
		return index;
	}

	public int getId() {
		return id;
	}

	public int getCount() {
		return count;
	}

	public int getTotal() {
		return total;
	}

	public String getName() {
		return name;
	}

	public boolean isChecked() {
		return checked;
	}
	
	public void setIndex(int index) {
		this.index = index;
	}
	
	/**
	 * TagCheckListener writes this whenever the tag's button changes state.
	 */
	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setName(String name) {
		this.name = name;
	}

}
