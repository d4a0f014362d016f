/*
 * Hosts the Cocos2d-x game as its Android activity and acts as the static bridge the game's script
 * calls for ads, WeChat login and sharing, real-name checks, update downloads, device info and
 * storage helpers. onCreate stores the task-root instance in the static activity field, which the
 * dialog, toast, thread-posting and bridge methods read, so none of them can run before it.
 * initAppConfig fills AppConfig from a JSON string and starts the ad and Umeng SDKs. initDYGame,
 * called after it, builds only the ad wrappers whose IDs are non-empty. Results go back to the
 * game through Cocos2dxJavascriptJavaBridge.evalString on the GL thread, while dialogs, toasts and
 * ad view calls are posted to the UI thread.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;
import com.meta.android.sdk.realname.game.MetaRealNameSdk;
import com.meta.android.sdk.realname.game.callback.RealNameAuthResultCallback;
import com.meta.android.sdk.realname.game.callback.UserInfoCallback;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;
import com.umeng.commonsdk.utils.UMUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.javascript.ad.MBannerView;
import org.cocos2dx.javascript.ad.MInterstitialView;
import org.cocos2dx.javascript.ad.MRewardVideo;
import org.cocos2dx.javascript.ad.mFullVideoad;
import org.cocos2dx.javascript.config.TTAdManagerHolder;
import org.cocos2dx.javascript.util.UserData;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class AppActivity extends Cocos2dxActivity {
    /**
     * Created only in registerToWX, and only when a WeChat app ID is configured; the login and
     * share methods call it directly, so registration must have run before any of them.
     */
    public static IWXAPI wxApi;
    /**
     * Set in onCreate for the task-root instance only, and used by the static methods as their
     * context and as the target for runOnUiThread and runOnGLThread.
     */
    public static AppActivity activity;
    /**
     * These ad wrappers are built by initGame only when the matching AppConfig ID is non-empty,
     * and otherwise stay null; of the methods that use them, only the full-screen video ones test
     * the field itself for null.
     */
    public static mFullVideoad mFullVideoadview;
    public static MBannerView msdkBannerView;
    public static MInterstitialView msdkInterstitialView;
    public static MRewardVideo msdkRewardVideo;

    /**
     * ANDROID_ID read in onCreate; it stays "" until then and is what getIdentifierForIdentifier
     * and getNotifyInfo report.
     */
    public static String strIdentifier = "";
    /**
     * Written only inside the MdidSdkHelper callback started by getOiad, so any read before that
     * callback runs sees "".
     */
    public static String oaid = "";
    /**
     * Time of the last back press that showed the exit hint; a second press within 2000 ms of it
     * ends the game.
     */
    private long exitTime = 0;//退出游戏
    /**
     * Cleared on the first confirmed exit, so cc.game.end() is evaluated at most once however many
     * more back presses follow.
     */
    private boolean exitState = true;

    //缩略图压缩后的最大字节数
    private static final int MAX_BYTE = 196608;

    public static void registerJuliang() {
    }

    public static void initLeishou() {
    }

    public static void initLeishouAuthen() {
    }

    public static void commonEventLeishou(String event) {
    }

    public static void initAdTow() {

    }

    /*激活设备*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // If this instance is not the root of its task, it returns right after super.onCreate, so
        // the static activity field, WeChat registration and SDKWrapper setup are all left alone.
        super.onCreate(savedInstanceState);
        if (!isTaskRoot()) {
            return;
        }
        // Must come before registerToWX, which passes the static activity to the WeChat factory
        // and registers its broadcast receiver on it.
        activity = this;
        registerToWX();
        //在第一个activity中加入以下代码
        SDKWrapper.getInstance().init(this);

        // The ANDROID_ID is read synchronously, while getOiad below only starts the OAID lookup,
        // whose result arrives later through a callback.
        strIdentifier = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.i("AD_TAG", "唯一码：" + strIdentifier);
        getOiad();
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    //获取移动联盟oaid
    public static void getOiad() {
        // The callback assigns oaid when the SDK delivers it; the log line runs before the
        // assignment, so it prints the value held before this callback.
        MdidSdkHelper.InitSdk(getContext(), true, (boolean isSupport, IdSupplier supplier) -> {
            Log.i("AD_TAG", "移动联盟GetOaid:" + oaid);
            oaid = supplier.getOAID();
        });
    }

    /**
     * 检测更新
     *
     * @param v_code 版本号
     * @param u_url  下载地址
     */
    public static void checkUpdate(final String v_code, final String u_url) {
        // Posted to the UI thread because it may build and show an AlertDialog. Both version codes
        // are parsed with Integer.parseInt, so a non-numeric remote code throws
        // NumberFormatException inside this runnable.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if ("".equals(v_code)) {
                    Log.e("AD_TAG", "更新 本地版本 远端为空 ");
                    return;
                }
                int bendi = Integer.parseInt(getVersionCode());
                int yuandi = Integer.parseInt(v_code);
                // Example: with local 12, a remote "13" gives 13 > 12 and the dialog appears,
                // while a remote "12" or "11" only logs.
                if (yuandi > bendi) {
                    Log.e("AD_TAG", "更新 本地版本" + bendi + ",远端版本 " + yuandi);
                    AlertDialog.Builder builder = new AlertDialog.Builder(AppActivity.activity);
                    builder.setTitle("系统提示");
                    builder.setMessage("发现新的版本,请更新");
                    builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            activity.downloadAPK(u_url);
                        }
                    });
                    builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    // Not cancelable, so back and outside taps cannot close it; only 更新, which
                    // starts the download, or 取消, which does nothing more, dismiss it.
                    builder.setCancelable(false);

                    builder.show();
                } else {
                    Log.e("AD_TAG", "版本不需要更新 本地版本" + bendi + ",远端版本 " + yuandi);
                }
            }
        });


    }

    /**
     * 下载APK
     *
     * @param u_url
     */
    public void downloadAPK(final String u_url) {
        // The ProgressDialog is created and shown on the calling thread, so this must be called on
        // the UI thread, as the 更新 click handler does.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("请稍后");
        progressDialog.setMessage("正在努力下载中...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.show();
        // Kept in the apkFile field because installApk() reads it later, also from the install
        // dialog's button; FileOutputStream truncates it, so each download replaces the previous
        // update.apk.
        apkFile = new File(getExternalFilesDir(null), "update.apk");
        // The transfer runs on a new worker thread to stay off the UI thread; the final dialog
        // work is posted back with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(u_url).openConnection();
                    // A connection not made within 5 s, or a read that stalls for 10 s, throws and
                    // lands in the catch below.
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(10000);
                    conn.connect();
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        int length = conn.getContentLength();
                        progressDialog.setMax(length);
                        try (InputStream is = conn.getInputStream();
                             FileOutputStream fos = new FileOutputStream(apkFile)) {
                            //保存文件
                            byte[] buffer = new byte[1024];
                            int len = 0;
                            // Copies in chunks of at most 1024 bytes and advances the bar by each
                            // chunk's size; for example, a 3000-byte body might arrive as 1024,
                            // 1024 and 952.
                            while ((len = is.read(buffer)) != -1) {
                                fos.write(buffer, 0, len);
                                progressDialog.incrementProgressBy(len);
                            }
                        }
                    } else {
                        // A non-200 status becomes an IOException so it takes the same path as
                        // network errors: dismiss the dialog and show 下载失败.
                        throw new IOException("HTTP " + conn.getResponseCode());
                    }
                    conn.disconnect();
                    // After a full download the installer starts once right away, and a dialog
                    // stays up whose 安装 button can start it again.
                    AppActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            installApk();

                            AlertDialog dialog = new AlertDialog.Builder(AppActivity.activity).setTitle("系统提示").setMessage("请点击安装新的版本").setPositiveButton("安装", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {


                                }
                            }).create();
                            // AlertDialog.getButton returns the button only once the dialog is
                            // shown, so the click handler is replaced in onShow. The replacement
                            // does not dismiss the dialog, so the user can press 安装 repeatedly.
                            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                                @Override
                                public void onShow(DialogInterface dialogInterface) {
                                    //点击安装按钮时不关闭弹窗
                                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            installApk();
                                        }
                                    });
                                }
                            });
                            dialog.show();
                        }
                    });
                } catch (Exception e) {
                    // Catches any exception, including a malformed URL, and reports it through
                    // showToast because this code runs on the worker thread.
                    e.printStackTrace();
                    progressDialog.dismiss();
                    showToast("下载失败");
                }
            }
        }).start();
    }

    /**
     * Set by downloadAPK and read by the no-argument installApk; null until a download has
     * started.
     */
    private File apkFile;

    public void installApk() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(AppActivity.activity, AppActivity.activity.getPackageName() + ".TTFileProvider", apkFile);//与manifest的authorities对应
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//对目标应用临时授权该Uri所代表的文件
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        AppActivity.activity.startActivity(intent);
    }

    public static void initAppConfig(final String jsonInfo) {
        // Expected keys are AppId, AppName, FullVideo, Banner, Inters, Video, Splash, SplashCode
        // and Umeng. getString throws at the first missing key, so the fields before it are
        // already set and the rest keep their earlier values; the SDK setup below runs either way.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jb = new JSONObject(jsonInfo);
                    AppConfig.AppId = jb.getString("AppId");
                    AppConfig.AppName = jb.getString("AppName");
                    AppConfig.AFullVideoID = jb.getString("FullVideo");
                    AppConfig.ABannerID = jb.getString("Banner");

                    AppConfig.AInterstitialID = jb.getString("Inters");
                    AppConfig.ARewardedVideoID = jb.getString("Video");
                    AppConfig.ASplashID = jb.getString("Splash");
                    AppConfig.ASplash_CSJ_Code_ID = jb.getString("SplashCode");
                    AppConfig.UMInitId = jb.getString("Umeng");
                    Log.e("AD_TAG", "initAppConfig  正常初始化：");
                } catch (JSONException ex) {
                    Log.e("AD_TAG", "initAppConfig  异常错误：" + ex.getMessage());
                }
                // Runs whether or not the JSON parsed, just like the ad SDK init that follows.
                UserData.saveUserInfo(activity.getSharedPreferences(UserData.DATA_SAVE_INFO, Context.MODE_PRIVATE));

                //初始化广告
                //必须初始化
                TTAdManagerHolder.init(activity);

                // Umeng starts only with a non-empty ID. onResume and onPause apply the same test,
                // so session calls are skipped when Umeng was never initialised.
                if (AppConfig.UMInitId.length() > 0) {
                    //可以初始化
                    UMConfigure.init(activity, AppConfig.UMInitId, "App Store", UMConfigure.DEVICE_TYPE_PHONE, null);
                    UMConfigure.setLogEnabled(true);
                    UMConfigure.setEncryptEnabled(true);
                    UMConfigure.setProcessEvent(true);//设置多进程上传事件
                    MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
                } else {
                    Log.e("AD_TAG", "友盟id未配置");
                }

            }
        });

    }

    /*相关的SDK*/
    public static void initDYGame() {
        // initGame reads the ad IDs from AppConfig, so initAppConfig must have run first;
        // otherwise the wrappers are built from whatever IDs AppConfig held before.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.initGame();
                initLeishou();
            }
        });

    }

    public static void initYsdk() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                YSDKDemoApi.initYsdk();
            }
        });
    }


    public static void tryShowRealWindow() {
        // Opens the verification window only when the fetched user data has isRealName set to
        // false. Bad JSON or a missing key only logs, and onFail shows nothing.
        MetaRealNameSdk.fetchUserInfo(new UserInfoCallback() {
            @Override
            public void onSuccess(String data) {
                Log.i("AD_TAG", "fetchUserInfo error=" + data);
                try {
                    JSONObject jk = new JSONObject(data);
                    boolean ret = jk.getBoolean("isRealName");
                    if (!ret) {
                        showRealWindow();
                    }
                } catch (JSONException ex) {
                    Log.e("AD_TAG", "用户数据 异常错误：" + ex.getMessage());
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                Log.e("AD_TAG", "fetchUserInfo error=" + errorMsg);
            }
        });
    }

    private static void showRealWindow() {
        MetaRealNameSdk.realNameAuth(AppActivity.activity, 2, new RealNameAuthResultCallback() {
            @Override
            public void onRealNameAuthResult(boolean authSuccess) {
                Log.d("AD_TAG", "realNameAuth result=" + authSuccess);
                listenerShowRealWindowResult(authSuccess);
            }
        });
    }

    /**
     * The Boolean is concatenated into the script, so the game receives
     * TwoSDK.listenerShowRealWindowResult("true") or ("false"). evalString must run on the GL
     * thread, hence runOnGLThread.
     */
    private static void listenerShowRealWindowResult(final Boolean isSuccess) {
        AppActivity.activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("TwoSDK.listenerShowRealWindowResult(\"" + isSuccess + "\");");
            }
        });
    }

    /**
     * Package-private so VideoAdCallback can report video ad events. The event name is placed
     * between double quotes without escaping, so it must not contain quotes or backslashes.
     */
    static void listenerAdTwoVideo(final String eventName) {
        AppActivity.activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("TwoSDK.listenerAdTwoVideo(\"" + eventName + "\");");
            }
        });
    }

    /**
     * Private, and called only by the interstitial callback in playAdInterstitialAdTwo.
     */
    private static void listenerAdTwoInterstitial(final String eventName) {
        AppActivity.activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("TwoSDK.listenerAdTwoInterstitial(\"" + eventName + "\");");
            }
        });
    }

    /**
     * 233 视频广告，id 不是数字时只输出日志
     *
     * @param vId
     */
    public static void playAdVideoTwo(String vId) {
        // A non-numeric ID never reaches showVideoAd, so no VideoAdCallback exists and the game
        // receives no event at all for that request.
        try {
            MetaAdApi.get().showVideoAd(Integer.parseInt(vId), new VideoAdCallback());
        } catch (NumberFormatException e) {
            Log.e("AD_TAG", "没有找到233 视频id " + vId);
        }
    }


    /**
     * 插屏点位ID
     */
    public static void playAdInterstitialAdTwo() {
        // A new callback object is created for each call, and each of its four events is sent to
        // the game under a fixed name: show, showFailed, click or close.
        MetaAdApi.get().showInterstitialAd(-1, new IAdCallback() {
            @Override//广告展示的回调，务必开通广告之后才能有回调
            public void onAdShow() {
                Log.d("AD_TAG", "onAdShow");
                listenerAdTwoInterstitial("show");
            }

            @Override//广告展示失败的回调
            public void onAdShowFailed(int code, String msg) {
                Log.d("AD_TAG", "onAdShowFailed： " + code + "||" + msg);
                listenerAdTwoInterstitial("showFailed");
            }

            @Override//广告点击的回调
            public void onAdClick() {
                Log.d("AD_TAG", "onAdClick");
                listenerAdTwoInterstitial("click");
            }

            @Override//广告关闭的回调
            public void onAdClose() {
                Log.d("AD_TAG", "onAdClose");
                listenerAdTwoInterstitial("close");
            }
        });
    }

    /**
     * Registers the app with WeChat and registers it again whenever WeChat broadcasts
     * ACTION_REFRESH_WXAPP, through a receiver attached to the activity.
     */
    public void registerToWX() {
        if (AppConfig.wxAppId != "") {
            // The third argument asks the WeChat SDK to check the app signature.
            wxApi = WXAPIFactory.createWXAPI(activity, AppConfig.wxAppId, true);
            wxApi.registerApp(AppConfig.wxAppId);
            Log.i("AD_TAG", "注册微信");
            activity.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // 将该app注册到微信
                    wxApi.registerApp(AppConfig.wxAppId);
                }
            }, new IntentFilter(ConstantsAPI.ACTION_REFRESH_WXAPP));
        } else {
            Log.e("AD_TAG", "没有微信ID");
        }
    }

    /**
     * Kind of the last WeChat request: 0 after a login call, 1 once a share call has parsed its
     * JSON.
     */
    public static int ReqState = 0;

    //微信登录 state
    public static void weiXinLogin(String state) {
        // ReqState is reset before the install check, so it becomes 0 even when no request is
        // sent. The game-supplied state is sent with the snsapi_userinfo auth request, and WeChat
        // returns it in its response.
        ReqState = 0;
        // The hint goes through showToast, so it is posted to the UI thread whatever thread called
        // this method.
        if (!wxApi.isWXAppInstalled()) {
            showToast("请安装微信");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        //授权读取用户信息
        req.scope = "snsapi_userinfo";
        req.state = state;
        //自定义信息
        wxApi.sendReq(req);
        Log.i("AD_TAG", "发送登录请求" + req.state);
    }

    /**
     * 微信分享图片，参数 json ；type = 0 = 会话 ，1  = 朋友圈
     *
     * @param json
     */
    public static void weixinShareContentImg(String json) {

        // The toast is posted to the UI thread, so this method can be called from the GL thread.
        if (!wxApi.isWXAppInstalled()) {
            AppActivity.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(AppActivity.activity, "请先安装微信", Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        try {
            // Every key is required, even those unused on this path (title, content, url, imgUrl):
            // a missing key throws JSONException and nothing is shared. The same JSON is reused by
            // weixinShareContent in the fallback below.
            JSONObject js = new JSONObject(json);
            int type = js.getInt("type");
            String title = js.getString("title");
            String content = js.getString("content");
            String url = js.getString("url");
            String thumbnail = js.getString("imgUrl");
            String shareImg = js.getString("shareImg");
            ReqState = 1;
            Log.e("AD_TAG", "weixinShareContentImg 具体的图片：" + shareImg);
            //使用图片分享
            File shareImgFile = new File(shareImg);
            // If the local file is missing, the call becomes a web-page share built from the same
            // JSON.
            if (!shareImgFile.exists()) {
                //走图文分享
                weixinShareContent(json);
                Log.e("AD_TAG", "分享没有找到对应的图片");
                return;
            }
            //这里获取到图片的
            Bitmap msBitmap = BitmapFactory.decodeFile(shareImg);

            //图片，本地分享
            WXImageObject imgObj = new WXImageObject();
            // The full image goes by file path, so WeChat reads the file itself; only the
            // thumbnail is embedded as bytes.
            imgObj.imagePath = shareImg;

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;

            //设置缩略图
            if (msBitmap != null) {
                // decodeFile returns null for an unreadable file, and then no thumbnail is set.
                // Otherwise the image is scaled to 150x150 regardless of aspect ratio, the source
                // is recycled, and the thumbnail is JPEG-compressed toward MAX_BYTE before
                // bmpToByteArray converts it.
                Bitmap thumbBmp = Bitmap.createScaledBitmap(msBitmap, 150, 150, true);
                msBitmap.recycle();
                msg.thumbData = UIUtils.bmpToByteArray(compressBitmap(thumbBmp), true);
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The "img" prefix plus the current milliseconds tags this request so its response can
            // be matched.
            req.transaction = buildTransaction("img");
            req.message = msg;
            //会话
            if (type == 0) {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            }
            //朋友圈
            else if (type == 1) {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            }
            // A type other than 0 or 1 sends the request with scene left at its default value.
            wxApi.sendReq(req);
        } catch (JSONException ex) {
            Log.e("AD_TAG", "weixinShareContentImg 异常错误：" + ex.getMessage());
        }

    }

    /*复制*/
    public static void copystr(String copystr) {
        // Replaces the system clipboard's primary clip with a plain-text clip labelled "Label".
        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", copystr));

    }

    /*打开微信*/
    public static void openWeixin() {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("weixin://")));
    }

    /**
     * 设备是否root
     */
    public static String isDeviceRoot() {
        // The short-circuit OR stops at the first check that reports root. getNotifyInfo stores
        // the result under the key root as "root" or "".
        boolean isRoot = UIUtils.checkRootMethod1() || UIUtils.checkRootMethod2() || UIUtils.checkRootMethod3();
        if (isRoot) {
            return "root";
        }
        return "";
    }

    /**
     * 安装apk
     *
     * @param path 安装包的本地路径
     */

    public static void installApk(String path) {
        // Takes an arbitrary local path but uses the same FileProvider authority as installApk();
        // getUriForFile throws IllegalArgumentException for a path outside the directories that
        // provider exposes.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(path);
        Log.e("AD_TAG", "安装路径==" + path);

        // 判断版本在7.0以上，7.0以上要做处理，否则安装应用失败。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri data = FileProvider.getUriForFile(AppActivity.activity, AppActivity.activity.getPackageName() + ".TTFileProvider", file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // 7.0添加的方法，对目标应用临时授权该Uri所代表的文件。
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(data, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        activity.startActivity(intent);
    }


    /**
     * 保存图片
     *
     * @param img
     * @param discription
     */
    public static void saveImageToGallery(String img, String discription) {

        // Without storage permission it only starts the permission request and returns, so the
        // caller must call again once it is granted; the game is not told.
        if (!checkInstallPermission()) {
            Log.e("AD_TAG", "没有权限，正在处理");
            return;
        }

        //原地址
        File imgFile = new File(img);
        if (!imgFile.exists()) {
            Log.e("系统存的图片地址", " 原图不存在");
            return;
        }
        try {
            // insertImage copies the file into MediaStore, with discription passed as the title
            // argument and 分享图片 as the description. The broadcast then asks the media scanner to
            // index the original file. FileNotFoundException comes from insertImage when the path
            // cannot be opened.
            MediaStore.Images.Media.insertImage(AppActivity.activity.getApplication().getContentResolver(), img, discription, "分享图片");
            // 最后通知图库更新
            Uri uri = Uri.fromFile(imgFile);
            AppActivity.activity.getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            Log.e("系统存的图片地址", " 成功");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.e("系统存的图片地址", " 异常");
        }
    }

    /**
     * 微信图文分享 参数 json 参数赋值 ：传递具体的分享内容，type = 0 = 会话 ，1  = 朋友圈
     *
     * @param json
     */
    public static void weixinShareContent(String json) {
        if (!wxApi.isWXAppInstalled()) {
            AppActivity.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(AppActivity.activity, "请先安装微信", Toast.LENGTH_SHORT).show();
                }
            });

            return;
        }
        try {
            // All five keys are required: getString throws on any missing key, so only the log is
            // written and nothing is sent.
            JSONObject js = new JSONObject(json);
            int type = js.getInt("type");
            String title = js.getString("title");
            String content = js.getString("content");
            String url = js.getString("url");
            String thumbnail = js.getString("imgUrl");
            ReqState = 1;
            /**分享网页**/
            //创建分享对象指定路径
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = content;

            // returnBitMap makes a blocking network request, so this must not run on the UI
            // thread, where Android rejects network calls. A failed fetch returns null and the
            // share is sent without a thumbnail.
            Bitmap bmp = returnBitMap(thumbnail);
            if (bmp != null) {
                // Same thumbnail steps as the image share: scale to 150x150, recycle the source,
                // then JPEG-compress toward MAX_BYTE.
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
                bmp.recycle();
                msg.thumbData = UIUtils.bmpToByteArray(compressBitmap(thumbBmp), true);
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            if (type == 0) {
                //会话
                req.scene = SendMessageToWX.Req.WXSceneSession;
            } else if (type == 1) {
                //分享朋友圈
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            }
            wxApi.sendReq(req);
        } catch (JSONException ex) {
            Log.e("AD_TAG", "weixinShareContent 异常错误：" + ex.getMessage());
        }
    }

    //压缩到不超过 MAX_BYTE
    public static Bitmap compressBitmap2(Bitmap bitmap) {
        // Encodes as PNG, then re-encodes at quality 90, 80 and so on down to 0 while the output
        // exceeds MAX_BYTE. The last encoding is decoded back into a new Bitmap, even if it is
        // still over the limit.
        int options = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, options, baos);
        while (baos.toByteArray().length > MAX_BYTE && options > 0) {
            baos.reset();
            options -= 10;
            bitmap.compress(Bitmap.CompressFormat.PNG, options, baos);
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        bitmap = BitmapFactory.decodeStream(bais);
        return bitmap;
    }

    //压缩到不超过 MAX_BYTE
    public static Bitmap compressBitmap(Bitmap bitmap) {
        // Example: a thumbnail that encodes to 250,000 bytes at quality 100 is re-encoded at 90,
        // 80 and lower until one pass fits within MAX_BYTE; after the pass at 0 the loop stops
        // regardless, so there are at most 10 retries. The returned Bitmap is decoded from those
        // JPEG bytes, so it carries the quality loss.
        int options = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        while (baos.toByteArray().length > MAX_BYTE && options > 0) {
            baos.reset();
            options -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        bitmap = BitmapFactory.decodeStream(bais);
        return bitmap;
    }

    /**
     * Gives the type followed by the epoch milliseconds, e.g. "webpage" plus the current millis,
     * or just the millis when type is null; two calls in the same millisecond get the same tag.
     */
    private static String buildTransaction(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    //网络的图片，转图片
    public static Bitmap returnBitMap(String url) {
        // Blocking GET whose body is decoded directly into a Bitmap. A malformed URL or any
        // IOException returns null, and decodeStream also returns null for a body that is not an
        // image, so callers treat null as no thumbnail.
        URL myFileUrl;
        Log.i("returnBitMap", "url=" + url);
        Bitmap bitmap = null;
        try {
            myFileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return bitmap;
        }
        try {

            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();

            conn.setDoInput(true);

            conn.connect();

            InputStream is = conn.getInputStream();

            bitmap = BitmapFactory.decodeStream(is);

            is.close();

        } catch (IOException e) {

            e.printStackTrace();

        }
        return bitmap;
    }


    /**
     * Sends the login result to FMAppTopOn.listenerWxLogin on the GL thread. strInfo is placed
     * between double quotes unescaped, so it must not contain quotes, backslashes or line breaks.
     */
    public static void listener_weiXin(final String strInfo) {
        AppActivity.activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("FMAppTopOn.listenerWxLogin(\"" + strInfo + "\");");
            }
        });
    }


    /**
     * Posts to the UI thread, so the download worker and GL-thread callers can use it too; the
     * static activity must already be set.
     */
    public static void showToast(final String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppActivity.activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //    唯一码
    public static String getIdentifierForIdentifier() {
        return strIdentifier;
    }

    public static String getScreenSize() {
        // Returns width and height in dp joined by a colon, e.g. "360:640".
        return UIUtils.getScreenWidthDp() + ":" + UIUtils.getScreenHeightDp();
    }


    public static String getSDPath() {
        // The permission check only starts a request, and the path is returned either way:
        // <external storage root>/<package name>/ when storage is mounted, otherwise the Cocos2d-x
        // writable path. The directory is not created here.
        if (!checkInstallPermission()) {
            Log.e("AD_TAG", "sdk没有权限，正在获取");
        }
        boolean sdcardExist = Environment.getExternalStorageState().
                equals(Environment.MEDIA_MOUNTED);
        if (sdcardExist) {
            return Environment.getExternalStorageDirectory() + "/" + activity.getApplicationInfo().packageName + "/";
        } else return Cocos2dxHelper.getWritablePath();
    }

    /**
     * 检查权限
     *
     * @return
     */
    public static boolean checkInstallPermission() {
        // Tests only WRITE_EXTERNAL_STORAGE; if it is missing, it asks for both read and write
        // with request code 1. It returns false right after asking, without waiting for the user's
        // answer, so callers must try again later.
        List<String> lackedPermission = new ArrayList<String>();
        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (lackedPermission.size() != 0) {
            ActivityCompat.requestPermissions(activity, permissions, 1);
            return false;
        }
        return true;
    }


    /**
     * 获取应用程序名称
     */
    public static String getAppName() {
        // Resolves this package's label resource. Any failure, including a label with no resource
        // ID, is caught and returns "", which getNotifyInfo replaces with a placeholder name.
        try {
            ApplicationInfo applicationInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).applicationInfo;
            int labelRes = applicationInfo.labelRes;
            return activity.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getVersionName() {
        try {
//            得到包管理器
            PackageManager packageManager = activity.getPackageManager();
//            得到包信息
            PackageInfo packageInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
//            得到版本名
            String versionName = packageInfo.versionName;

            return versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * 得到版本号
     *
     * @return
     */
    public static String getVersionCode() {
        // Returned as a string because checkUpdate parses it with Integer.parseInt. The "0"
        // fallback on failure makes any positive remote code look newer there.
        try {
//            得到包管理器
            PackageManager packageManager = activity.getPackageManager();
//            得到包信息
            PackageInfo packageInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
//            得到版本号
            int versionCode = packageInfo.versionCode;

            return versionCode + "";
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    /**
     * mFrameLayout comes from Cocos2dxActivity, and the view is added above its earlier children;
     * as a view change, this must run on the UI thread.
     */
    public void addSplashView(View view) {
        mFrameLayout.addView(view);
    }

    /**
     * 视频按钮的回调方法,无返回值
     *
     * @param eventName
     */
    public static void listenerMSDK_Video(String eventName) {
        // The one-argument form sends empty adData and ecpm strings.
        listenerMSDK_Video(eventName, "", "");
    }

    /**
     * Builds FMMSKD.listenerVideoAd("event","adData","ecpm") and evaluates it on the GL thread.
     * The values are inserted unescaped, so adData cannot hold double quotes, which rules out raw
     * JSON.
     */
    public static void listenerMSDK_Video(final String eventName, final String adData, final String ecpm) {
        Log.e("AD_TAG", "FMMSKD.listenerVideoAd(\"" + eventName + "\",\"" + adData + "\",\"" + ecpm + "\");");
        AppActivity.activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("FMMSKD.listenerVideoAd(\"" + eventName + "\",\"" + adData + "\",\"" + ecpm + "\");");
            }
        });
    }

    //显示穿山甲视频
    public static void showVideoAd(final String jsonInfo) {
        // Does nothing without a rewarded-video ID, which is also the case where initGame never
        // created msdkRewardVideo. userId and extra are optional in the JSON and default to "".
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (AppConfig.ARewardedVideoID.length() > 0) {
                    try {
                        JSONObject js = new JSONObject(jsonInfo);
                        String userName = "";
                        String extraName = "";
                        if (js.has("userId")) {
                            userName = js.getString("userId");
                        }
                        if (js.has("extra")) {
                            extraName = js.getString("extra");
                        }
                        msdkRewardVideo.showView(userName, extraName);

                    } catch (JSONException ex) {
                        Log.e("AD_TAG", "showCSJ_extraVideo 异常错误：" + ex.getMessage());
                    }
                }
            }
        });
    }


    public static void listenerMSDK_fullAd(final String eventName) {
        listenerMSDK_fullAd(eventName, "");
    }

    /**
     * The full-screen and interstitial listeners follow the video pattern: the short forms send an
     * empty ecpm, and both values are quoted into one FMMSKD call on the GL thread.
     */
    public static void listenerMSDK_fullAd(final String eventName, final String ecpm) {
        AppActivity.activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("FMMSKD.listenerfullAd(\"" + eventName + "\",\"" + ecpm + "\");");
            }
        });
    }

    //参数 json：userid、audioshow
    public static void createfullAd(final String jsonInfo) {
        // Skipped silently when the full-screen wrapper was never built. The JSON needs userid and
        // audioshow, and audioshow is what loadAd receives as its auto-show flag. Parsing happens
        // on the calling thread, and only loadAd is posted to the UI thread.
        if (mFullVideoadview != null) {
            try {
                JSONObject jb = new JSONObject(jsonInfo);
                Log.i("AD_TAG", jsonInfo);
                final String userid = jb.getString("userid");
                final boolean autoShow = jb.getBoolean("audioshow");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 加载全屏视频广告
                        mFullVideoadview.loadAd(userid, autoShow);
                    }
                });
            } catch (JSONException ex) {
                Log.e("AD_TAG", "createInsertAd 异常错误：" + ex.getMessage());
            }

        }
    }


    public static void showfullAd() {
        if (mFullVideoadview != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 显示广告
                    mFullVideoadview.showView();
                }
            });

        }
    }

    public static void listenerMSDK_InsertAd(final String eventName) {
        listenerMSDK_InsertAd(eventName, "");
    }

    public static void listenerMSDK_InsertAd(final String eventName, final String ecpm) {
        AppActivity.activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("FMMSKD.listenerInsertAd(\"" + eventName + "\",\"" + ecpm + "\");");
            }
        });
    }

    //参数 json：autoShow
    public static void createInsertAd(final String jsonInfo) {
        // Needs an autoShow boolean. msdkInterstitialView exists only when initGame found an
        // interstitial ID.
        try {
            JSONObject jb = new JSONObject(jsonInfo);
            Log.d("AD_TAG", jsonInfo);
            boolean autoShow = jb.getBoolean("autoShow");
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 加载插屏广告
                    msdkInterstitialView.loadView(autoShow);
                }
            });
        } catch (JSONException ex) {
            Log.e("AD_TAG", "createInsertAd 异常错误：" + ex.getMessage());
        }
    }


    public static void showInsertAd() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 显示广告
                msdkInterstitialView.showView();
            }
        });

    }

    /**
     * Banner 事件回调给 JS
     *
     * @param eventName
     */
    public static void listenerMSDK_Banner(String eventName) {
        listenerMSDK_Banner(eventName, "");
    }

    public static void listenerMSDK_Banner(final String eventName, final String ecpm) {
        Log.d("AD_TAG", "FMMSKD.listenerBannerAd(\"" + eventName + "\",\"" + ecpm + "\");");
        AppActivity.activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("FMMSKD.listenerBannerAd(\"" + eventName + "\",\"" + ecpm + "\");");
            }
        });
    }

    public static void createBanner(final String jsonInfo) {
        try {

            Log.d("AD_TAG", jsonInfo);
            JSONObject js = new JSONObject(jsonInfo);
            // left, top and width are read as doubles and narrowed to float. If left, top, width
            // or autoShow is missing, the call ends with only a log, and nothing is loaded.
            final float left = (float) js.getDouble("left");
            final float top = (float) js.getDouble("top");
            final float width = (float) js.getDouble("width");

            boolean autoShow = js.getBoolean("autoShow");

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    msdkBannerView.loadView(left, top, width, autoShow);
                }
            });
        } catch (JSONException ex) {
            Log.e("AD_TAG", "createBanner 异常错误：" + ex.getMessage());
        }


    }

    public static void showBanner(final String data) {
        // -999 is passed when coordinates are absent. An empty string skips parsing, and a JSON
        // error after x was read keeps x but leaves y at -999: {"x":10} gives showView(10, -999).
        float x = -999;
        float y = -999;
        if (data.length() > 0) {
            try {
                JSONObject json = new JSONObject(data);
                x = (float) json.getDouble("x");
                y = (float) json.getDouble("y");
            } catch (JSONException ex) {
                Log.e("AD_TAG", "showBanner 异常错误：" + ex.getMessage());
            }
        }
        final float finalX = x;
        final float finalY = y;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                msdkBannerView.showView(finalX, finalY);
            }
        });
    }

    public static void hideBanner() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                msdkBannerView.hideView();
            }
        });

    }

    public static void showAutoBanner() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                msdkBannerView.showAuto();
            }
        });
    }

    public static void hideAutoBanner() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                msdkBannerView.hideAuto();
            }
        });
    }

    //设备信息，返回json
    public static String getNotifyInfo() {
        // Builds one JSON object string of device identifiers for the game. Null results from the
        // DeviceConfig and UMUtils helpers become "", so every key is present; idfa is fixed to ""
        // and platform to 1.
        Map<String, Object> deviceInfoMap = new HashMap<>();
        deviceInfoMap.put("idfa", "");//ios直传
        deviceInfoMap.put("platform", 1);//0==ios    1==android

        String gName = getAppName();
        gName = (gName == "" ? "名字未获取到" : gName);
        deviceInfoMap.put("game_name", gName);//游戏名，android

        String androidId = getIdentifierForIdentifier();
        androidId = (androidId == null ? "" : androidId);
        deviceInfoMap.put("androidId", androidId);//androidId

        String imeiStr = DeviceConfig.getImei(activity);
        imeiStr = (imeiStr == null ? "" : imeiStr);
        deviceInfoMap.put("imei", imeiStr);//IMEI

        String ipAddstr = DeviceConfig.getIPAddress(activity);
        ipAddstr = (ipAddstr == null ? "" : ipAddstr);
        deviceInfoMap.put("ip", ipAddstr);//IP地址

        String mac = DeviceConfig.getMac(activity);
        mac = (mac == null ? "" : mac);
        deviceInfoMap.put("mac", mac);//mac地址

        // Writes back to the static field; still "" when the MdidSdkHelper callback has not run
        // yet.
        oaid = (oaid == null ? "" : oaid);
        deviceInfoMap.put("oaid", oaid);
        String vendor = UMUtils.getSubOSName(activity);
        vendor = (vendor == null ? "" : vendor);
        deviceInfoMap.put("vendor", vendor);   //厂商


        deviceInfoMap.put("root", isDeviceRoot());//手机是否root

        // The output looks like {"platform":1,"root":"","oaid":"",...}, and HashMap gives no fixed
        // key order.
        JSONObject jsonNotify = new JSONObject(deviceInfoMap);
        String rc = jsonNotify.toString();
        Log.i("信息获取", rc);
        return rc;
    }


    /**
     * Reached only through initDYGame, so it runs on the UI thread. Any orientation other than
     * landscape counts as vertical. The interstitial wrapper is only constructed, while the
     * rewarded and full-screen ones are also initialised and the banner view is created.
     */
    private void initGame() {
        //判断横竖屏
        Configuration mConfiguration = activity.getResources().getConfiguration(); ///获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            AppConfig.VERTICAL = false;
        } else {
            AppConfig.VERTICAL = true;
        }
        UIUtils.getScreenSize(AppActivity.activity);

        if (AppConfig.ARewardedVideoID.length() > 0) {
            msdkRewardVideo = new MRewardVideo();
            msdkRewardVideo.init();
        }
        if (AppConfig.ABannerID.length() > 0) {
            msdkBannerView = new MBannerView();
            msdkBannerView.createView();
        }
        if (AppConfig.AInterstitialID.length() > 0) {
            msdkInterstitialView = new MInterstitialView();
        }
        if (AppConfig.AFullVideoID.length() > 0) {
            mFullVideoadview = new mFullVideoad();
            mFullVideoadview.init();
        }

    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        // The setEGLConfigChooser arguments are red, green, blue, alpha, depth and stencil sizes:
        // an RGB565 surface with no alpha, a 16-bit depth buffer and the 8-bit stencil buffer.
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // TestCpp should create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView, this);
        return glSurfaceView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.getInstance().onResume();
        if (AppConfig.UMInitId.length() > 0) {
            MobclickAgent.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.getInstance().onPause();
        if (AppConfig.UMInitId.length() > 0) {
            MobclickAgent.onPause(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors onCreate: a non-root instance never set up SDKWrapper, so it skips the matching
        // teardown.
        if (!isTaskRoot()) {
            return;
        }
        SDKWrapper.getInstance().onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
    }

    @Override
    public void onBackPressed() {
        // SDKWrapper is notified before super.onBackPressed can finish the activity.
        SDKWrapper.getInstance().onBackPressed();
        super.onBackPressed();
    }

    /*退出游戏*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: presses at 0 and 1500 ms end the game, while presses at 0 and 2500 ms show the
        // hint twice. The first press always shows the hint because exitTime starts at 0. Back
        // always returns true, so super.onKeyDown never sees it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                showToast("再按一次退出游戏");
                exitTime = System.currentTimeMillis();
            } else {
                if (exitState) {
                    exitState = false;
                    AppActivity.activity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("cc.game.end();");
                        }
                    });
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestoreInstanceState(Bundle state) {
        SDKWrapper.getInstance().onRestoreInstanceState(state);
        super.onRestoreInstanceState(state);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        // SDKWrapper hears onStart before super, the reverse of onStop, which calls super first.
        SDKWrapper.getInstance().onStart();
        super.onStart();
    }
}
