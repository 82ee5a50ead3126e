/*
 * Loads ByteDance (CSJ) ads for the DCloud ad framework and converts each loaded ad into a
 * SemiNativeAdEntry whose JSON is handed to a request listener. getADs checks its preconditions,
 * initialises the SDK and then picks the template (express) path or the custom (feed) path;
 * getDrawAds is a separate draw-feed path. Both getADs paths append the raw SDK ads to the static
 * mAdList and their entries to the static mNativeAdEntryList. Later calls such as findADs,
 * getAdpIdMap, releaseAdData and cleanAdData locate those objects through an integer id, which is
 * the ad object's hashCode. Height queries are passed straight to HeightUtil.
 */
package io.dcloud.feature.ad.csj;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import io.dcloud.common.DHInterface.IApp;
import io.dcloud.common.util.DensityUtils;
import io.dcloud.common.util.PdrUtil;
import io.dcloud.common.util.ReflectUtils;
import io.dcloud.feature.ad.AdFlowView;
import io.dcloud.feature.ad.IADBaseModule;
import io.dcloud.feature.ad.IADFlowView;
import io.dcloud.feature.ad.IAdEntry;
import io.dcloud.feature.ad.IRewardModule;
import io.dcloud.feature.ad.dcloud.ADBaseHandler;
import io.dcloud.feature.nativeObj.NativeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ADCsjModule extends IADBaseModule {
    private final String TAG = "ADCsjModule";
    /**
     * Static, so every module instance shares it; it holds raw SDK ad objects from both getADs
     * paths (TTNativeExpressAd or TTFeedAd) and is searched by comparing each object's hashCode
     * with a requested id.
     */
    private static List mAdList = new ArrayList<>();
    /**
     * Static companion to mAdList, holding one entry per loaded ad whose __id equals that ad's
     * hashCode; getAdpIdMap and cleanAdData search it by that id.
     */
    private static List<SemiNativeAdEntry> mNativeAdEntryList = new ArrayList<>();
    /**
     * Created once, on the first getADs that passes its checks, and reused by both getTemplateAd
     * and getCustomAd, so those helpers depend on getADs having run first.
     */
    private TTAdNative mTTAdNative;

    public ADCsjModule() {
        // AD_TAG is the inherited provider tag; getDrawAds passes it to the listener on success.
        AD_TAG = "csj";
    }

    @Override
    public IRewardModule getReward(String adpid, JSONObject options, Activity activity) {
        return new ADCSJRewardModule(adpid, options, activity);
    }

    @Override
    public IRewardModule getFullScreenVideoAd(String adpid, JSONObject options, Activity activity) {
        return new CSJFullScreenAd(adpid, options, activity);
    }

    @Override
    public ADBaseHandler pullSplash() {
        return new AdCsjHandler();
    }

    @Override
    public void getDrawAds(Context context, final int adCount, final String adpid, final String dcAdid, int expressViewWidth, int expressViewHeight, final DrawAdResultListener listener) {
        // Any of these three conditions fails at once with the fixed code -9999, without touching
        // the SDK; the x86 check compares Build.CPU_ABI case-insensitively.
        if (TextUtils.isEmpty(adpid) || Build.CPU_ABI.equalsIgnoreCase("x86") || CSJAdInitManager.getInstance().isAppKeyNull()) {
            listener.fail(String.valueOf(-9999), "csj");
            return;
        }
        CSJAdInitManager.getInstance().init(context);
        TTAdManager ttAdManager = TTAdSdk.getAdManager();

        // Width and height arrive in pixels and are converted to dp before being placed on the
        // slot.
        AdSlot adSlot = new AdSlot.Builder()
                .setAdCount(adCount)
                .setCodeId(adpid)
                .setExpressViewAcceptedSize(DensityUtils.px2dp(context, expressViewWidth),
                        DensityUtils.px2dp(context, expressViewHeight))
                .build();
        // A new TTAdNative is created for each draw request; the shared mTTAdNative field is not
        // used here.
        TTAdNative drawAdNative = ttAdManager.createAdNative(context);
        drawAdNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                listener.fail(String.valueOf(code), "csj");
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result is reported as a failure with the fixed code -40007
                // instead of an empty success.
                if (ads == null || ads.isEmpty()) {
                    listener.fail(String.valueOf(-40007), "csj");
                } else {
                    SemiNativeAdEntry entry;
                    JSONArray jsonArray = new JSONArray();
                    List<IAdEntry> nativeData = new ArrayList<>();
                    for (TTNativeExpressAd ttNativeExpressAd : ads) {
                        // Draw entries carry the SDK ad itself through setAd and are not added to
                        // mAdList or mNativeAdEntryList, so findADs and getAdpIdMap cannot find
                        // them.
                        entry = new SemiNativeAdEntry.Builder().__id(ttNativeExpressAd.hashCode()).dcloudAdpid(dcAdid).adpid(adpid).provider("csj").setAd(ttNativeExpressAd).build();
                        nativeData.add(entry);
                        jsonArray.put(entry.getJSONObject());
                    }
                    listener.success(nativeData, jsonArray, AD_TAG);
                }
            }
        });
    }

    @Override
    public Object findADs(JSONObject adInfo) {
        // An id of -1, whether missing or given explicitly, returns null without searching the
        // list.
        int id = adInfo.optInt("__id", -1);
        if (id == -1) {
            return null;
        }
        for (Object ad : mAdList) {
            // Ids are created from hashCode when the entries are built, so an ad whose hashCode is
            // 12345 is returned for __id 12345; the first match in list order wins.
            if (ad.hashCode() == id) {
                return ad;
            }
        }
        return null;
    }

    /**
     * Static counterpart of findADs that takes the id directly; the Integer is auto-unboxed for
     * the comparison, so a null id throws.
     */
    public static Object getTTFeedAdById(Integer id) {
        for (int i = 0; i < mAdList.size(); i++) {
            if (mAdList.get(i).hashCode() == id) {
                return mAdList.get(i);
            }
        }
        return null;
    }

    @Override
    public Map findAdpIdMap(JSONObject adInfo) {
        return getAdpIdMap(adInfo);
    }

    public static Map getAdpIdMap(JSONObject adInfo) {
        int id = adInfo.optInt("__id", -1);
        if (id == -1) {
            return null;
        }
        // Returns the first entry with a matching __id as a fresh map holding the provider adpid
        // under adid_ad and the DCloud adpid under adid_dcloud; it returns null when the id is
        // absent or not found.
        for (SemiNativeAdEntry entry : mNativeAdEntryList) {
            if (entry.get__id() == id) {
                Map ids = new HashMap();
                ids.put("adid_ad", entry.getAdpid());
                ids.put("adid_dcloud", entry.getDcloudAdpid());
                return ids;
            }
        }
        return null;
    }

    @Override
    public void getADs(IApp app, final Activity activity, final String adpid,
                       final String dcloudAdid, int adCount, final String templateId, final String expressViewWidth,
                       final ADsRequestResultListener listener) {
        if (TextUtils.isEmpty(adpid) || Build.CPU_ABI.equalsIgnoreCase("x86") || CSJAdInitManager.getInstance().isAppKeyNull()) {
            // Each status change sets mAdStutus and setCsjStatus together: -1 and 3 on failure, 0
            // and 0 when a request starts, 1 and 2 on success.
            mAdStutus = -1;
            setCsjStatus(3);
            // Fails with an empty JSON object, whereas an SDK error sends code and message.
            listener.fail(new JSONObject(), "csj");
            return;
        }
        CSJAdInitManager.getInstance().init(activity);
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        // Uses the application context and not the activity, so the cached instance does not hold
        // on to one activity.
        if (mTTAdNative == null) {
            mTTAdNative = ttAdManager.createAdNative(ReflectUtils.getApplicationContext());
        }
        mAdStutus = 0;
        setCsjStatus(0);
        // Caps the request at three ads, so a count of 5 becomes 3; zero and negative counts pass
        // through unchanged.
        if (adCount > 3) {
            adCount = 3;
        }

        // Only the exact string custom selects the feed path; any other value uses the template
        // path, and a null templateId throws in the string switch.
        switch (templateId) {
            case "custom":
                getCustomAd(activity, adpid, dcloudAdid, adCount, listener);
                break;
            default:
                getTemplateAd(activity, adpid, dcloudAdid, adCount, expressViewWidth, listener);
                break;
        }
    }

    private void getTemplateAd(final Activity activity, final String adpid,
                               final String dcloudAdid, int adCount, String expressViewWidth,
                               final ADsRequestResultListener listener) {
        int expressWidth;
        // "-1" means the full screen width in dp, which is pixel width divided by density: 1080 px
        // at density 3.0 gives 360.
        if ("-1".equals(expressViewWidth)) {
            expressWidth = (int) (activity.getResources().getDisplayMetrics().widthPixels / activity.getResources().getDisplayMetrics().density);
        } else {
            // Other values go through PdrUtil.convertToScreenInt against the screen pixel width,
            // and the result is converted from px to dp.
            int expressViewWidthInt = PdrUtil.convertToScreenInt(expressViewWidth, activity.getResources().getDisplayMetrics().widthPixels,
                    0, activity.getResources().getDisplayMetrics().density);
            expressWidth = (int) DensityUtils.px2dp(activity, expressViewWidthInt);
        }
        AdSlot bannerAdSlot = new AdSlot.Builder().setCodeId(adpid)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 320)
                .setAdCount(adCount)
                .setExpressViewAcceptedSize(expressWidth, 0)
                .build();
        mTTAdNative.loadNativeExpressAd(bannerAdSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                JSONObject obj = new JSONObject();
                try {
                    obj.put("code", code);
                    obj.put("message", message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                mAdStutus = -1;
                setCsjStatus(3);
                if (listener != null) {
                    listener.fail(obj, "csj");
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // On a null or empty list no listener is called, and the status stays at the 0 set
                // by getADs.
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                TTNativeExpressAd expressAd;
                // The first batch becomes the list object itself, and later batches are appended
                // to it.
                if (mAdList == null || mAdList.size() == 0) {
                    mAdList = ads;
                } else {
                    mAdList.addAll(ads);
                }
                List<SemiNativeAdEntry> infoList = new ArrayList<>();
                for (int i = 0; i < ads.size(); i++) {
                    expressAd = ads.get(i);
                    // Template entries record only the id, provider, image mode, interaction type
                    // and both adpids, with no title or image fields.
                    SemiNativeAdEntry adEntry = new SemiNativeAdEntry.Builder()
                            .__id(expressAd.hashCode())
                            .provider("csj")
                            .showMode(expressAd.getImageMode())
                            .actionType(expressAd.getInteractionType())
                            .adpid(adpid)
                            .dcloudAdpid(dcloudAdid)
                            .build();
                    infoList.add(adEntry);
                }
                // Entries are stored before the JSON is built, so findAdpIdMap can resolve them as
                // soon as the listener receives the result.
                mNativeAdEntryList.addAll(infoList);
                JSONArray result = new JSONArray();
                for (int i = 0; i < infoList.size(); i++) {
                    result.put(infoList.get(i).getJSONObject());
                }
                // The status is set before the listener runs, so the listener sees the success
                // status.
                mAdStutus = 1;
                setCsjStatus(2);
                if (listener != null) {
                    listener.success(result, "csj");
                }
            }
        });
    }

    private void getCustomAd(final Activity activity, final String adpid,
                             final String dcloudAdid, int adCount,
                             final ADsRequestResultListener listener) {
        // Unlike the template slot, no express size is set, because feed ads are drawn from the
        // fields copied below.
        AdSlot feedSlot = new AdSlot.Builder()
                .setCodeId(adpid)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 320)
                .setAdCount(adCount)
                .build();
        mTTAdNative.loadFeedAd(feedSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                JSONObject obj = new JSONObject();
                try {
                    obj.put("code", code);
                    obj.put("message", message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                mAdStutus = -1;
                setCsjStatus(3);
                if (listener != null) {
                    listener.fail(obj, "csj");
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    return;
                }

                List<SemiNativeAdEntry> infoList = new ArrayList<>();
                SemiNativeAdEntry.Builder adBuilder;
                for (TTFeedAd ad : ads) {
                    // Each ad is bound to the requesting activity before its fields are read.
                    ad.setActivityForDownloadApp(activity);
                    adBuilder = new SemiNativeAdEntry.Builder()
                            .__id(ad.hashCode())
                            .provider("csj")
                            .actionType(ad.getInteractionType())
                            .buttonText(ad.getButtonText())
                            .description(ad.getDescription())
                            .adpid(adpid)
                            .dcloudAdpid(dcloudAdid)
                            .title(ad.getTitle())
                            .showMode(ad.getImageMode());

                    // Ads with a null or empty image list keep the text fields only and get no
                    // img, imgWidth or imgHeight.
                    if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
                        // image mode 4 carries a group of images, every other mode uses the first image
                        switch (ad.getImageMode()) {
                            case 2:
                            case 3:
                                TTImage pictureTTImage = ad.getImageList().get(0);
                                // The first image is used only if it is non-null and reports
                                // itself valid; otherwise the entry has no image.
                                if (pictureTTImage != null && pictureTTImage.isValid()) {
                                    adBuilder.img(pictureTTImage.getImageUrl());
                                    adBuilder.imgWidth(pictureTTImage.getWidth());
                                    adBuilder.imgHeight(pictureTTImage.getHeight());
                                }
                                break;
                            case 5:
                                TTImage videoTTImage = ad.getImageList().get(0);
                                if (videoTTImage != null && videoTTImage.isValid()) {
                                    adBuilder.img(videoTTImage.getImageUrl());
                                    adBuilder.imgWidth(videoTTImage.getWidth());
                                    adBuilder.imgHeight(videoTTImage.getHeight());
                                }
                                break;
                            case 4:
                                // Every image URL is collected without the validity check used in
                                // the other cases, and no width or height is recorded.
                                ArrayList<String> imgs = new ArrayList<>();
                                for (TTImage img : ad.getImageList()) {
                                    imgs.add(img.getImageUrl());
                                }
                                adBuilder.imgs(imgs);
                                break;
                            default:
                                TTImage otherTTImage = ad.getImageList().get(0);
                                if (otherTTImage != null && otherTTImage.isValid()) {
                                    adBuilder.img(otherTTImage.getImageUrl());
                                    adBuilder.imgWidth(otherTTImage.getWidth());
                                    adBuilder.imgHeight(otherTTImage.getHeight());
                                }
                                break;
                        }
                    }
                    infoList.add(adBuilder.build());
                }

                // Raw ads are stored only after all entries are built, with the same
                // store-or-append rule as the template path.
                if (mAdList == null || mAdList.size() == 0) {
                    mAdList = ads;
                } else {
                    mAdList.addAll(ads);
                }

                mNativeAdEntryList.addAll(infoList);

                JSONArray result = new JSONArray();
                for (int i = 0; i < infoList.size(); i++) {
                    result.put(infoList.get(i).getJSONObject());
                }

                mAdStutus = 1;
                setCsjStatus(2);
                if (listener != null) {
                    listener.success(result, "csj");
                }
            }
        });
    }

    @Override
    public IADFlowView createADFlowView(AdFlowView parent, String adpid, String dcloudAdid) {
        return new ADCsjFlowView(parent, adpid, dcloudAdid);
    }

    @Override
    public void releaseAdData(JSONObject adInfo, AdFlowView parent) {
        // Only mAdList is changed; the matching entry in mNativeAdEntryList is kept.
        int id = adInfo.optInt("__id", -1);
        if (id == -1) {
            return;
        }
        for (Object ad : mAdList) {
            if (ad.hashCode() == id) {
                // An ad equal to the data currently shown by the parent's child view is kept. Any
                // other ad with the id is removed, and the loop returns at once, so the iteration
                // never continues after a removal.
                if (ad.equals(parent.getChildView().getADData())) {
                    return;
                }
                mAdList.remove(ad);
                return;
            }
        }
    }

    @Override
    public float getTopHeight(Context context, Object item) {
        return HeightUtil.getTopHeight(context, item);
    }

    @Override
    public float getTotalHeight(Context context, Object adInfo, int width) {
        return HeightUtil.getTotalHeight(context, adInfo, width);
    }

    @Override
    public float getContentHeight(Context context, int width, Object item) {
        return HeightUtil.getContentHeight(context, item, width);
    }

    @Override
    public float getBottomHeight(Context context) {
        return HeightUtil.getBottomHeight(context);
    }

    @Override
    public void cleanAdData(NativeView mNativeView) {
        // The cast assumes the view is an AdFlowView; the ad it shows is removed from both static
        // lists.
        Object o = ((AdFlowView) mNativeView).getChildView().getADData();
        for (int i = 0; i < mAdList.size(); i++) {
            // Matches by reference, not equals, and removes at most one object.
            if (o == mAdList.get(i)) {
                mAdList.remove(o);
                break;
            }
        }
        for (int i = 0; i < mNativeAdEntryList.size(); i++) {
            // The entry whose __id equals the shown ad's hashCode is removed by index, so at most
            // one entry goes even if several share the id.
            if (mNativeAdEntryList.get(i) instanceof SemiNativeAdEntry
                    && o.hashCode() == mNativeAdEntryList.get(i).get__id()) {
                mNativeAdEntryList.remove(i);
                break;
            }
        }
    }
}
