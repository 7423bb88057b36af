/*
 * Holds the nativePath and networdpath strings for one image, together with an int taskId and a
 * boolean uploadStatus, as a Serializable bean with plain accessors. A fresh instance has taskId 0
 * and uploadStatus false, so a task id of 0 looks the same as one never set. toString prints all
 * four, as in UploadImageInfo{nativePath='null', networdpath='null', taskId=0,
 * uploadStatus=false}.
 */
package com.fenronix.model;

import java.io.Serializable;

public class UploadImageInfo implements Serializable {
    private String nativePath;

    private String networdpath;

    private int taskId;

    private boolean uploadStatus;

    public String getNativePath() {
        return nativePath;
    }

    public String getNetwordpath() {
        return networdpath;
    }

    public int getTaskId() {
        return taskId;
    }

    public boolean isUploadStatus() {
        return uploadStatus;
    }

    public void setNativePath(String nativePath) {
        this.nativePath = nativePath;
    }

    public void setNetwordpath(String networdpath) {
        this.networdpath = networdpath;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setUploadStatus(boolean uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    @Override
    public String toString() {
        return "UploadImageInfo{" +
                "nativePath='" + nativePath + '\'' +
                ", networdpath='" + networdpath + '\'' +
                ", taskId=" + taskId +
                ", uploadStatus=" + uploadStatus +
                '}';
    }
}
