/*
 * Mutable holder of the details attached to a Notification: order, product, buyer, operator,
 * other-side and evaluation ids, evaluation text and a product cover image URL. Because it lives
 * in com.fenronix.model, Notification in the same package refers to this class, not
 * android.content.Context. The ids are mixed types: the int ones read 0 when unset, the String
 * ones null.
 */
package com.fenronix.model;

public class Context {
	private int OrderId;
	private String ProductId;
	private String BuyerId;
	private int OperatorId; // 执行推送的用户Id
	private int OtherSideId;
	private int EvalId;
	private String EvalContent;
	private String ProductCoverImageURL;
	public String getBuyerId() {
		return BuyerId;
	}
	public String getEvalContent() {
		return EvalContent;
	}
	public int getEvalId() {
		return EvalId;
	}
	public int getOperatorId() {
		return OperatorId;
	}
	public int getOrderId() {
		return OrderId;
	}
	public int getOtherSideId() {
		return OtherSideId;
	}
	public String getProductCoverImageURL() {
		return ProductCoverImageURL;
	}
	public String getProductId() {
		return ProductId;
	}
	public void setBuyerId(String buyerId) {
		BuyerId = buyerId;
	}
	public void setEvalContent(String evalContent) {
		EvalContent = evalContent;
	}
	public void setEvalId(int evalId) {
		EvalId = evalId;
	}
	public void setOperatorId(int operatorId) {
		OperatorId = operatorId;
	}
	public void setOrderId(int orderId) {
		OrderId = orderId;
	}
	public void setOtherSideId(int otherSideId) {
		OtherSideId = otherSideId;
	}
	public void setProductCoverImageURL(String productCoverImageURL) {
		ProductCoverImageURL = productCoverImageURL;
	}
	public void setProductId(String productId) {
		ProductId = productId;
	}
	/**
	 * ProductCoverImageURL is not printed here.
	 */
	@Override
	public String toString() {
		return "Context{" +
				"OrderId=" + OrderId +
				", ProductId='" + ProductId + '\'' +
				", BuyerId='" + BuyerId + '\'' +
				", OperatorId=" + OperatorId +
				", OtherSideId=" + OtherSideId +
				", EvalId=" + EvalId +
				", EvalContent='" + EvalContent + '\'' +
				'}';
	}
}
