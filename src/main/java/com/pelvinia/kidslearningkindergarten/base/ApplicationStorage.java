/*
 * Holds two app-wide flags, started and exiting, on the Application object, with plain getters and
 * setters and a static accessor for the shared instance. Both flags reset to false in onTerminate.
 */
package com.pelvinia.kidslearningkindergarten.base;

import android.app.Application;

/**
 * Application subclass that keeps the app-wide started and exiting flags.
 */
public class ApplicationStorage extends Application
{
    private static ApplicationStorage instance = null;
    private boolean isAppStarted = false;
    private boolean isAppExiting = false;

    public static ApplicationStorage getInstance ()
    {
        if (instance == null) instance = new ApplicationStorage ();
        return instance;
    }

    public boolean isAppExiting() {
        return isAppExiting;
    }

    public boolean isAppStarted ()
    {
        return isAppStarted;
    }

    public void setAppExiting(boolean appExiting) {
        isAppExiting = appExiting;
    }

    public void setAppStarted(boolean appStarted) {
        isAppStarted = appStarted;
    }

    @Override
    public void onCreate ()
    {
        super.onCreate ();
        // Registering the framework-created object here makes later getInstance calls return it,
        // so a flag set on one screen is seen by every other.
        instance = this;
    }

    @Override
    public void onTerminate ()
    {
        super.onTerminate ();
        isAppStarted = false;
        isAppExiting = false;
    }
}
