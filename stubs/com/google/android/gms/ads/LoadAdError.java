// Stand-in for an outside ad service (Google Mobile Ads), which can't be had here: the error of a
// failed load, with the one member that the settings screen calls.
package com.google.android.gms.ads;

public class LoadAdError {
    private final String responseInfo;

    public LoadAdError(String responseInfo) {
        this.responseInfo = responseInfo;
    }

    public String getResponseInfo() {
        return responseInfo;
    }
}
