/*
 * Holds four notification strings behind getter and setter pairs. The fields are package-private,
 * so classes in the Model package can also reach them directly. Notificationtime has no setter, so
 * code outside this package cannot fill it.
 */
package com.evnodex.PleaseHelpMe.Model;

/**
 * One notification row; the replies carry no time, so getNotificationtime stays null.
 */
public class Notifi_Item {

	/**
	 * Each field stays null until its setter runs, and each getter returns the stored reference as
	 * it is.
	 */
	String Notification_title;
	String Notification_desc;
	String Notification_date;
	String Notification_status;
	String Notificationtime;

	public String getNotification_title() {
		return Notification_title;
	}
	public void setNotification_title(String notification_title) {
		Notification_title = notification_title;
	}
	public String getNotification_desc() {
		return Notification_desc;
	}
	public void setNotification_desc(String notification_desc) {
		Notification_desc = notification_desc;
	}
	public String getNotification_date() {
		return Notification_date;
	}
	public void setNotification_date(String notification_date) {
		Notification_date = notification_date;
	}
	public String getNotification_status() {
		return Notification_status;
	}
	public void setNotification_status(String notification_status) {
		Notification_status = notification_status;
	}
	public String getNotificationtime() {
		return Notificationtime;
	}
}
