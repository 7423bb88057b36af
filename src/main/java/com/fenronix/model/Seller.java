/*
 * Holds a seller's profile as ten String fields with plain getters and setters. It is
 * Serializable, which lets a Product that holds it be serialized. The setters assign the
 * capitalized fields from lowercase parameters, so they need no this.
 */
package com.fenronix.model;

import java.io.Serializable;

public class Seller implements Serializable {
    private String UserId;
    private String Nickname;
    private String AvatarURL;
    /**
     * Stored as free text, so this class enforces no fixed set of values.
     */
    private String Gender;
    private String Occupation;
    private String Province;
    private String City;
    private String Intro;
    /**
     * Kept as a plain String, so no format is checked on set, and both empty strings and null are
     * accepted.
     */
    private String Mobile;
    private String CoverImageURL;

    public String getAvatarURL() {
        return AvatarURL;
    }

    public String getCity() {
        return City;
    }

    public String getCoverImageURL() {
        return CoverImageURL;
    }

    public String getGender() {
        return Gender;
    }

    public String getIntro() {
        return Intro;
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

    public String getProvince() {
        return Province;
    }

    public String getUserId() {
        return UserId;
    }

    public void setAvatarURL(String avatarURL) {
        AvatarURL = avatarURL;
    }

    public void setCity(String city) {
        City = city;
    }

    public void setCoverImageURL(String coverImageURL) {
        CoverImageURL = coverImageURL;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public void setIntro(String intro) {
        Intro = intro;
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

    public void setProvince(String province) {
        Province = province;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    @Override
    public String toString() {
        // Lists the fields alphabetically from AvatarURL to UserId, then puts Mobile last, rather
        // than following declaration order. Unset fields print as 'null'.
        return "Seller{" +
                "AvatarURL='" + AvatarURL + '\'' +
                ", City='" + City + '\'' +
                ", CoverImageURL='" + CoverImageURL + '\'' +
                ", Gender='" + Gender + '\'' +
                ", Intro='" + Intro + '\'' +
                ", Nickname='" + Nickname + '\'' +
                ", Occupation='" + Occupation + '\'' +
                ", Province='" + Province + '\'' +
                ", UserId='" + UserId + '\'' +
                ", Mobile='" + Mobile + '\'' +
                '}';
    }
}
