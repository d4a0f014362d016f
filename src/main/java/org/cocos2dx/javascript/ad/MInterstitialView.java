/*
 * Loads and shows interstitial ads through the mediation SDK and reports each step to the game
 * with AppActivity.listenerMSDK_InsertAd. loadView records whether to show on arrival and loads at
 * once or after the SDK config arrives. showView shows the loaded ad when it is ready and
 * otherwise starts a load that shows itself. loadSuccess and autoShow are shared by the callbacks,
 * and a close starts a silent reload.
 */
package org.cocos2dx.javascript.ad;

import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.interstitial.TTInterstitialAd;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdListener;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdLoadCallback;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.AppConfig;

/**
 * Keeps at most one interstitial; after it closes the next one loads without showing.
 */
public class MInterstitialView {

    private TTInterstitialAd mInterstitialAd;
    /**
     * Set by a finished load and cleared by a failed load, a failed show or a close; showView
     * needs it together with isReady.
     */
    private boolean loadSuccess = false;
    /** True while the ad being loaded is to show as soon as it is loaded. */
    private boolean autoShow = false;

    public void loadView(boolean autoShow) {
        this.autoShow = autoShow;
        if (TTMediationAdSdk.configLoadSuccess()) {
            loadAd();
        } else {
            Log.e("AD_TAG", "load interstitial 当前config配置不存在，正在请求config配置....");
            // The registered callback calls loadAd once the config has loaded.
            TTMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    public void showView() {
        if (loadSuccess && mInterstitialAd != null && mInterstitialAd.isReady()) {
            mInterstitialAd.showAd(AppActivity.activity, mInterstitialListener);
        } else {
            Log.d("AD_TAG", "插屏无缓存，加载");
            // With nothing ready the ad loads with autoShow set, so the load callback shows it.
            loadView(true);
        }
    }

    private void loadAd() {
        // Each load makes a new ad object that replaces the previous one.
        mInterstitialAd = new TTInterstitialAd(AppActivity.activity, AppConfig.AInterstitialID);
        AdSlot adSlot = new AdSlot.Builder()
                .setTTVideoOption(VideoOptionUtil.getTTVideoOption())
                .build();
        mInterstitialAd.loadAd(adSlot, mLoadCallback);
    }

    private TTInterstitialAdLoadCallback mLoadCallback = new TTInterstitialAdLoadCallback() {
        @Override
        public void onInterstitialLoadFail(AdError adError) {
            loadSuccess = false;
            Log.e("AD_TAG", "插屏加载失败 : " + adError.code + ", " + adError.message);
            AppActivity.listenerMSDK_InsertAd("loadFail");
        }

        @Override
        public void onInterstitialLoad() {
            loadSuccess = true;
            AppActivity.listenerMSDK_InsertAd("loadSuccess");
            // A load started by showView or by loadView(true) shows straight away; one started
            // after a close does not.
            if (autoShow) {
                showView();
            }
        }
    };

    private TTInterstitialAdListener mInterstitialListener = new TTInterstitialAdListener() {
        @Override
        public void onInterstitialShow() {
            AppActivity.listenerMSDK_InsertAd("show", mInterstitialAd.getPreEcpm());
        }

        @Override
        public void onInterstitialShowFail(AdError adError) {
            Log.e("AD_TAG", "插屏展示失败 : " + adError.code + ", " + adError.message);
            loadSuccess = false;
            AppActivity.listenerMSDK_InsertAd("showFail");
        }

        @Override
        public void onInterstitialClosed() {
            AppActivity.listenerMSDK_InsertAd("close");
            loadSuccess = false;
            autoShow = false;
            // autoShow was cleared just above, so this reload stays hidden until showView is
            // called.
            loadAd();//关闭上个广告 加载下个广告
        }
    };

    private TTSettingConfigCallback mSettingConfigCallback = new TTSettingConfigCallback() {
        @Override
        public void configLoad() {
            loadAd();
        }
    };
}
