// Stand-in for an outside ad service (Google Mobile Ads), which can't be had here: only the members
// that the settings screen calls.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }
}
