/*
 * Checks that the splash reads the ads switches from the JSON file named by the
 * "firebase.database.file" property and keeps both switches on when no file is set. It also checks
 * that the splash opens the dashboard once and finishes itself, even when the fetch fails. Both
 * switches are turned on before each test, so a false afterwards can only come from the file.
 * tearDown restores the switches and clears the property.
 */
package com.pelvinia.kidslearningkindergarten.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import androidx.lifecycle.Lifecycle;
import app.core.AppConstants;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  private boolean enabled, showAds;

  @Before public void setUp() {
    enabled = AppConstants.bannerAdsEnabled;
    showAds = AppConstants.fullscreenAdsEnabled;
    AppConstants.bannerAdsEnabled = AppConstants.fullscreenAdsEnabled = true;
    ShadowMediaPlayer.setMediaInfoProvider(s -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
  }

  @After public void tearDown() {
    System.clearProperty("firebase.database.file");
    AppConstants.bannerAdsEnabled = enabled;
    AppConstants.fullscreenAdsEnabled = showAds;
  }

  @Test public void remoteSwitchTurnsBannerOffAndOpensDashboard() throws Exception {
    File db = tmp.newFile("db.json");
    // Under ads_access, banner false and fullscreen true must become the two AppConstants
    // switches.
    Files.writeString(db.toPath(), "{\"ads_access\": {\"banner\": false, \"fullscreen\": true}}");
    System.setProperty("firebase.database.file", db.getPath());
    opensDashboard(new Intent());
    assertFalse(AppConstants.bannerAdsEnabled);
    assertTrue(AppConstants.fullscreenAdsEnabled);
  }

  @Test public void launcherStartsSplashWhichKeepsDefaultsWithNoDatabaseAndOpensDashboard() throws Exception {
    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
    // The launcher intent resolves to SplashActivity. The dashboard built from the very intent the
    // splash started must reach RESUMED.
    assertEquals(SplashActivity.class.getName(), launcher.activityInfo.name);
    Intent next = opensDashboard(main);
    assertTrue(AppConstants.bannerAdsEnabled);
    assertTrue(AppConstants.fullscreenAdsEnabled);
    DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class, next).setup().get();
    assertEquals(Lifecycle.State.RESUMED, dashboard.getLifecycle().getCurrentState());
  }

  @Test public void fetchFailingAfterAnimationOpensDashboardOnce() throws Exception {
    File db = tmp.newFile("db.json");
    // "{" alone is not valid JSON, so the fetch fails.
    Files.writeString(db.toPath(), "{");
    System.setProperty("firebase.database.file", db.getPath());
    SplashActivity splash;
    // Holding the main queue keeps the fetch's answer out until the animation has ended.
    synchronized (Looper.getMainLooper().getQueue()) {
      splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
      // Ten seconds of looper time let the animation end, yet nothing has started, so ending the
      // animation alone opens nothing.
      assertNull(shadowOf(splash).getNextStartedActivity());
    }
    // Once the lock is released, the failed fetch leads to exactly one start; a second poll finds
    // none.
    assertNotNull(nextStarted(splash));
    assertNull(nextStarted(splash));
  }

  /**
   * Polls up to 100 rounds. Each round sleeps 10 ms of real time for background work and advances
   * the looper 100 ms, for up to 10 s of looper time. Returns null if nothing was started.
   */
  private static Intent nextStarted(SplashActivity splash) throws InterruptedException {
    Intent next = null;
    for (int i = 0; i < 100 && next == null; i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      next = shadowOf(splash).getNextStartedActivity();
    }
    return next;
  }

  /**
   * Builds a splash from the given intent, asserts that it starts the dashboard and finishes
   * itself, and returns the dashboard intent.
   */
  private static Intent opensDashboard(Intent intent) throws InterruptedException {
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    Intent next = nextStarted(splash);
    assertNotNull(next);
    assertEquals(DashBoardActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(splash.isFinishing());
    return next;
  }
}
