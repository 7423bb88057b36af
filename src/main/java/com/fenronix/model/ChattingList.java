package com.fenronix.model;

import java.io.Serializable;

/**
 * Serializable record of one chat message: its id, sender, receiver, text, read flag and add time.
 * The read flag and time are plain strings, and toString prints Sender and Receiver through their
 * own toString.
 */
public class ChattingList implements Serializable{
	private String MessageId;
	/**
	 * Serializing succeeds only if the Sender and Receiver objects stored here are serializable
	 * too.
	 */
	private Sender Sender;
	private Receiver Receiver;
	private String Content;
	private String IsRead;
	private String AddTime;
	public String getAddTime() {
		return AddTime;
	}
	public String getContent() {
		return Content;
	}
	public String getIsRead() {
		return IsRead;
	}
	public String getMessageId() {
		return MessageId;
	}
	public Sender getSender() {
		return Sender;
	}
	public Receiver getReceiver() {
		return Receiver;
	}
	public void setAddTime(String addTime) {
		AddTime = addTime;
	}
	public void setContent(String content) {
		Content = content;
	}
	public void setIsRead(String isRead) {
		IsRead = isRead;
	}
	public void setMessageId(String messageId) {
		MessageId = messageId;
	}
	public void setSender(Sender sender) {
		Sender = sender;
	}
	public void setReceiver(Receiver receiver) {
		Receiver = receiver;
	}
	@Override
	public String toString() {
		return "ChattingList{" +
				"MessageId='" + MessageId + '\'' +
				", Sender=" + Sender +
				", Receiver=" + Receiver +
				", Content='" + Content + '\'' +
				", IsRead='" + IsRead + '\'' +
				", AddTime='" + AddTime + '\'' +
				'}';
	}
}
