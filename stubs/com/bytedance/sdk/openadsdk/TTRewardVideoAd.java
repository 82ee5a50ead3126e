// Stand-in for the ad SDK's rewarded video: shown, it plays at once, the reward is verified, then it closes.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {
    private RewardAdInteractionListener listener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        listener.onRewardVerify(true);
        listener.onAdClose();
    }

    public interface RewardAdInteractionListener {
        void onRewardVerify(boolean verified);

        void onAdClose();
    }
}
