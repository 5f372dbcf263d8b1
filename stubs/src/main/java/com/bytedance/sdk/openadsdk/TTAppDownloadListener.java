// Stand-in for the Toutiao ad SDK's app download listener (only ever cleared by the plug-in).
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {
}
