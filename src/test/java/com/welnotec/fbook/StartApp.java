package com.welnotec.fbook;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * The README's start: Robolectric hosts the app. Launches NavigationActivity as the launcher
 * would, runs the service it starts, and prints the screen and the posted reminder; then, with the
 * viewers stand-in serving -Dviewers (stubs/viewers.json), clicks the count that -Dargs names
 * first (20 when none) and prints the rows; then taps the rows whose view ids follow the count, in
 * that order, and prints the rows again. Not part of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // With no -Dargs this gives one empty string, not an empty array.
        String[] args = System.getProperty("args", "").trim().split("\\s+");
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, NavigationActivity.class);
        Activity navigation = Robolectric.buildActivity(NavigationActivity.class, launch).setup().get();
        System.out.println("== NavigationActivity shows:");
        print(navigation.findViewById(android.R.id.content));

        // Robolectric records the start but does not run it. The service is created here so that
        // its notification exists.
        Robolectric.buildService(MyService.class, shadowOf(app).getNextStartedService()).create();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            System.out.println("== Notification posted: " + shadowOf(notification).getContentTitle()
                    + " / " + shadowOf(notification).getContentText() + " / tap opens "
                    + shadowOf(notification.contentIntent).getSavedIntent().getComponent().getShortClassName());
        }

        // The server binds to the host and port of viewers_url, so that address must be local and
        // free.
        HttpServer server = ViewersServer.start(app.getString(R.string.viewers_url),
                System.getProperty("viewers", "stubs/viewers.json"));
        try {
            // The count must match a button's tag exactly.
            String count = args[0].isEmpty() ? "20" : args[0];
            System.out.println("== Click \"" + count + " viewers\"; testActivity shows:");
            ListView list = choose(navigation, count);
            printRows(list);
            if (args.length > 1) {
                for (int i = 1; i < args.length; i++) {
                    // Each further argument is a list position. Text that is not a number throws.
                    View row = tap(list, Integer.parseInt(args[i]));
                    // Null when the tap started nothing, as for an open row or a buy.
                    Intent sent = shadowOf(app).getNextStartedActivity();
                    System.out.println("== Tap row " + args[i] + ": " + (sent == null ? "nothing sent" : sent.toUri(0))
                            + "; the row now shows " + text(row, R.id.user_txtname));
                }
                System.out.println("== After the taps testActivity shows:");
                printRows(list);
            }
        } finally {
            // stop(0) frees the port at once, so the next run can bind it.
            server.stop(0);
        }
    }

    /**
     * Clicks the count button as a user would and returns testActivity's list once it has loaded.
     */
    static ListView choose(Activity navigation, String count) {
        // findViewWithTag compares with equals, so the count is passed as the tag's String. The
        // click runs showUsers, which records the intent read next.
        navigation.getWindow().getDecorView().findViewWithTag(count).performClick();
        Intent next = shadowOf(navigation).getNextStartedActivity();
        ListView list = Robolectric.buildActivity(testActivity.class, next).setup().get()
                .findViewById(R.id.listview);
        waitFor(() -> list.getCount() > 0);
        return list;
    }

    static void waitFor(BooleanSupplier done) {
        // At most 100 rounds of 50 ms, about 5 s. On timeout it returns without error, so callers
        // must check the result themselves.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            // Runs the runOnUiThread posts made by the loader thread.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Scrolls the row into view, taps it as a user would and returns the row as shown after the
     * list refreshed.
     */
    static View tap(ListView list, int position) {
        // Only rows on screen have a child view, so the list scrolls first.
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        // Child indexes count from the first visible row, not from the top of the list.
        int child = position - list.getFirstVisiblePosition();
        list.performItemClick(list.getChildAt(child), position, position);
        shadowOf(Looper.getMainLooper()).idle();
        // The child is fetched again because the refresh may rebind it.
        return list.getChildAt(child);
    }

    static void printRows(ListView list) {
        for (int i = 0; i < list.getCount(); i++) {
            View row = row(list, i);
            System.out.println(String.format("  %2d  %-18s %s", i, text(row, R.id.user_txtname), text(row, R.id.txtnumber)));
        }
    }

    static View row(ListView list, int position) {
        // With a null convertView the adapter builds a fresh row, so off-screen rows are shown
        // with the current flags too.
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first; only TextViews are printed, and buttons are TextViews.
     */
    static void print(View view) {
        if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
