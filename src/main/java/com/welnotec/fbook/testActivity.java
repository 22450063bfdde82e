package com.welnotec.fbook;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * Shows the viewers list through ItemAdapter1, at most SHOWUSERS rows. The viewers come from the
 * viewers service at the viewers_url setting. A tap on a locked row rates, shares or buys.
 */
public class testActivity extends Activity implements AdapterView.OnItemClickListener {
    private static final String TAG = "testActivity";
    /**
     * Static, so the caller sets it before this screen starts; tests change it between reads to
     * change the row count.
     */
    public static int SHOWUSERS;

    ArrayList<Viewers> mViewers = new ArrayList<>();
    ItemAdapter1 mAdapter;
    SharePreference mSharePreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        mSharePreference = new SharePreference(this);
        mAdapter = new ItemAdapter1(this, mViewers);
        ListView listView = findViewById(R.id.listview);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        loadViewers(getString(R.string.viewers_url));
    }

    /**
     * Reads the JSON array of viewers off the main thread; each viewer's view id is its place in
     * the array. A failed load is logged and leaves the list empty.
     */
    void loadViewers(final String url) {
        new Thread(() -> {
            // Rows are collected here and handed over on the UI thread, so the adapter's list only
            // changes there. A failure returns before the handover, so no partial list is shown.
            final ArrayList<Viewers> viewers = new ArrayList<>();
            try (InputStream in = new URL(url).openStream()) {
                // The "\\A" delimiter makes next() return the whole stream; an empty body throws
                // and is caught like any other failure.
                JSONArray array = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                for (int i = 0; i < array.length(); i++) {
                    JSONObject viewer = array.getJSONObject(i);
                    // A viewer without name, image or time throws JSONException and drops the
                    // whole load. The index i becomes the view id.
                    viewers.add(new Viewers(viewer.getString("name"), viewer.getString("image"), viewer.getString("time"), i));
                }
            } catch (Exception e) {
                Log.e(TAG, "Could not load the viewers from " + url, e);
                return;
            }
            runOnUiThread(() -> {
                mViewers.addAll(viewers);
                mAdapter.notifyDataSetChanged();
            });
        }).start();
    }

    /**
     * Acts on what the tapped row shows: "Rate 5 star" opens the store page, "Share Application"
     * shares the store link, "Buy to unlock" buys the row's product. An open row does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The branch is chosen by the text the row shows, so these strings must match the row
        // texts exactly.
        String shown = ((TextView) view.findViewById(R.id.user_txtname)).getText().toString();
        String storeLink = "market://details?id=" + getPackageName();
        if (shown.equals("Rate 5 star")) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink)));
            // Set as soon as the store page opens, whether or not the user rates.
            mSharePreference.setRateus(true);
        } else if (shown.equals("Share Application")) {
            Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, storeLink);
            startActivity(Intent.createChooser(share, "Share Application"));
            mSharePreference.setShareFacebook(true);
        } else if (shown.equals("Buy to unlock")) {
            // position indexes mViewers directly; this works because each view id equals its
            // position.
            int viewid = mViewers.get(position).getViewid();
            // Tiers: ids 0–24 use "purchase", 25–49 "purchase50", 50–99 "purchase100", 100 and up
            // "purchase200".
            if (viewid < 25) {
                mSharePreference.setPuchaseItem(Billing.purchase("purchase"));
            } else if (viewid < 50) {
                mSharePreference.setPuchaseItem50(Billing.purchase("purchase50"));
            } else if (viewid < 100) {
                mSharePreference.setPuchaseItem100(Billing.purchase("purchase100"));
            } else {
                mSharePreference.setPuchaseItem200(Billing.purchase("purchase200"));
            }
        }
        // Runs after every tap, so the rows reread the flags.
        mAdapter.notifyDataSetChanged();
    }
}
