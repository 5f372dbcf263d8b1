// Stand-in for the Toutiao ad SDK's TTCustomController: the app's privacy answers the SDK asks for.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
    public String getDevOaid() { return null; }
    public String getDevImei() { return null; }
    public String getMacAddress() { return null; }
    public TTLocation getTTLocation() { return null; }
    public boolean isCanUsePermissionRecordAudio() { return true; }
    public boolean isCanUseWriteExternal() { return true; }
    public boolean isCanUseAndroidId() { return true; }
    public boolean isCanUseWifiState() { return true; }
    public boolean isCanUseLocation() { return true; }
    public boolean isCanUsePhoneState() { return true; }
    public boolean alist() { return true; }
}
