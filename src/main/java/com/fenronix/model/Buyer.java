package com.fenronix.model;

import java.io.Serializable;

/**
 * Serializable holder of a buyer's id, avatar URL, nickname, mobile number and occupation as
 * strings, with plain getters and setters.
 */
public class Buyer implements Serializable{
	private String UserId;
	private String AvatarURL;
	private String Nickname;
	private String Mobile;
	private String Occupation;
	public String getAvatarURL() {
		return AvatarURL;
	}

	public String getMobile() {
		return Mobile;
	}

	public String getNickname() {
		return Nickname;
	}

	public String getOccupation() {
		return Occupation;
	}

	public String getUserId() {
		return UserId;
	}

	public void setAvatarURL(String avatarURL) {
		AvatarURL = avatarURL;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	public void setNickname(String nickname) {
		Nickname = nickname;
	}

	public void setOccupation(String occupation) {
		Occupation = occupation;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	/**
	 * Mobile is left out of this text; the other four fields are printed.
	 */
	@Override
	public String toString() {
		return "Buyer{" +
				"UserId='" + UserId + '\'' +
				", AvatarURL='" + AvatarURL + '\'' +
				", Nickname='" + Nickname + '\'' +
				", Occupation='" + Occupation + '\'' +
				'}';
	}
}
