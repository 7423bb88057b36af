/*
 * Holds one item of skill detail as an image path, a text string and an int type, with plain
 * accessors and a toString. The type defaults to 0 when unset, and this class defines and checks
 * no values for it.
 */
package com.fenronix.model;

import java.io.Serializable;

public class SkillDetailImageText implements Serializable {
    private String imagePath;// 图片路径
    private String textContent;// 文字内容
    private int type;

    public String getImagePath() {
        return imagePath;
    }

    public String getTextContent() {
        return textContent;
    }

    public int getType() {
        return type;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "SkillDetailImageText{" +
                "imagePath='" + imagePath + '\'' +
                ", textContent='" + textContent + '\'' +
                ", type=" + type +
                '}';
    }
}
