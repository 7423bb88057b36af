/*
 * Serializable holder of a user's id, avatar URL and nickname, all kept as strings with plain
 * getters and setters; toString prints all three.
 */
package com.fenronix.model;

import java.io.Serializable;

public class Author implements Serializable{
	private String UserId;
	private String AvatarURL;
	private String Nickname;
	public String getAvatarURL() {
		return AvatarURL;
	}
	public String getNickname() {
		return Nickname;
	}
	public String getUserId() {
		return UserId;
	}
	public void setAvatarURL(String avatarURL) {
		AvatarURL = avatarURL;
	}
	public void setNickname(String nickname) {
		Nickname = nickname;
	}
	public void setUserId(String userId) {
		UserId = userId;
	}
	@Override
	public String toString() {
		return "Author{" +
				"UserId='" + UserId + '\'' +
				", AvatarURL='" + AvatarURL + '\'' +
				", Nickname='" + Nickname + '\'' +
				'}';
	}
}
