// Stand-in for the host runtime's reflection helper.
package io.dcloud.common.util;

import android.content.Context;

public class ReflectUtils {
    /** The running Application, or null when there is none. */
    public static Context getApplicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
