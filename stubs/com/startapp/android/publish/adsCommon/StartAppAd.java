// A plain stand-in for the StartApp ad service, which cannot be had here: showAd only logs that an
// ad is shown.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
    public static void showAd(Context context) {
        Log.i("StartAppAd", "ad shown");
    }
}
