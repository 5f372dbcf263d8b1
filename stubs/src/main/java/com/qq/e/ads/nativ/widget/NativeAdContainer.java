// Stand-in for the Tencent ad SDK's NativeAdContainer: the layout a native ad is bound into.
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {
    public NativeAdContainer(Context c) {
        super(c);
    }
}
