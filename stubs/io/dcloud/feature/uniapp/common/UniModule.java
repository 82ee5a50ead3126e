// Stand-in for the host runtime's plug-in module base class.
package io.dcloud.feature.uniapp.common;

public abstract class UniModule {
    public UniSDKInstance mUniSDKInstance;

    public void onActivityPause() {
    }

    public void onActivityResume() {
    }
}
