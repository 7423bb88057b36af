/*
 * Serializable record of one evaluation: id, text, score, add time, the related Order and a
 * gallery of strings. Score stays a string, so any numeric use needs parsing. toString nests
 * Order's own text and prints the gallery in List's format, for example [a, b].
 */
package com.fenronix.model;

import java.io.Serializable;
import java.util.List;

public class EvalList implements Serializable{
	private String EvalId;
	private String Content;
	private String Score;
	private String AddTime;
	private Order Order;
	private List<String> Gallery;
	public String getAddTime() {
		return AddTime;
	}
	public String getContent() {
		return Content;
	}
	public String getEvalId() {
		return EvalId;
	}
	/**
	 * Returns the stored list itself, not a copy.
	 */
	public List<String> getGallery() {
		return Gallery;
	}
	public Order getOrder() {
		return Order;
	}
	public String getScore() {
		return Score;
	}
	public void setAddTime(String addTime) {
		AddTime = addTime;
	}
	public void setContent(String content) {
		Content = content;
	}
	public void setEvalId(String evalId) {
		EvalId = evalId;
	}
	public void setGallery(List<String> gallery) {
		Gallery = gallery;
	}
	public void setOrder(Order order) {
		Order = order;
	}
	public void setScore(String score) {
		Score = score;
	}
	
	@Override
	public String toString() {
		return "EvalList{" +
				"EvalId='" + EvalId + '\'' +
				", Content='" + Content + '\'' +
				", Score='" + Score + '\'' +
				", AddTime='" + AddTime + '\'' +
				", Order=" + Order +
				", Gallery=" + Gallery +
				'}';
	}
}
