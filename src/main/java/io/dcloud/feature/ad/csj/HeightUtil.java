package io.dcloud.feature.ad.csj;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Heights in px of a self-rendered card, from its entry JSON.
 */
class HeightUtil {

    /** A 20dp title line when the entry has a title, else 0. */
    static float getTopHeight(Context context, Object item) {
        // item must be a JSONObject, or the cast throws.
        return TextUtils.isEmpty(((JSONObject) item).optString("title")) ? 0 : dp(context, 20);
    }

    /** One picture keeps its aspect ratio at the width; imgs make one row of three squares. */
    static float getContentHeight(Context context, Object item, int width) {
        JSONObject info = (JSONObject) item;
        if (info.has("imgs")) {
            // imgs wins over img and the count of pictures is ignored: width 300 gives 100.
            return width / 3f;
        }
        int imgWidth = info.optInt("imgWidth");
        // Example: width 300 with a 640×320 img gives 150; no img or imgWidth 0 gives 0.
        return info.has("img") && imgWidth > 0 ? (float) width * info.optInt("imgHeight") / imgWidth : 0;
    }

    /** A 40dp row for the description and button. */
    static float getBottomHeight(Context context) {
        return dp(context, 40);
    }

    static float getTotalHeight(Context context, Object adInfo, int width) {
        return getTopHeight(context, adInfo) + getContentHeight(context, adInfo, width) + getBottomHeight(context);
    }

    private static float dp(Context context, float dp) {
        // dp to px: 20dp at density 2 gives 40px.
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
