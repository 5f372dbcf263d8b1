// Stand-in for the Tencent ad SDK's download-confirm listener type (plug-ins only clear it).
package com.qq.e.comm.listeners;

public interface DownloadConfirmListener {
}
