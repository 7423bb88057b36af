/*
 * Holds one user's profile as plain mutable state. It covers identity (user id, session key,
 * WeChat open id) and display data (nickname, avatar and cover image URLs, gender, age, birthday,
 * region, intro, employer, occupation, honor). It also holds contact and registration details, an
 * image upload check value, and an Error and Message pair. Every field is private, with a plain
 * getter and setter that store or return the value unchanged, with no validation, trimming or
 * parsing, and toString prints them all. It implements Serializable, so its whole state goes
 * through standard Java serialization.
 */
package com.fenronix.model;

import java.io.Serializable;

/**
 * Desc: 用户个人信息
 */
public class UserInfo implements Serializable {

    /**
     * Error and Message are kept as text on the same object as the profile, so one instance
     * carries a status next to the user data; nothing in this class reads them.
     */
    private String Error;
    private String Message;
    private String SessionKey;  // 用户标识
    private String UserId;
    private String AvatarURL; // 用户Icon URL
    private String CoverImageURL; // Cover image URL
    private String Gender; // 用户性别
    private String Nickname; // 用户昵称
    private String Mobile; // 用户手机号
    private String Employer; // 用户详细信息
    private String Occupation; // 用户详细信息
    private String Intro; // 用户详细信息
    /**
     * Birthday and RegTime are kept as strings, so no date format is checked or enforced here.
     */
    private String Birthday; // 用户详细信息
    private String RegTime; // 用户注册时间
    /**
     * ImageUploadSign, SessionKey and Mobile get no special handling: they are serialized and
     * printed by toString like every other field.
     */
    private String ImageUploadSign; // 图片上传操作校验值
    private String Province;
    private String City;
    /**
     * Age is the only primitive field, so an object whose age was never set reports 0 rather than
     * null.
     */
    private int Age;
    private String WeChatOpenId;
    private String Honor;

    public int getAge() {
        return Age;
    }

    public String getAvatarURL() {
        return AvatarURL;
    }

    public String getBirthday() {
        return Birthday;
    }

    public String getCity() {
        return City;
    }

    public String getCoverImageURL() {
        return CoverImageURL;
    }

    public String getEmployer() {
        return Employer;
    }

    public String getError() {
        return Error;
    }

    public String getGender() {
        return Gender;
    }

    public String getHonor() {
        return Honor;
    }

    public String getImageUploadSign() {
        return ImageUploadSign;
    }

    public String getIntro() {
        return Intro;
    }

    public String getMessage() {
        return Message;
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

    public String getRegTime() {
        return RegTime;
    }

    public String getSessionKey() {
        return SessionKey;
    }

    public String getUserId() {
        return UserId;
    }

    public String getWeChatOpenId() {
        return WeChatOpenId;
    }

    /**
     * No range check: any int, including a negative one, is stored as given.
     */
    public void setAge(int age) {
        Age = age;
    }

    public void setAvatarURL(String avatarURL) {
        AvatarURL = avatarURL;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public void setCity(String city) {
        City = city;
    }

    public void setCoverImageURL(String coverImageURL) {
        CoverImageURL = coverImageURL;
    }

    public void setEmployer(String employer) {
        Employer = employer;
    }

    public void setError(String error) {
        Error = error;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public void setHonor(String honor) {
        Honor = honor;
    }

    public void setImageUploadSign(String imageUploadSign) {
        ImageUploadSign = imageUploadSign;
    }

    public void setIntro(String intro) {
        Intro = intro;
    }

    public void setMessage(String message) {
        Message = message;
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

    public void setRegTime(String regTime) {
        RegTime = regTime;
    }

    public void setSessionKey(String sessionKey) {
        SessionKey = sessionKey;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setWeChatOpenId(String weChatOpenId) {
        WeChatOpenId = weChatOpenId;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and Age is not, and an unset string prints as
        // 'null'. An empty profile therefore yields Error='null', ..., Age=0, ..., Honor='null'.
        // Fields appear in declaration order, not getter order.
        return "UserInfo{" +
                "Error='" + Error + '\'' +
                ", Message='" + Message + '\'' +
                ", SessionKey='" + SessionKey + '\'' +
                ", UserId='" + UserId + '\'' +
                ", AvatarURL='" + AvatarURL + '\'' +
                ", CoverImageURL='" + CoverImageURL + '\'' +
                ", Gender='" + Gender + '\'' +
                ", Nickname='" + Nickname + '\'' +
                ", Mobile='" + Mobile + '\'' +
                ", Employer='" + Employer + '\'' +
                ", Occupation='" + Occupation + '\'' +
                ", Intro='" + Intro + '\'' +
                ", Birthday='" + Birthday + '\'' +
                ", RegTime='" + RegTime + '\'' +
                ", ImageUploadSign='" + ImageUploadSign + '\'' +
                ", Province='" + Province + '\'' +
                ", City='" + City + '\'' +
                ", Age=" + Age +
                ", WeChatOpenId='" + WeChatOpenId + '\'' +
                ", Honor='" + Honor + '\'' +
                '}';
    }
}
