/*
 * Receives video ad events from MetaAdApi for playAdVideoTwo and forwards show, showFailed, click,
 * close and reward to the game through AppActivity.listenerAdTwoVideo. The skip event and the
 * Boolean onAdClose overload only log.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.meta.android.mpg.cm.api.IAdCallback;

final class VideoAdCallback implements IAdCallback.IVideoIAdCallback {

    @Override//广告展示的回调，务必开通广告之后才能有回调
    public void onAdShow() {
        Log.d("AD_TAG", "onAdShow");
        AppActivity.listenerAdTwoVideo("show");

    }

    @Override//广告展示失败的回调
    public void onAdShowFailed(int code, String msg) {
        Log.d("AD_TAG", "onAdShowFailed： " + code + "||" + msg);
        AppActivity.listenerAdTwoVideo("showFailed");
    }

    @Override//广告点击的回调
    public void onAdClick() {
        Log.d("AD_TAG", "onAdClick");
        AppActivity.listenerAdTwoVideo("click");
    }

    @Override//广告关闭的回调
    public void onAdClose() {
        Log.d("AD_TAG", "onAdClose");
        AppActivity.listenerAdTwoVideo("close");
    }

    @Override//广告跳过的回调
    public void onAdClickSkip() {
        Log.d("AD_TAG", "onAdClickSkip");
    }

    @Override//广告完成（给予奖励）的回调
    public void onAdReward() {
        Log.d("AD_TAG", "onAdReward");
        // The game receives the literal name onAdReward, unlike the short names of the other
        // events.
        AppActivity.listenerAdTwoVideo("onAdReward");
    }

    @Override
    public void onAdClose(Boolean value) {
        Log.d("AD_TAG", "onAdClose");
    }

}
