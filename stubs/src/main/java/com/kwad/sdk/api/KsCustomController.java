// Stand-in for the Kwai ad SDK's KsCustomController: the app's answers on what the SDK may read.
package com.kwad.sdk.api;

import android.location.Location;
import java.util.List;

public abstract class KsCustomController {
    public abstract boolean canReadInstalledPackages();

    public abstract List<String> getInstalledPackages();

    public abstract String getAndroidId();

    public abstract String getOaid();

    public abstract boolean canUseMacAddress();

    public abstract boolean canUseOaid();

    public abstract boolean canUsePhoneState();

    public abstract boolean canUseStoragePermission();

    public abstract boolean canUseNetworkState();

    public abstract Location getLocation();
}
