/*
 * Posts a status-bar notification with the given title and text that opens MainActivity when
 * tapped and blinks an LED; the fixed id 99999 makes each new call replace the one shown before.
 */
package com.mobile.neng.apps.config;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.activity.MainActivity;

public final class NotificationHelper {

	public static void show(Context context, String title,
			String content) {
		Intent intent = new Intent(context, MainActivity.class);
		// NO_HISTORY keeps the opened MainActivity off the back stack once the user leaves it.
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				intent, 0);
		Notification notification = new Notification(R.drawable.icon, title,
				System.currentTimeMillis());
		notification.setLatestEventInfo(context, title, content, pendingIntent);
		
		notification.flags |= Notification.FLAG_SHOW_LIGHTS;
		// Opaque green ARGB colour, blinking 500 ms on and 500 ms off.
		notification.ledARGB = 0xFF00FF00;
		notification.ledOnMS = 500;
		notification.ledOffMS = 500;
		((NotificationManager) context.getSystemService("notification")).
		notify(99999, notification);
		
	}
}
