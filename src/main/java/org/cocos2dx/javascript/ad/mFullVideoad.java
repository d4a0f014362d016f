/*
 * Loads and shows full-screen video ads through the mediation SDK and reports to the game with
 * AppActivity.listenerMSDK_fullAd. loadAd stores the user id and whether to show on arrival, then
 * loads at once or after the SDK config arrives. showView plays a ready ad or starts a load that
 * plays once the video is cached. The callbacks share loadSuccess and autoShow, and a close starts
 * a silent reload with the same user id and orientation.
 */
package org.cocos2dx.javascript.ad;

import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAd;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdListener;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdLoadCallback;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.AppConfig;

/**
 * Keeps at most one full-screen video; after it closes the next one loads without showing.
 */
public class mFullVideoad {

    private TTFullVideoAd mFullVideoAd;
    // 1 = vertical, 2 = horizontal
    private int orientation = 1;
    /**
     * Kept so that showView's fallback load and the reload after a close use the last id given.
     */
    private String userId = "";
    private boolean loadSuccess = false;
    /** True while the ad being loaded is to show as soon as it is cached. */
    private boolean autoShow = false;

    /** Preloads without showing. */
    public void init() {
        // Read only here, so a later change of AppConfig.VERTICAL applies only if init runs again;
        // without init the ads ask for vertical.
        orientation = AppConfig.VERTICAL ? 1 : 2;
        loadAd("", false);
    }

    public void loadAd(String userId, boolean autoShow) {
        this.userId = userId;
        this.autoShow = autoShow;
        if (TTMediationAdSdk.configLoadSuccess()) {
            load();
        } else {
            Log.e("AD_TAG", "load fullVideo 当前config配置不存在，正在请求config配置....");
            TTMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    public void showView() {
        if (loadSuccess && mFullVideoAd != null && mFullVideoAd.isReady()) {
            mFullVideoAd.showFullAd(AppActivity.activity, mFullVideoListener);
        } else {
            Log.d("AD_TAG", "全屏视频无缓存，加载");
            // The stored user id is reused and autoShow is set, so onFullVideoCached plays the
            // video once it is cached.
            loadAd(userId, true);
        }
    }

    private void load() {
        mFullVideoAd = new TTFullVideoAd(AppActivity.activity, AppConfig.AFullVideoID);
        AdSlot adSlot = new AdSlot.Builder()
                .setTTVideoOption(VideoOptionUtil.getTTVideoOption())
                .setUserID(userId)
                .setOrientation(orientation)
                .build();
        mFullVideoAd.loadFullAd(adSlot, mLoadCallback);
    }

    private TTFullVideoAdLoadCallback mLoadCallback = new TTFullVideoAdLoadCallback() {
        @Override
        public void onFullVideoLoadFail(AdError adError) {
            loadSuccess = false;
            Log.e("AD_TAG", "全屏视频加载失败 : " + adError.code + ", " + adError.message);
            // A failure is reported only when a caller is waiting to see the ad; a silent preload
            // fails quietly.
            if (autoShow) {
                AppActivity.listenerMSDK_fullAd("loadFail");
            }
        }

        @Override
        public void onFullVideoAdLoad() {
            loadSuccess = true;
            // Tells the game the ad has loaded; the video is shown only from onFullVideoCached.
            AppActivity.listenerMSDK_fullAd("loadSuccess");
        }

        @Override
        public void onFullVideoCached() {
            loadSuccess = true;
            if (autoShow) {
                showView();
            }
        }
    };

    private TTFullVideoAdListener mFullVideoListener = new TTFullVideoAdListener() {
        @Override
        public void onFullVideoAdShow() {
            AppActivity.listenerMSDK_fullAd("show", mFullVideoAd.getPreEcpm());
        }

        @Override
        public void onFullVideoAdShowFail(AdError adError) {
            Log.e("AD_TAG", "全屏视频展示失败 : " + adError.code + ", " + adError.message);
            loadSuccess = false;
            AppActivity.listenerMSDK_fullAd("showFail");
        }

        @Override
        public void onVideoComplete() {
            AppActivity.listenerMSDK_fullAd("finish");
        }

        @Override
        public void onFullVideoAdClosed() {
            AppActivity.listenerMSDK_fullAd("close");
            // Clearing autoShow before load keeps the next ad hidden until showView asks for it.
            loadSuccess = false;
            autoShow = false;
            load();//关闭上个广告 加载下个广告
        }
    };

    private TTSettingConfigCallback mSettingConfigCallback = new TTSettingConfigCallback() {
        @Override
        public void configLoad() {
            load();
        }
    };
}
