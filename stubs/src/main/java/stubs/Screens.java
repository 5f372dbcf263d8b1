// Stand-in for what the ad SDKs draw: a plain view for an ad, and the dialog of a full-screen ad.
package stubs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public final class Screens {
    private Screens() {
    }

    /** A plain view; a click runs onClick. */
    public static View view(Context c, Runnable onClick) {
        View v = new View(c);
        v.setOnClickListener(x -> onClick.run());
        return v;
    }

    /** Shows a dialog holding a plain view (a click runs onClick); dismissing it runs onClose once. */
    public static Dialog dialog(Context c, Runnable onClick, Runnable onClose) {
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
