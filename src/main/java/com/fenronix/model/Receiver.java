/*
 * Holds a user's id, nickname and avatar URL as Strings, the same fields as Sender. It is not
 * Serializable and does not override toString.
 */
package com.fenronix.model;

public class Receiver {
    private String AvatarURL;
    private String Nickname;
    private String UserId;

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
}
