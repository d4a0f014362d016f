/*
 * Robolectric tests that drive AppActivity's static ad, real-name and secondary-SDK entry points
 * and check which events reach the game, read back from the evalString log through
 * AppActivityTest.heard. startGame loads a config and runs the game setup, then clears the log so
 * that only events from the test's own calls are seen. Because heard reads the log, each
 * ShadowLog.clear also forgets what the game had heard so far.
 */
package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.AppActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.cocos2dx.javascript.ad.MRewardVideo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AdTest {

    /** What the game heard from one listener, each event with its arguments. */
    static List<String> heard(String listener) {
        // Keeps the calls made to this listener and cuts off the listener name with its opening
        // parenthesis and the last two characters, leaving only the quoted arguments, such as
        // "show","0" for a full-video show.
        String prefix = listener + "(";
        return AppActivityTest.heard().stream().filter(s -> s.startsWith(prefix))
                .map(s -> s.substring(prefix.length(), s.length() - 2)).collect(Collectors.toList());
    }

    static AppActivity startGame(String config) {
        AppActivity a = start();
        AppActivity.initAppConfig(config);
        AppActivity.initDYGame();
        ShadowLog.clear();
        return a;
    }

    @Test
    public void realNameCheckAnswersNotRealNamed() {
        start();
        AppActivity.tryShowRealWindow();
        // The game hears the string false: the user is not real-named.
        assertEquals(Arrays.asList("\"false\""), heard("TwoSDK.listenerShowRealWindowResult"));
    }

    @Test
    public void interstitialTwoIsShownThenClosed() {
        start();
        AppActivity.playAdInterstitialAdTwo();
        assertEquals(Arrays.asList("\"show\"", "\"close\""), heard("TwoSDK.listenerAdTwoInterstitial"));
    }

    @Test
    public void videoTwoIsShownRewardedAndClosed() {
        start();
        AppActivity.playAdVideoTwo("3");
        // Video id 3 plays through: show, reward, close.
        assertEquals(Arrays.asList("\"show\"", "\"onAdReward\"", "\"close\""), heard("TwoSDK.listenerAdTwoVideo"));
        ShadowLog.clear();
        AppActivity.playAdVideoTwo("none");
        // An unknown id logs that it was not found and sends the game nothing.
        assertTrue(logged("AD_TAG", "没有找到233 视频id none"));
        assertTrue(heard("TwoSDK.listenerAdTwoVideo").isEmpty());
    }

    @Test
    public void rewardedVideoPlaysThroughAndTheNextLoadsUnshown() {
        startGame(CONFIG);
        // The show event carries the ad's info and an ecpm of 0; after the close the next video
        // loads and reports loadSuccess without being shown.
        AppActivity.showVideoAd("{'userId':'u1','extra':'e1'}");
        assertEquals(Arrays.asList(
                "\"show\",\"{'adId':'v1','ecpm':'0','platformId':1}\",\"0\"",
                "\"finish\",\"\",\"\"", "\"reward\",\"\",\"\"", "\"close\",\"\",\"\"", "\"loadSuccess\",\"\",\"\""),
                heard("FMMSKD.listenerVideoAd"));
    }

    @Test
    public void rewardedVideoWithoutIdDoesNothing() throws Exception {
        // With an empty Video id, showVideoAd sends the game nothing.
        startGame(config("Video", ""));
        AppActivity.showVideoAd("{'userId':'u1'}");
        assertTrue(heard("FMMSKD.listenerVideoAd").isEmpty());
    }

    @Test
    public void rewardedVideoLoadFailureReachesOnlyAWaitingCaller() throws Exception {
        startGame(config("Video", ""));
        MRewardVideo video = new MRewardVideo();
        // A preload with an empty id fails silently; only the showView that waits for the ad hears
        // loadFail, and just once.
        video.init();
        assertTrue(heard("FMMSKD.listenerVideoAd").isEmpty());
        video.showView("u1", "e1");
        List<String> events = heard("FMMSKD.listenerVideoAd");
        assertEquals(1, events.size());
        assertTrue(events.get(0).startsWith("\"loadFail\""));
    }

    @Test
    public void fullScreenVideoShowsWhenAsked() {
        startGame(CONFIG);
        AppActivity.createfullAd("{'userid':'u1','audioshow':false}");
        // createfullAd only preloads; showfullAd then plays it and the close starts the next
        // preload.
        assertEquals(Arrays.asList("\"loadSuccess\",\"\""), heard("FMMSKD.listenerfullAd"));
        AppActivity.showfullAd();
        assertEquals(Arrays.asList("\"loadSuccess\",\"\"", "\"show\",\"0\"", "\"finish\",\"\"", "\"close\",\"\"",
                "\"loadSuccess\",\"\""), heard("FMMSKD.listenerfullAd"));
    }

    @Test
    public void interstitialShowsAtOnceOrWhenAsked() {
        startGame(CONFIG);
        AppActivity.createInsertAd("{'autoShow':true}");
        // With autoShow true the ad shows as soon as it loads and, after its close, the next one
        // loads unshown.
        assertEquals(Arrays.asList("\"loadSuccess\",\"\"", "\"show\",\"0\"", "\"close\",\"\"", "\"loadSuccess\",\"\""),
                heard("FMMSKD.listenerInsertAd"));
        ShadowLog.clear();
        AppActivity.createInsertAd("{'autoShow':false}");
        assertEquals(Arrays.asList("\"loadSuccess\",\"\""), heard("FMMSKD.listenerInsertAd"));
        AppActivity.showInsertAd();
        // With autoShow false the ad waits; showInsertAd gives the second event, the show.
        assertEquals("\"show\",\"0\"", heard("FMMSKD.listenerInsertAd").get(1));
        ShadowLog.clear();
        AppActivity.createInsertAd("{}");
        // A config without autoShow logs the error and sends the game nothing.
        assertTrue(logged("AD_TAG", "createInsertAd 异常错误"));
        assertTrue(heard("FMMSKD.listenerInsertAd").isEmpty());
    }

    @Test
    public void bannerShowsMovesAndHides() {
        AppActivity a = startGame(CONFIG);
        float density = a.getResources().getDisplayMetrics().density;
        ViewGroup content = a.findViewById(android.R.id.content);
        // Children 1 and 2 of the content view are the placed banner and the bottom banner; child
        // 0 holds the game's GL view.
        View banner = content.getChildAt(1);
        View auto = content.getChildAt(2);

        AppActivity.createBanner("{'left':10,'top':20,'width':300,'autoShow':true}");
        // Runs the work queued on the main looper so the banner has loaded before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(banner.isShown());
        assertEquals(10 * density, banner.getX(), 0.5);
        assertEquals(20 * density, banner.getY(), 0.5);
        // The banner view's width is 300 dp turned into pixels and rounded.
        assertEquals(Math.round(300 * density), ((ViewGroup) banner).getChildAt(0).getLayoutParams().width);
        assertEquals(Arrays.asList("\"loadSuccess\",\"\"", "\"show\",\"0\""), heard("FMMSKD.listenerBannerAd"));

        AppActivity.showBanner("{'x':5,'y':6}");
        assertEquals(5 * density, banner.getX(), 0.5);
        AppActivity.hideBanner();
        assertFalse(banner.isShown());
        // An empty argument leaves the banner where it was, so y stays at 6 dp.
        AppActivity.showBanner("");
        assertTrue(banner.isShown());
        assertEquals(6 * density, banner.getY(), 0.5);

        assertFalse(auto.isShown());
        AppActivity.showAutoBanner();
        assertTrue(auto.isShown());
        AppActivity.hideAutoBanner();
        assertFalse(auto.isShown());

        ShadowLog.clear();
        AppActivity.createBanner("{'left':1,'top':2,'autoShow':true}");
        // Without a width the call is logged as an error and the game hears nothing.
        assertTrue(logged("AD_TAG", "createBanner 异常错误"));
        assertTrue(heard("FMMSKD.listenerBannerAd").isEmpty());
    }
}
