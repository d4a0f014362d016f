/*
 * Starts YSDK on the game activity held in AppActivity.activity.
 */
package org.cocos2dx.javascript;

import com.tencent.ysdk.api.YSDKApi;

public class YSDKDemoApi {
    public static void initYsdk() {
        YSDKApi.init(AppActivity.activity);
    }
}
