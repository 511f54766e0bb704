/*
 * Shared base for the app's screens. It keeps the fullscreen mode, background music and one-time
 * start-up work, and gives subclasses three hooks that do nothing here: handleAction, handleKeyUp
 * and onStartComplete. onStart fetches the ApplicationStorage singleton and runs start-up work
 * once per storage instance, covering the first-time preference, screen metrics and the television
 * check. It then calls onStartComplete. onPause and onResume stop and restart the music, with
 * AppConstants.adShown skipping one stop. onDestroy frees the player and storage only when the app
 * is exiting.
 */
package com.pelvinia.kidslearningkindergarten.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.pelvinia.kidslearningkindergarten.base.ApplicationStorage;

import app.core.AppConstants;
import app.core.BackgroundMusic;
import app.core.UiUtils;

import preferences.Prefs;

public class BaseActivity extends FragmentActivity {
    public ApplicationStorage appStorage = null;
    /**
     * Created in onCreate or onStart if still null. onPause and onResume use it without a null
     * check, so it must exist by then.
     */
    public BackgroundMusic soundPlayer = null;
    public Intent pendingIntent = null;
    /**
     * Public so subclasses can run their own setup once. AllAlphabetsActivity clears it inside
     * onStartComplete.
     */
    public boolean firstLaunch = true;


    public void handleAction(AppConstants.ScreenAction action) {

    }

    /**
     * Compares the masked uiMode type with the television type. Any exception is logged and the
     * result stays false.
     */
    public boolean isTelevision() {
        boolean value = false;
        try {
            value = ((getApplicationContext().getResources().getConfiguration().uiMode
                    & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION);
        } catch (Exception e) {
            UiUtils.logException(e);
        }
        return value;
    }

    public void handleKeyUp(int keyCode, KeyEvent event) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplied after any focus change, since dialogs or system bars can bring the system UI
        // back.
        hideSystemUi();
    }

    public void hideSystemUi() {
        try {
            // Immersive flags are applied only when AppConstants.isTelevision is false. They are
            // reapplied on focus change and resume because the system can clear them.
            if(!AppConstants.isTelevision) {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                );
            }
        } catch (Exception ex) {
            UiUtils.logException(ex);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appStorage = ApplicationStorage.getInstance();

        if (soundPlayer == null) {
            soundPlayer = new BackgroundMusic(this);
        }
    }

    @Override
    public void onDestroy() {
        // Player and storage are torn down only when isAppExiting is true. Otherwise music keeps
        // going into the next screen.
        if(appStorage.isAppExiting()) {
            try {
                if (soundPlayer != null) {
                    if (soundPlayer.isBackgroundSoundOn()) {
                        soundPlayer.stopPlayer();
                    }
                    // Released even when music was not playing, because the player may still hold
                    // resources.
                    soundPlayer.releasePlayer();
                }
            } catch (Exception ex) {

            }
            appStorage.onTerminate();
            // Set to null only on exit, so onStart fetches the singleton again through
            // getInstance.
            appStorage = null;
        }
        // Runs on every destroy, not only on exit.
        System.gc();
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Volume up goes to the system. Every other key, including back and volume down, goes to
        // handleKeyUp and reports the event as not handled.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                return super.onKeyUp(keyCode, event);

            default:
                handleKeyUp(keyCode, event);
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // When adShown is true, this pause skips stopping the music once and the flag is reset.
        // Otherwise the music stops.
        if(AppConstants.adShown) {
            AppConstants.adShown = false;
        } else{
            soundPlayer.stopPlayer();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Music restarts only when there is no player or it is not playing, and the
        // background-sound setting is on.
        if(soundPlayer.player == null || !soundPlayer.player.isPlaying()) {
            if(soundPlayer.isBackgroundSoundOn()) {
                soundPlayer.startMusic();
                // Cleared here so an adShown flag left over from the ad does not skip the next
                // stop in onPause.
                AppConstants.adShown = false;
            }
        }
        hideSystemUi();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetched again because onDestroy may have set it to null. onStart uses it before anything
        // else does.
        appStorage = ApplicationStorage.getInstance();

        if (soundPlayer == null) {
            soundPlayer = new BackgroundMusic(this);
        }

        // isAppStarted false means this is the first start for this storage instance. The block
        // runs once and then sets the flag.
        if (!appStorage.isAppStarted()) {
            // if app first opened and isMyFirstTime = true
            if (Prefs.getBoolean(this, AppConstants.PrefKey.MY_FIRST_TIME.name(), true)) {
                try {
                    // The preference write is guarded so a failure does not stop the rest of the
                    // start-up work.
                    Prefs.putBoolean(this, AppConstants.PrefKey.MY_FIRST_TIME.name(), false);
                } catch (Exception ex) {
                    UiUtils.logException(ex);
                }
            }
            // Screen metrics are read before any subclass setup, because sizing such as
            // UiUtils.scaleWidth is used later in onStartComplete.
            UiUtils.readScreenMetrics(this);
            // Both the resize and immersive checks depend on the television check.
            AppConstants.isTelevision = isTelevision();
            // Setting the flag after the work means the block runs again only if a new storage
            // instance starts with the flag false.
            appStorage.setAppStarted(true);
        }
        // Called on every onStart, not only the first. Subclasses decide for themselves whether to
        // do work again.
        onStartComplete();
    }

    public void onStartComplete() {

    }
}
