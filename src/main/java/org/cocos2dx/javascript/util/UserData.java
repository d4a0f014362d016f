/*
 * Writes the ad and analytics ids from AppConfig into shared preferences.
 */
package org.cocos2dx.javascript.util;

import android.content.SharedPreferences;

import org.cocos2dx.javascript.AppConfig;

/**
 * Saves the game's settings, each under the name of its AppConfig field.
 */
public class UserData {
    /**
     * Name of the preferences file, which the tests open to read the saved ids back.
     */
    public static final String DATA_SAVE_INFO = "data_save_info";

    public static void saveUserInfo(SharedPreferences sp) {
        // apply writes in the background; wxAppId and VERTICAL are not saved.
        sp.edit()
                .putString("AppId", AppConfig.AppId)
                .putString("AppName", AppConfig.AppName)
                .putString("AFullVideoID", AppConfig.AFullVideoID)
                .putString("ABannerID", AppConfig.ABannerID)
                .putString("AInterstitialID", AppConfig.AInterstitialID)
                .putString("ARewardedVideoID", AppConfig.ARewardedVideoID)
                .putString("ASplashID", AppConfig.ASplashID)
                .putString("ASplash_CSJ_Code_ID", AppConfig.ASplash_CSJ_Code_ID)
                .putString("UMInitId", AppConfig.UMInitId)
                .apply();
    }
}
