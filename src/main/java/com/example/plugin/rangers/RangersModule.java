/*
 * Exposes the AppLog analytics SDK to uni-app JavaScript through a module that configures and
 * starts it and reports game registration and purchase events. iniSDK builds the shared InitConfig
 * from appId and channel on its first call, then applies the remaining options to that same config
 * on every call before AppLog.init. The event methods and id getters call AppLog or
 * GameReportHelper statically, and the activity pause and resume hooks forward the app context to
 * AppLog. Every JS method runs off the UI thread and returns either a Result with a success flag
 * and message or a raw id string.
 */
package com.example.plugin.rangers;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.ILogger;
import com.bytedance.applog.InitConfig;
import com.example.plugin.rangers.model.Result;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.common.UniModule;

import java.util.HashMap;
import java.util.Map;

public class RangersModule extends UniModule {

    /**
     * Created by the first iniSDK call that passes validation and reused afterwards, so appId and
     * channel from later calls are ignored.
     */
    private InitConfig config;

    @UniJSMethod(uiThread = false)
    public Result iniSDK(JSONObject options) {
        if (options == null || options.isEmpty()) {
            return new Result(false, "请传入初始化参数！");
        }
        // Only the first initialization requires appId and channel; an empty value returns a
        // failed Result before any config exists.
        if (config == null) {
            String appId = options.getString("appId");
            if (TextUtils.isEmpty(appId)) {
                return new Result(false, "首次初始化appId不能为空！");
            }
            String channel = options.getString("channel");
            if (TextUtils.isEmpty(channel)) {
                return new Result(false, "首次初始化channel不能为空！");
            }
            config = new InitConfig(appId, channel);
        }
        config.setUriConfig(0); //设置域名
        // getBooleanValue yields false for a missing key, so logging, play and AB testing stay off
        // unless requested.
        if (options.getBooleanValue("showLog")) {
            config.setLogger(new ILogger() {
                @Override
                public void log(String s, Throwable t) {
                    // The SDK's message becomes the log tag, and the throwable's message, or empty
                    // text, becomes the body.
                    Log.d(s, t == null ? "" : String.valueOf(t.getMessage()));
                }
            });
        }
        config.setEnablePlay(options.getBooleanValue("enablePlay"));
        config.setAbEnable(options.getBooleanValue("abEnable"));
        config.setAutoStart(true);

        // Language and region are set only when non-empty, so a later call without them leaves
        // earlier values on the reused config.
        String language = options.getString("language");
        if(!TextUtils.isEmpty(language)) {
            config.setLanguage(language);
        }
        String region = options.getString("region");
        if(!TextUtils.isEmpty(region)) {
            config.setRegion(region);
        }

        //App context 参数
        AppLog.init(mUniSDKInstance.getContext().getApplicationContext(), config);

        // Custom entries are copied into a HashMap and sent as header info after init, with each
        // pair also printed to stdout.
        JSONObject custom = options.getJSONObject("custom");
        if (custom != null && !custom.isEmpty()) {
            HashMap<String, Object> headerMap = new HashMap<>();
            for (Map.Entry<String, Object> item : custom.entrySet()) {
                System.out.println(item.getKey() + "=" + item.getValue());
                headerMap.put(item.getKey(), item.getValue());
            }
            AppLog.setHeaderInfo(headerMap);
        }
        return new Result(true, "初始化成功！");
    }

    @UniJSMethod(uiThread = false)
    public Result onEventRegister(JSONObject options) {
        if (options == null || options.isEmpty()) {
            return new Result(false, "请传入初始化参数！");
        }
        String regType = options.getString("regType");
        if (TextUtils.isEmpty(regType)) {
            return new Result(false, "请传入regType参数！");
        }
        GameReportHelper.onEventRegister(regType, options.getBooleanValue("success"));
        return new Result(true, "调用接口成功");

    }

    @UniJSMethod(uiThread = false)
    public Result onEventPurchase(JSONObject options) {
        if (options == null || options.isEmpty()) {
            return new Result(false, "请传入初始化参数！");
        }
        // Only the options object is checked, so missing strings pass as null and missing buyNum
        // or money as 0.
        GameReportHelper.onEventPurchase(
                options.getString("shopType"),
                options.getString("shopName"),
                options.getString("shopId"),
                options.getIntValue("buyNum"),
                options.getString("payChannel"),
                options.getString("coinType"),
                options.getBooleanValue("success"),
                options.getIntValue("money")
        );
        return new Result(true, "调用接口成功");
    }

    @UniJSMethod(uiThread = false)
    public String ssid() {
        return AppLog.getSsid();
    }

    @UniJSMethod(uiThread = false)
    public String did() {
        return AppLog.getDid();
    }

    @UniJSMethod(uiThread = false)
    public String iid() {
        return AppLog.getIid();
    }

    @Override
    public void onActivityPause() {
        // AppLog is told of the pause before the base class handles it, while onActivityResume
        // reports only after the base resume.
        AppLog.onPause(mUniSDKInstance.getContext().getApplicationContext());
        super.onActivityPause();
    }

    @Override
    public void onActivityResume() {
        super.onActivityResume();
        AppLog.onResume(mUniSDKInstance.getContext().getApplicationContext());
    }

}
