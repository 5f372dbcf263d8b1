// Stand-in helper for the Baidu ad SDK: serves a slot's first ad and builds the views and dialogs ads show.
package com.baidu.mobads.sdk.api;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import java.util.List;
import java.util.Map;
import stubs.AdServer;

final class Ads {
    static final int NO_AD = 404;

    static String noAd(String slot) {
        return "no ad for slot " + slot;
    }

    /** The slot's first ad, null when it has none. */
    static Map<String, Object> first(String slot) {
        List<Map<String, Object>> ads = AdServer.fetch(slot);
        return ads.isEmpty() ? null : ads.get(0);
    }

    /** A plain view; a click runs onClick. */
    static View view(Context c, Runnable onClick) {
        View v = new View(c);
        v.setOnClickListener(x -> onClick.run());
        return v;
    }

    /** Shows a dialog holding a plain view (a click runs onClick); dismissing it runs onClose. */
    static Dialog dialog(Context c, Runnable onClick, Runnable onClose) {
        Dialog d = new Dialog(c) {
            @Override
            public void dismiss() {
                if (isShowing()) onClose.run();
                super.dismiss();
            }
        };
        d.setContentView(view(c, onClick));
        d.show();
        return d;
    }
}
