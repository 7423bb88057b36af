/*
 * Serializable pair of a list of album strings and a text, with getters, setters and a toString
 * that prints both.
 */
package com.fenronix.model;

import java.io.Serializable;
import java.util.List;

public class ImageTextDetail implements Serializable{
	private List<String> Album;
	private String Text;
	public List<String> getAlbum() {
		return Album;
	}
	public String getText() {
		return Text;
	}
	public void setAlbum(List<String> album) {
		Album = album;
	}
	public void setText(String text) {
		Text = text;
	}
	
	@Override
	public String toString() {
		return "ImageTextDetail{" +
				"Album=" + Album +
				", Text='" + Text + '\'' +
				'}';
	}
}
