// Stand-in for the ad SDK's security hook.
package com.bytedance.sdk.openadsdk;

public abstract class TTSecAbs {
    public abstract void NM_setParams(String str);

    public abstract String NM_pullSg();

    public abstract String NM_pullVer(String str);

    public abstract void NM_reportNow(String str);
}
