// Stand-in for the host runtime's ad view, which holds an ad provider's view.
package io.dcloud.feature.ad;

import android.content.Context;

import io.dcloud.feature.nativeObj.NativeView;

public class AdFlowView extends NativeView {
    private final IADFlowView childView;

    public AdFlowView(Context context, IADBaseModule module, String adpid, String dcloudAdid) {
        super(context);
        childView = module.createADFlowView(this, adpid, dcloudAdid);
    }

    public IADFlowView getChildView() {
        return childView;
    }
}
