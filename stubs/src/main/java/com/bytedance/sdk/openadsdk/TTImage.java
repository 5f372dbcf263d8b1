// Stand-in for the Toutiao ad SDK's image type: a map with "imageUrl" and "width".
package com.bytedance.sdk.openadsdk;

import java.util.Map;

public class TTImage {
    private final Map<String, Object> m;

    TTImage(Map<String, Object> m) {
        this.m = m;
    }

    public String getImageUrl() { return Ad.f(m, "imageUrl", null); }

    public int getWidth() { return Ad.f(m, "width", 0); }
}
