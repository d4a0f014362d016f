package org.cocos2dx.javascript.config;

import android.app.Activity;

import com.bytedance.msdk.api.TTMediationAdSdk;

import org.cocos2dx.javascript.AppConfig;

/**
 * Sets up the GroMore mediation ad SDK with the app's id and name, so that ads can load.
 */
public class TTAdManagerHolder {
    public static void init(Activity activity) {
        // initAppConfig must fill AppId and AppName first. Before that, both are empty strings.
        TTMediationAdSdk.initialize(activity, AppConfig.AppId, AppConfig.AppName);
    }
}
