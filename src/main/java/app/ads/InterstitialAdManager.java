/*
 * Keeps one process-wide interstitial ad and, each time the app wants to run a screen action,
 * decides whether to show the ad first or run the action directly. getInstance records the latest
 * activity in a static field and creates the singleton, whose constructor starts the first load.
 * show counts calls in AppConstants.selectedIndex and shows a loaded ad only once that counter
 * exceeds 1. Otherwise, and whenever no ad is loaded or something throws, the action runs at once.
 * After the ad closes or fails to show, the saved action runs through the activity.
 */
package app.ads;

import android.os.Bundle;

import com.pelvinia.kidslearningkindergarten.activity.BaseActivity;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.core.AppConstants;
import app.core.UiUtils;

public class InterstitialAdManager extends FullScreenContentCallback {
    private InterstitialAd interstitialAd;
    /**
     * Action saved by show so the full-screen callbacks can run it after the ad closes.
     */
    private AppConstants.ScreenAction listener;
    /**
     * Static and replaced on every getInstance call, so loads, shows and callbacks all use
     * whichever activity asked last.
     */
    private static BaseActivity activity;

    private static InterstitialAdManager instance;

    private InterstitialAdManager(){
        if (!isAdLoaded()){
            loadAd();
        }
    }

    public static InterstitialAdManager getInstance(BaseActivity activity) {
        // Set before construction because the constructor's loadAd needs it.
        InterstitialAdManager.activity = activity;
        if (instance == null){
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    public boolean isAdLoaded(){
        return interstitialAd != null;
    }

    public void loadAd(){
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

        InterstitialAd.load(activity,"YOUR_INTERSTITIAL_AD_UNIT_ID",
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Cleared so the next show falls back to running the action
                                // directly and reloading.
                                interstitialAd = null;
                                activity.handleAction(listener);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                interstitialAd = null;
                                // Nothing showed, so the pending action runs now.
                                activity.handleAction(listener);
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // The ad pauses the screen: keep the music going through it.
                                AppConstants.adShown = true;
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {

                    }
                });
    }

    /**
     * Drops the ad without showing it; the next show then runs the action and starts a reload.
     */
    public void clearAd(){
        interstitialAd = null;
    }

    public void show(AppConstants.ScreenAction listener) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    InterstitialAdManager.this.listener = listener;
                    if (interstitialAd != null) {
                        // Example starting from 0 with an ad loaded: the first and second calls
                        // raise the counter to 1 and 2 and just run the action; the third sees 2 >
                        // 1, resets it to 0 and shows the ad.
                        if (AppConstants.selectedIndex > 1) {
                            AppConstants.selectedIndex = 0;
                            interstitialAd.show(activity);
                        } else {
                            AppConstants.selectedIndex++;
                            activity.handleAction(listener);
                        }
                    } else {
                        // With no ad, this call is counted, the action runs, then a new load
                        // starts for later calls.
                        AppConstants.selectedIndex++;
                        activity.handleAction(listener);
                        InterstitialAdManager.this.loadAd();
                    }
                } catch (Exception e){
                    AppConstants.selectedIndex++;
                    if (activity != null) {
                        activity.handleAction(listener);
                    }
                    UiUtils.logException(e);
                }
            }
        });
    }
}
