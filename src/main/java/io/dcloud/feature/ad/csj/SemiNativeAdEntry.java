/*
 * A Builder collects named values in a LinkedHashMap in the order its setters were called, and
 * holds the SDK ad object apart from them. build hands both to the entry. The getters read typed
 * values back by key, and getJSONObject turns the map into the JSON the host receives. The entry
 * takes the builder's own map, so a setter used after build still changes the built entry.
 */
package io.dcloud.feature.ad.csj;

import io.dcloud.feature.ad.IAdEntry;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * One loaded ad as the host sees it: the values set, each under its setter's name. The SDK ad
 * itself stays out of the JSON.
 */
public class SemiNativeAdEntry implements IAdEntry {
    /**
     * Keys are the setter names. A setter that was never called leaves its key out rather than
     * writing null.
     */
    private final Map<String, Object> values;
    private final Object ad;

    private SemiNativeAdEntry(Builder builder) {
        values = builder.values;
        ad = builder.ad;
    }

    /**
     * Unboxes the stored Integer, so on an entry built without __id this throws
     * NullPointerException.
     */
    public int get__id() {
        return (Integer) values.get("__id");
    }

    public String getAdpid() {
        return (String) values.get("adpid");
    }

    public String getDcloudAdpid() {
        return (String) values.get("dcloudAdpid");
    }

    /**
     * Builds a new JSONObject from the map on each call. The ad field never appears in it.
     */
    public JSONObject getJSONObject() {
        return new JSONObject(values);
    }

    public static class Builder {
        private final Map<String, Object> values = new LinkedHashMap<>();
        private Object ad;

        /**
         * Private, so keys come only through the named setters. Calling a setter twice overwrites
         * the value, but the key keeps its first position.
         */
        private Builder put(String key, Object value) {
            values.put(key, value);
            return this;
        }

        public Builder __id(int id) {
            return put("__id", id);
        }

        public Builder provider(String provider) {
            return put("provider", provider);
        }

        public Builder showMode(int showMode) {
            return put("showMode", showMode);
        }

        public Builder actionType(int actionType) {
            return put("actionType", actionType);
        }

        public Builder adpid(String adpid) {
            return put("adpid", adpid);
        }

        public Builder dcloudAdpid(String dcloudAdpid) {
            return put("dcloudAdpid", dcloudAdpid);
        }

        public Builder title(String title) {
            return put("title", title);
        }

        public Builder description(String description) {
            return put("description", description);
        }

        public Builder buttonText(String buttonText) {
            return put("buttonText", buttonText);
        }

        public Builder img(String img) {
            return put("img", img);
        }

        public Builder imgWidth(int imgWidth) {
            return put("imgWidth", imgWidth);
        }

        public Builder imgHeight(int imgHeight) {
            return put("imgHeight", imgHeight);
        }

        /**
         * HeightUtil only checks whether imgs is present, not how many pictures the list holds.
         */
        public Builder imgs(List<String> imgs) {
            return put("imgs", imgs);
        }

        /**
         * Kept outside values so the SDK object never reaches the JSON. It goes only to the
         * entry's private ad field.
         */
        public Builder setAd(Object ad) {
            this.ad = ad;
            return this;
        }

        public SemiNativeAdEntry build() {
            return new SemiNativeAdEntry(this);
        }
    }
}
