// Stand-in for the GroMore mediation ad SDK (see TTBaseAd): an interstitial is loaded; shown, it
// closes.
package com.bytedance.msdk.api.interstitial;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTBaseAd;

public class TTInterstitialAd extends TTBaseAd {
    public TTInterstitialAd(Activity activity, String adUnitId) {
        super(adUnitId);
    }

    public void loadAd(AdSlot adSlot, TTInterstitialAdLoadCallback callback) {
        AdError error = load();
        if (error != null) {
            callback.onInterstitialLoadFail(error);
        } else {
            callback.onInterstitialLoad();
        }
    }

    /**
     * Ignores the activity and fires both callbacks at once, where the real SDK closes after the
     * user dismisses the ad.
     */
    public void showAd(Activity activity, TTInterstitialAdListener listener) {
        AdError error = show();
        if (error != null) {
            listener.onInterstitialShowFail(error);
            return;
        }
        listener.onInterstitialShow();
        listener.onInterstitialClosed();
    }
}
