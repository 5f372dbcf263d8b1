package cn.callalin.join.priv.baidu

import com.baidu.mobads.sdk.api.RequestParameters

/**
 * Builds the shared request settings; the fixed extras are applied to every request before any
 * caller entries.
 */
internal fun createRequestBuilder(ext: Map<String, String>?): RequestParameters.Builder {
    return RequestParameters.Builder().apply {
        addExtra("timeout", "5000")
        addExtra("fetchAd", "false")
        addExtra("displayDownloadInfo", "true")
        addExtra("use_dialog_frame", "true")
        addExtra("loadAfterCacheEnd", "true")
        // A null ext adds nothing; otherwise each entry is added as a custom extension after the
        // fixed extras.
        ext?.forEach {
            addCustExt(it.key, it.value)
        }
    }
}
