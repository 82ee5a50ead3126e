// Stand-in for the ad SDK's template ad, whose view exists once it is rendered.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTNativeExpressAd {
    private final Context context;
    private View view;

    TTNativeExpressAd(Context context) {
        this.context = context;
    }

    public int getImageMode() {
        return 3;
    }

    public int getInteractionType() {
        return 3;
    }

    public void render() {
        view = new View(context);
    }

    public View getExpressAdView() {
        return view;
    }
}
