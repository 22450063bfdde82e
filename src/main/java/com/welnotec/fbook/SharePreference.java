package com.welnotec.fbook;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The unlock flags kept in the app's SharedPreferences; each is false until it is set.
 */
public class SharePreference {
    SharedPreferences mSharedPreferences;

    public SharePreference(Context context) {
        mSharedPreferences = context.getSharedPreferences("fbook", Context.MODE_PRIVATE);
    }

    public boolean isRateus() {
        return mSharedPreferences.getBoolean("rateus", false);
    }

    public boolean isShareFacebook() {
        return mSharedPreferences.getBoolean("sharefacebook", false);
    }

    public boolean isPuchaseItem() {
        return mSharedPreferences.getBoolean("purchase", false);
    }

    public boolean isPuchaseItem50() {
        return mSharedPreferences.getBoolean("purchase50", false);
    }

    public boolean isPuchaseItem100() {
        return mSharedPreferences.getBoolean("purchase100", false);
    }

    public boolean isPuchaseItem200() {
        return mSharedPreferences.getBoolean("purchase200", false);
    }
}
