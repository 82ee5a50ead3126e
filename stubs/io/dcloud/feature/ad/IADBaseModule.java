// Stand-in for the host runtime's ad provider base class, through which its ad feature calls a provider.
package io.dcloud.feature.ad;

import android.app.Activity;
import android.content.Context;

import io.dcloud.common.DHInterface.IApp;
import io.dcloud.feature.ad.dcloud.ADBaseHandler;
import io.dcloud.feature.nativeObj.NativeView;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class IADBaseModule {
    public String AD_TAG;
    public int mAdStutus;
    public int csjStatus;

    public void setCsjStatus(int status) {
        csjStatus = status;
    }

    public abstract IRewardModule getReward(String adpid, JSONObject options, Activity activity);

    public abstract IRewardModule getFullScreenVideoAd(String adpid, JSONObject options, Activity activity);

    public abstract ADBaseHandler pullSplash();

    public abstract void getDrawAds(Context context, int adCount, String adpid, String dcAdid, int expressViewWidth, int expressViewHeight, DrawAdResultListener listener);

    public abstract Object findADs(JSONObject adInfo);

    public abstract Map findAdpIdMap(JSONObject adInfo);

    public abstract void getADs(IApp app, Activity activity, String adpid, String dcloudAdid, int adCount, String templateId, String expressViewWidth, ADsRequestResultListener listener);

    public abstract IADFlowView createADFlowView(AdFlowView parent, String adpid, String dcloudAdid);

    public abstract void releaseAdData(JSONObject adInfo, AdFlowView parent);

    public abstract float getTopHeight(Context context, Object item);

    public abstract float getTotalHeight(Context context, Object adInfo, int width);

    public abstract float getContentHeight(Context context, int width, Object item);

    public abstract float getBottomHeight(Context context);

    public abstract void cleanAdData(NativeView mNativeView);

    public interface ADsRequestResultListener {
        void success(JSONArray ads, String tag);

        void fail(JSONObject error, String tag);
    }

    public interface DrawAdResultListener {
        void success(List<IAdEntry> ads, JSONArray json, String tag);

        void fail(String code, String tag);
    }
}
