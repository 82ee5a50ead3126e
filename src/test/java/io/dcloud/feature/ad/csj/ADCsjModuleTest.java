/*
 * Tests the ad provider, with the test class acting as every listener. Success callbacks keep the
 * returned JSON in ads. Failure, load, error and close callbacks append a short record to calls,
 * and load and close also note how many views lie over the activity content. An app key is put in
 * the metadata before each test, because the loaders fail early without one. The tests cover both
 * feed kinds, early failures, draw ads, flow-view rendering with release and clean-up, card
 * heights, both video kinds and the splash.
 */
package io.dcloud.feature.ad.csj;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import io.dcloud.feature.ad.AdFlowView;
import io.dcloud.feature.ad.IADBaseModule;
import io.dcloud.feature.ad.IAdEntry;
import io.dcloud.feature.ad.IRewardModule;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Drives the provider as the host does, and records what it hands back. */
@RunWith(RobolectricTestRunner.class)
public class ADCsjModuleTest implements IADBaseModule.ADsRequestResultListener, IADBaseModule.DrawAdResultListener, IRewardModule.Listener {
    private final ADCsjModule module = new ADCsjModule();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Each record is a word and its detail, such as "load 0" or "close true 0", so a test can
     * check its whole callback order as one string.
     */
    private final List<String> calls = new ArrayList<>();
    private JSONArray ads;

    public ADCsjModuleTest() {
        setAppKey("5001");
    }

    /**
     * Replaces the whole metadata bundle. A null key stores null, which isAppKeyNull counts as no
     * app key.
     */
    private void setAppKey(String key) {
        Bundle metaData = new Bundle();
        metaData.putString("CSJ_APPKEY", key);
        activity.getApplicationInfo().metaData = metaData;
    }

    private JSONArray getADs(String adpid, int count, String templateId) {
        // Cleared first so that a request ending in fail leaves null here instead of an earlier
        // result.
        ads = null;
        module.getADs(null, activity, adpid, "dc1", count, templateId, "-1", this);
        return ads;
    }

    @Test
    public void getADsLoadsCustomOrTemplateAdsWhoseIdsResolve() throws Exception {
        JSONArray entries = getADs("feed1", 5, "custom");
        // The request asks for five ads, yet three entries are expected back.
        assertEquals(3, entries.length());
        // These are the values of mAdStutus and csjStatus after a successful load; the failure
        // test expects -1 and 3.
        assertEquals("1 2", module.mAdStutus + " " + module.csjStatus);
        JSONObject entry = entries.getJSONObject(2);
        assertEquals("Title of feed1 #3 Open 640", entry.getString("title") + " " + entry.getString("buttonText") + " " + entry.getInt("imgWidth"));
        assertTrue(module.findADs(entry) instanceof TTFeedAd);
        assertSame(module.findADs(entry), ADCsjModule.getTTFeedAdById(entry.getInt("__id")));
        assertEquals("feed1 dc1", module.findAdpIdMap(entry).get("adid_ad") + " " + ADCsjModule.getAdpIdMap(entry).get("adid_dcloud"));
        // An object holding only __id 1 is expected not to resolve.
        assertNull(module.findADs(new JSONObject().put("__id", 1)));
        entry = getADs("tpl1", 1, "tpl").getJSONObject(0);
        // Template entries carry no title, so by HeightUtil's rules a template card has no top
        // line.
        assertFalse(entry.has("title"));
        assertTrue(module.findADs(entry) instanceof TTNativeExpressAd);
    }

    @Test
    public void everyLoadFailsAtOnceWithoutAdpidOrAppKey() {
        // An empty adpid fails before any SDK call, so ads stays null.
        assertNull(getADs("", 1, "custom"));
        setAppKey(null);
        assertNull(getADs("feed1", 1, "custom"));
        assertEquals("-1 3", module.mAdStutus + " " + module.csjStatus);
        module.getDrawAds(activity, 1, "draw1", "dc1", 300, 500, this);
        module.getReward("r1", null, activity).load(this);
        module.getFullScreenVideoAd("f1", null, activity).load(this);
        module.pullSplash().pull(activity, "s1", this);
        // The expected order is two getADs failures with an empty JSON object, then getDrawAds
        // with -9999 as a string, then the reward, full-screen and splash loaders each calling
        // onError(-9999).
        assertEquals("[fail {}, fail {}, fail -9999, error -9999, error -9999, error -9999]", calls.toString());
    }

    @Test
    public void getDrawAdsHandsOnEntriesThatFindADsDoesNotResolve() throws Exception {
        module.getDrawAds(activity, 2, "draw1", "dc1", 300, 500, this);
        assertEquals(2, ads.length());
        assertEquals("draw1", ads.getJSONObject(0).getString("adpid"));
        // Draw entries are returned, but findADs does not resolve them.
        assertNull(module.findADs(ads.getJSONObject(0)));
    }

    @Test
    public void flowViewShowsAnAdAndReleaseKeepsOnlyTheOneOnShow() throws Exception {
        JSONArray entries = getADs("tpl1", 2, "tpl");
        AdFlowView view = new AdFlowView(activity, module, "tpl1", "dc1");
        view.getChildView().renderView(entries.getJSONObject(0));
        assertSame(module.findADs(entries.getJSONObject(0)), view.getChildView().getADData());
        assertEquals(1, view.getChildCount());
        // Releasing the entry the view shows keeps its ad, while the other entry's ad is dropped.
        // cleanAdData then drops the shown one and its adpid map as well.
        module.releaseAdData(entries.getJSONObject(0), view);
        module.releaseAdData(entries.getJSONObject(1), view);
        assertNotNull(module.findADs(entries.getJSONObject(0)));
        assertNull(module.findADs(entries.getJSONObject(1)));
        module.cleanAdData(view);
        assertNull(module.findADs(entries.getJSONObject(0)));
        assertNull(module.findAdpIdMap(entries.getJSONObject(0)));
    }

    @Test
    public void heightsOfACard() throws Exception {
        float density = activity.getResources().getDisplayMetrics().density;
        JSONObject entry = getADs("feed1", 1, "custom").getJSONObject(0);
        assertEquals(20 * density, module.getTopHeight(activity, entry), 0.01);
        // A content height of 150 at width 300 means this picture's height is half its width,
        // since the content height is width × imgHeight / imgWidth.
        assertEquals(150, module.getContentHeight(activity, 300, entry), 0.01);
        assertEquals(40 * density, module.getBottomHeight(activity), 0.01);
        assertEquals(60 * density + 150, module.getTotalHeight(activity, entry, 300), 0.01);
        JSONObject group = new JSONObject().put("imgs", new JSONArray().put("a").put("b").put("c"));
        // Three images make one row of 300 / 3 = 100 px, and with no title there is no top line,
        // so the total is 0 + 100 + 40dp.
        assertEquals(40 * density + 100, module.getTotalHeight(activity, group, 300), 0.01);
    }

    @Test
    public void rewardedVideoLoadsAndClosesWithTheRewardVerified() {
        IRewardModule reward = module.getReward("r1", null, activity);
        reward.load(this);
        reward.show();
        // No view lies over the content at load or at close, and close reports true because the
        // reward was verified.
        assertEquals("[load 0, close true 0]", calls.toString());
    }

    @Test
    public void fullScreenVideoLoadsAndClosesCompleted() {
        IRewardModule video = module.getFullScreenVideoAd("f1", null, activity);
        video.load(this);
        video.show();
        assertEquals("[load 0, close true 0]", calls.toString());
    }

    @Test
    public void splashLiesOverTheContentUntilItsCountdownRunsOut() {
        module.pullSplash().pull(activity, "s1", this);
        // At load the splash view is the content's one child, and by close it has been removed, so
        // the count drops back to 0.
        assertEquals("[load 1, close true 0]", calls.toString());
    }

    public void success(JSONArray json, String tag) {
        ads = json;
    }

    public void success(List<IAdEntry> entries, JSONArray json, String tag) {
        ads = json;
    }

    public void fail(JSONObject error, String tag) {
        calls.add("fail " + error);
    }

    public void fail(String code, String tag) {
        calls.add("fail " + code);
    }

    public void onLoad() {
        calls.add("load " + contentViews());
    }

    public void onError(int code, String message) {
        calls.add("error " + code);
    }

    public void onClose(boolean isEnded) {
        calls.add("close " + isEnded + " " + contentViews());
    }

    private int contentViews() {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount();
    }
}
