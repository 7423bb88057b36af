package com.fenronix.model;

import java.io.Serializable;

/**
 * Serializable holder for a category's id, name, add time, ordering position, product count and
 * visit count. Every value, including the counts and position, is a String, so any ordering or
 * arithmetic needs parsing by the caller. With no toString override, printing shows the default
 * Object form.
 */
public class Category implements Serializable{
	private String CategoryId;
	private String AddTime;
	private String Name;
	private String OrderPos;
	private String ProductCount;
	private String VisitCount;
	public String getAddTime() {
		return AddTime;
	}
	public String getCategoryId() {
		return CategoryId;
	}
	public String getName() {
		return Name;
	}
	public String getOrderPos() {
		return OrderPos;
	}
	public String getProductCount() {
		return ProductCount;
	}
	public String getVisitCount() {
		return VisitCount;
	}
	public void setAddTime(String addTime) {
		AddTime = addTime;
	}
	public void setCategoryId(String categoryId) {
		CategoryId = categoryId;
	}
	public void setName(String name) {
		Name = name;
	}
	public void setOrderPos(String orderPos) {
		OrderPos = orderPos;
	}
	public void setProductCount(String productCount) {
		ProductCount = productCount;
	}
	public void setVisitCount(String visitCount) {
		VisitCount = visitCount;
	}
}
