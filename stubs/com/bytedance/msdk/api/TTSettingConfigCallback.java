// Stand-in for the GroMore mediation ad SDK (see TTMediationAdSdk).
package com.bytedance.msdk.api;

public interface TTSettingConfigCallback {
    void configLoad();
}
