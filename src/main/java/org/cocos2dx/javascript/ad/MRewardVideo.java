/*
 * Drives one rewarded-video ad through the mediation SDK: it preloads an ad, shows it on request
 * and reports each ad event to AppActivity.listenerMSDK_Video as a string event name. init runs
 * first; it resets the request fields, picks the orientation and starts a preload. showView either
 * plays a ready ad at once or loads one and lets onRewardVideoCached play it. loadSuccess,
 * isAutoPlayer and the current TTRewardAd are shared between these calls and the SDK callbacks,
 * and a close or show failure starts loading the next ad.
 */
package org.cocos2dx.javascript.ad;

import android.util.Log;

import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.AppConfig;

public class MRewardVideo {

    /**
     * Replaced by a new instance on every loadAd; the listeners read this field, so they always
     * act on whichever ad was loaded last.
     */
    private TTRewardAd mttRewardAd;
    // 1 = vertical, 2 = horizontal
    private int orientation = 1;
    /**
     * Given to the ad slot as user ID at the next loadAd; an ad that is already loaded keeps the
     * value it was loaded with.
     */
    public String userId = "";
    /**
     * Sent as custom data under three network keys when loadAd builds the slot.
     */
    public String media_extra = "";
    /**
     * Set true by the load and cache callbacks, false on load failure, show failure and close; it
     * is checked together with isReady before showing.
     */
    private boolean loadSuccess = false;
    /**
     * True while a showView request is pending; only then do load failures, video errors and a
     * finished cache produce events or an automatic show. It is cleared on close.
     */
    private boolean isAutoPlayer = false;

    public void init() {
        userId = "";
        media_extra = "";
        isAutoPlayer = false;
        if (AppConfig.VERTICAL) {
            orientation = 1;
        } else {
            orientation = 2;
        }
        // With no ad loaded yet this takes the load branch, so init amounts to a preload that does
        // not play.
        showAd(false);
    }

    /**
     * The two arguments only reach an ad loaded after this call; a cached ad shows with the values
     * it was loaded with.
     */
    public void showView(String userId, String media_extra) {
        isAutoPlayer = true;
        this.userId = userId;
        this.media_extra = media_extra;
        if (loadSuccess && mttRewardAd != null && mttRewardAd.isReady()) {
            Log.d("AD_TAG", "有缓存，开始播放");
            mttRewardAd.showRewardAd(AppActivity.activity, mTTRewardedAdListener);
        } else {
            Log.d("AD_TAG", "无缓存，加载");
            // The ad then plays from onRewardVideoCached, because isAutoPlayer is now true.
            loadAdWithCallback();
        }

    }

    /**
     * forceShow is true only when called from the cache callback; if the ad is still not ready it
     * logs and stops instead of loading again, so cache and load cannot call each other in a loop.
     */
    private void showAd(boolean forceShow) {
        if (loadSuccess && mttRewardAd != null && mttRewardAd.isReady()) {
            mttRewardAd.showRewardAd(AppActivity.activity, mTTRewardedAdListener);
        } else {
            Log.d("AD_TAG", "请先加载广告 loadSuccess="+loadSuccess+",mttRewardAd="+mttRewardAd+", mttRewardAd.isReady():"+(mttRewardAd!=null && mttRewardAd.isReady()));
            if(!forceShow)
                loadAdWithCallback();
        }
    }



    private void loadAdWithCallback() {
        // Loading needs the SDK config; if it is absent, the registered config callback runs
        // loadAd once the config arrives.
        if (TTMediationAdSdk.configLoadSuccess()) {
            loadAd();
        } else {
            //保证什么时候去加载广告时，config配置文件一定存在，如果已经有了，就直接走loadad，如果没有就自己去请求
            Log.e("AD_TAG", "load ad 当前config配置不存在，正在请求config配置....");
            TTMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    private void loadAd() {
        mttRewardAd = new TTRewardAd(AppActivity.activity, AppConfig.ARewardedVideoID);
        TTVideoOption ttVideoOption = VideoOptionUtil.getTTVideoOption();

        // The same media_extra value goes under each of the three keys, so whichever network
        // serves the ad receives it.
        Map<String, String> map = new HashMap<>();
        map.put("pangle", media_extra);
        map.put("gdt", media_extra);
        map.put("ks", media_extra);

        // The reward is fixed at amount 1 under a fixed name; the orientation comes from init.
        AdSlot adSlot = new AdSlot.Builder()
                .setTTVideoOption(ttVideoOption)
                .setRewardName("金币")
                .setRewardAmount(1)
                .setUserID(userId)
                .setAdStyleType(1)
                .setCustomData(map)
                .setOrientation(orientation)
                .build();
        mttRewardAd.loadRewardAd(adSlot, mTTRewardedAdLoadCallback);
    }

    private TTRewardedAdListener mTTRewardedAdListener = new TTRewardedAdListener() {
        @Override
        public void onRewardedAdShow() {
            Log.d("AD_TAG", "激励视频广告展示onRewardedAdShow");
            final int adNetworkPlatformId = mttRewardAd.getAdNetworkPlatformId();
            final String adNetworkRitId = mttRewardAd.getAdNetworkRitId();
            final String preEcpm = mttRewardAd.getPreEcpm();
            Log.e("AD_TAG", "视频广告  信息 adNetworkPlatformId: " + adNetworkPlatformId + "   adNetworkRitId：" + adNetworkRitId + "   preEcpm: " + preEcpm);
            // The network ID, placement ID and pre-ECPM of the shown ad are packed into a
            // single-quoted JSON-like string, and the ECPM is also passed on separately.
            String msg = "{'adId':'" + adNetworkRitId + "','ecpm':'" + preEcpm + "','platformId':" + adNetworkPlatformId + "}";
            AppActivity.listenerMSDK_Video("show", msg, preEcpm);
        }

        @Override
        public void onRewardedAdShowFail(AdError adError) {
            int thirdSdkErrorCode;
            String thirdSdkErrorMessage;
            // A null error falls back to code 0 and an empty message, used only for the log.
            if (adError != null) {
                thirdSdkErrorCode = adError.thirdSdkErrorCode;
                thirdSdkErrorMessage = adError.thirdSdkErrorMessage;
            } else {
                thirdSdkErrorMessage = "";
                thirdSdkErrorCode = 0;
            }
            Log.i("AD_TAG", "激励视频onRewardedAdShowFail 重新加载, errCode: " + thirdSdkErrorCode + ", errMsg: " + thirdSdkErrorMessage);
            loadSuccess = false;
            // Reloads through loadAd directly, skipping the config check, and leaves isAutoPlayer
            // as it was, so a pending request shows the new ad once it caches.
            loadAd();
        }

        @Override
        public void onRewardClick() {
            Log.d("AD_TAG", "激励视频广告点击onRewardClick");
            AppActivity.listenerMSDK_Video("click");

        }

        @Override
        public void onRewardedAdClosed() {
            Log.d("AD_TAG", "激励视频广告关闭 onRewardedAdClosed");
            AppActivity.listenerMSDK_Video("close");

            // Clearing isAutoPlayer before the preload means the next ad loads silently and waits
            // for showView.
            loadSuccess = false;
            isAutoPlayer = false;
            loadAd();//关闭上个广告 加载下个广告
        }

        @Override
        public void onVideoComplete() {
            Log.d("AD_TAG", "激励视频播放完毕 onVideoComplete");
            AppActivity.listenerMSDK_Video("finish");

        }

        @Override
        public void onVideoError() {
            // Errors during a silent preload are not reported to the game.
            Log.d("AD_TAG", "激励视频播放失败onVideoError");
            //播放失败
            if(isAutoPlayer){
                AppActivity.listenerMSDK_Video("error");

            }

        }

        @Override
        public void onRewardVerify(RewardItem rewardItem) {
            // The adnName entry of the custom data picks the network; only the gdt case logs its
            // transaction ID.
            Map<String, Object> customData = rewardItem.getCustomData();
            if (customData != null) {
                String adnName = (String) customData.get("adnName");
                switch (adnName) {
                    case "gdt":
                        Logger.d("AD_TAG", "rewardItem gdt: " + customData.get("transId"));
                        break;
                }
            }
            Log.d("AD_TAG", "激励视频播放完毕，验证是否有效发放奖励的回调 onRewardVerify");
            // The reward event is sent whatever the custom data held.
            AppActivity.listenerMSDK_Video("reward");
        }

        @Override
        public void onSkippedVideo() {
            Log.d("AD_TAG", "激励视频广告不存在该回调");
        }
    };

    private TTRewardedAdLoadCallback mTTRewardedAdLoadCallback = new TTRewardedAdLoadCallback() {
        @Override
        public void onRewardVideoLoadFail(AdError adError) {
            loadSuccess = false;
            Log.e("AD_TAG", "加载失败 load RewardVideo ad error : " + adError.code + ", " + adError.message);
            String msg = "{'code':'" + adError.code + "','message':'" + adError.message + "'}";
            // The failure only reaches the game when a request is waiting; loadSuccess stays
            // false, so the next showView loads again.
            if(isAutoPlayer){
                AppActivity.listenerMSDK_Video("loadFail", msg, "");

            }
        }

        @Override
        public void onRewardVideoAdLoad() {
            loadSuccess = true;
            Log.e("AD_TAG", "加载成功 load RewardVideo ad success !" + mttRewardAd.isReady());
            // Reports loadFail when the ad is missing or not yet ready, and loadSuccess otherwise.
            if (!loadSuccess || mttRewardAd == null || !mttRewardAd.isReady()) {
                Log.e("AD_TAG", "视频加载不成功");
                if(isAutoPlayer) {
                    AppActivity.listenerMSDK_Video("loadFail");

                }
                return;
            }
            AppActivity.listenerMSDK_Video("loadSuccess");

        }

        @Override
        public void onRewardVideoCached() {
            Log.d("AD_TAG", "激励视频素材缓存成功！ onRewardVideoCached....缓存成功" + mttRewardAd.isReady());
            //在视频缓存成功的回调后,播放广告
            loadSuccess = true;
            // Playback waits for this callback rather than onRewardVideoAdLoad, since by now the
            // media is cached.
            if(isAutoPlayer){
                showAd(true);//进行展示
            }
        }
    };

    /**
     * Registered by loadAdWithCallback when the config is missing; configLoad starts the deferred
     * load.
     */
    private TTSettingConfigCallback mSettingConfigCallback = new TTSettingConfigCallback() {
        @Override
        public void configLoad() {
            Log.e("AD_TAG", "load ad 在config 回调中加载广告");
            loadAd();
        }
    };

}
