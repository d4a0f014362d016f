// Stand-in for the GroMore mediation ad SDK (see TTBaseAd): the mediation config counts as loaded
// once the SDK is set up; a callback registered before that hears configLoad() then.
package com.bytedance.msdk.api;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class TTMediationAdSdk {
    private static boolean configLoaded = false;
    private static final List<TTSettingConfigCallback> callbacks = new ArrayList<>();

    public static void initialize(Context context, String appId, String appName) {
        Log.i("TTMediationAdSdk", "initialize " + appId + " " + appName);
        configLoaded = true;
        List<TTSettingConfigCallback> waiting = new ArrayList<>(callbacks);
        callbacks.clear();
        for (TTSettingConfigCallback callback : waiting) {
            callback.configLoad();
        }
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(TTSettingConfigCallback callback) {
        callbacks.add(callback);
    }
}
