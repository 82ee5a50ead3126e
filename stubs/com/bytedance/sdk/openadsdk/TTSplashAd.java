// Stand-in for the ad SDK's splash ad: its countdown runs out as soon as its listener is set.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTSplashAd {
    private final View view;

    TTSplashAd(Context context) {
        view = new View(context);
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        listener.onAdTimeOver();
    }

    public interface AdInteractionListener {
        void onAdTimeOver();
    }
}
