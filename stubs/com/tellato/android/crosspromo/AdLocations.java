// Stand-in for an outside cross-promotion library, which can't be had here.
package com.tellato.android.crosspromo;

public enum AdLocations {
    launcher
}
