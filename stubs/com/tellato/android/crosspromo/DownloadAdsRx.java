// Stand-in for an outside cross-promotion library, which can't be had here. There is no
// cross-promotion server, so it adds nothing to the category.
package com.tellato.android.crosspromo;

import android.app.Activity;
import android.preference.PreferenceCategory;

public class DownloadAdsRx {

    public DownloadAdsRx(PreferenceCategory category, Activity activity, AdLocations location, Object filter,
            int layout) {
    }
}
