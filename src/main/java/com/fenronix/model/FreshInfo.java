/*
 * Mutable holder for a product entry: id, title, price, service head count and hours, the Seller
 * and a list of album strings. All scalar values are strings, so parsing is up to the caller. It
 * neither implements Serializable nor overrides toString.
 */
package com.fenronix.model;

import java.util.List;

public class FreshInfo {
	private List<String> Album;
	private String Price;
	private String ProductId;
	private String ServiceHeadCount;
	private String ServiceHour;
	private String Title;
	private Seller Seller;
	/**
	 * Returns the stored list itself, not a copy.
	 */
	public List<String> getAlbum() {
		return Album;
	}
	public String getPrice() {
		return Price;
	}
	public String getProductId() {
		return ProductId;
	}
	public Seller getSeller() {
		return Seller;
	}
	public String getServiceHeadCount() {
		return ServiceHeadCount;
	}
	public String getServiceHour() {
		return ServiceHour;
	}
	public String getTitle() {
		return Title;
	}
	public void setAlbum(List<String> album) {
		Album = album;
	}
	public void setPrice(String price) {
		Price = price;
	}
	public void setProductId(String productId) {
		ProductId = productId;
	}
	public void setSeller(Seller seller) {
		Seller = seller;
	}
	public void setServiceHeadCount(String serviceHeadCount) {
		ServiceHeadCount = serviceHeadCount;
	}
	public void setServiceHour(String serviceHour) {
		ServiceHour = serviceHour;
	}
	public void setTitle(String title) {
		Title = title;
	}
}
