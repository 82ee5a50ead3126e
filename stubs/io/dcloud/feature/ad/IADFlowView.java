// Stand-in for the host runtime's view of an ad provider inside its ad view.
package io.dcloud.feature.ad;

import org.json.JSONObject;

public interface IADFlowView {
    /** Shows the ad of the entry that the host hands in. */
    void renderView(JSONObject adInfo);

    /** The SDK ad on show. */
    Object getADData();
}
