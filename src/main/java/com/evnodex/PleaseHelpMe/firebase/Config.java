package com.evnodex.PleaseHelpMe.firebase;

public class Config
{
	// Broadcast action for a push message shown while the app is open
	public static final String PUSH_NOTIFICATION = "pushNotification";
}
