// Stand-in for the Toutiao ad SDK's TTLocation: a latitude and longitude.
package com.bytedance.sdk.openadsdk;

public class TTLocation {
    public final double latitude, longitude;

    public TTLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
