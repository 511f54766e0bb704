// Stand-in for the Google Mobile Ads SDK's LoadAdError (not served in a usable version): an ad-load error type with no content.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
