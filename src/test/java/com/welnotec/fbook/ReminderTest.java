/*
 * Checks the reminder path under Robolectric. Opening NavigationActivity starts MyService, and
 * creating that service posts notification 0 with the reminder title and text and a tap intent
 * back to NavigationActivity. MyService then stops itself. The service is built from the intent
 * the activity actually started, so the test fails if the activity stops starting it.
 */
package com.welnotec.fbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    @Test
    public void openingNavigationPostsReminderThatOpensNavigation() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(NavigationActivity.class).setup();
        // Pops the intent that startService recorded in onCreate; it is null if no service was
        // started, and the next line then throws.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MyService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(MyService.class, started).create();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // getNotification returns null for any id other than the one the service posted under.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("Profile Visitors For Fbook", shadowOf(notification).getContentTitle());
        assertEquals("Let's check Who visited my profile ", shadowOf(notification).getContentText());
        assertEquals(NavigationActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void serviceStopsItselfOnceReminderIsPostedSoALaterStartPostsAgain() {
        MyService service = Robolectric.buildService(MyService.class).create().get();
        // True only if the service called stopSelf while being created, so a later startService
        // creates it again and posts again.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
