// Stand-in for the GroMore mediation ad SDK (see TTBaseAd): a loaded banner gives a plain solid
// view, and the listener hears onAdShow() each time that view comes into sight after a layout.
package com.bytedance.msdk.api.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewTreeObserver;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTBaseAd;

public class TTBannerViewAd extends TTBaseAd {
    private final Activity activity;
    private TTAdBannerListener listener;

    public TTBannerViewAd(Activity activity, String adUnitId) {
        super(adUnitId);
        this.activity = activity;
    }

    public void setTTAdBannerListener(TTAdBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdSlot adSlot, TTAdBannerLoadCallBack callback) {
        AdError error = load();
        if (error != null) {
            callback.onAdFailedToLoad(error);
        } else {
            callback.onAdLoaded();
        }
    }

    public View getBannerView() {
        View view = new View(activity);
        view.setBackgroundColor(Color.rgb(255, 152, 0));
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean seen = false;

            @Override
            public void onGlobalLayout() {
                if (view.isShown() && !seen && listener != null) {
                    listener.onAdShow();
                }
                seen = view.isShown();
            }
        });
        return view;
    }
}
