/*
 * Holds one thumbnail: an int id, display and absolute path strings, and a selection flag that
 * defaults to false. The field isChoose is read by isChose and written by setChose, so JavaBeans
 * introspection sees the property as chose. The class is not Serializable.
 */
package com.fenronix.model;

public class ThumbnailImageBean {
    private int ImageId;
    private String displayPath;
    private String absolutePath;// 图片的绝对地址
    private boolean isChoose;

    public String getAbsolutePath() {
        return absolutePath;
    }

    public String getDisplayPath() {
        return displayPath;
    }

    public int getImageId() {
        return ImageId;
    }

    public boolean isChose() {
        return isChoose;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public void setChose(boolean isChoose) {
        this.isChoose = isChoose;
    }

    public void setDisplayPath(String displayPath) {
        this.displayPath = displayPath;
    }

    public void setImageId(int imageId) {
        ImageId = imageId;
    }
}
