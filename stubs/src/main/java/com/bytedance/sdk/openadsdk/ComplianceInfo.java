// Stand-in for the Toutiao ad SDK's ComplianceInfo: the app's compliance fields from a map.
package com.bytedance.sdk.openadsdk;

import java.util.Map;

public class ComplianceInfo {
    private final Map<String, Object> m;

    ComplianceInfo(Map<String, Object> m) {
        this.m = m;
    }
    public String getAppName() { return Ad.f(m, "appName", null); }
    public String getAppVersion() { return Ad.f(m, "appVersion", null); }
    public String getDeveloperName() { return Ad.f(m, "developerName", null); }
    public String getPrivacyUrl() { return Ad.f(m, "privacyUrl", null); }
    public Map<String, String> getPermissionsMap() { return Ad.f(m, "permissionsMap", null); }
    public String getPermissionUrl() { return Ad.f(m, "permissionUrl", null); }
    public String getFunctionDescUrl() { return Ad.f(m, "functionDescUrl", null); }
    public String getRegNumber() { return Ad.f(m, "regNumber", null); }
    public String getRegUrl() { return Ad.f(m, "regUrl", null); }
}
