/*
 * Carries the result of a software update check: a download address, the latest version number,
 * whether the current client may still be used, update notes, and an Error code with a Message. It
 * is a Serializable bean whose setters and getters copy values in and out unchanged.
 */
package com.fenronix.model;

import java.io.Serializable;

/**
 * Desc: 软件更新的数据model
 */
public class VerisonInfo implements Serializable {
    private String DownloadURL; // 下载地址
    /**
     * Unlike in UserInfo, Error is an int here, so it reads 0 when never set.
     */
    private int Error;
    private int IsClientUsable; // 当前是否可用
    private int LatestVersion; // 最新版本
    private String Message;
    private String UpdateMessage; // 更新内容描述

    public String getDownloadURL() {
        return DownloadURL;
    }

    public int getError() {
        return Error;
    }

    public int getIsClientUsable() {
        return IsClientUsable;
    }

    public int getLatestVersion() {
        return LatestVersion;
    }

    public String getMessage() {
        return Message;
    }

    public String getUpdateMessage() {
        return UpdateMessage;
    }

    public void setDownloadURL(String downloadURL) {
        DownloadURL = downloadURL;
    }

    public void setError(int error) {
        Error = error;
    }

    public void setIsClientUsable(int isClientUsable) {
        IsClientUsable = isClientUsable;
    }

    public void setLatestVersion(int latestVersion) {
        LatestVersion = latestVersion;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setUpdateMessage(String updateMessage) {
        UpdateMessage = updateMessage;
    }
}
