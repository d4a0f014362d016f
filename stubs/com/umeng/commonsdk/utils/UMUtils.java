// Stand-in for Umeng's utilities (not served): the maker of the device names its system.
package com.umeng.commonsdk.utils;

import android.content.Context;
import android.os.Build;

public class UMUtils {
    public static String getSubOSName(Context context) {
        return Build.MANUFACTURER;
    }
}
