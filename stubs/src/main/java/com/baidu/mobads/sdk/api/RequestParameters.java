// Stand-in for the Baidu ad SDK's RequestParameters: keeps the extras and custom extensions.
package com.baidu.mobads.sdk.api;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParameters {
    public final Map<String, String> extras = new LinkedHashMap<>(), custExt = new LinkedHashMap<>();

    public static class Builder {
        private final RequestParameters p = new RequestParameters();

        public Builder addExtra(String k, String v) {
            p.extras.put(k, v);
            return this;
        }

        public Builder addCustExt(String k, String v) {
            p.custExt.put(k, v);
            return this;
        }

        public RequestParameters build() {
            return p;
        }
    }
}
