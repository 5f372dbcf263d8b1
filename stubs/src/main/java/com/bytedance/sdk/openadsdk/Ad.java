// Stand-in base of the Toutiao ad SDK's ads: fields from a stubs.AdServer map, plain views.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import java.util.Map;

abstract class Ad {
    final Map<String, Object> m;
    final Context c;
    final AdSlot s;

    Ad(Map<String, Object> m, Context c, AdSlot s) {
        this.m = m;
        this.c = c;
        this.s = s;
    }

    @SuppressWarnings("unchecked")
    static <T> T f(Map<String, ?> m, String key, T orElse) {
        Object v = m.get(key);
        return v == null ? orElse : (T) v;
    }

    <T> T f(String key, T orElse) {
        return f(m, key, orElse);
    }

    /** A view that runs show once attached to a window, click when clicked, close from its child tagged "close". */
    View view(Runnable show, Runnable click, Runnable close) {
        FrameLayout v = new FrameLayout(c);
        View x = new View(c);
        x.setTag("close");
        x.setOnClickListener(b -> close.run());
        v.addView(x);
        v.setOnClickListener(b -> click.run());
        v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View b) {
                show.run();
            }

            @Override
            public void onViewDetachedFromWindow(View b) {
            }
        });
        return v;
    }
}
