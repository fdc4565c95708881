// Stand-in for an outside ad library, which can't be had here: called when an interstitial is done.
package com.tellato.android.ads;

public interface ActionAdListener {
    void startAction();
}
