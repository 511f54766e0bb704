// Stand-in for the Google Mobile Ads SDK's AdMobAdapter (not served in a usable version): an empty class used only as the key for network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
