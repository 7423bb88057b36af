/*
 * Mutable record of one notification: ids, type, icon URL, text, add time, read flag and a Context
 * with related ids. Context here resolves to com.fenronix.model.Context, since this file imports
 * nothing and that class is in the same package. Type and IsRead are strings, so any check on them
 * must compare strings.
 */
package com.fenronix.model;

public class Notification {
	private String NotificationId;
	private String UserId;
	private String Type; // 消息类型
	private String IconURL;                 // 消息对应的图标地址
	private String Content;                                           // 消息文本内容
	/**
	 * Nested into toString through Context's own toString, which leaves out the cover image URL.
	 */
	private Context Context;
	private String AddTime;
	private String IsRead;                                            // 是否已读
	public String getAddTime() {
		return AddTime;
	}
	public Context getContext() {
		return Context;
	}
	public String getContent() {
		return Content;
	}
	public String getIconURL() {
		return IconURL;
	}
	public String getIsRead() {
		return IsRead;
	}
	public String getNotificationId() {
		return NotificationId;
	}
	public String getType() {
		return Type;
	}
	public String getUserId() {
		return UserId;
	}
	public void setAddTime(String addTime) {
		AddTime = addTime;
	}
	public void setContext(Context context) {
		Context = context;
	}
	public void setContent(String content) {
		Content = content;
	}
	public void setIconURL(String iconURL) {
		IconURL = iconURL;
	}
	public void setIsRead(String isRead) {
		IsRead = isRead;
	}
	public void setNotificationId(String notificationId) {
		NotificationId = notificationId;
	}
	public void setType(String type) {
		Type = type;
	}
	public void setUserId(String userId) {
		UserId = userId;
	}
	
	@Override
	public String toString() {
		return "Notification{" +
				"NotificationId='" + NotificationId + '\'' +
				", UserId='" + UserId + '\'' +
				", Type='" + Type + '\'' +
				", IconURL='" + IconURL + '\'' +
				", Content='" + Content + '\'' +
				", Context=" + Context +
				", AddTime='" + AddTime + '\'' +
				", IsRead='" + IsRead + '\'' +
				'}';
	}
}
