package com.pelvinia.kidslearningkindergarten.base;

import android.app.Application;

/**
 * Application subclass that keeps the app-wide pause and mute flags.
 */
public class ApplicationStorage extends Application
{
    private static ApplicationStorage instance = null;
    private boolean isAppPaused = false;
    private boolean isSoundMuted = false;

    public static ApplicationStorage getInstance ()
    {
        if (instance == null) instance = new ApplicationStorage ();
        return instance;
    }

    public boolean isSoundMuted() {
        return isSoundMuted;
    }

    public boolean isAppPaused ()
    {
        return isAppPaused;
    }

    public void setSoundMuted(boolean soundMuted) {
        isSoundMuted = soundMuted;
    }

    public void setAppPaused(boolean appPaused) {
        isAppPaused = appPaused;
    }

    @Override
    public void onCreate ()
    {
        super.onCreate ();
        // Overwrites any instance getInstance made earlier, so later callers get the application
        // object the framework created.
        instance = this;
    }

    @Override
    public void onTerminate ()
    {
        super.onTerminate ();
        isAppPaused = false;
        isSoundMuted = false;
    }
}
