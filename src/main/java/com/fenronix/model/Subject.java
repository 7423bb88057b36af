/*
 * Groups a list of Products under a subject id, title and cover image, with plain accessors.
 * getProductList returns the stored list itself, so edits a caller makes change this Subject.
 * toString prints each Product in full, seller included, so a subject with many products yields a
 * long string, and serializing it writes every Product as well.
 */
package com.fenronix.model;

import java.io.Serializable;
import java.util.List;

public class Subject implements Serializable {
    private String CoverImageURL;
    private List<Product> ProductList;
    private String SubjectId;
    private String Title;

    public String getCoverImageURL() {
        return CoverImageURL;
    }

    public List<Product> getProductList() {
        return ProductList;
    }

    public String getSubjectId() {
        return SubjectId;
    }

    public String getTitle() {
        return Title;
    }

    public void setCoverImageURL(String coverImageURL) {
        CoverImageURL = coverImageURL;
    }

    public void setProductList(List<Product> productList) {
        ProductList = productList;
    }

    public void setSubjectId(String subjectId) {
        SubjectId = subjectId;
    }

    public void setTitle(String title) {
        Title = title;
    }

    @Override
    public String toString() {
        return "Subject{" +
                "CoverImageURL='" + CoverImageURL + '\'' +
                ", ProductList=" + ProductList +
                ", SubjectId='" + SubjectId + '\'' +
                ", Title='" + Title + '\'' +
                '}';
    }
}
