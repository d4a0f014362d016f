// Stand-in for the GroMore mediation ad SDK (see TTFullVideoAd).
package com.bytedance.msdk.api.fullVideo;

import com.bytedance.msdk.api.AdError;

public interface TTFullVideoAdListener {
    void onFullVideoAdShow();

    void onFullVideoAdShowFail(AdError adError);

    void onVideoComplete();

    void onFullVideoAdClosed();
}
