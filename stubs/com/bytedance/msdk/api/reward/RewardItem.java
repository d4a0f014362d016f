// Stand-in for the GroMore mediation ad SDK (see TTRewardAd).
package com.bytedance.msdk.api.reward;

import java.util.Map;

public interface RewardItem {
    Map<String, Object> getCustomData();
}
