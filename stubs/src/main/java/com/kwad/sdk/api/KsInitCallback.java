// Stand-in for the Kwai ad SDK's KsInitCallback: hears the result of KsAdSDK.init.
package com.kwad.sdk.api;

public interface KsInitCallback {
    void onSuccess();

    void onFail(int code, String msg);
}
