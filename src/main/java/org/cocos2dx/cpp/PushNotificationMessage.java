/*
 * Turns a fired alarm's intent into a posted system notification. The text comes from the intent's
 * "message" extra and the id from its "tag" extra, which defaults to 0, so a later notification
 * with the same tag replaces the earlier one.
 */
package org.cocos2dx.cpp;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.misgamesapps.romanwars.R;

public class PushNotificationMessage {
	/**
	 * Posts the intent's "message" under its "tag". Touching it opens the app and cancels it.
	 */
	public static void showMessage(Context context, Intent intent, int requestCode) {
		Intent open = new Intent(context, AppActivity.class);
		open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The request code keeps this PendingIntent apart from others for the same activity
		// intent; with flags 0 an existing matching one is reused.
		PendingIntent content = PendingIntent.getActivity(context, requestCode, open, 0);
		
		Notification notification = new Notification.Builder(context)
			.setSmallIcon(R.drawable.icon)
			.setContentTitle(context.getString(R.string.app_name))
			.setContentText(intent.getStringExtra("message"))
			.setContentIntent(content)
			.setAutoCancel(true)
			.build();
		
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(intent.getIntExtra("tag", 0), notification);
	}
}
