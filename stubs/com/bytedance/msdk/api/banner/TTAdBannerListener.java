// Stand-in for the GroMore mediation ad SDK (see TTBannerViewAd).
package com.bytedance.msdk.api.banner;

public interface TTAdBannerListener {
    void onAdShow();
}
