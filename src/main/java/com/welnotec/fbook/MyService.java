/*
 * Service that, each time it is created, posts one notification inviting the user to check profile
 * visitors and then stops itself. All work runs in onCreate; tapping the notification opens
 * NavigationActivity and dismisses it.
 */
package com.welnotec.fbook;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

public class MyService extends Service {
    private static final String TAG = "ShowNotification";

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service works only by being started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Posts the reminder each time the service is created, then stops, so the next start
        // creates it again. Id 0 means a new post replaces the previous one instead of stacking.
        Intent mainIntent = new Intent(this, NavigationActivity.class);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        String title = "Profile Visitors For Fbook";
        String content = "Let's check Who visited my profile ";

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for NavigationActivity.
        // Auto-cancel clears the notification on tap, and DEFAULT_ALL adds the default sound,
        // vibration and lights.
        Notification noti = builder.setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(this, 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT))
                .setContentTitle(title)
                .setContentText(content)
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(R.mipmap.ic_launh)
                .setWhen(System.currentTimeMillis()).build();

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(0, noti);
        Log.i(TAG, "Notification created");
        stopSelf();
    }

}
