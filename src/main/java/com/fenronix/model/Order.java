/*
 * Holds one order as a plain bean. Identifiers, times and amounts are kept as Strings, and the
 * buyer and the ordered product are held as object references. Each getter returns its field as
 * stored, and each setter overwrites it without checks, so null and empty values pass straight
 * through. Because the class implements Serializable, writing an Order also writes its Buyer and
 * its Product, and through Product its Seller, detail list and package list.
 */
package com.fenronix.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field makes orders serialized earlier fail to read back.
 */
public class Order implements Serializable {
    private String OrderId;
    /**
     * The field and its type share the name Buyer. In the getter's return type the name still
     * resolves to the type, while inside a method body the bare name means this field.
     */
    private Buyer Buyer;
    private Product Product;
    private String Status;
    private String PayId;
    private String PayTime;
    private String TransferId;
    private String TransferTime;
    private String RefundId;
    private String RefundTime;
    private String AddTime;
    private String IsBuyerEval;
    private String IsSellerEval;
    private String PurchaseNum;
    /**
     * TotalPrice and PurchaseNum are Strings, so any sum or comparison must parse them first.
     * Compared as text, "10" sorts before "9".
     */
    private String TotalPrice;
    private String OrderSrc;//来源

    public String getAddTime() {
        return AddTime;
    }

    public Buyer getBuyer() {
        return Buyer;
    }

    public String getIsBuyerEval() {
        return IsBuyerEval;
    }

    public String getIsSellerEval() {
        return IsSellerEval;
    }

    public String getOrderId() {
        return OrderId;
    }

    public String getOrderSrc() {
        return OrderSrc;
    }

    public String getPayId() {
        return PayId;
    }

    public String getPayTime() {
        return PayTime;
    }

    public Product getProduct() {
        return Product;
    }

    public String getPurchaseNum() {
        return PurchaseNum;
    }

    public String getRefundId() {
        return RefundId;
    }

    public String getRefundTime() {
        return RefundTime;
    }

    public String getStatus() {
        return Status;
    }

    public String getTotalPrice() {
        return TotalPrice;
    }

    public String getTransferId() {
        return TransferId;
    }

    public String getTransferTime() {
        return TransferTime;
    }

    /**
     * Each setter assigns the capitalized field from a lowercase parameter, so it needs no this.
     * If a parameter were renamed to match its field, the line would assign the parameter to
     * itself.
     */
    public void setAddTime(String addTime) {
        AddTime = addTime;
    }

    public void setBuyer(Buyer buyer) {
        Buyer = buyer;
    }

    public void setIsBuyerEval(String isBuyerEval) {
        IsBuyerEval = isBuyerEval;
    }

    public void setIsSellerEval(String isSellerEval) {
        IsSellerEval = isSellerEval;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public void setOrderSrc(String orderSrc) {
        OrderSrc = orderSrc;
    }

    public void setPayId(String payId) {
        PayId = payId;
    }

    public void setPayTime(String payTime) {
        PayTime = payTime;
    }

    public void setProduct(Product product) {
        Product = product;
    }

    public void setPurchaseNum(String purchaseNum) {
        PurchaseNum = purchaseNum;
    }

    public void setRefundId(String refundId) {
        RefundId = refundId;
    }

    public void setRefundTime(String refundTime) {
        RefundTime = refundTime;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setTotalPrice(String totalPrice) {
        TotalPrice = totalPrice;
    }

    public void setTransferId(String transferId) {
        TransferId = transferId;
    }

    public void setTransferTime(String transferTime) {
        TransferTime = transferTime;
    }

    @Override
    public String toString() {
        // Buyer and Product print through their own toString, so this call also prints the whole
        // Product, including its Seller. Unset fields appear as null, so a fresh Order begins
        // Order{OrderId='null', Buyer=null.
        return "Order{" +
                "OrderId='" + OrderId + '\'' +
                ", Buyer=" + Buyer +
                ", Product=" + Product +
                ", Status='" + Status + '\'' +
                ", PayId='" + PayId + '\'' +
                ", PayTime='" + PayTime + '\'' +
                ", TransferId='" + TransferId + '\'' +
                ", TransferTime='" + TransferTime + '\'' +
                ", RefundId='" + RefundId + '\'' +
                ", RefundTime='" + RefundTime + '\'' +
                ", AddTime='" + AddTime + '\'' +
                ", IsBuyerEval='" + IsBuyerEval + '\'' +
                ", IsSellerEval='" + IsSellerEval + '\'' +
                ", PurchaseNum='" + PurchaseNum + '\'' +
                ", TotalPrice='" + TotalPrice + '\'' +
                ", OrderSrc='" + OrderSrc + '\'' +
                '}';
    }
}
