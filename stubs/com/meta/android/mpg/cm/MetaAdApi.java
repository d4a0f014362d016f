// Stand-in for the 233 ad SDK (an ad service, not served): an ad that is shown is shown and then
// closed, and a video is rewarded before it closes.
package com.meta.android.mpg.cm;

import com.meta.android.mpg.cm.api.IAdCallback;

public class MetaAdApi {
    private static final MetaAdApi INSTANCE = new MetaAdApi();

    public static MetaAdApi get() {
        return INSTANCE;
    }

    public void showInterstitialAd(int pos, IAdCallback callback) {
        callback.onAdShow();
        callback.onAdClose();
    }

    public void showVideoAd(int pos, IAdCallback.IVideoIAdCallback callback) {
        callback.onAdShow();
        callback.onAdReward();
        callback.onAdClose();
    }
}
