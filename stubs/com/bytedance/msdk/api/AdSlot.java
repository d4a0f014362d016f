// Stand-in for the GroMore mediation ad SDK (see TTBaseAd): a load request. The stand-in serves
// every request alike, so the slot keeps nothing.
package com.bytedance.msdk.api;

import java.util.Map;

public class AdSlot {
    public static class Builder {
        public Builder setTTVideoOption(TTVideoOption option) {
            return this;
        }

        public Builder setRewardName(String name) {
            return this;
        }

        public Builder setRewardAmount(int amount) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setAdStyleType(int type) {
            return this;
        }

        public Builder setCustomData(Map<String, String> data) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
