// Stand-in for the Google Mobile Ads SDK's InitializationStatus (not served in a usable version): a marker with no content.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
