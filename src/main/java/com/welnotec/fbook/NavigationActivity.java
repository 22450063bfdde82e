package com.welnotec.fbook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The launcher screen. Opening it starts MyService, which posts the reminder notification, and
 * its buttons choose how many viewers testActivity shows.
 */
public class NavigationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        startService(new Intent(this, MyService.class));
    }

    /**
     * Called by each count button; its tag holds the count.
     */
    public void showUsers(View view) {
        // The tag must be a decimal string, such as "20"; a button without a tag, or with other
        // text, throws here.
        testActivity.SHOWUSERS = Integer.parseInt((String) view.getTag());
        // SHOWUSERS is static, so it is set before testActivity starts.
        startActivity(new Intent(this, testActivity.class));
    }
}
