/*
 * Holds an int message type, content and time strings, and the sender's UserInfo; it has no
 * toString override.
 */
package com.fenronix.model;

/**
 * 消息体（包括消息类型和发信用户者的信息）
 *
 */
public class MsgInfo {
    private int Type; //消息类型
    private String content;
    private String time;
    private UserInfo userInfo;
    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return Type;
    }

  public UserInfo getUserInfo() {
      return userInfo;
  }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * The parameter differs from the Type field only in case, so the unqualified assignment
     * reaches the field.
     */
    public void setType(int type) {
        Type = type;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
