/*
 * Describes one listed product as a Serializable bean whose fields are read and written only
 * through plain accessors. Most values are Strings, including price, counts and times, while the
 * detail content, the packages and the seller are nested objects. Serializing a Product therefore
 * also writes its Seller, every ImageTextDetail and every Package, and toString prints the same
 * nested graph.
 */
package com.fenronix.model;

import java.io.Serializable;
import java.util.List;

public class Product implements Serializable{
    private String ProductId;
    private String Title;
    private String Category;
    private String VideoURL;
    /**
     * Price is text, so any arithmetic needs parsing first. PublishInfo, by contrast, keeps its
     * price as a float.
     */
    private String Price;
    private String CoverImageURL;
    /**
     * Stays null until setDetail runs. The getter hands back this same list reference, so adding
     * to or clearing the returned list changes this Product.
     */
    private List<ImageTextDetail> Detail;
    private String IsOnSale;
    private String ReviewStatus;
    private String ReviewComment;
    private String Schedule;
    private String LocaleProvince;
    private String LocaleCity;
    private String LocaleText;
    /**
     * LikeCount, SoldCount and VisitCount are Strings. Compared as text, "100" comes before "99",
     * so parse them before ranking.
     */
    private String LikeCount;
    private String SoldCount;
    /**
     * The field and its type share the name Seller. The getter's return type still resolves to the
     * type.
     */
    private Seller Seller;
    private String AddTime;
    private String LastModifyTime;
    private String WeChatShareLink;
    private String LocaleGrid;
    private String CategoryId;
    private String VisitCount;
    /**
     * The field is named after its type. The setter names com.fenronix.model.Package in full
     * because the simple name Package also names java.lang.Package.
     */
    private List<Package> Package;
    private String QRCodeURL;
    private String VideoCoverURL;

    public String getAddTime() {
        return AddTime;
    }

    public String getCategory() {
        return Category;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public String getCoverImageURL() {
        return CoverImageURL;
    }

    public List<ImageTextDetail> getDetail() {
        return Detail;
    }

    public String getIsOnSale() {
        return IsOnSale;
    }

    public String getLastModifyTime() {
        return LastModifyTime;
    }

    public String getLikeCount() {
        return LikeCount;
    }

    public String getLocaleCity() {
        return LocaleCity;
    }

    public String getLocaleGrid() {
        return LocaleGrid;
    }

    public String getLocaleProvince() {
        return LocaleProvince;
    }

    public String getLocaleText() {
        return LocaleText;
    }

    /**
     * Returns the stored list itself, so edits made through the result show up in this Product.
     */
    public List<Package> getPackage() {
        return Package;
    }

    public String getPrice() {
        return Price;
    }

    public String getProductId() {
        return ProductId;
    }

    public String getQRCodeURL() {
        return QRCodeURL;
    }

    public String getReviewComment() {
        return ReviewComment;
    }

    public String getReviewStatus() {
        return ReviewStatus;
    }

    public String getSchedule() {
        return Schedule;
    }

    public Seller getSeller() {
        return Seller;
    }

    public String getSoldCount() {
        return SoldCount;
    }

    public String getTitle() {
        return Title;
    }

    public String getVideoCoverURL() {
        return VideoCoverURL;
    }

    public String getVideoURL() {
        return VideoURL;
    }

    public String getVisitCount() {
        return VisitCount;
    }

    public String getWeChatShareLink() {
        return WeChatShareLink;
    }

    public void setAddTime(String addTime) {
        AddTime = addTime;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    public void setCoverImageURL(String coverImageURL) {
        CoverImageURL = coverImageURL;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes the caller makes to
     * that list appear here.
     */
    public void setDetail(List<ImageTextDetail> detail) {
        Detail = detail;
    }

    public void setIsOnSale(String isOnSale) {
        IsOnSale = isOnSale;
    }

    public void setLastModifyTime(String lastModifyTime) {
        LastModifyTime = lastModifyTime;
    }

    public void setLikeCount(String likeCount) {
        LikeCount = likeCount;
    }

    public void setLocaleCity(String localeCity) {
        LocaleCity = localeCity;
    }

    public void setLocaleGrid(String localeGrid) {
        LocaleGrid = localeGrid;
    }

    public void setLocaleProvince(String localeProvince) {
        LocaleProvince = localeProvince;
    }

    public void setLocaleText(String localeText) {
        LocaleText = localeText;
    }

    /**
     * The parameter is called aPackage because package is a reserved Java keyword and cannot name
     * a variable.
     */
    public void setPackage(List<com.fenronix.model.Package> aPackage) {
        Package = aPackage;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    /**
     * Here the parameter has the same name as the field, so this. is required. Without it the
     * parameter would be assigned to itself and the field would stay unchanged.
     */
    public void setQRCodeURL(String QRCodeURL) {
        this.QRCodeURL = QRCodeURL;
    }

    public void setReviewComment(String reviewComment) {
        ReviewComment = reviewComment;
    }

    public void setReviewStatus(String reviewStatus) {
        ReviewStatus = reviewStatus;
    }

    public void setSchedule(String schedule) {
        Schedule = schedule;
    }

    public void setSeller(Seller seller) {
        Seller = seller;
    }

    public void setSoldCount(String soldCount) {
        SoldCount = soldCount;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setVideoCoverURL(String videoCoverURL) {
        VideoCoverURL = videoCoverURL;
    }

    public void setVideoURL(String videoURL) {
        VideoURL = videoURL;
    }

    public void setVisitCount(String visitCount) {
        VisitCount = visitCount;
    }

    public void setWeChatShareLink(String weChatShareLink) {
        WeChatShareLink = weChatShareLink;
    }

    @Override
    public String toString() {
        // Builds the text field by field. Null fields print as null, each list prints its elements
        // inside brackets through their own toString, and Seller prints its full record, so the
        // output can run long.
        return "Product{" +
                "ProductId='" + ProductId + '\'' +
                ", Title='" + Title + '\'' +
                ", Category='" + Category + '\'' +
                ", VideoURL='" + VideoURL + '\'' +
                ", Price='" + Price + '\'' +
                ", CoverImageURL='" + CoverImageURL + '\'' +
                ", Detail=" + Detail +
                ", IsOnSale='" + IsOnSale + '\'' +
                ", ReviewStatus='" + ReviewStatus + '\'' +
                ", ReviewComment='" + ReviewComment + '\'' +
                ", Schedule='" + Schedule + '\'' +
                ", LocaleProvince='" + LocaleProvince + '\'' +
                ", LocaleCity='" + LocaleCity + '\'' +
                ", LocaleText='" + LocaleText + '\'' +
                ", LikeCount='" + LikeCount + '\'' +
                ", SoldCount='" + SoldCount + '\'' +
                ", Seller=" + Seller +
                ", AddTime='" + AddTime + '\'' +
                ", LastModifyTime='" + LastModifyTime + '\'' +
                ", WeChatShareLink='" + WeChatShareLink + '\'' +
                ", LocaleGrid='" + LocaleGrid + '\'' +
                ", CategoryId='" + CategoryId + '\'' +
                ", VisitCount='" + VisitCount + '\'' +
                ", Package=" + Package +
                ", QRCodeURL='" + QRCodeURL + '\'' +
                ", VideoCoverURL='" + VideoCoverURL + '\'' +
                '}';
    }
}
