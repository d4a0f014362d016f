package org.cocos2dx.javascript.ad;

import com.bytedance.msdk.api.TTVideoOption;

public class VideoOptionUtil {
    /** Video ads start muted, so that they don't talk over the game. */
    public static TTVideoOption getTTVideoOption() {
        // A new option is built on every call. Interstitials and full-screen videos both use it.
        return new TTVideoOption.Builder().setMuted(true).build();
    }
}
