// Stand-in for the Tencent ad SDK's media listener type (plug-ins only clear it).
package com.qq.e.comm.listeners;

public interface MediaListener {
}
