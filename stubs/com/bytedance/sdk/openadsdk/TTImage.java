// Stand-in for the ad SDK's ad picture.
package com.bytedance.sdk.openadsdk;

public class TTImage {
    private final String url;
    private final int width;
    private final int height;

    public TTImage(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public String getImageUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isValid() {
        return url != null && width > 0 && height > 0;
    }
}
