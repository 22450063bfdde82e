// Stand-in for the app store's billing service, which can't be had here: every purchase answers
// unpaid, so the row stays locked. Only a test's own call to setPaid makes it answer paid.
package com.welnotec.fbook;

import android.util.Log;

public class Billing {
    private static boolean sPaid;

    static void setPaid(boolean paid) {
        sPaid = paid;
    }

    public static boolean purchase(String product) {
        Log.i("Billing", product + (sPaid ? ": paid" : ": unpaid"));
        return sPaid;
    }
}
