// Stand-in for the host runtime's density helper.
package io.dcloud.common.util;

import android.content.Context;

public class DensityUtils {
    public static float px2dp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
