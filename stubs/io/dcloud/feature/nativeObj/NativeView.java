// Stand-in for the host runtime's native view.
package io.dcloud.feature.nativeObj;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeView extends FrameLayout {
    public NativeView(Context context) {
        super(context);
    }
}
