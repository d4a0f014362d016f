/*
 * Helpers for the host app: the screen size in dp, three separate root checks and PNG encoding of
 * a bitmap.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;

public class UIUtils {
    /**
     * Both stay 0 until getScreenSize has run.
     */
    private static int screenWidthDp = 0;
    private static int screenHeightDp = 0;

    /** Measures the screen; getScreenWidthDp and getScreenHeightDp give it after this. */
    public static void getScreenSize(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // Pixels divided by density, rounded: 1080 px at density 2.75 is 392.7, so 393 dp.
        screenWidthDp = Math.round(dm.widthPixels / dm.density);
        screenHeightDp = Math.round(dm.heightPixels / dm.density);
    }

    public static int getScreenWidthDp() {
        return screenWidthDp;
    }

    public static int getScreenHeightDp() {
        return screenHeightDp;
    }

    /** The system is signed with test keys. */
    public static boolean checkRootMethod1() {
        String buildTags = Build.TAGS;
        // Build.TAGS can be null, so it is checked before contains.
        return buildTags != null && buildTags.contains("test-keys");
    }

    /** An su binary or Superuser stands on one of the usual paths. */
    public static boolean checkRootMethod2() {
        String[] paths = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
                "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
                "/system/bin/failsafe/su", "/data/local/su"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /** su is found on the PATH. */
    public static boolean checkRootMethod3() {
        Process process = null;
        try {
            // Runs which su; any line of output means su was found on the PATH.
            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            return in.readLine() != null;
        } catch (Throwable t) {
            // Any failure to start the command or read its output counts as not rooted.
            return false;
        } finally {
            if (process != null) {
                // destroy in finally ends the child process on every path, including the early
                // return above.
                process.destroy();
            }
        }
    }

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 does not change the bytes.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            // Recycling after compress frees the pixels; when needRecycle is true the caller must
            // not use bmp afterwards.
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
