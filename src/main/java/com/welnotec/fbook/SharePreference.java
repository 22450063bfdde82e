/*
 * Stores the app's unlock flags as booleans in the private "fbook" SharedPreferences file, one key
 * per flag, read through the is methods and written through the set methods. Each getter defaults
 * to false, so a fresh install shows every tier locked. The setters use apply(), which writes to
 * disk in the background but updates the in-memory values at once, so a getter called right after
 * a setter already sees the new value.
 */
package com.welnotec.fbook;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The unlock flags kept in the app's SharedPreferences; each is false until it is set.
 */
public class SharePreference {
    SharedPreferences mSharedPreferences;

    public SharePreference(Context context) {
        // MODE_PRIVATE keeps the file to this app, and every instance opened with the name "fbook"
        // reads and writes the same values.
        mSharedPreferences = context.getSharedPreferences("fbook", Context.MODE_PRIVATE);
    }

    public boolean isRateus() {
        return mSharedPreferences.getBoolean("rateus", false);
    }

    public void setRateus(boolean value) {
        mSharedPreferences.edit().putBoolean("rateus", value).apply();
    }

    public boolean isShareFacebook() {
        return mSharedPreferences.getBoolean("sharefacebook", false);
    }

    public void setShareFacebook(boolean value) {
        mSharedPreferences.edit().putBoolean("sharefacebook", value).apply();
    }

    /**
     * The first purchase tier uses the plain key "purchase"; testActivity buys it for view ids
     * below 25.
     */
    public boolean isPuchaseItem() {
        return mSharedPreferences.getBoolean("purchase", false);
    }

    public void setPuchaseItem(boolean value) {
        mSharedPreferences.edit().putBoolean("purchase", value).apply();
    }

    public boolean isPuchaseItem50() {
        return mSharedPreferences.getBoolean("purchase50", false);
    }

    public void setPuchaseItem50(boolean value) {
        mSharedPreferences.edit().putBoolean("purchase50", value).apply();
    }

    public boolean isPuchaseItem100() {
        return mSharedPreferences.getBoolean("purchase100", false);
    }

    public void setPuchaseItem100(boolean value) {
        mSharedPreferences.edit().putBoolean("purchase100", value).apply();
    }

    public boolean isPuchaseItem200() {
        return mSharedPreferences.getBoolean("purchase200", false);
    }

    public void setPuchaseItem200(boolean value) {
        mSharedPreferences.edit().putBoolean("purchase200", value).apply();
    }
}
