// Stand-in for the Google Mobile Ads SDK's AdError (not served in a usable version): an error type with no content.
package com.google.android.gms.ads;

public class AdError {
}
