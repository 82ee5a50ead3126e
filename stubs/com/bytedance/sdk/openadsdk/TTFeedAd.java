// Stand-in for the ad SDK's self-rendered ad: its texts come from the code id and its place in the answer, and it
// has one picture of the slot's accepted image size.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import java.util.Collections;
import java.util.List;

public class TTFeedAd {
    private final String name;
    private final TTImage image;

    TTFeedAd(AdSlot slot, int index) {
        name = slot.codeId + " #" + (index + 1);
        image = new TTImage("stub://" + slot.codeId + "/" + (index + 1) + ".png", slot.imageWidth, slot.imageHeight);
    }

    public String getTitle() {
        return "Title of " + name;
    }

    public String getDescription() {
        return "Description of " + name;
    }

    public String getButtonText() {
        return "Open";
    }

    public int getInteractionType() {
        return 3;
    }

    public int getImageMode() {
        return 3;
    }

    public List<TTImage> getImageList() {
        return Collections.singletonList(image);
    }

    public void setActivityForDownloadApp(Activity activity) {
    }
}
