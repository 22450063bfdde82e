package com.welnotec.fbook;

import android.app.Activity;

/**
 * Shows the viewers list, at most SHOWUSERS rows.
 */
public class testActivity extends Activity {
    public static int SHOWUSERS;
}
