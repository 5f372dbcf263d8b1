// Stand-in for the host mediation SDK's Baidu reward video types: the ad and its listener.
package cn.callalin.join.priv.core.third.baidu.reward

interface BaiduRewardVideoAd {
    fun getRealData(): Any
    fun loadBiddingAd(appId: String, ext: Map<String, String>?, bidToken: String)
    fun load(appId: String, ext: Map<String, String>?)
    fun show()
}

interface BaiduRewardVideoAdListener {
    fun onAdShow()
    fun onAdClick()
    fun onAdClose(playTime: Float)
    fun onAdFailed(message: String?)
    fun onVideoDownloadSuccess()
    fun onVideoDownloadFailed()
    fun playCompletion()
    fun onAdLoaded()
    fun onAdSkip(playTime: Float)
    fun onRewardVerify(verified: Boolean)
}
