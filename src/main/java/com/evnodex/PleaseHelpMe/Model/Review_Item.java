package com.evnodex.PleaseHelpMe.Model;

/**
 * One review; value is the whole-number rating and stays 0 when the reply has none.
 */
public class Review_Item {

	String date;
	int value;
	String status;
	String comment;
	String name;

	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public int getValue() {
		return value;
	}
	public void setValue(int value) {
		this.value = value;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
