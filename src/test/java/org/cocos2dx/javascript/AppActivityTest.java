/*
 * Robolectric tests of AppActivity's start, back key, config loading and game setup, plus helpers
 * that AdTest shares. launch and start bring the launcher activity up, config varies CONFIG by one
 * field, heard lists what the game was sent under the evalString log tag, and logged finds a log
 * line. SDK calls are checked by log lines under the SDK's name, such as TTMediationAdSdk or
 * MobclickAgent.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import org.cocos2dx.javascript.util.UserData;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * The game's config JSON as initAppConfig takes it; org.json accepts the single quotes. Its
     * field names differ from AppConfig's, for example Inters fills AInterstitialID.
     */
    static final String CONFIG = "{'AppId':'5001','AppName':'game','FullVideo':'f1','Banner':'b1','Inters':'i1',"
            + "'Video':'v1','Splash':'s1','SplashCode':'sc1','Umeng':'um1'}";

    /** Starts the manifest's launcher activity as Android does: create, start, resume. */
    static ActivityController<AppActivity> launch() {
        // Clears the log first so that heard and logged see only this launch onward.
        ShadowLog.clear();
        Application app = RuntimeEnvironment.getApplication();
        // A known ANDROID_ID lets the identifier test compare against it.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails early if the manifest's launcher is not AppActivity.
        assertEquals(AppActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs create, start, post-create and resume and makes the window visible.
        return Robolectric.buildActivity(AppActivity.class, intent).setup();
    }

    static AppActivity start() {
        return launch().get();
    }

    /** CONFIG with one field changed; a null value drops the field. */
    static String config(String key, String value) throws Exception {
        return new JSONObject(CONFIG).put(key, value).toString();
    }

    /** What the game heard through Cocos2dxJavascriptJavaBridge.evalString. */
    static List<String> heard() {
        return ShadowLog.getLogsForTag("evalString").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(text));
    }

    @Test
    public void startReadsIdsAndShowsTheGlView() {
        AppActivity a = start();
        // The identifier is the ANDROID_ID set at launch, an OAID is present and the screen is
        // kept on.
        assertEquals("a1b2c3d4", AppActivity.getIdentifierForIdentifier());
        assertFalse(AppActivity.oaid.isEmpty());
        assertNotEquals(0, a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ViewGroup content = a.findViewById(android.R.id.content);
        // The GL view is the first child of the first view under the content root.
        View gl = ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertTrue(gl instanceof Cocos2dxGLSurfaceView);
        assertTrue(gl.isShown());
    }

    @Test
    public void backKeyTwiceWithinTwoSecondsEndsTheGame() {
        AppActivity a = start();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed and only shows the toast; the second, right after,
        // sends cc.game.end() to the game.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出游戏", ShadowToast.getTextOfLatestToast());
        assertFalse(heard().contains("cc.game.end();"));
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(heard().contains("cc.game.end();"));
    }

    @Test
    public void appConfigIsSavedAndSetsUpAdsAndUmeng() {
        ActivityController<AppActivity> controller = launch();
        AppActivity.initAppConfig(CONFIG);
        assertEquals("v1", AppConfig.ARewardedVideoID);
        assertEquals("sc1", AppConfig.ASplash_CSJ_Code_ID);
        // initAppConfig saves the ids under AppConfig's field names, then sets up the ad SDK with
        // AppId and AppName and Umeng with its id.
        assertEquals("i1", controller.get().getSharedPreferences(UserData.DATA_SAVE_INFO, 0).getString("AInterstitialID", null));
        assertTrue(logged("TTMediationAdSdk", "initialize 5001 game"));
        assertTrue(logged("UMConfigure", "um1"));
        // Resuming again reports onResume to Umeng analytics.
        controller.pause().resume();
        assertTrue(logged("MobclickAgent", "onResume"));
    }

    @Test
    public void appConfigWithoutUmengOrWithAFieldMissing() throws Exception {
        ActivityController<AppActivity> controller = launch();
        // An empty Umeng id logs a warning and skips Umeng setup, including the report on resume.
        AppActivity.initAppConfig(config("Umeng", ""));
        assertTrue(logged("AD_TAG", "友盟id未配置"));
        assertTrue(ShadowLog.getLogsForTag("UMConfigure").isEmpty());
        ShadowLog.clear();
        controller.pause().resume();
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").isEmpty());

        // Dropping the Video field makes initAppConfig log its error.
        AppActivity.initAppConfig(config("Video", null));
        assertTrue(logged("AD_TAG", "initAppConfig  异常错误"));
    }

    @Test
    public void gameSetupInPortraitMakesOneAdObjectPerId() throws Exception {
        start();
        // Clearing the ad objects shows which ones initDYGame makes: one for each id, while the
        // empty Banner id leaves the banner null.
        AppActivity.msdkRewardVideo = null;
        AppActivity.msdkBannerView = null;
        AppActivity.msdkInterstitialView = null;
        AppActivity.mFullVideoadview = null;
        AppActivity.initAppConfig(config("Banner", ""));
        AppActivity.initDYGame();
        assertTrue(AppConfig.VERTICAL);
        assertNotNull(AppActivity.msdkRewardVideo);
        assertNotNull(AppActivity.msdkInterstitialView);
        assertNotNull(AppActivity.mFullVideoadview);
        assertNull(AppActivity.msdkBannerView);
        // initDYGame also measures the screen, so the size is no longer 0:0.
        assertNotEquals("0:0", AppActivity.getScreenSize());
    }

    @Test
    @Config(qualifiers = "land")
    public void gameSetupInLandscape() {
        start();
        AppActivity.initAppConfig(CONFIG);
        AppActivity.initDYGame();
        assertFalse(AppConfig.VERTICAL);
    }

    @Test
    public void ysdkSetupStartsYsdk() {
        start();
        AppActivity.initYsdk();
        // initYsdk reaches YSDK, as its start log line shows.
        assertTrue(logged("YSDKApi", "YSDK started"));
    }
}
