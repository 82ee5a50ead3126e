package io.dcloud.feature.ad.csj;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import io.dcloud.feature.ad.AdFlowView;
import io.dcloud.feature.ad.IADFlowView;

import org.json.JSONObject;

/**
 * The provider's view inside the host's ad view. A template ad is rendered here; a self-rendered
 * card is drawn by the host from its entry.
 */
public class ADCsjFlowView implements IADFlowView {
    private final AdFlowView parent;
    private Object ad;

    /**
     * adpid and dcloudAdid are not kept; the ad is found from the entry's __id alone.
     */
    public ADCsjFlowView(AdFlowView parent, String adpid, String dcloudAdid) {
        this.parent = parent;
    }

    @Override
    public void renderView(JSONObject adInfo) {
        ad = ADCsjModule.getTTFeedAdById(adInfo.optInt("__id"));
        // Only a template ad is rendered and added to the parent; any other value is kept for
        // getADData but adds no view.
        if (ad instanceof TTNativeExpressAd) {
            TTNativeExpressAd expressAd = (TTNativeExpressAd) ad;
            expressAd.render();
            parent.addView(expressAd.getExpressAdView());
        }
    }

    @Override
    public Object getADData() {
        return ad;
    }
}
