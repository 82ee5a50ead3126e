// Small working replacement for the analytics SDK, which no registry serves. With no server, it does
// the SDK's work on the phone: ids kept per install, sessions, and each event appended as one JSON
// line to the file applog_events in the app's files folder in place of the upload.
package com.bytedance.applog;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class AppLog {
    private static Context context;
    private static InitConfig config;
    private static Map<String, Object> custom = new HashMap<>();
    private static String did = "";
    private static String iid = "";
    private static String ssid = "";

    public static void init(Context context, InitConfig config) {
        AppLog.context = context.getApplicationContext();
        AppLog.config = config;
        if (config.logger != null) {
            config.logger.log("init " + config.appId + " " + config.channel, null);
        }
        SharedPreferences prefs = AppLog.context.getSharedPreferences("applog", Context.MODE_PRIVATE);
        if (!prefs.contains("did")) {
            prefs.edit().putString("did", newId()).putString("iid", newId()).apply();
        }
        did = prefs.getString("did", "");
        iid = prefs.getString("iid", "");
        if (config.autoStart && ssid.isEmpty()) {
            ssid = newId();
        }
    }

    public static void onPause(Context context) {
        ssid = "";
    }

    public static void onResume(Context context) {
        if (config != null && ssid.isEmpty()) {
            ssid = newId();
        }
    }

    public static void setHeaderInfo(HashMap<String, Object> headerInfo) {
        custom = new HashMap<>(headerInfo);
    }

    public static String getSsid() {
        return ssid;
    }

    public static String getDid() {
        return did;
    }

    public static String getIid() {
        return iid;
    }

    /** Appends the event with its header, once initialised; before that it is dropped. */
    static void onEvent(String event, Map<String, Object> params) {
        if (config == null) {
            return;
        }
        Map<String, Object> header = new HashMap<>();
        header.put("app_id", config.appId);
        header.put("channel", config.channel);
        header.put("language", config.language);
        header.put("region", config.region);
        header.put("custom", custom);
        header.put("did", did);
        header.put("iid", iid);
        header.put("ssid", ssid);
        Map<String, Object> line = new HashMap<>();
        line.put("event", event);
        line.put("params", params);
        line.put("header", header);
        try (FileWriter writer = new FileWriter(new File(context.getFilesDir(), "applog_events"), true)) {
            writer.write(new JSONObject(line) + "\n");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String newId() {
        return UUID.randomUUID().toString();
    }
}
