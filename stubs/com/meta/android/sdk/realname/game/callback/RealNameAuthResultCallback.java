// Stand-in for the 233 real-name SDK's check callback (see MetaRealNameSdk).
package com.meta.android.sdk.realname.game.callback;

public interface RealNameAuthResultCallback {
    void onRealNameAuthResult(boolean authSuccess);
}
