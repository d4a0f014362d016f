// Stand-in for the GroMore mediation ad SDK (see TTBaseAd): how a video ad plays. The stand-in
// plays no sound or picture, so the option keeps nothing.
package com.bytedance.msdk.api;

public class TTVideoOption {
    public static class Builder {
        public Builder setMuted(boolean muted) {
            return this;
        }

        public TTVideoOption build() {
            return new TTVideoOption();
        }
    }
}
