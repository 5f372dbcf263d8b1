// Stand-in for the Toutiao ad SDK's dislike-dialog type: an ad's close control shows the one set on it.
package com.bytedance.sdk.openadsdk;

import android.app.Dialog;
import android.content.Context;

public abstract class TTDislikeDialog extends Dialog {
    public TTDislikeDialog(Context context) {
        super(context);
    }
}
