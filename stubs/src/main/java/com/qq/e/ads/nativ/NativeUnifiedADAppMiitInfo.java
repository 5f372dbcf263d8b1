// Stand-in for the Tencent ad SDK's app info of a native app ad: fields from its AdServer map.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.Ads;
import java.util.Map;

/**
 * Values come from the map AdServer held for the ad: a missing packageSizeBytes gives 0, any
 * missing string null.
 */
public class NativeUnifiedADAppMiitInfo {
    private final Map<String, Object> m;

    NativeUnifiedADAppMiitInfo(Map<String, Object> m) {
        this.m = m;
    }

    public long getPackageSizeBytes() {
        Object size = m.get("packageSizeBytes");
        return size == null ? 0 : ((Number) size).longValue();
    }

    public String getAppName() {
        return Ads.str(m, "appName");
    }

    public String getAuthorName() {
        return Ads.str(m, "authorName");
    }

    public String getPermissionsUrl() {
        return Ads.str(m, "permissionsUrl");
    }

    public String getPrivacyAgreement() {
        return Ads.str(m, "privacyAgreement");
    }

    public String getVersionName() {
        return Ads.str(m, "versionName");
    }

    public String getDescriptionUrl() {
        return Ads.str(m, "descriptionUrl");
    }

    public String getIcpNumber() {
        return Ads.str(m, "icpNumber");
    }

    public String getSuitableAge() {
        return Ads.str(m, "suitableAge");
    }

    public String getIcpInfoUrl() {
        return Ads.str(m, "icpInfoUrl");
    }
}
