/*
 * Holds one chat message as plain strings. The constructor fills the text, time and user id, while
 * ChatAdminId, chatdate and chatcode stay null until their setters run. Every field is public, so
 * callers may also read or write them directly.
 */
package com.evnodex.PleaseHelpMe.Model;

public class ChatMessage {
    /**
     * Declares six public String fields in one statement, and all of them start null.
     */
    public String message, Time,UserId,ChatAdminId,chatdate,chatcode;

    public ChatMessage(String message, String time,String userId) {
        this.message = message;
        this.Time = time;
        this.UserId = userId;

    }

public String getChatdate() {
	return chatdate;
}

public void setChatdate(String chatdate) {
	this.chatdate = chatdate;
}
public String getChatAdminId() {
    return ChatAdminId;
}

public void setChatAdminId(String chatAdminId) {
    ChatAdminId = chatAdminId;
}

public String getUserId() {
        return UserId;
}

public void setUserId(String userId) {
          UserId = userId;
}

    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    
    public String getTime() {
        return Time;
    }

    public String getChatcode() {
		return chatcode;
	}

	public void setChatcode(String chatcode) {
		this.chatcode = chatcode;
	}

	public void setTime(String time) {
        Time = time;
    }
}
