/*
 * Reads every image from the device's external MediaStore into the shared static photos list,
 * newest first, then builds the static albums list from it. Album lists hold the same
 * ThumbnailImageBean objects as photos. A selection flag set through any album is therefore seen
 * by getSelectedImages and removeImage, which scan photos. loadPhotos only appends, so clear must
 * be called before loading again or every image appears twice, and loadAlbums must run after
 * loadPhotos.
 */
package com.fenronix.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.fenronix.model.AlbumsBean;
import com.fenronix.model.ThumbnailImageBean;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Desc: 读取手机相册 (MediaStore): 全部图片在 photos, 按文件夹分组的相册在 albums; 相册里的图片就是 photos 里的对象,
 * 选中标记 (isChose) 记在它们上面
 */
public class AlbumLoader {

    /**
     * Shared across screens: filled by loadPhotos and emptied only by clear.
     */
    public static List<ThumbnailImageBean> photos = new ArrayList<>();
    public static List<AlbumsBean> albums = new ArrayList<>();

    private Context context;

    public AlbumLoader(Context context) {
        this.context = context;
    }

    /**
     * 读出全部图片, 最新的在前
     */
    public void loadPhotos() {
        // Only the id and file path columns are read. The descending sort on DATE_ADDED puts the
        // most recently added image at index 0.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // With no cursor, photos is left as it was.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            ThumbnailImageBean photo = new ThumbnailImageBean();
            // Column indexes follow the projection order: 0 is _ID and 1 is DATA.
            photo.setImageId(cursor.getInt(0));
            photo.setAbsolutePath(cursor.getString(1));
            photo.setDisplayPath(cursor.getString(1));
            photos.add(photo);
        }
        cursor.close();
    }

    /**
     * 相册列表: 第一个是全部图片 (photos 本身), 其后按所在文件夹把 photos 分成相册, 封面是相册的第一张
     */
    public void loadAlbums() {
        // With no photos there is no all-images entry, so albums may stay empty.
        if (!photos.isEmpty()) {
            AlbumsBean all = new AlbumsBean();
            all.setAlbumName("全部图片");
            all.setDisplayPath(photos.get(0).getAbsolutePath());
            all.setImageId(photos.get(0).getImageId());
            // The all-images album shares the photos list itself, so it grows and shrinks with
            // photos.
            all.setList(photos);
            albums.add(all);
        }
        // LinkedHashMap keeps folders in first-seen order. Since photos is newest first, the
        // folder holding the newest image comes first, and each cover is that folder's newest
        // image.
        Map<String, AlbumsBean> folders = new LinkedHashMap<>();
        for (ThumbnailImageBean photo : photos) {
            // Albums are keyed by the full parent directory path, so two folders with the same
            // name in different places stay separate albums.
            File folder = new File(photo.getAbsolutePath()).getParentFile();
            AlbumsBean album = folders.get(folder.getPath());
            if (album == null) {
                album = new AlbumsBean();
                album.setAlbumName(folder.getName());
                album.setAbsolutePath(folder.getPath());
                album.setDisplayPath(photo.getAbsolutePath());
                album.setImageId(photo.getImageId());
                album.setList(new ArrayList<ThumbnailImageBean>());
                folders.put(folder.getPath(), album);
            }
            album.getList().add(photo);
        }
        albums.addAll(folders.values());
    }

    /**
     * 图片的缩略图路径, 没有时返回 defaultPath
     */
    public String getThumbnailPath(int imageId, String defaultPath) {
        // MINI_KIND asks for the mid-size thumbnail MediaStore keeps for this image id.
        Cursor cursor = MediaStore.Images.Thumbnails.queryMiniThumbnail(context.getContentResolver(), imageId,
                MediaStore.Images.Thumbnails.MINI_KIND, new String[]{MediaStore.Images.Thumbnails.DATA});
        if (cursor == null) {
            return defaultPath;
        }
        // A missing thumbnail row yields defaultPath, as does a null cursor above.
        String path = cursor.moveToFirst() ? cursor.getString(0) : defaultPath;
        cursor.close();
        return path;
    }

    /**
     * 选中图片的路径
     */
    public static List<String> getSelectedImages() {
        List<String> selected = new ArrayList<>();
        for (ThumbnailImageBean photo : photos) {
            // Order follows photos, i.e. newest first, not the order in which images were tapped.
            if (photo.isChose()) {
                selected.add(photo.getAbsolutePath());
            }
        }
        return selected;
    }

    /**
     * 取消这张图片的选中
     */
    public static void removeImage(String path) {
        for (ThumbnailImageBean photo : photos) {
            // Every photo with a matching path is unselected, so duplicate entries for one file
            // are all cleared.
            if (photo.getAbsolutePath().equals(path)) {
                photo.setChose(false);
            }
        }
    }

    /**
     * 清空读出的图片和相册 (连同选中标记), 下次选图时重新读取
     */
    public static void clear() {
        // Clearing photos also empties the all-images album, which shares that list.
        photos.clear();
        albums.clear();
    }
}
