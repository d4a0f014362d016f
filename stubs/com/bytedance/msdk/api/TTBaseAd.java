// Stand-in for the GroMore mediation ad SDK (an ad service, not served). Its rules are plain: a
// load with an empty ad unit id fails, any other load succeeds and the ad is ready; a ready ad
// shows once and plays through, one that is not ready fails to show.
package com.bytedance.msdk.api;

public abstract class TTBaseAd {
    private final String adUnitId;
    private boolean ready = false;

    protected TTBaseAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Null when the ad loaded, else why not. */
    protected AdError load() {
        ready = adUnitId != null && adUnitId.length() > 0;
        return ready ? null : new AdError(40006, "ad unit id is empty");
    }

    /** Null when the ready ad is taken for a show, else why not. */
    protected AdError show() {
        if (!ready) {
            return new AdError(40007, "ad is not ready");
        }
        ready = false;
        return null;
    }

    public boolean isReady() {
        return ready;
    }

    /** The stand-in serves every ad itself, as network 1. */
    public int getAdNetworkPlatformId() {
        return 1;
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }

    public String getPreEcpm() {
        return "0";
    }
}
