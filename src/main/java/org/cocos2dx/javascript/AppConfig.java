package org.cocos2dx.javascript;

/**
 * The game's settings: initAppConfig fills the ids from the game's config JSON, initDYGame sets
 * VERTICAL from the screen's orientation.
 */
public class AppConfig {
    /**
     * Each stays empty until initAppConfig fills it. UserData saves these under keys spelled like
     * the fields, so keep the two in step when renaming.
     */
    public static String AppId = "";
    public static String AppName = "";
    public static String AFullVideoID = "";
    public static String ABannerID = "";
    public static String AInterstitialID = "";
    public static String ARewardedVideoID = "";
    public static String ASplashID = "";
    public static String ASplash_CSJ_Code_ID = "";
    public static String UMInitId = "";
    /**
     * Stays true until initDYGame reads the orientation.
     */
    public static boolean VERTICAL = true;
    // Placeholder: put the app's real WeChat AppID here.
    public static String wxAppId = "wx_PLACEHOLDER_APP_ID";
}
