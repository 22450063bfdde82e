/*
 * Drives row taps in testActivity end to end. Each test serves a viewers file at the viewers_url
 * setting through ViewersServer and clicks a count button on NavigationActivity. It then taps rows
 * and reads each row's name text after the list refreshes. It checks three things: a rate tap
 * opens the store page and unlocks the rating rows, a share tap sends a chooser and unlocks the
 * share rows, and a buy tap unlocks a tier only when Billing answers paid.
 */
package com.welnotec.fbook;

import static com.welnotec.fbook.StartApp.tap;
import static com.welnotec.fbook.StartApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UnlockTest {
    HttpServer mServer;

    @After
    public void stopViewers() {
        // Runs after every test. It resets Billing so a paid answer does not carry into the next
        // test, and it stops the server so the next test can bind the same address.
        Billing.setPaid(false);
        mServer.stop(0);
    }

    ListView choose(String count, String viewers) throws Exception {
        mServer = ViewersServer.start(RuntimeEnvironment.getApplication().getString(R.string.viewers_url), viewers);
        // StartApp.choose waits until the list has rows, so the test can tap at once.
        return StartApp.choose(Robolectric.buildActivity(NavigationActivity.class).setup().get(), count);
    }

    /**
     * Pops the next activity the app started; gives null when the tap started none.
     */
    static Intent sent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void rateTapOpensStorePageAndTheRatingRows() throws Exception {
        ListView list = choose("20", "stubs/viewers.json");
        // Row 3 is already open, so the tap starts nothing and the row keeps its viewer.
        assertEquals("Dev Patel", text(tap(list, 3), R.id.user_txtname));
        assertNull(sent());

        // Row 12 showed "Rate 5 star" before the tap. The tap sets the rateus flag, so after the
        // refresh the row shows its viewer.
        assertEquals("Maya Cohen", text(tap(list, 12), R.id.user_txtname));
        Intent store = sent();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.welnotec.fbook", store.getDataString());
        // Row 10 was never tapped, yet it opens too, because the single rateus flag unlocks every
        // rating row, 10 to 14.
        assertEquals("Kira Sato", text(tap(list, 10), R.id.user_txtname));
    }

    @Test
    public void shareTapSendsChooserAndOpensTheShareRows() throws Exception {
        ListView list = choose("20", "stubs/viewers.json");
        assertEquals("Qi Zhang", text(tap(list, 16), R.id.user_txtname));
        Intent chooser = sent();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("market://details?id=com.welnotec.fbook", share.getStringExtra(Intent.EXTRA_TEXT));
        // Sharing sets only the share flag, so rating row 12 stays locked.
        assertEquals("Rate 5 star", text(StartApp.row(list, 12), R.id.user_txtname));
    }

    @Test
    public void buyTapBuysTheRowsProductAndOpensOnlyWhenPaid() throws Exception {
        // Builds 150 viewers so the 200 button reaches every purchase tier. View ids equal array
        // positions, so row 22 is in the below-25 tier, row 30 in the below-50 tier, row 60 in the
        // below-100 tier and row 120 in the last tier.
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < 150; i++) {
            json.append(i == 0 ? "" : ",").append("{\"name\": \"Viewer ").append(i).append("\", \"image\": \"http://127.0.0.1:8765/photo.png\", \"time\": \"\"}");
        }
        File viewers = File.createTempFile("viewers", ".json");
        Files.write(viewers.toPath(), json.append("]").toString().getBytes());
        ListView list = choose("200", viewers.getPath());

        // Billing answers unpaid here, so the tap stores false and row 22 stays locked.
        assertEquals("Buy to unlock", text(tap(list, 22), R.id.user_txtname));
        Billing.setPaid(true);
        assertEquals("Viewer 30", text(tap(list, 30), R.id.user_txtname));
        // Paying on row 30 set only purchase50, so rows in the other tiers, such as 22 and 60,
        // stay locked.
        assertEquals("Buy to unlock", text(StartApp.row(list, 22), R.id.user_txtname));
        assertEquals("Buy to unlock", text(StartApp.row(list, 60), R.id.user_txtname));
        assertEquals("Viewer 60", text(tap(list, 60), R.id.user_txtname));
        assertEquals("Buy to unlock", text(StartApp.row(list, 120), R.id.user_txtname));
        assertEquals("Viewer 120", text(tap(list, 120), R.id.user_txtname));
        // With Billing now answering paid, row 22's own tap unlocks its tier.
        assertEquals("Viewer 22", text(tap(list, 22), R.id.user_txtname));
    }
}
