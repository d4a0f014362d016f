package org.cocos2dx.javascript.ad;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.banner.TTAdBannerLoadCallBack;
import com.bytedance.msdk.api.banner.TTBannerViewAd;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.AppConfig;

/**
 * Two banners over the game: the one that the game places (loadView, showView, hideView) and the
 * automatic one across the bottom of the screen (showAuto, hideAuto). Places and widths are in dp.
 */
public class MBannerView {
    // Banners are 640 x 100.
    private static final float HEIGHT_PER_WIDTH = 100f / 640f;

    private FrameLayout bannerLayout;
    private FrameLayout autoLayout;
    /**
     * Pixels per dp, read in createView. Every place and width from the game is multiplied by it.
     */
    private float density;

    /** Lays out both banners, hidden, and loads the automatic one. */
    public void createView() {
        // Must run before any other method here, since they use the layouts made below.
        AppActivity activity = AppActivity.activity;
        density = activity.getResources().getDisplayMetrics().density;
        bannerLayout = new FrameLayout(activity);
        autoLayout = new FrameLayout(activity);
        // Both start hidden, so nothing shows until showView, showAuto or a load with autoShow.
        bannerLayout.setVisibility(View.GONE);
        autoLayout.setVisibility(View.GONE);
        // Added after the game's view, so both banners draw above it.
        activity.addContentView(bannerLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.addContentView(autoLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Full screen width in pixels. The height is 100/640 of it, e.g. 1080 px wide gives
        // 168.75, rounded to 169 px.
        loadAd(autoLayout, activity.getResources().getDisplayMetrics().widthPixels, false);
    }

    public void loadView(float left, float top, float width, boolean autoShow) {
        // setX and setY take pixels, e.g. left 10 at density 2.0 sets 20 px.
        bannerLayout.setX(left * density);
        bannerLayout.setY(top * density);
        // e.g. width 300 dp at density 2.75 gives 825 px.
        loadAd(bannerLayout, Math.round(width * density), autoShow);
    }

    /** x and y of -999 keep the place that the banner has. */
    public void showView(float x, float y) {
        // If either value is -999, neither coordinate changes.
        if (x != -999 && y != -999) {
            bannerLayout.setX(x * density);
            bannerLayout.setY(y * density);
        }
        bannerLayout.setVisibility(View.VISIBLE);
    }

    public void hideView() {
        bannerLayout.setVisibility(View.GONE);
    }

    public void showAuto() {
        autoLayout.setVisibility(View.VISIBLE);
    }

    public void hideAuto() {
        autoLayout.setVisibility(View.GONE);
    }

    /** Loads a banner into layout, in place of the one it had; once the config is there. */
    private void loadAd(final FrameLayout layout, final int widthPx, final boolean autoShow) {
        // Before the mediation config arrives, the load waits and is retried with the same
        // arguments.
        if (!TTMediationAdSdk.configLoadSuccess()) {
            Log.e("AD_TAG", "load banner 当前config配置不存在，正在请求config配置....");
            TTMediationAdSdk.registerConfigCallback(() -> loadAd(layout, widthPx, autoShow));
            return;
        }
        final TTBannerViewAd bannerAd = new TTBannerViewAd(AppActivity.activity, AppConfig.ABannerID);
        // Each show is reported with that ad's ecpm.
        bannerAd.setTTAdBannerListener(() -> AppActivity.listenerMSDK_Banner("show", bannerAd.getPreEcpm()));
        bannerAd.loadAd(new AdSlot.Builder().build(), new TTAdBannerLoadCallBack() {
            @Override
            public void onAdFailedToLoad(AdError adError) {
                Log.e("AD_TAG", "banner加载失败 : " + adError.code + ", " + adError.message);
                AppActivity.listenerMSDK_Banner("loadFail");
            }

            @Override
            public void onAdLoaded() {
                // The old banner is removed only once a new one has loaded, so a failed load
                // leaves the previous banner in place.
                layout.removeAllViews();
                layout.addView(bannerAd.getBannerView(), new FrameLayout.LayoutParams(widthPx, Math.round(widthPx * HEIGHT_PER_WIDTH)));
                AppActivity.listenerMSDK_Banner("loadSuccess");
                // Without autoShow, the layout keeps whatever visibility it had.
                if (autoShow) {
                    layout.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
