package com.fenronix;

import android.os.Environment;

import com.fenronix.model.ImageTextInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 选图, 拍照, 裁剪和上传之间传递的图片路径
 */
public class PhotoSelection {

    /** 选中的本地图片路径: PhotoSelectedActivity 写入, 评价和发布页读取 */
    public static List<String> selectedImages = new ArrayList<>();
    /** 已上传图片的地址 */
    public static List<String> uploadedPaths = new ArrayList<>();
    /** 发布页的图文条目 */
    public static List<ImageTextInfo> imageTextInfos = new ArrayList<>();
    /** 相机拍照的保存路径 */
    public static String currentPhotoPath;
    /** 图片目录: 拍照和裁剪 (BitmapUtil.saveBitmap) 的图片都存在这里 */
    public static final String IMAGE_DIR = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES).getPath() + "/fenronix";

    /**
     * 建好图片目录, 返回以 "/" 结尾的路径
     */
    public static String getDirectory() {
        new File(IMAGE_DIR).mkdirs();
        return IMAGE_DIR + "/";
    }
}
