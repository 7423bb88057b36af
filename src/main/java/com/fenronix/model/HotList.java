/*
 * Serializable entry holding an id, an add time, a Product, a Subject and a Type string. Nothing
 * here checks which of Product or Subject is filled, so either may be null.
 */
package com.fenronix.model;

import java.io.Serializable;

public class HotList implements Serializable{
	private String ChosenId;
	private String AddTime;
	private Product Product;
	private Subject Subject;
	private String Type;
	public String getAddTime() {
		return AddTime;
	}

	public String getChosenId() {
		return ChosenId;
	}

	public Product getProduct() {
		return Product;
	}

	public Subject getSubject() {
		return Subject;
	}

	public String getType() {
		return Type;
	}

	public void setAddTime(String addTime) {
		AddTime = addTime;
	}

	public void setChosenId(String chosenId) {
		ChosenId = chosenId;
	}

	public void setProduct(Product product) {
		Product = product;
	}

	public void setSubject(Subject subject) {
		Subject = subject;
	}

	public void setType(String type) {
		Type = type;
	}

	/**
	 * AddTime is printed first and Subject under the lowercase label subject, which differs from
	 * the field order and name.
	 */
	@Override
	public String toString() {
		return "HotList{" +
				"AddTime='" + AddTime + '\'' +
				", ChosenId='" + ChosenId + '\'' +
				", Product=" + Product +
				", subject=" + Subject +
				", Type='" + Type + '\'' +
				'}';
	}
}
