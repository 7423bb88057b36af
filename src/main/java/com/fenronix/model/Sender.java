/*
 * Holds a user's id, nickname and avatar URL as Strings, matching Receiver field for field. It
 * does not override toString and is not Serializable.
 */
package com.fenronix.model;

public class Sender {
    private String AvatarURL;
    private  String Nickname;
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
