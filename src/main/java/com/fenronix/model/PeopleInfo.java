/*
 * Stores a person record as five Strings, keyed by PeopleId and also carrying a UserId, with
 * accessors that pass values through unchanged. It is Serializable but does not override toString,
 * so printing it shows only the class name and hash code.
 */
package com.fenronix.model;

import java.io.Serializable;

public class PeopleInfo implements Serializable {
    private String PeopleId;
    private String UserId;
    private String Nickname;
    private String ImageURL;
    private  String AddTime;

    public String getAddTime() {
        return AddTime;
    }

    public String getImageURL() {
        return ImageURL;
    }

    public String getNickname() {
        return Nickname;
    }

    public String getPeopleId() {
        return PeopleId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setAddTime(String addTime) {
        AddTime = addTime;
    }

    public void setImageURL(String imageURL) {
        ImageURL = imageURL;
    }

    public void setNickname(String nickname) {
        Nickname = nickname;
    }

    public void setPeopleId(String peopleId) {
        PeopleId = peopleId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }
}
