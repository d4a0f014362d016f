// Stand-in for Tencent YSDK (a sign-in and payment service, not served): starting it is logged.
package com.tencent.ysdk.api;

import android.app.Activity;
import android.util.Log;

public class YSDKApi {
    public static void init(Activity activity) {
        Log.i("YSDKApi", "YSDK started for " + activity.getPackageName());
    }
}
