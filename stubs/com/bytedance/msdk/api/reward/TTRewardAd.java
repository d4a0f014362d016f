// Stand-in for the GroMore mediation ad SDK (see TTBaseAd): a rewarded video is loaded, then
// cached; shown, it plays through, is rewarded and closes. The reward names the network that
// served it under "adnName".
package com.bytedance.msdk.api.reward;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTBaseAd;

import java.util.HashMap;
import java.util.Map;

public class TTRewardAd extends TTBaseAd {
    public TTRewardAd(Activity activity, String adUnitId) {
        super(adUnitId);
    }

    public void loadRewardAd(AdSlot adSlot, TTRewardedAdLoadCallback callback) {
        AdError error = load();
        if (error != null) {
            callback.onRewardVideoLoadFail(error);
            return;
        }
        callback.onRewardVideoAdLoad();
        callback.onRewardVideoCached();
    }

    public void showRewardAd(Activity activity, TTRewardedAdListener listener) {
        AdError error = show();
        if (error != null) {
            listener.onRewardedAdShowFail(error);
            return;
        }
        listener.onRewardedAdShow();
        listener.onVideoComplete();
        Map<String, Object> customData = new HashMap<>();
        customData.put("adnName", "pangle");
        listener.onRewardVerify(() -> customData);
        listener.onRewardedAdClosed();
    }
}
