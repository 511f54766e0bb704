// Stand-in for the Google Mobile Ads SDK's AdSize (not served in a usable version): only the BANNER size.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
