// Stand-in for the Tencent ad SDK's NativeUnifiedAD: loads a slot's native ads from AdServer.
package com.qq.e.ads.nativ;

import android.content.Context;
import com.qq.e.comm.util.Ads;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import stubs.AdServer;

public class NativeUnifiedAD {
    private final String slot;
    private final NativeADUnifiedListener l;

    public NativeUnifiedAD(Context c, String posId, NativeADUnifiedListener l) {
        this(c, posId, l, null);
    }

    public NativeUnifiedAD(Context c, String posId, NativeADUnifiedListener l, String token) {
        slot = Ads.slot(posId, token);
        this.l = l;
    }

    /** Up to count ads; a null ad map comes back as a null entry. */
    public void loadData(int count) {
        List<Map<String, Object>> ads = AdServer.fetch(slot);
        if (ads.isEmpty()) {
            l.onNoAD(Ads.noAd(slot));
            return;
        }
        List<NativeUnifiedADData> list = new ArrayList<>();
        for (Map<String, Object> ad : ads.subList(0, Math.min(count, ads.size()))) {
            list.add(ad == null ? null : new NativeUnifiedADData(ad));
        }
        l.onADLoaded(list);
    }
}
