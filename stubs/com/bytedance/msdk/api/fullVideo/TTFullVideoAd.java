// Stand-in for the GroMore mediation ad SDK (see TTBaseAd): a full-screen video is loaded, then
// cached; shown, it plays through and closes.
package com.bytedance.msdk.api.fullVideo;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTBaseAd;

public class TTFullVideoAd extends TTBaseAd {
    public TTFullVideoAd(Activity activity, String adUnitId) {
        super(adUnitId);
    }

    public void loadFullAd(AdSlot adSlot, TTFullVideoAdLoadCallback callback) {
        AdError error = load();
        if (error != null) {
            callback.onFullVideoLoadFail(error);
            return;
        }
        callback.onFullVideoAdLoad();
        callback.onFullVideoCached();
    }

    public void showFullAd(Activity activity, TTFullVideoAdListener listener) {
        AdError error = show();
        if (error != null) {
            listener.onFullVideoAdShowFail(error);
            return;
        }
        listener.onFullVideoAdShow();
        listener.onVideoComplete();
        listener.onFullVideoAdClosed();
    }
}
