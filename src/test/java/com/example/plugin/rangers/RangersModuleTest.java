/*
 * Checks the analytics plug-in against the replacement analytics library, which writes each event
 * as a JSON line to applog_events in the files folder. Each test calls plug-in methods
 * reflectively with fastjson options, then reads the last line to check the event name, params and
 * header. The tests cover iniSDK's required options and how a repeated call changes the header,
 * event reporting, ids that persist, and the pause and resume session cycle.
 */
package com.example.plugin.rangers;

import static org.junit.Assert.*;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.example.plugin.rangers.model.Result;

import io.dcloud.feature.uniapp.common.UniSDKInstance;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RangersModuleTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RangersModule module = new RangersModule();

    public RangersModuleTest() {
        // The plug-in needs its SDK instance before any call. Setting it in the constructor works
        // because JUnit makes a new test object for each test.
        module.mUniSDKInstance = new UniSDKInstance(activity);
    }

    /**
     * Looks up the overload that takes a fastjson JSONObject, so only methods with options can be
     * called this way. Any other name throws NoSuchMethodException.
     */
    private Result call(String method, String options) throws Exception {
        return (Result) RangersModule.class.getMethod(method, com.alibaba.fastjson.JSONObject.class)
                .invoke(module, JSON.parseObject(options));
    }

    private JSONObject lastEvent() throws Exception {
        // The file gains a line for every event, so only its last line shows the latest one.
        List<String> lines = Files.readAllLines(new File(activity.getFilesDir(), "applog_events").toPath());
        return new JSONObject(lines.get(lines.size() - 1));
    }

    @Test
    public void iniSDKNeedsAppIdAndChannelFirstAndLaterEventsCarryItsHeader() throws Exception {
        // These three failures show the order of the checks: empty options first, then appId, then
        // channel.
        assertEquals("请传入初始化参数！", call("iniSDK", "{}").getMessage());
        assertEquals("首次初始化appId不能为空！", call("iniSDK", "{channel:'store'}").getMessage());
        assertEquals("首次初始化channel不能为空！", call("iniSDK", "{appId:'1001'}").getMessage());
        Result result = call("iniSDK", "{appId:'1001',channel:'store',language:'zh',region:'cn',custom:{level:7}}");
        assertEquals("{\"message\":\"初始化成功！\",\"success\":true}", JSON.toJSONString(result));
        // A second iniSDK succeeds without the first-call requirements. The header checked below
        // shows app_id, channel and custom keeping the first call's values, the empty language
        // leaving zh, and region taking the new value us.
        assertTrue(call("iniSDK", "{appId:'2002',channel:'web',language:'',region:'us',showLog:true}").isSuccess());
        call("onEventRegister", "{regType:'phone'}");
        JSONObject header = lastEvent().getJSONObject("header");
        assertEquals("1001 store zh us 7", String.join(" ", header.getString("app_id"), header.getString("channel"),
                header.getString("language"), header.getString("region"), header.getJSONObject("custom").getString("level")));
    }

    @Test
    public void onEventRegisterReportsARegisterEventAndNeedsRegType() throws Exception {
        call("iniSDK", "{appId:'1001',channel:'store'}");
        assertTrue(call("onEventRegister", "{regType:'wechat',success:true}").isSuccess());
        JSONObject event = lastEvent();
        assertEquals("register {\"method\":\"wechat\",\"success\":true}", event.getString("event") + " " + event.getJSONObject("params"));
        assertEquals("请传入regType参数！", call("onEventRegister", "{success:true}").getMessage());
        // A rejected call writes nothing, so the last line is still the earlier register event.
        assertEquals(event.toString(), lastEvent().toString());
    }

    @Test
    public void onEventPurchaseReportsAPurchaseEvent() throws Exception {
        call("iniSDK", "{appId:'1001',channel:'store'}");
        assertTrue(call("onEventPurchase", "{shopType:'gem',shopName:'pack',shopId:'p1',buyNum:2,"
                + "payChannel:'alipay',coinType:'CNY',success:true,money:600}").isSuccess());
        JSONObject event = lastEvent();
        JSONObject params = event.getJSONObject("params");
        // The params use other names: shopName becomes name, buyNum becomes num, payChannel
        // becomes channel and money becomes amount.
        assertEquals("purchase pack 2 alipay 600", String.join(" ", event.getString("event"), params.getString("name"),
                params.getString("num"), params.getString("channel"), params.getString("amount")));
    }

    @Test
    public void deviceAndInstallIdsStayAfterASecondIniSDK() throws Exception {
        call("iniSDK", "{appId:'1001',channel:'store'}");
        // The ids come from preferences saved on the first init, so a second init reads the same
        // pair back.
        String ids = module.did() + " " + module.iid();
        assertFalse(module.did().isEmpty() || module.iid().isEmpty() || module.ssid().isEmpty());
        call("iniSDK", "{appId:'1001',channel:'store'}");
        assertEquals(ids, module.did() + " " + module.iid());
    }

    @Test
    public void pauseEndsTheSessionAndResumeStartsANewOne() throws Exception {
        call("iniSDK", "{appId:'1001',channel:'store'}");
        String ssid = module.ssid();
        module.onActivityPause();
        // Pause clears the session id to an empty string rather than null.
        assertEquals("", module.ssid());
        module.onActivityResume();
        assertFalse(module.ssid().isEmpty() || module.ssid().equals(ssid));
    }
}
