/*
 * Swaps the full-screen video's load and show for the rewarded-video ones. It keeps the parent's
 * adpid, activity and listener, and the parent's load path through
 * CSJAdInitManager.createAdNative. show reads the ad stored by onRewardVideoAdLoad, so it needs a
 * finished load first.
 */
package io.dcloud.feature.ad.csj;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.json.JSONObject;

/**
 * A rewarded video for adpid, loaded and shown as a full-screen one; onClose tells whether the
 * reward was verified.
 */
public class ADCSJRewardModule extends CSJFullScreenAd {
    /**
     * This is separate from the parent's private full-screen ad field. Only this class's load
     * callback sets it, and show reads it.
     */
    private TTRewardVideoAd ad;

    public ADCSJRewardModule(String adpid, JSONObject options, Activity activity) {
        super(adpid, options, activity);
    }

    @Override
    protected void loadAd(TTAdNative adNative, AdSlot adSlot) {
        // Runs from the parent's load only once createAdNative has given a loader, and requests a
        // rewarded video for the same slot in place of a full-screen one.
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                listener.onError(code, message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd loaded) {
                ad = loaded;
                listener.onLoad();
            }
        });
    }

    @Override
    public void show() {
        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            // Each show installs a new listener, so a verification from an earlier showing does
            // not carry over into the next close.
            private boolean verified;

            @Override
            public void onRewardVerify(boolean rewardVerify) {
                verified = rewardVerify;
            }

            @Override
            public void onAdClose() {
                // Passes the last verification value seen, or false if onRewardVerify never fired
                // before the close.
                listener.onClose(verified);
            }
        });
        ad.showRewardVideoAd(activity);
    }
}
