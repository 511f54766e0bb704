/*
 * Full-screen activity that shows a rainbow background, a banner ad and a rows fragment sized to
 * about half the screen. onCreate only inflates the layout and wires the back button; the heavier
 * setup runs once, on the first onStart, and includes opening the vocabulary database on a worker
 * thread. The back key goes through exitScreen, which hands goBackScreen to the interstitial
 * manager, and handleAction finishes the activity for that action. onDestroy releases both ad
 * helpers.
 */
package com.pelvinia.kidslearningkindergarten.words_module.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import com.pelvinia.kidslearningkindergarten.R;
import com.pelvinia.kidslearningkindergarten.activity.BaseActivity;
import com.bumptech.glide.Glide;

import app.ads.BannerAdController;
import app.ads.InterstitialAdManager;
import app.core.AppConstants;
import app.core.UiUtils;
import rows.CustomRowsFragment;
import vocabulary.VocabularyStore;

public class CategorySelectorActivity extends BaseActivity {
    /**
     * Stays true until the first onStart, so setup is not repeated when the activity returns to
     * the foreground.
     */
    private boolean isFirstStart = true;
    private RelativeLayout adContainer;
    private BannerAdController adHelper = null;
    /**
     * Kept in a field only so onDestroy can clear the interstitial it last showed.
     */
    public InterstitialAdManager navigator = null;

    /**
     * Only goBackScreen is handled, by finishing. Any other action falls through the switch and
     * does nothing.
     */
    @Override
    public void handleAction (AppConstants.ScreenAction action)
    {
        try
        {
            switch (action)
            {
                case goBackScreen:
                {
                    finish ();
                    break;
                }
            }
        }
        catch (Exception e)
        {
            UiUtils.logException (e);
        }
    }

    @Override
    public void handleKeyUp(int keyCode, KeyEvent event) {
        // Other keys are ignored here. Back is routed through the interstitial manager instead of
        // closing the screen directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) exitScreen();
    }

    public void exitScreen ()
    {
        navigator = InterstitialAdManager.getInstance (this);
        navigator.show (AppConstants.ScreenAction.goBackScreen);
    }

    private void addRowsFragment ()
    {
        try
        {
            Bundle args = new Bundle ();
            CustomRowsFragment customRowsFragment = new CustomRowsFragment ();
            customRowsFragment.setArguments (args);
            FrameLayout rowsContainer = findViewById (R.id.rows_container);
            ViewGroup.LayoutParams rowsLayoutParams = rowsContainer.getLayoutParams ();
            // Half the screen height plus a scaled margin. For example, with screenHeight 1920 the
            // container gets 960 plus whatever scaleHeight(20) returns.
            rowsLayoutParams.height = UiUtils.scaleHeight (20) + AppConstants.screenHeight / 2;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction ();
            // replace, rather than add, puts at most one fragment in the container, under the tag
            // "CustomRowsFragment".
            transaction.replace (R.id.rows_container, customRowsFragment,"CustomRowsFragment").commit();
        }
        catch (Exception e)
        {
            UiUtils.logException (e);
        }
    }

    private void loadAds ()
    {
        try
        {
            // Created lazily and reused, so a second call reloads the banner into the same
            // container rather than making another controller.
            if (adHelper == null) adHelper = new BannerAdController ();

            adHelper.loadBanner (this, adContainer);
        }
        catch (Exception e)
        {
            UiUtils.logException (e);
        }
    }

    private void openVocabularyInBackground ()
    {
        // Opens the database off the main thread and discards the store afterwards. A failure is
        // only logged, and the screen goes on without it.
        new Thread (new Runnable()
        {
            @Override
            public void run () {
                try {
                    VocabularyStore store = new VocabularyStore(CategorySelectorActivity.this);
                    store.openReadableDatabase();
                } catch (Exception e) {
                    UiUtils.logException(e);
                }
            }
        }).start ();
    }

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);
        // Window features must be requested before setContentView, so these two calls stay above
        // the layout inflation.
        requestWindowFeature (Window.FEATURE_NO_TITLE);
        getWindow().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView (R.layout.activity_category_selector);

        adContainer = findViewById (R.id.rlAdTab);

        ImageView ivBackBtn = findViewById (R.id.ivBackBtn);
        ivBackBtn.setOnClickListener (new View.OnClickListener()
        {
            @Override
            public void onClick (View v) {
                CategorySelectorActivity.this.onBackPressed ();
            }
        });
    }

    @Override
    public void onDestroy ()
    {
        super.onDestroy ();

        // Each helper is set to null after release, so a second teardown pass skips it.
        if (adHelper != null)
        {
            adHelper.destroyAd ();
            adHelper = null;
        }

        if (navigator != null)
        {
            navigator.clearAd ();
            navigator = null;
        }
    }

    @Override
    protected void onStart ()
    {
        super.onStart ();

        // onStart runs on every return to the foreground. The flag limits ads, the background
        // image, the fragment and the database open to the first start of this instance.
        if (isFirstStart)
        {
            isFirstStart = false;
            loadAds ();

            ImageView rainbow = findViewById (R.id.ivBackground);
            Glide.with (this)
                    .load(R.drawable.bg_rainbow)
                    .into (rainbow);

            addRowsFragment ();
            openVocabularyInBackground ();
        }
    }
}
