/*
 * Mutable record of one purchase order linking a Buyer, a Product and a Package. It also holds
 * status, schedule, add time, quantity, total price and whether the buyer has rated it. Unlike
 * Buyer, it does not implement Serializable. Quantity, price and the rating flag are kept as
 * strings, so no numeric parsing or validation happens here.
 */
package com.fenronix.model;

public class BoughtOrder {
	private String OrderId;
	/**
	 * Each field shares its name with its type; inside this class the name means the field in an
	 * expression and the type in a declaration.
	 */
	private Buyer Buyer;
	private Product Product;
	private String Status;
	private String Schedule;
	private String AddTime;
	private Package Package;//服务包
	private String PurchaseNum;//购买商品数量
	private String TotalPrice;//总体价格
	private String IsBuyerEval;//是否买家已经评价
	public String getAddTime() {
		return AddTime;
	}
	public Buyer getBuyer() {
		return Buyer;
	}

	public String getIsBuyerEval() {
		return IsBuyerEval;
	}

	public String getOrderId() {
		return OrderId;
	}
	public Package getPackage() {
		return Package;
	}
	public Product getProduct() {
		return Product;
	}
	public String getPurchaseNum() {
		return PurchaseNum;
	}
	public String getSchedule() {
		return Schedule;
	}
	public String getStatus() {
		return Status;
	}
	public String getTotalPrice() {
		return TotalPrice;
	}
	public void setAddTime(String addTime) {
		AddTime = addTime;
	}
	public void setBuyer(Buyer buyer) {
		Buyer = buyer;
	}

	public void setIsBuyerEval(String isBuyerEval) {
		IsBuyerEval = isBuyerEval;
	}

	public void setOrderId(String orderId) {
		OrderId = orderId;
	}
	public void setPackage(Package aPackage) {
		Package = aPackage;
	}
	public void setProduct(Product product) {
		Product = product;
	}

	public void setPurchaseNum(String purchaseNum) {
		PurchaseNum = purchaseNum;
	}

	public void setSchedule(String schedule) {
		Schedule = schedule;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public void setTotalPrice(String totalPrice) {
		TotalPrice = totalPrice;
	}

	/**
	 * Nested objects are printed through their own toString, and a null one appears as null.
	 */
	@Override
	public String toString() {
		return "BoughtOrder{" +
				"OrderId='" + OrderId + '\'' +
				", Buyer=" + Buyer +
				", Product=" + Product +
				", Status='" + Status + '\'' +
				", Schedule='" + Schedule + '\'' +
				", AddTime='" + AddTime + '\'' +
				", Package=" + Package +
				", PurchaseNum='" + PurchaseNum + '\'' +
				", TotalPrice='" + TotalPrice + '\'' +
				", IsBuyerEval='" + IsBuyerEval + '\'' +
				'}';
	}
}
