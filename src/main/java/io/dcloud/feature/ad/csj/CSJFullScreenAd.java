/*
 * load stores the listener and gets a loader from CSJAdInitManager. It then requests the video
 * through loadAd, whose callback keeps the loaded ad and calls onLoad. show attaches a close
 * listener and plays the ad. Subclasses override loadAd and show for another ad kind, keeping
 * adpid, activity, listener and the early-failure path.
 */
package io.dcloud.feature.ad.csj;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import io.dcloud.feature.ad.IRewardModule;

import org.json.JSONObject;

/**
 * A full-screen video for adpid, which the host loads and shows; onClose tells whether the video
 * was completed.
 */
public class CSJFullScreenAd implements IRewardModule {
    protected final String adpid;
    protected final Activity activity;
    /**
     * Set by load before any SDK call, so the early onError and all load callbacks go to the
     * listener of the latest load.
     */
    protected Listener listener;
    private TTFullScreenVideoAd ad;

    public CSJFullScreenAd(String adpid, JSONObject options, Activity activity) {
        this.adpid = adpid;
        this.activity = activity;
    }

    @Override
    public void load(Listener listener) {
        // Stored first because createAdNative may call onError straight away, and the load
        // callbacks read this field.
        this.listener = listener;
        TTAdNative adNative = CSJAdInitManager.getInstance().createAdNative(activity, adpid, listener);
        // null means the request was refused and the listener has already been told. No ad is
        // loaded, so show must not follow.
        if (adNative != null) {
            loadAd(adNative, new AdSlot.Builder().setCodeId(adpid).build());
        }
    }

    protected void loadAd(TTAdNative adNative, AdSlot adSlot) {
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                listener.onError(code, message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd loaded) {
                ad = loaded;
                listener.onLoad();
            }
        });
    }

    @Override
    public void show() {
        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            // A new listener is made for each show, so this starts false every time. It stays
            // false if the ad closes before onVideoComplete, which gives onClose(false).
            private boolean completed;

            @Override
            public void onVideoComplete() {
                completed = true;
            }

            @Override
            public void onAdClose() {
                listener.onClose(completed);
            }
        });
        ad.showFullScreenVideoAd(activity);
    }
}
