// Stand-in for the Baidu ad SDK's MobadsPermissionSettings: keeps each switch by name in SET.
package com.baidu.mobads.sdk.api;

import java.util.HashMap;
import java.util.Map;

/**
 * The setters here affect nothing else, unlike Baidu's, which limit what its ad SDK may read or
 * personalize.
 */
public class MobadsPermissionSettings {
    public static final Map<String, Boolean> SET = new HashMap<>();

    public static void setLimitPersonalAds(boolean b) {
        SET.put("limitPersonalAds", b);
    }

    public static void setPermissionReadDeviceID(boolean b) {
        SET.put("readDeviceID", b);
    }

    public static void setPermissionLocation(boolean b) {
        SET.put("location", b);
    }

    public static void setPermissionStorage(boolean b) {
        SET.put("storage", b);
    }

    public static void setPermissionAppList(boolean b) {
        SET.put("appList", b);
    }

    public static void setPermissionDeviceInfo(boolean b) {
        SET.put("deviceInfo", b);
    }

    public static void setPermissionRunningApp(boolean b) {
        SET.put("runningApp", b);
    }

    public static void setPermissionOAID(boolean b) {
        SET.put("oaid", b);
    }
}
