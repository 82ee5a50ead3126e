package io.dcloud.feature.ad.csj;

import com.bytedance.sdk.openadsdk.TTSecAbs;

/**
 * Empty TTSecAbs implementation for the ByteDance SDK; supplies no data.
 */
public class NMTTSec extends TTSecAbs {

    @Override
    public void NM_setParams(String str) {

    }

    @Override
    public String NM_pullSg() {
        return null;
    }

    @Override
    public String NM_pullVer(String str) {
        return null;
    }

    @Override
    public void NM_reportNow(String str) {

    }
}
