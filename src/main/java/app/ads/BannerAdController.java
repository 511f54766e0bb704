/*
 * Shows one banner ad inside a container the caller supplies, gated by isAdEnabled. loadBanner
 * runs on the UI thread and first tears down any earlier banner through destroyAd. It then builds
 * a fresh AdView, attaches it and calls loadAd, and the container is made visible only once an ad
 * arrives. The adView field is the shared state: loadAd does nothing while it is null, so calling
 * it after destroyAd has no effect until loadBanner runs again.
 */
package app.ads;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.pelvinia.kidslearningkindergarten.activity.BaseActivity;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import app.core.AppConstants;
import app.core.UiUtils;

public class BannerAdController {
    /**
     * The one live banner; null before the first loadBanner and after destroyAd.
     */
    private AdView adView;

    /**
     * Ads are always on off a television. On a television AppConstants.bannerAdsEnabled decides.
     */
    private boolean isAdEnabled() {
        if(AppConstants.isTelevision) {
            return AppConstants.bannerAdsEnabled;
        } else {
            return true;
        }
    }

    /**
     * Does nothing when ads are disabled or the container is null; exceptions raised while
     * building the view are logged, not rethrown.
     */
    public void loadBanner(final BaseActivity activity, final ViewGroup container) {
        if (isAdEnabled()){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (container != null) {
                            // Destroying first keeps at most one AdView alive when loadBanner is
                            // called repeatedly on the same controller.
                            destroyAd();
                            container.removeAllViews();

                            MobileAds.initialize(activity);

                            adView = new AdView(activity);
                            adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
                            adView.setAdSize(AdSize.BANNER);
                            container.addView(adView);
                            adView.setAdListener(new AdListener() {
                                @Override
                                public void onAdClicked() {
                                }

                                @Override
                                public void onAdLoaded() {
                                    // The container is shown only on a successful load, so a
                                    // failed request leaves its visibility as it was.
                                    container.setVisibility(View.VISIBLE);
                                    super.onAdLoaded();
                                }
                            });
                            loadAd();
                        }
                    } catch (Exception e) {
                        UiUtils.logException(e);
                    }
                }
            });
        }
    }

    public void loadAd(){
        if(adView != null){
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            adView.loadAd(adRequest);
        }
    }

    public void destroyAd() {
        if(adView != null) {
            adView.removeAllViews();
            adView.destroy();
        }
        // Cleared even when it was already null, so a later loadAd stays a no-op.
        adView = null;
    }
}
