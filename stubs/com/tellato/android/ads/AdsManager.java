// Stand-in for an outside ad library, which can't be had here. There is no ad network: a banner
// always fails to load, and with no interstitial to show the action goes on at once.
package com.tellato.android.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class AdsManager {

    public AdsManager(Activity activity, boolean flag) {
    }

    public void loadAdmobBanner(Activity activity, ViewGroup container, AdListener listener) {
        listener.onAdFailedToLoad(new LoadAdError("no ad network"));
    }

    public void showInterstitial(Activity activity, ActionAdListener listener) {
        listener.startAction();
    }
}
