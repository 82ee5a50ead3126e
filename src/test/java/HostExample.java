/*
 * Runs as a Robolectric test that prints instead of asserting. It gives the app an app key and
 * drives the analytics plug-in through its JavaScript methods. It then drives the ad provider
 * through a custom feed, a draw request, a template feed shown in a flow view, a rewarded and a
 * full-screen video, a splash, and finally release and clean-up. The class is every listener the
 * provider calls, and the two-argument success stores the latest ad list, so later steps read
 * entries from it and must come after the getADs that fills it.
 */
import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.example.plugin.rangers.RangersModule;

import io.dcloud.feature.ad.AdFlowView;
import io.dcloud.feature.ad.IADBaseModule;
import io.dcloud.feature.ad.IAdEntry;
import io.dcloud.feature.ad.IRewardModule;
import io.dcloud.feature.ad.csj.ADCsjModule;
import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.common.UniSDKInstance;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The host runtime's part: drives both pieces as the host does, printing each call and what came back. */
@RunWith(RobolectricTestRunner.class)
public class HostExample implements IADBaseModule.ADsRequestResultListener, IADBaseModule.DrawAdResultListener, IRewardModule.Listener {
    /**
     * setup takes the activity through create, start and resume, so the later pause and resume
     * move it between real lifecycle states.
     */
    private final ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
    private final Activity activity = controller.get();
    private final RangersModule rangers = new RangersModule();
    private JSONArray ads;

    /** Calls a plug-in method by name through its @UniJSMethod, as the host's JavaScript does. */
    private void js(String name, String... options) throws Exception {
        // Matches both the name and the annotation, so a public method of the same name without it
        // is skipped. With options, the first string is parsed by fastjson and passed as the only
        // argument.
        for (Method method : RangersModule.class.getMethods()) {
            if (method.getName().equals(name) && method.isAnnotationPresent(UniJSMethod.class)) {
                Object result = options.length == 0 ? method.invoke(rangers) : method.invoke(rangers, JSON.parseObject(options[0]));
                // Prints the call with its raw options and the result serialised by fastjson; a
                // Result, for example, prints as its message and success fields.
                System.out.println(name + String.join("", options) + " -> " + JSON.toJSONString(result));
            }
        }
    }

    @Test
    public void run() throws Exception {
        // The app key must be set before any ad call, because the provider's loaders refuse to
        // start without it.
        Bundle metaData = new Bundle();
        metaData.putString("CSJ_APPKEY", "5001");
        activity.getApplicationInfo().metaData = metaData;

        // The plug-in works through this instance, so it is set before the first js call.
        rangers.mUniSDKInstance = new UniSDKInstance(activity);
        js("iniSDK", "{'appId':'1001','channel':'store','language':'zh','custom':{'level':7}}");
        js("onEventRegister", "{'regType':'wechat','success':true}");
        js("onEventPurchase", "{'shopType':'gem','shopName':'pack','shopId':'p1','buyNum':2,'payChannel':'alipay','coinType':'CNY','success':true,'money':600}");
        js("ssid");
        js("did");
        js("iid");
        // The ssid printed around these steps shows the session cleared on pause and a new one
        // started on resume.
        controller.pause();
        rangers.onActivityPause();
        js("ssid");
        controller.resume();
        rangers.onActivityResume();
        js("ssid");

        ADCsjModule csj = new ADCsjModule();
        System.out.print("getADs custom -> ");
        csj.getADs(null, activity, "feed1", "dc1", 2, "custom", "-1", this);
        // The custom feed's success callback has just stored its list in ads, so its first entry
        // is read here.
        JSONObject card = ads.getJSONObject(0);
        System.out.println("findADs -> " + csj.findADs(card) + ", getAdpIdMap -> " + ADCsjModule.getAdpIdMap(card));
        System.out.println("heights at 300px: top " + csj.getTopHeight(activity, card) + ", content " + csj.getContentHeight(activity, 300, card)
                + ", bottom " + csj.getBottomHeight(activity) + ", total " + csj.getTotalHeight(activity, card, 300));
        System.out.print("getDrawAds -> ");
        // Draw results arrive through the three-argument success, which only prints, so ads still
        // holds the custom feed until the template request replaces it.
        csj.getDrawAds(activity, 2, "draw1", "dc3", 1080, 1920, this);
        System.out.print("getADs template -> ");
        csj.getADs(null, activity, "tpl1", "dc2", 2, "tpl", "-1", this);
        // Rendering the first template entry adds its SDK view to the flow view, so the next print
        // shows that object and a child count.
        AdFlowView view = new AdFlowView(activity, csj, "tpl1", "dc2");
        view.getChildView().renderView(ads.getJSONObject(0));
        System.out.println("flow view shows " + view.getChildView().getADData() + " in " + view.getChildCount() + " view");

        System.out.print("rewarded video: ");
        // Each video is loaded and then shown at once. onLoad and onClose print on one line, each
        // with the content view count at that moment.
        IRewardModule reward = csj.getReward("reward1", null, activity);
        reward.load(this);
        reward.show();
        System.out.print("full-screen video: ");
        IRewardModule video = csj.getFullScreenVideoAd("video1", null, activity);
        video.load(this);
        video.show();
        System.out.print("splash: ");
        // The splash's onLoad prints while its view lies on the content, and onClose prints after
        // the view is removed.
        csj.pullSplash().pull(activity, "splash1", this);

        // Both entries are released while the view still shows the first. The print shows which
        // one findADs still resolves before cleanAdData drops the rest.
        csj.releaseAdData(ads.getJSONObject(0), view);
        csj.releaseAdData(ads.getJSONObject(1), view);
        System.out.println("released: shown ad " + csj.findADs(ads.getJSONObject(0)) + ", other " + csj.findADs(ads.getJSONObject(1)));
        csj.cleanAdData(view);
        System.out.println("cleaned: shown ad " + csj.findADs(ads.getJSONObject(0)));
    }

    public void success(JSONArray json, String tag) {
        ads = json;
        System.out.println(json);
    }

    public void success(List<IAdEntry> entries, JSONArray json, String tag) {
        System.out.println(entries.size() + " entries " + json);
    }

    /**
     * Both kinds of failure go to onError so every error prints in one format. A code string that
     * is not a number makes parseInt throw.
     */
    public void fail(JSONObject error, String tag) {
        onError(0, error.toString());
    }

    public void fail(String code, String tag) {
        onError(Integer.parseInt(code), tag);
    }

    public void onLoad() {
        System.out.print("loaded, " + contentViews());
    }

    public void onError(int code, String message) {
        System.out.println("error " + code + " " + message);
    }

    public void onClose(boolean isEnded) {
        System.out.println("; closed, ended " + isEnded + ", " + contentViews());
    }

    private String contentViews() {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount() + " view(s) over the activity";
    }
}
