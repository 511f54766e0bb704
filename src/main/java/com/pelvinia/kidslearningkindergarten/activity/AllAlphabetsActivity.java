/*
 * Shows the alphabet as a five-column grid with a banner ad and a background image, and opens the
 * learning screen for a chosen letter index. Views are found in onCreate, but setup waits for
 * onStartComplete, which BaseActivity calls at the end of onStart. Because of firstLaunch, setup
 * runs only on the first call. openLetter and goBack store what is needed and ask the shared
 * InterstitialAdManager to show with a screen action. handleAction maps those same actions to
 * starting FirstStepLearningActivity or finishing. onDestroy releases both ad objects.
 */
package com.pelvinia.kidslearningkindergarten.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvinia.kidslearningkindergarten.R;
import com.bumptech.glide.Glide;

import app.ads.BannerAdController;
import app.ads.InterstitialAdManager;

import app.core.AppConstants;
import app.core.UiUtils;

import adapter.AlphabetAdapter;

public class AllAlphabetsActivity extends BaseActivity {

    private RecyclerView alphabetsList;

    private ImageView background;
    private RelativeLayout adTab;
    private BannerAdController adManager = null;
    /**
     * Set by openLetter and read by handleAction, which forwards it as the selected_letter extra.
     * It stays 0 until a letter is opened.
     */
    private int selectedLetter = 0;
    /**
     * Kept in a field so onDestroy can call clearAd on the last manager used.
     */
    public InterstitialAdManager navigator = null;

    private void setupBackground() {
        // Posted to the UI thread because it changes layout params and loads an image into a view.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The container is resized only when AppConstants.isTelevision is false, to
                    // UiUtils.scaleWidth of 130 by 78.
                    if(!AppConstants.isTelevision) {
                        RelativeLayout container = findViewById(R.id.llAllAlphabetContainer);
                        container.getLayoutParams().width = UiUtils.scaleWidth(130);
                        container.getLayoutParams().height = UiUtils.scaleWidth(78);
                    }
                    // Relies on background having been found in onCreate, which runs before
                    // onStartComplete.
                    Glide.with(AllAlphabetsActivity.this).load(
                            getResources().getDrawable(R.drawable.bg_all_alphabet)).into(background);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    private void setupAlphabetList() {
        try {
            AlphabetAdapter adapter = new AlphabetAdapter(AllAlphabetsActivity.this);
            // Five columns per row, so 26 letters fill five full rows and one row of one.
            alphabetsList.setLayoutManager(new GridLayoutManager(AllAlphabetsActivity.this, 5));
            alphabetsList.setAdapter(adapter);
        } catch (Exception ex) {
            UiUtils.logException(ex);
        }
    }

    private void setupAds() {
        try {
            // The controller is created once and reused. Only onDestroy sets it back to null.
            if(adManager == null) {
                adManager = new BannerAdController();
            }
            adManager.loadBanner(this, adTab);
        } catch (Exception ex) {
            UiUtils.logException(ex);
        }
    }

    @Override
    public void handleAction(AppConstants.ScreenAction action) {
        try {
            switch (action) {
                case goAlphabetLearningScreen:
                    Intent goAlphabet = new Intent(AllAlphabetsActivity.this, FirstStepLearningActivity.class);
                    // The extra key is the enum constant's name, so the receiving screen must read
                    // it with the same name.
                    goAlphabet.putExtra(AppConstants.IntentExtra.selected_letter.name(), selectedLetter);
                    startActivity(goAlphabet);
                    break;
                case goBackScreen:
                    finish();
                    break;
            }
        } catch (Exception ex) {
            UiUtils.logException(ex);
        }
    }

    @Override
    public void handleKeyUp(int keyCode, KeyEvent event) {
        // Every key other than back is ignored here.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        }
    }

    public void goBack() {
        // Fetched again on each call and stored so onDestroy can clear whichever manager was last
        // used.
        navigator = InterstitialAdManager.getInstance(this);
        navigator.show(AppConstants.ScreenAction.goBackScreen);
    }

    public void openLetter(int index) {
        // Stored before show is called, so the index is already set when the learning-screen
        // action is handled.
        selectedLetter = index;
        navigator = InterstitialAdManager.getInstance(this);
        navigator.show(AppConstants.ScreenAction.goAlphabetLearningScreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_alphabets);
        adTab = findViewById(R.id.rlAdTab);
        alphabetsList = findViewById(R.id.rvAlphabets);
        background = findViewById(R.id.ivBackground);
    }

    @Override
    public void onStartComplete() {
        // firstLaunch stays false for the life of this instance, so returning to the screen does
        // not rebuild the list or reload the ad.
        if(firstLaunch) {
            firstLaunch = false;
            setupAds();
            setupAlphabetList();
            setupBackground();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling each reference after teardown keeps a second onDestroy pass from destroying the
        // same ad twice.
        if (adManager!=null) {
            adManager.destroyAd();
            adManager = null;
        }
        if(navigator != null) {
            navigator.clearAd();
            navigator = null;
        }
    }
}
