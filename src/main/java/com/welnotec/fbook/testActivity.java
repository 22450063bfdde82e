package com.welnotec.fbook;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * Shows the viewers list through ItemAdapter1, at most SHOWUSERS rows. The viewers come from the
 * viewers service at the viewers_url setting.
 */
public class testActivity extends Activity {
    private static final String TAG = "testActivity";
    public static int SHOWUSERS;

    ArrayList<Viewers> mViewers = new ArrayList<>();
    ItemAdapter1 mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        mAdapter = new ItemAdapter1(this, mViewers);
        ListView listView = (ListView) findViewById(R.id.listview);
        listView.setAdapter(mAdapter);
        loadViewers(getString(R.string.viewers_url));
    }

    /**
     * Reads the JSON array of viewers off the main thread; each viewer's view id is its place in
     * the array. A failed load is logged and leaves the list empty.
     */
    void loadViewers(final String url) {
        new Thread(() -> {
            final ArrayList<Viewers> viewers = new ArrayList<>();
            try (InputStream in = new URL(url).openStream()) {
                JSONArray array = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                for (int i = 0; i < array.length(); i++) {
                    JSONObject viewer = array.getJSONObject(i);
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
}
