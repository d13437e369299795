/*
 * Holds a service's name and fee as strings, plus a public box flag that starts false; the name
 * and fee fields are package-private and stay null until set.
 */
package com.evnodex.PleaseHelpMe.Model;

public class Service_Data {

	String ServiceName;
	String ServiceFees;
	public boolean box = false;

	public boolean isBox() {
		return box;
	}

	public void setBox(boolean box) {
		this.box = box;
	}

	public String getServiceName() {
		return ServiceName;
	}

	public void setServiceName(String serviceName) {
		ServiceName = serviceName;
	}

	public String getServiceFees() {
		return ServiceFees;
	}

	public void setServiceFees(String serviceFees) {
		ServiceFees = serviceFees;
	}

}
