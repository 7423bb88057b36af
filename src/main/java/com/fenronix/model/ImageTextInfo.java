/*
 * Mutable holder of an int type, a list of image paths and text contents, with plain accessors and
 * a toString that prints all three. An unset type reads 0. It does not implement Serializable,
 * unlike several other classes in this package.
 */
package com.fenronix.model;

import java.util.List;

public class ImageTextInfo {
    /**
     * 类型
     */
    private int type;
    private List<String> imagePath;
    private String contents;

    public String getContents() {
        return contents;
    }

    public List<String> getImagePath() {
        return imagePath;
    }

    public int getType() {
        return type;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setImagePath(List<String> imagePath) {
        this.imagePath = imagePath;
    }

    public void setType(int type) {
        this.type = type;
    }


    @Override
    public String toString() {
        return "ImageTextInfo{" +
                "type=" + type +
                ", imagePath=" + imagePath +
                ", contents='" + contents + '\'' +
                '}';
    }
}
