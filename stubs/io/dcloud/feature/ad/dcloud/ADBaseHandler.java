// Stand-in for the host runtime's splash ad handler.
package io.dcloud.feature.ad.dcloud;

import android.app.Activity;

import io.dcloud.feature.ad.IRewardModule;

public abstract class ADBaseHandler {
    public abstract void pull(Activity activity, String adpid, IRewardModule.Listener listener);
}
