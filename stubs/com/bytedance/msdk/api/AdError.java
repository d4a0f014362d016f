// Stand-in for the GroMore mediation ad SDK (see TTBaseAd): a failed load or show.
package com.bytedance.msdk.api;

public class AdError {
    public int code;
    public String message;
    public int thirdSdkErrorCode;
    public String thirdSdkErrorMessage;

    public AdError(int code, String message) {
        this.code = thirdSdkErrorCode = code;
        this.message = thirdSdkErrorMessage = message;
    }
}
