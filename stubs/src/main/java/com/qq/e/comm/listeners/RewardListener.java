// Stand-in for the Tencent ad SDK's reward listener type (plug-ins only clear it).
package com.qq.e.comm.listeners;

public interface RewardListener {
}
