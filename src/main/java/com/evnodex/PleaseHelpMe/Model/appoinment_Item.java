/*
 * Holds one appointment's date, time, two status strings, service and a dateyear string. There is
 * no constructor, so every field is null until its setter runs. The fields are package-private, so
 * classes in this package can also read and write them directly.
 */
package com.evnodex.PleaseHelpMe.Model;

public class appoinment_Item {

	String Appionment_date;
	String Appoinment_time;
	String Appoinment_Dr_status;
	String Appoinment_status;
	String AppoinmentService;
	
public String getAppoinmentService() {
		return AppoinmentService;
	}
	public void setAppoinmentService(String appoinmentService) {
		AppoinmentService = appoinmentService;
	}
public String getDateyear() {
		return dateyear;
	}
	public void setDateyear(String dateyear) {
		this.dateyear = dateyear;
	}
/**
 * Declared after its accessors, which Java allows; like the other fields it starts null.
 */
String dateyear;
	public String getAppionment_date() {
		return Appionment_date;
	}
	public void setAppionment_date(String appionment_date) {
		Appionment_date = appionment_date;
	}
	public String getAppoinment_time() {
		return Appoinment_time;
	}
	public void setAppoinment_time(String appoinment_time) {
		Appoinment_time = appoinment_time;
	}
	public String getAppoinment_Dr_status() {
		return Appoinment_Dr_status;
	}
	public void setAppoinment_Dr_status(String appoinment_Dr_status) {
		Appoinment_Dr_status = appoinment_Dr_status;
	}
	public String getAppoinment_status() {
		return Appoinment_status;
	}
	public void setAppoinment_status(String appoinment_status) {
		Appoinment_status = appoinment_status;
	}
	
	
}
