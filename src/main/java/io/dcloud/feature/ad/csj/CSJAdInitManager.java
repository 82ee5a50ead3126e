package io.dcloud.feature.ad.csj;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import io.dcloud.common.util.ReflectUtils;
import io.dcloud.feature.ad.IRewardModule;

/**
 * Sets the SDK up once, with the app key from the application's CSJ_APPKEY meta-data.
 */
public class CSJAdInitManager {
    /**
     * One instance for the process, so the initialized flag covers every caller.
     */
    private static final CSJAdInitManager INSTANCE = new CSJAdInitManager();
    private boolean initialized;

    public static CSJAdInitManager getInstance() {
        return INSTANCE;
    }

    private static String getAppKey() {
        Bundle metaData = ReflectUtils.getApplicationContext().getApplicationInfo().metaData;
        // No meta-data block gives null, which isAppKeyNull treats as an empty key.
        return metaData == null ? null : metaData.getString("CSJ_APPKEY");
    }

    public boolean isAppKeyNull() {
        return TextUtils.isEmpty(getAppKey());
    }

    /**
     * Synchronized with the flag so the SDK is set up once; the key is read at that first call
     * only.
     */
    public synchronized void init(Context context) {
        if (!initialized) {
            TTAdSdk.init(context, getAppKey(), new NMTTSec());
            initialized = true;
        }
    }

    /**
     * The SDK's loader for a video or splash ad, after the same early-failure rule as getADs: with
     * no adpid, on x86 or with no app key the listener gets -9999 at once and this gives null.
     */
    TTAdNative createAdNative(Activity activity, String adpid, IRewardModule.Listener listener) {
        // Checked on every call, even after init, so a key removed later still fails early.
        if (TextUtils.isEmpty(adpid) || Build.CPU_ABI.equalsIgnoreCase("x86") || isAppKeyNull()) {
            listener.onError(-9999, "csj is not available");
            return null;
        }
        init(activity);
        return TTAdSdk.getAdManager().createAdNative(activity);
    }
}
