/*
 * Tests AppActivity's device-facing static methods under Robolectric, each test first launching
 * the activity through start() from AppActivityTest. They cover the clipboard, toasts, the splash
 * view, the JSON device info, screen size in dp, storage permission and image saving, and the
 * update dialog with its download and install. Results are read through Robolectric shadows: the
 * latest toast or dialog, the next started intent and requested permissions. Outcomes that are
 * only logged are checked with logged() from AppActivityTest. The update download is served by a
 * local HTTP server that the test starts and stops itself.
 */
package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.AppActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {

    @Test
    public void clipboardToastAndSplashView() {
        AppActivity a = start();
        AppActivity.copystr("text1");
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("text1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        AppActivity.showToast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        View splash = new View(a);
        a.addSplashView(splash);
        // isShown() is true only when the view and every parent are visible and attached, so
        // addSplashView must put it into the shown window.
        assertTrue(splash.isShown());
    }

    @Test
    public void deviceAndAppInfo() throws Exception {
        start();
        JSONObject info = new JSONObject(AppActivity.getNotifyInfo());
        // Only the presence of these keys is checked, since their values come from the device.
        for (String key : new String[]{"idfa", "imei", "ip", "mac", "oaid", "vendor"}) {
            assertTrue(key, info.has(key));
        }
        assertEquals(1, info.getInt("platform"));
        assertEquals("Ryjtbl", info.getString("game_name"));
        assertEquals(AppActivity.getIdentifierForIdentifier(), info.getString("androidId"));
        assertEquals("", info.getString("root"));
        assertEquals("Ryjtbl", AppActivity.getAppName());
        assertEquals("1.0", AppActivity.getVersionName());
        assertEquals("1", AppActivity.getVersionCode());
        // With "test-keys" among the build tags, isDeviceRoot is expected to report "root".
        ShadowBuild.setTags("release-keys,test-keys");
        assertEquals("root", AppActivity.isDeviceRoot());
    }

    @Test
    public void screenSizeInDp() {
        AppActivity a = start();
        AppActivity.initAppConfig(CONFIG);
        AppActivity.initDYGame();
        android.content.res.Configuration c = a.getResources().getConfiguration();
        // The result is "width:height" in dp. The width must equal screenWidthDp, while the height
        // is only held to a lower bound.
        String[] size = AppActivity.getScreenSize().split(":");
        assertEquals(c.screenWidthDp, Integer.parseInt(size[0]));
        assertTrue(Integer.parseInt(size[1]) >= c.screenHeightDp);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void storageAsksForPermissionAndSavesImages() throws Exception {
        AppActivity a = start();
        assertFalse(AppActivity.checkInstallPermission());
        // With no permission granted the call answers false and asks for permissions. The second
        // entry of that request must be WRITE_EXTERNAL_STORAGE.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(a).getLastRequestedPermission().requestedPermissions[1]);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // getSDPath is checked only after storage is reported as mounted. The expected path is the
        // external storage root plus the package folder.
        assertEquals(Environment.getExternalStorageDirectory() + "/com.dalmerix.ryjtbl/", AppActivity.getSDPath());

        // The permission is granted only after the refusal above was checked, so saving can now go
        // ahead.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File img = new File(a.getFilesDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(img)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppActivity.saveImageToGallery(img.getPath(), "d");
        // Success is seen only in the log, under the saved-image-path tag, as the success message.
        assertTrue(logged("系统存的图片地址", "成功"));
        // A path with no file behind it must log the message that the source image does not exist.
        AppActivity.saveImageToGallery(new File(a.getFilesDir(), "none.png").getPath(), "d");
        assertTrue(logged("系统存的图片地址", "原图不存在"));
    }

    @Test
    public void updateDialogOnlyForANewerVersion() {
        start();
        AppActivity.checkUpdate("", "");
        AppActivity.checkUpdate("1", "");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        AppActivity.checkUpdate("2", "");
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void updateDownloadsAndInstallsLikeAnApkFromStorage() throws Exception {
        byte[] apk = new byte[5000];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            exchange.getResponseBody().write(apk);
            exchange.close();
        });
        server.start();
        try {
            AppActivity a = start();
            AppActivity.checkUpdate("2", "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk");
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Intent install = null;
            // The loop polls up to 100 times 50 ms, about 5 s. Idling the main looper runs tasks
            // the download posted, so the install intent can start.
            for (int i = 0; i < 100 && install == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                install = shadowOf(a).getNextStartedActivity();
            }
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The content URI uses the app's FileProvider authority and the external_files root
            // for getExternalFilesDir.
            assertEquals("content://com.dalmerix.ryjtbl.TTFileProvider/external_files/update.apk", install.getDataString());
            // The served bytes are all zero; only their count, 5000, is compared with the saved
            // update.apk.
            assertEquals(apk.length, new File(a.getExternalFilesDir(null), "update.apk").length());

            // FileProvider keeps its roots for the whole run, so both installs are tried here.
            AppActivity.installApk(new File(Environment.getExternalStorageDirectory(), "game.apk").getPath());
            // The intent is read with no looper idle, so installApk must start it at once.
            install = shadowOf(a).getNextStartedActivity();
            assertEquals("content://com.dalmerix.ryjtbl.TTFileProvider/external/game.apk", install.getDataString());
            // The read grant lets the installer open the content URI.
            assertNotEquals(0, install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } finally {
            // stop(0) in finally shuts the server down at once, even when an assertion failed.
            server.stop(0);
        }
    }
}
