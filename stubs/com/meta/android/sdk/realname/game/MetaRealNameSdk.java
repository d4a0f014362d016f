// Stand-in for the 233 real-name SDK (a sign-in service, not served): the user is not real-named
// and the real-name check does not pass.
package com.meta.android.sdk.realname.game;

import android.app.Activity;

import com.meta.android.sdk.realname.game.callback.RealNameAuthResultCallback;
import com.meta.android.sdk.realname.game.callback.UserInfoCallback;

public class MetaRealNameSdk {
    public static void fetchUserInfo(UserInfoCallback callback) {
        callback.onSuccess("{\"isRealName\":false}");
    }

    public static void realNameAuth(Activity activity, int source, RealNameAuthResultCallback callback) {
        callback.onRealNameAuthResult(false);
    }
}
