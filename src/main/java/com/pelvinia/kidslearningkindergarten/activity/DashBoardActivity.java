/*
 * Runs the main menu screen. onCreate binds the layout, sets up ads when canShowAds allows, wires
 * the menu cards and buttons, and asks for consent. Each learning card does not open its screen
 * directly. It passes a ScreenAction to InterstitialAdManager.show, and handleAction maps that
 * same action to the activity to start. The back key and the exit button open a confirm dialog.
 * Its YES button sends goBackScreen through the same manager, and handleAction then marks the app
 * as exiting and finishes. Card focus changes recolor and scale the cards for D-pad use. onDestroy
 * releases both ad objects.
 */
package com.pelvinia.kidslearningkindergarten.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.pelvinia.kidslearningkindergarten.R;
import com.pelvinia.kidslearningkindergarten.words_module.activity.CategorySelectorActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.ads.BannerAdController;
import app.ads.ConsentManager;
import app.ads.InterstitialAdManager;
import app.core.AppConstants;
import app.core.UiUtils;

import databinding.ActivityDashBoardBinding;

public class DashBoardActivity extends BaseActivity implements View.OnClickListener , View.OnFocusChangeListener {

    /**
     * Stays null until onCreate sets the content view, so every view access below depends on
     * onCreate having run first.
     */
    private ActivityDashBoardBinding binding = null;
    /**
     * Created lazily by showBanner and reused on later calls. onDestroy releases it and sets it
     * back to null.
     */
    private BannerAdController adManager = null;
    /**
     * Reassigned from InterstitialAdManager.getInstance on every navigation. onDestroy calls
     * clearAd on whatever instance it last held.
     */
    public InterstitialAdManager navigator= null;
    /**
     * Both animations stay null until the first onStartComplete loads them. onFocusChange starts
     * them, so it depends on that load having happened.
     */
    private Animation scaleInAnimation;
    private Animation scaleOutAnimation;

    /*
    Manage ADs
     */
    private void initAds() {
        // Any exception here is only logged, so the dashboard still works, just without ads.
        try {

            // The privacy flags and the ad SDK are set up only when canShowAds returns true.
            // Otherwise no ads are initialized in this activity.
            if (canShowAds()) {

                //--- setting user Consent
                AppLovinPrivacySettings.setHasUserConsent(true, this);

                //--- setting age restriction
                AppLovinPrivacySettings.setIsAgeRestrictedUser(true, this);

                //--- setting "Do not sell"
                AppLovinPrivacySettings.setDoNotSell(false, this);

                // MobileAds.initialize completes asynchronously, so banner and interstitial
                // loading wait for this callback rather than running right after initAds.
                MobileAds.initialize(this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus status) {
                        loadAdsAfterInit();
                    }
                });
            }
        } catch (Exception e) {
            UiUtils.logException(e);
        }

    }

    /*
    Check whether app can show ad?
     */
    private boolean canShowAds() {
        // Ads are allowed whenever isTelevision is false. Otherwise both ad switches must
        // be true; SplashActivity sets these from the banner and fullscreen children of
        // ads_access.
        return !AppConstants.isTelevision || ((AppConstants.bannerAdsEnabled) && (AppConstants.fullscreenAdsEnabled));
    }

    private void showExitDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(DashBoardActivity.this);
            // YES dismisses the dialog and then calls exitApp. NO only dismisses it. Because the
            // dialog is cancelable, back or an outside tap also just closes it.
            builder.setMessage("Are you really want to Exit?").setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            exitApp();
                        }
                    })
                    .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setCancelable(true);

            Dialog d = builder.create();
            // Skips showing the window when the activity is already finishing, which avoids
            // attaching a dialog to a closing screen.
            if (!isFinishing())
                d.show();

        } catch (Exception e) {
            UiUtils.logException(e);
        }
    }

    private void loadAdsAfterInit() {
        // The banner goes into binding.adContainer, a view, so this work is posted to the UI
        // thread instead of running on whatever thread delivers the initialization callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    showBanner();
                    navigator = InterstitialAdManager.getInstance(DashBoardActivity.this);
                    // A new interstitial request is made only when none is loaded yet, so repeated
                    // initialization does not stack up requests.
                    if (navigator != null && !navigator.isAdLoaded()) {
                          navigator.loadAd();
                    }
                } catch (Exception e) {
                    UiUtils.logException(e);
                }
            }
        });
    }

    /*
    Show Banner AD in the container
     */
    private void showBanner() {
        try {
            // Reuses an existing controller, so calling showBanner again reloads into the same
            // controller instead of creating another one.
            if(adManager==null){
                adManager = new BannerAdController();
            }
            adManager.loadBanner(this, binding.adContainer);
        } catch (Exception e) {
            UiUtils.logException(e);
        }
    }

    /*
    handle screen actions
     */
    @Override
    public void handleAction(AppConstants.ScreenAction action) {

        try {
            switch (action) {
                case goAlphabetLearningScreen:
                    // pendingIntent is the field inherited from BaseActivity and is overwritten
                    // before each start. The category case below uses a local Intent and leaves
                    // pendingIntent unchanged.
                    pendingIntent=new Intent(DashBoardActivity.this, FirstStepLearningActivity.class);
                    startActivity(pendingIntent);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    break;
                case goAllAlphabetsScreen:
                    pendingIntent=new Intent(DashBoardActivity.this, AllAlphabetsActivity.class);
                    startActivity(pendingIntent);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    break;
                case goCategorySelectionScreen:
                    startActivity(new Intent(DashBoardActivity.this, CategorySelectorActivity.class));
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    break;
                // Reached on the exit path. The app is marked as exiting before the dashboard
                // finishes; with appStorage null it just finishes.
                case goBackScreen:
                    if(appStorage!=null){
                        appStorage.setAppExiting(true);
                    }
                    finish();
                    break;
            }
        } catch (Exception e) {
            UiUtils.logException(e);
        }
    }

    /*
    handle keyboard keys
     */
    @Override
    public void handleKeyUp(int keyCode, KeyEvent event) {

        // Only the back key is handled here. Every other key code is ignored by this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
        }
    }

    /*
    handle goBack button click
     */
    public void exitApp() {
        // Exit does not finish the activity here. It hands goBackScreen to the interstitial
        // manager, and the actual finish happens in handleAction's goBackScreen case.
        navigator = InterstitialAdManager.getInstance(DashBoardActivity.this);
        navigator.show(AppConstants.ScreenAction.goBackScreen);
    }

    /*
    handling click listeners
     */
    @Override
    public void onClick(View v) {

        // The three learning cards all go through the interstitial manager. The exit icon opens
        // the confirm dialog, and the sound icon toggles background sound in place.
        switch (v.getId()) {
            case R.id.cvLearnFirstStepBtn:
                navigator = InterstitialAdManager.getInstance(DashBoardActivity.this);
                navigator.show(AppConstants.ScreenAction.goAlphabetLearningScreen);
                break;
            case R.id.cvLearnSecondStepBtn:
                navigator = InterstitialAdManager.getInstance(DashBoardActivity.this);
                navigator.show(AppConstants.ScreenAction.goAllAlphabetsScreen);
                break;
            case R.id.cvWordLearnBtn:
                navigator = InterstitialAdManager.getInstance(DashBoardActivity.this);
                navigator.show(AppConstants.ScreenAction.goCategorySelectionScreen);
                break;
            case R.id.ivExitBtn:
                showExitDialog();
                break;
            case R.id.ivSoundBtn:
                soundPlayer.updateSoundSetting(false, AppConstants.PrefKey.BACKGROUND_SOUND.name(), !soundPlayer.isBackgroundSoundOn());
                binding.ivSoundBtn.setImageResource(soundPlayer.isBackgroundSoundOn() ? R.drawable.sound_on : R.drawable.sound_off);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dash_board);

        // Ads are started before the listeners are wired. The banner itself appears only after the
        // asynchronous SDK initialization finishes.
        initAds();
        binding.cvLearnFirstStepBtn.setOnClickListener(this);
        binding.cvLearnFirstStepBtn.setOnFocusChangeListener(this);
        binding.cvLearnSecondStepBtn.setOnClickListener(this);
        binding.cvLearnSecondStepBtn.setOnFocusChangeListener(this);
        binding.cvWordLearnBtn.setOnClickListener(this);
        binding.cvWordLearnBtn.setOnFocusChangeListener(this);
        binding.ivExitBtn.setOnClickListener(this);
        binding.ivSoundBtn.setOnClickListener(this);

        //--to show consent page
        ConsentManager.requestConsent(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each ad object is released and nulled only if it exists, because either can still be
        // null, for example when canShowAds returned false.
        if(adManager!=null){
            adManager.destroyAd();
            adManager=null;
        }
        if(navigator!=null){
            navigator.clearAd();
            navigator=null;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // All three cards follow the same rule. When focused, the card turns dark green with white
        // text and plays scaleInAnimation. When unfocused, it turns white with grey text and plays
        // scaleOutAnimation. The animation objects are shared across the cards, so each branch
        // turns on fill-after for the animation just started and turns it off for the other.
        switch (v.getId()) {
            case R.id.cvLearnFirstStepBtn:
                binding.cvLearnFirstStepBtn.setCardBackgroundColor(getResources().getColor(hasFocus ? R.color.dark_green : R.color.white));
                binding.firstStepText.setTextColor(getResources().getColor(hasFocus ? R.color.white : R.color.grey_text_color));

                if (hasFocus) {
                    binding.cvLearnFirstStepBtn.startAnimation(scaleInAnimation);
                    scaleInAnimation.setFillAfter(true);
                    scaleOutAnimation.setFillAfter(false);
                } else {
                    binding.cvLearnFirstStepBtn.startAnimation(scaleOutAnimation);
                    scaleOutAnimation.setFillAfter(true);
                    scaleInAnimation.setFillAfter(false);
                }

                break;
            case R.id.cvLearnSecondStepBtn:
                binding.cvLearnSecondStepBtn.setCardBackgroundColor(getResources().getColor(hasFocus ? R.color.dark_green : R.color.white));
                binding.secondStepText.setTextColor(getResources().getColor(hasFocus ? R.color.white : R.color.grey_text_color));

                if (hasFocus) {
                    binding.cvLearnSecondStepBtn.startAnimation(scaleInAnimation);
                    scaleInAnimation.setFillAfter(true);
                    scaleOutAnimation.setFillAfter(false);
                } else {
                    binding.cvLearnSecondStepBtn.startAnimation(scaleOutAnimation);
                    scaleOutAnimation.setFillAfter(true);
                    scaleInAnimation.setFillAfter(false);
                }


                break;
            case R.id.cvWordLearnBtn:
                binding.cvWordLearnBtn.setCardBackgroundColor(getResources().getColor(hasFocus ? R.color.dark_green : R.color.white));
                binding.wordLearnText.setTextColor(getResources().getColor(hasFocus ? R.color.white : R.color.grey_text_color));

                if (hasFocus) {
                    binding.cvWordLearnBtn.startAnimation(scaleInAnimation);
                    scaleInAnimation.setFillAfter(true);
                    scaleOutAnimation.setFillAfter(false);
                } else {
                    binding.cvWordLearnBtn.startAnimation(scaleOutAnimation);
                    scaleOutAnimation.setFillAfter(true);
                    scaleInAnimation.setFillAfter(false);
                }


                break;

        }

    }

    @Override
    public void onStartComplete() {

        // The firstLaunch guard limits this sizing and animation loading to the first
        // onStartComplete call.
        if (firstLaunch) {
            firstLaunch = false;

            // With isTelevision false, the step texts shrink to 4 width units and the image gets
            // no top padding. Both branches give the image the same 120 by 220 size.
            if (!AppConstants.isTelevision) {
                binding.firstStepText.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.scaleWidthFloat(4));
                binding.secondStepText.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.scaleWidthFloat(4));
                binding.decorImage.getLayoutParams().width = UiUtils.scaleWidth(120);
                binding.decorImage.getLayoutParams().height = UiUtils.scaleHeight(220);
            } else {
                binding.decorImage.setPadding(0, UiUtils.scaleHeight(30), 0, 0);
                binding.decorImage.getLayoutParams().width = UiUtils.scaleWidth(120);
                binding.decorImage.getLayoutParams().height = UiUtils.scaleHeight(220);
            }

            scaleInAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_in);
            scaleOutAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_out);
            binding.ivSoundBtn.setImageResource(soundPlayer.isBackgroundSoundOn() ? R.drawable.sound_on : R.drawable.sound_off);

            // Both width and height of each icon come from scaleHeight, so the icons stay square:
            // 100 units for the large icon and 95 for each small one.
            binding.largeIcon.getLayoutParams().width = UiUtils.scaleHeight(100);
            binding.largeIcon.getLayoutParams().height = UiUtils.scaleHeight(100);
            binding.firstSmallIcon.getLayoutParams().width = UiUtils.scaleHeight(95);
            binding.firstSmallIcon.getLayoutParams().height = UiUtils.scaleHeight(95);
            binding.secondSmallIcon.getLayoutParams().width = UiUtils.scaleHeight(95);
            binding.secondSmallIcon.getLayoutParams().height = UiUtils.scaleHeight(95);
        }
    }
}
