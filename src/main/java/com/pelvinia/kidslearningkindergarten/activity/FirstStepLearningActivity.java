/*
 * Shows one alphabet entry at a time: the letter, its picture and an example word, all taken from
 * parallel AppConstants arrays at currentIndex. The starting index comes from the selected_letter
 * intent extra. Next and previous moves come from the buttons, the on-screen arrows on non-TV
 * devices, or the D-pad keys, and they keep the index between 0 and 25. Back goes through
 * InterstitialAdManager with goBackScreen, and handleAction then finishes the activity. Most setup
 * waits for the first onStartComplete: it sizes the layout, loads the banner and the background,
 * and shows the first letter.
 */
package com.pelvinia.kidslearningkindergarten.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelvinia.kidslearningkindergarten.R;
import com.pelvinia.kidslearningkindergarten.customfonts.TextviewRooneyMedium;
import com.bumptech.glide.Glide;

import app.ads.BannerAdController;
import app.ads.InterstitialAdManager;
import app.core.AppConstants;
import app.core.UiUtils;

public class FirstStepLearningActivity extends BaseActivity implements View.OnClickListener {

    private TextviewRooneyMedium  letterText, forText,wordText;
    /**
     * The index into ALPHABETS, ALPHABET_IMAGES and WORD_EXAMPLES. nextLetter and previousLetter
     * keep it within 0 to 25, and it starts from the intent extra read in onCreate.
     */
    private int currentIndex = 0;
    private ImageView backgroundImage, letterPicture,nextButton,previousButton;
    private RelativeLayout adContainer;
    private BannerAdController adManager = null;
    public InterstitialAdManager navigator= null;

    /*
    show letter, picture and word with associated animations
     */
    private void showLetter(int index) {
        try {
            String letter = AppConstants.ALPHABETS[index];
            letterText.setText(letter);
            letterPicture.setImageResource(AppConstants.ALPHABET_IMAGES[index]);
            wordText.setText(AppConstants.WORD_EXAMPLES[index]);


            float size = UiUtils.scaleWidthFloat(19);
            switch (AppConstants.ALPHABETS[index]) {
                case "U":
                case "E":
                    size = UiUtils.scaleWidthFloat(13);
                    break;
                case "G":
                    size = UiUtils.scaleWidthFloat(18);
                    break;
                case "M":
                case "O":
                case "P":
                case "I":
                    size = UiUtils.scaleWidthFloat(16);
                    break;
            }
            wordText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);

            // Hides previous at index 0 and next at index 25. The visible buttons therefore match
            // the bounds that previousLetter and nextLetter enforce.
            previousButton.setVisibility((index == 0) ? View.GONE : View.VISIBLE);
            nextButton.setVisibility((index ==25) ? View.GONE : View.VISIBLE);

            // Animations start only after the new text and image are set, so the new content is
            // what animates.
            animateViews();


        } catch (Exception e) {
            UiUtils.logException(e);
        }
    }

    private void loadBackground() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    // Sets the base sizes for the letter, the "for" text and the word. showLetter
                    // later resizes the word text per letter.
                    letterText.setTextSize(TypedValue.COMPLEX_UNIT_PX,UiUtils.scaleWidthFloat(45));
                    forText.setTextSize(TypedValue.COMPLEX_UNIT_PX,UiUtils.scaleWidthFloat(10));
                    wordText.setTextSize(TypedValue.COMPLEX_UNIT_PX,UiUtils.scaleWidthFloat(18));

                    // Glide loads the bg_board drawable into the full background image.
                    Glide.with(FirstStepLearningActivity.this)
                            .load(getResources().getDrawable(R.drawable.bg_board))
                            .into(backgroundImage);

                } catch (Exception e) {
                    UiUtils.logException(e);
                }
            }
        });
    }

    /*
    load banner ad into the container
     */
    private void initAds() {
        try{
            if(adManager==null){
                adManager = new BannerAdController();
            }
            adManager.loadBanner(this,adContainer);

        }catch (Exception e){
            UiUtils.logException(e);
        }

    }

    /*
    navigate to next letter
     */
    private void nextLetter(){
        try{
            // At index 25 a next request does nothing, so the index never exceeds the last letter.
            if (currentIndex < 25) {
                currentIndex++;
                showLetter(currentIndex);
            }
        }catch (Exception e){
            UiUtils.logException(e);
        }

    }

      /*
    navigate to previous letter
     */
    private void previousLetter(){
        try{
            // At index 0 a previous request does nothing, so the index never goes negative.
            if (currentIndex > 0) {
                currentIndex--;
                showLetter(currentIndex);
            }
        }catch (Exception e){
            UiUtils.logException(e);
        }
    }

    /*
    add animations to letter text and letter picture
     */
    private void animateViews() {

        try {
            // Skipped when the views are not bound or the activity is finishing. clearAnimation
            // stops any running animation so that each letter change restarts both from the
            // beginning.
            if (letterText != null && !isFinishing()) {
                    letterText.clearAnimation();
                    letterText.startAnimation(UiUtils.createAnimation(UiUtils.AnimationType.SLOW_LIMITED));
                    letterPicture.clearAnimation();
                    letterPicture.startAnimation(UiUtils.createAnimation(UiUtils.AnimationType.FAST_UNLIMITED));
            }
        } catch (Exception e) {
            UiUtils.logException(e);
        }
    }

    @Override
    public void handleAction(AppConstants.ScreenAction action) {
        try {
            switch (action) {
                // goBackScreen is the only action this screen handles. It finishes and returns to
                // the previous screen.
                case goBackScreen:
                    finish();
                    break;
            }
        } catch (
                Exception e) {
            UiUtils.logException(e);
        }
    }

    /*
    handle keyboard keys
     */
    @Override
    public void handleKeyUp(int keyCode, KeyEvent event) {

        // Right and left on the D-pad move through the letters the same way as the buttons. Back
        // goes through the interstitial flow instead of finishing directly.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                nextLetter();
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                previousLetter();
                break;
            case KeyEvent.KEYCODE_BACK:
                exitToDashboard();
                break;
        }
    }

    public void exitToDashboard(){
        // The activity is not finished here. The manager receives goBackScreen, and the finish
        // happens in handleAction.
        navigator = InterstitialAdManager.getInstance(FirstStepLearningActivity.this);
        navigator.show(AppConstants.ScreenAction.goBackScreen);
    }


            /*
    handling click listeners
     */
    @Override
    public void onClick(View v) {

        try {
            switch (v.getId()) {
                // ivRight and ivLeft share the handlers of the Next and Previous buttons. They
                // receive this listener only on non-TV devices, in onStartComplete.
                case R.id.ivNextBtn:
                case R.id.ivRight:
                    nextLetter();
                    break;
                case R.id.ivPreviousBtn:
                case R.id.ivLeft:
                    previousLetter();
                    break;
            }
        } catch (Exception e) {
            UiUtils.logException(e);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to the current value, 0, when the intent carries no selected_letter extra.
        currentIndex = getIntent().getIntExtra(AppConstants.IntentExtra.selected_letter.name(), currentIndex);
        setContentView(R.layout.activity_first_step_learning);

        adContainer = findViewById(R.id.rlAdTab);
        backgroundImage = findViewById(R.id.ivBackground);
        letterText = findViewById(R.id.tvLetter);
        forText = findViewById(R.id.tvForTxt);
        wordText = findViewById(R.id.tvWord);
        letterPicture = findViewById(R.id.ivLetterPicture);
        nextButton = findViewById(R.id.ivNextBtn);
        // Only the Next and Previous buttons are wired here. The on-screen arrows are wired later,
        // and only on non-TV devices.
        nextButton.setOnClickListener(this);
        previousButton = findViewById(R.id.ivPreviousBtn);
        previousButton.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each ad object is released and nulled only if it was created. navigator stays null
        // unless back was used.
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
    public void onStartComplete() {

        if (firstLaunch) {
            firstLaunch = false;

            // With isTelevision true, the on-screen arrow container is hidden. Otherwise ivLeft
            // and ivRight are wired to the same handlers as the Next and Previous buttons.
            if (AppConstants.isTelevision) {
                LinearLayout nextPreviousContainer = findViewById(R.id.llBtnContainerMobile);
                nextPreviousContainer.setVisibility(View.GONE);
            } else {
                findViewById(R.id.ivLeft).setOnClickListener(this);
                findViewById(R.id.ivRight).setOnClickListener(this);

                // On non-TV devices the main container gets 160 by 80 units, both computed from
                // scaleWidth. The "for" text is set INVISIBLE, so it is hidden but still takes up
                // its space.
                LinearLayout container = findViewById(R.id.llMainContainer);
                container.getLayoutParams().width = UiUtils.scaleWidth(160);
                container.getLayoutParams().height = UiUtils.scaleWidth(80);
                forText.setVisibility(View.INVISIBLE);
            }

            // Runs on the first onStartComplete only. It loads the banner and background, then
            // shows the letter at currentIndex.
            initAds();
            loadBackground();
            showLetter(
                    currentIndex);

        }
    }
}
