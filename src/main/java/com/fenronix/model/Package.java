/*
 * Holds an identifier, a name and a price for one package, all as Strings, with plain getters and
 * setters. There is no toString override, so inside Product.toString each entry prints only its
 * class name, @ and hash code.
 */
package com.fenronix.model;

import java.io.Serializable;

/**
 * 套餐类型
 */

public class Package implements Serializable{
    private String PackageId;
    private String PackageName;
    private String PackagePrice;

    public String getPackageId() {
        return PackageId;
    }

    public String getPackageName() {
        return PackageName;
    }

    public String getPackagePrice() {
        return PackagePrice;
    }

    public void setPackageId(String packageId) {
        PackageId = packageId;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    public void setPackagePrice(String packagePrice) {
        PackagePrice = packagePrice;
    }
}
