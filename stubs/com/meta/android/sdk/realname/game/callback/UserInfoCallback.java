// Stand-in for the 233 real-name SDK's user info callback (see MetaRealNameSdk).
package com.meta.android.sdk.realname.game.callback;

public interface UserInfoCallback {
    void onSuccess(String data);

    void onFail(int errorCode, String errorMsg);
}
