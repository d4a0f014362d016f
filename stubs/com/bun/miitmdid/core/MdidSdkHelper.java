// Stand-in for the MSA OAID SDK (a device service, not served): it answers at once with an id made
// for this device from its ANDROID_ID and build fingerprint.
package com.bun.miitmdid.core;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.bun.miitmdid.interfaces.IdSupplier;

import java.util.UUID;

public class MdidSdkHelper {
    public interface Listener {
        void onSupport(boolean isSupport, IdSupplier supplier);
    }

    public static int InitSdk(Context context, boolean logEnabled, Listener listener) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String oaid = UUID.nameUUIDFromBytes((androidId + Build.FINGERPRINT).getBytes()).toString();
        listener.onSupport(true, () -> oaid);
        return 0;
    }
}
