/*
 * Static helpers for image files and bitmaps. They save a bitmap as PNG into the shared picture
 * directory, scale it, build a darkened low-resolution cover from an avatar, and resolve a file or
 * content Uri to a file path.
 */
package com.fenronix.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.fenronix.PhotoSelection;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Desc: 图片的保存, 缩放和路径
 */
public class BitmapUtil {

    private static final String TAG = "BitmapUtil";

    /**
     * 以 PNG 存到 PhotoSelection.IMAGE_DIR/fileName
     */
    public static void saveBitmap(String fileName, Bitmap bitmap) {
        try {
            // getDirectory creates the folder first, so the first save works even if the folder
            // did not exist yet. An existing file with this name is overwritten.
            FileOutputStream out = new FileOutputStream(PhotoSelection.getDirectory() + fileName);
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            Log.e(TAG, "saveBitmap: " + fileName, e);
        }
    }

    /**
     * 等比缩放到 width 宽
     */
    public static Bitmap resize(Bitmap bitmap, int width) {
        // Integer math that multiplies before dividing to keep precision: a 1200x900 bitmap
        // resized to 600 wide becomes 600x450.
        int height = bitmap.getHeight() * width / bitmap.getWidth();
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * 个人主页的封面: 头像缩成很小再由 ImageView 放大 (模糊效果), 盖一层半透明黑色
     */
    public static Bitmap createCoverBitmap(Context context, Bitmap bitmap) {
        // Dividing by 8 shrinks each side, e.g. 400x300 to 50x37. max(1, ...) keeps each side at
        // least 1 pixel for images smaller than 8. copy makes the result mutable, which the Canvas
        // below needs.
        Bitmap cover = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 8),
                Math.max(1, bitmap.getHeight() / 8), true).copy(Bitmap.Config.ARGB_8888, true);
        // Alpha 0x66 is 102 of 255, so about 40 percent black is drawn over the image.
        new Canvas(cover).drawColor(0x66000000);
        return cover;
    }

    /**
     * Uri (file:// 或相册的 content://) 对应的文件路径
     */
    public static String getFilePath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                null, null, null);
        if (cursor == null) {
            return null;
        }
        // Null when the provider returns no row, as with no cursor above.
        String path = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        return path;
    }
}
