// Stand-in for the Google Mobile Ads SDK's AdListener (not served in a usable version): banner events as overridable no-ops.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdLoaded() {
    }
}
