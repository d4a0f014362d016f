// Stand-in for the GroMore mediation ad SDK (an ad service, not served): its logger.
package com.bytedance.msdk.adapter.util;

import android.util.Log;

public class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
