/*
 * Checks how the viewer list is cut and locked. With stubs/viewers.json served, the 20 button
 * shows 20 rows: the first ten open, rows 10 to 14 asking for a rating and rows 15 to 19 for a
 * share. With a hand-filled list, each purchase tier stays locked until its flag is set, and
 * SHOWUSERS caps the row count. A load that fails, either because nothing is served or because the
 * JSON is broken, logs one error and leaves the list empty.
 */
package com.welnotec.fbook;

import static com.welnotec.fbook.StartApp.row;
import static com.welnotec.fbook.StartApp.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ViewersListTest {

    static String url() {
        return RuntimeEnvironment.getApplication().getString(R.string.viewers_url);
    }

    @Test
    public void choosingTwentyShowsTwentyRowsLockedByTier() throws Exception {
        HttpServer server = ViewersServer.start(url(), "stubs/viewers.json");
        try {
            Activity navigation = Robolectric.buildActivity(NavigationActivity.class).setup().get();
            ListView list = StartApp.choose(navigation, "20");
            assertEquals(20, list.getCount());
            assertEquals("Anna Berg", text(row(list, 0), R.id.user_txtname));
            assertEquals("Jonas Weber", text(row(list, 9), R.id.user_txtname));
            // txtnumber holds the viewer's time text.
            assertEquals("29 min ago", text(row(list, 9), R.id.txtnumber));
            for (int i = 10; i < 20; i++) {
                assertEquals(i < 15 ? "Rate 5 star" : "Share Application", text(row(list, i), R.id.user_txtname));
            }
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void purchaseTiersStayLockedUntilTheirFlagIsSet() {
        // Built without a button click, so SHOWUSERS keeps whatever value it last had until it is
        // set below.
        testActivity activity = Robolectric.buildActivity(testActivity.class).setup().get();
        ArrayList<Viewers> viewers = new ArrayList<>();
        for (int i = 0; i < 150; i++) {
            viewers.add(new Viewers("Viewer " + i, url(), "", i));
        }
        ListView list = activity.findViewById(R.id.listview);
        // A fresh adapter over the hand-built list replaces the activity's own, so the rows do not
        // depend on any server.
        list.setAdapter(new ItemAdapter1(activity, viewers));
        // row() builds a new view through getView on every call, so each assertion made after a
        // setter sees the flag just written.
        SharePreference preference = new SharePreference(activity);

        // SHOWUSERS caps the adapter's count, here to 50 of the 150 viewers.
        testActivity.SHOWUSERS = 50;
        assertEquals(50, list.getAdapter().getCount());
        assertEquals("Buy to unlock", text(row(list, 20), R.id.user_txtname));
        preference.setPuchaseItem(true);
        assertEquals("Viewer 20", text(row(list, 20), R.id.user_txtname));
        assertEquals("Buy to unlock", text(row(list, 49), R.id.user_txtname));
        preference.setPuchaseItem50(true);
        assertEquals("Viewer 49", text(row(list, 49), R.id.user_txtname));

        testActivity.SHOWUSERS = 100;
        // Raising the cap to 100 shows rows 50 to 99, the below-100 tier, and they are still
        // locked.
        assertEquals("Buy to unlock", text(row(list, 50), R.id.user_txtname));
        preference.setPuchaseItem100(true);
        assertEquals("Viewer 99", text(row(list, 99), R.id.user_txtname));

        testActivity.SHOWUSERS = 200;
        // The cap of 200 is more than the 150 viewers, so the count falls back to the list size.
        assertEquals(150, list.getAdapter().getCount());
        assertEquals("Buy to unlock", text(row(list, 100), R.id.user_txtname));
        preference.setPuchaseItem200(true);
        assertEquals("Viewer 149", text(row(list, 149), R.id.user_txtname));
        // The purchase flags do not touch the rating rows, so row 10 still asks for a rating.
        assertEquals("Rate 5 star", text(row(list, 10), R.id.user_txtname));
    }

    @Test
    public void failedLoadIsLoggedAndLeavesTheListEmpty() throws Exception {
        // Set before the activity is built so the adapter has a cap. No server is started yet, so
        // the load fails and logs one error.
        testActivity.SHOWUSERS = 20;
        ListView down = Robolectric.buildActivity(testActivity.class).setup().get().findViewById(R.id.listview);
        // The load runs on its own thread. waitFor therefore polls, idling the main looper, until
        // the error is logged. After 100 tries of 50 ms it gives up and lets the assertion decide.
        StartApp.waitFor(() -> ShadowLog.getLogsForTag("testActivity").size() == 1);
        assertEquals(0, down.getCount());

        File bad = File.createTempFile("viewers", ".json");
        // An array cut off mid-object makes the JSONArray parse throw, so this activity also logs
        // once and adds nothing.
        Files.write(bad.toPath(), "[{\"name\": ".getBytes());
        HttpServer server = ViewersServer.start(url(), bad.getPath());
        try {
            ListView badJson = Robolectric.buildActivity(testActivity.class).setup().get().findViewById(R.id.listview);
            // The first activity's log entry is still counted, so the second failure brings the
            // count to 2.
            StartApp.waitFor(() -> ShadowLog.getLogsForTag("testActivity").size() == 2);
            assertEquals(0, badJson.getCount());
        } finally {
            server.stop(0);
        }
    }
}
