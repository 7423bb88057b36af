/*
 * Serializable holder for one album: two path strings, an album name, an int image id and a list
 * of ThumbnailImageBean items, exposed through plain getters and setters.
 */
package com.fenronix.model;

import java.io.Serializable;
import java.util.List;

public class AlbumsBean implements Serializable{
	private String absolutePath;
	private String displayPath;
	private String albumName;
	private int ImageId;
	private List<ThumbnailImageBean> list;
	public String getAbsolutePath() {
		return absolutePath;
	}
	public String getAlbumName() {
		return albumName;
	}
	public String getDisplayPath() {
		return displayPath;
	}
	public int getImageId() {
		return ImageId;
	}
	/**
	 * Returns the stored list itself, not a copy, so caller changes show in this bean; serializing
	 * succeeds only if its elements are serializable too.
	 */
	public List<ThumbnailImageBean> getList() {
		return list;
	}
	public void setAbsolutePath(String absolutePath) {
		this.absolutePath = absolutePath;
	}
	public void setAlbumName(String albumName) {
		this.albumName = albumName;
	}
	public void setDisplayPath(String displayPath) {
		this.displayPath = displayPath;
	}
	public void setImageId(int imageId) {
		// The parameter differs from the field only in case, so this unqualified assignment
		// reaches the field.
		ImageId = imageId;
	}
	public void setList(List<ThumbnailImageBean> list) {
		this.list = list;
	}
	
}
