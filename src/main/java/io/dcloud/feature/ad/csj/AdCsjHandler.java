/*
 * Loads a splash ad for adpid after createAdNative's early-failure check, adds its view to the
 * activity's content frame and then reports onLoad. When the countdown ends, it takes the view off
 * again and sends onClose(true). The view is added before onLoad, so the listener already sees it
 * in place.
 */
package io.dcloud.feature.ad.csj;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import io.dcloud.feature.ad.IRewardModule;
import io.dcloud.feature.ad.dcloud.ADBaseHandler;

/**
 * Pulls a splash ad for adpid and lays it over the activity's content until its countdown runs out.
 */
public class AdCsjHandler extends ADBaseHandler {

    @Override
    public void pull(Activity activity, String adpid, final IRewardModule.Listener listener) {
        TTAdNative adNative = CSJAdInitManager.getInstance().createAdNative(activity, adpid, listener);
        // createAdNative has already sent onError(-9999) to the listener, so nothing more is
        // reported here.
        if (adNative == null) {
            return;
        }
        // android.R.id.content is the frame that holds the activity's layout, and the splash view
        // goes on top of it as the last child.
        final ViewGroup content = activity.findViewById(android.R.id.content);
        adNative.loadSplashAd(new AdSlot.Builder().setCodeId(adpid).build(), new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                listener.onError(code, message);
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                final View splashView = ad.getSplashView();
                content.addView(splashView);
                listener.onLoad();
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdTimeOver() {
                        // Removes the same view that was captured at load, so the content is left
                        // as it was before the splash.
                        content.removeView(splashView);
                        listener.onClose(true);
                    }
                });
            }
        });
    }
}
