// Stand-in for the Tencent ad SDK's GlobalSetting: keeps the settings handed to it for a test to read.
package com.qq.e.comm.managers.setting;

import java.util.Map;

/**
 * Setters only store values in public fields; the real SDK applies them to its ad requests.
 */
public final class GlobalSetting {
    public static Map<String, Boolean> privacyInfo;
    public static boolean collectAppInstallStatus = true;
    public static int personalizedState;
    public static boolean agreePrivacyStrategy;
    public static Map<String, String> extraUserData;

    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> info) {
        privacyInfo = info;
    }

    public static void setEnableCollectAppInstallStatus(boolean enable) {
        collectAppInstallStatus = enable;
    }

    public static boolean isAgreeReadDeviceId() {
        return privacyInfo == null || !Boolean.FALSE.equals(privacyInfo.get("device_id"));
    }

    public static void setPersonalizedState(int state) {
        personalizedState = state;
    }

    public static void setAgreePrivacyStrategy(boolean agree) {
        agreePrivacyStrategy = agree;
    }

    public static void setExtraUserData(Map<String, String> data) {
        extraUserData = data;
    }
}
