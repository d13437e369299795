/*
 * Cancels every notification the app has posted, using the system NotificationManager reached
 * through the given Context.
 */
package com.evnodex.PleaseHelpMe.firebase;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationUtils
{
	// Removes every notification this app shows
	public static void clearNotifications(Context context) {
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancelAll();
	}
}
