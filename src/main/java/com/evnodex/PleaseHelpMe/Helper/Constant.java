/*
 * Holds the string settings for the app's SOAP calls. For each operation of the asmx service there
 * is an endpoint URL ending in "?op=" plus the method name, a SOAP action that is NAMESPACE
 * followed by the method name, and the method name itself. Alongside them are the XML element
 * names used to build requests and read replies.
 */
package com.evnodex.PleaseHelpMe.Helper;

public class Constant
{
	public static final String NAMESPACE = "http://tempuri.org/";

	//Chat
	public static String Get_chat_url = "https://api.example/client.asmx?op=Get_Chating";
	public static String Get_chat_SOAP_ACTION = "http://tempuri.org/Get_Chating";
	public static String Get_chat_METHOD_NAME = "Get_Chating";

	/**
	 * Name of the repeated row element; ServicesFragment splits a reply on it to get one row per
	 * element.
	 */
	public static final String TAG_List = "Table";
	/**
	 * Status element of a reply; ServicesFragment treats the value 1 as success and shows the msg
	 * element otherwise.
	 */
	public static final String TAG_CODE = "code";
	/**
	 * Request parameter names under which the stored mobile number and password are sent.
	 */
	public static final String TAG_MobileNo = "MobileNo";

	public static final String TAG_Pwd = "Pwd";
	
	//Services
    public static String GetService_url = "https://api.example/Client.asmx?op=Get_Service";
    public static String GetService_SOAP_ACTION = "http://tempuri.org/Get_Service";

    public static String GetService_METHOD_NAME = "Get_Service";

    /**
     * ServicesFragment maps ServiceContent to a row's name and ServiceCharge to its fee.
     */
    public static final String GetService_TAG_ServiceContent = "ServiceContent";
    public static final String GetService_TAG_ServiceCharge = "ServiceCharge";
    public static final String GetService_TAG_ServiceStatus = "ServiceStatus";

    //AboutUs
    public static String GetAboutUs_url = "https://api.example/Client.asmx?op=Get_About";
    public static String GetAboutUs_SOAP_ACTION = "http://tempuri.org/Get_About";

    public static String GetAboutUs_METHOD_NAME = "Get_About";

    public static final String GetAboutUs_TAG_AboutHTMLContent = "AboutHTMLContent";

    //ContactUs
    public static String GetContactUs_url = "https://api.example/Client.asmx?op=Get_ContactUs";
    public static String GetContactUs_SOAP_ACTION = "http://tempuri.org/Get_ContactUs";

    public static String GetContactUs_METHOD_NAME = "Get_ContactUs";

    public static final String GetContactUs_TAG_ContactHTMLContent = "ContactHTMLContent";

    //Notification
    public static String GetNotification_url = "https://api.example/Client.asmx?op=Get_Notification";
    public static String GetNotification_SOAP_ACTION = "http://tempuri.org/Get_Notification";

    public static String GetNotification_METHOD_NAME = "Get_Notification";

    /**
     * Element names for each notification row, used as they stand, including their spelling.
     */
    public static final String TAG_NotificationTitle = "NotificationTitle";
    public static final String TAG_NotificationDesc = "NotificationDesc";
    public static final String TAG_NotificationDates = "NotificationDate";
    public static final String TAG_Notificatoionstatus = "Notificatoionstatus";
    // MyAppointment
    public static String GetAppoinmenturl = "https://api.example/Client.asmx?op=Get_Appointment";
    public static String GetAppoinmentSOAP_ACTION = "http://tempuri.org/Get_Appointment";

    public static String GetAppoinmentMETHOD_NAME = "Get_Appointment";

    /**
     * Element names read from each appointment row, including its review fields.
     */
    public static final String TAG_EDate = "EDate";
    public static final String TAG_SDate = "SDate";

    public static final String TAG_AppointSelectService = "AppointSelectService";
    public static final String TAG_AppointStatus = "AppointStatus";
    public static final String TAG_AppiontFees = "AppiontFees";
    public static final String TAG_AppointDrStatus = "AppointDrStatus";

    public static final String TAG_ReviewDate = "ReviewDate";
    public static final String TAG_ReviewStatus = "ReviewStatus";
    public static final String TAG_ReviewRemarks = "ReviewRemarks";
    public static final String TAG_Reviewvalue = "Reviewvalue";
    public static final String TAG_AppointTime = "AppointTime";
    public static final String TAG_AppointDate = "AppointDate";

    // Reviews

    public static String getreviewsurl = "https://api.example/Client.asmx?op=Get_Review";
    public static String getreviewsSOAP_ACTION = "http://tempuri.org/Get_Review";

    public static String getreviewsMETHOD_NAME = "Get_Review";

    // ChatMessage

    public static String Get_ChatAdminId = "ChatAdminId";
    public static String Get_chat_ChatMessage = "ChatMessage";
    public static String Get_chat_ChatTime = "ChatTime";
}
