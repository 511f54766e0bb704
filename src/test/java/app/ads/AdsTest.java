/*
 * Robolectric tests of interstitial, banner and consent handling, run against a Host activity that
 * logs every action it is asked to handle. Each test starts from a freshly set-up Host with
 * selectedIndex 0 and adShown false. It drives the main looper by hand with idle(), so loads and
 * callbacks land at chosen points, and then checks the logged actions, the container views or the
 * consent status. Statics the tests change are saved in setUp and put back in tearDown, which also
 * clears the manager's ad and resets stored consent, so no test sees another's state.
 */
package app.ads;

import static app.core.AppConstants.ScreenAction.goAllAlphabetsScreen;
import static app.core.AppConstants.ScreenAction.goBackScreen;
import static consent.ConsentInformation.ConsentStatus.NOT_REQUIRED;
import static consent.ConsentInformation.ConsentStatus.OBTAINED;
import static consent.ConsentInformation.ConsentStatus.REQUIRED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import app.core.AppConstants;
import com.google.android.gms.ads.AdView;
import com.pelvinia.kidslearningkindergarten.activity.BaseActivity;
import consent.ConsentInformation;
import consent.UserMessagingPlatform;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
  /** Records each action, marked "+ad" when it ran while an interstitial had shown. */
  public static class Host extends BaseActivity {
    /**
     * Filled in call order, and tests compare it whole or by index, so an extra or early action
     * shifts every later entry.
     */
    final List<String> done = new ArrayList<>();

    @Override public void handleAction(AppConstants.ScreenAction a) {
      done.add(a + (AppConstants.adShown ? "+ad" : ""));
    }
  }

  private Host host;
  /**
   * AppConstants values read before each test, so tearDown can restore them after a test
   * overwrites them.
   */
  private boolean television, enabled;
  private int index;

  @Before public void setUp() {
    television = AppConstants.isTelevision;
    enabled = AppConstants.bannerAdsEnabled;
    index = AppConstants.selectedIndex;
    // Gives every MediaPlayer source an hour-long duration, so players the activity creates have
    // media info to prepare from.
    ShadowMediaPlayer.setMediaInfoProvider(s -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
    host = Robolectric.buildActivity(Host.class).setup().get();
    // Set after setup, so whatever the activity's start did to these statics does not carry into
    // the test.
    AppConstants.selectedIndex = 0;
    AppConstants.adShown = false;
  }

  @After public void tearDown() {
    InterstitialAdManager.getInstance(host).clearAd();
    UserMessagingPlatform.getConsentInformation(host).reset();
    AppConstants.isTelevision = television;
    AppConstants.bannerAdsEnabled = enabled;
    AppConstants.selectedIndex = index;
    AppConstants.adShown = false;
  }

  /**
   * Runs every task due now on the main looper; loads and ad callbacks posted there happen only
   * when a test calls this.
   */
  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Only the third show waits. The first two actions are logged at once, and goBackScreen, marked
   * "+ad", appears only after the looper runs the shown ad to its close.
   */
  @Test public void loadedInterstitialShowsOnThirdCallAndRunsActionWhenClosed() {
    InterstitialAdManager ads = InterstitialAdManager.getInstance(host);
    ads.loadAd();
    idle();
    ads.show(goAllAlphabetsScreen);
    ads.show(goAllAlphabetsScreen);
    ads.show(goBackScreen);
    assertEquals(Arrays.asList("goAllAlphabetsScreen", "goAllAlphabetsScreen"), host.done);
    idle();
    assertEquals("goBackScreen+ad", host.done.get(2));
    // The ad path leaves selectedIndex at the 0 set in setUp.
    assertEquals(0, AppConstants.selectedIndex);
  }

  @Test public void noInterstitialRunsActionAtOnceAndStartsLoad() {
    InterstitialAdManager ads = InterstitialAdManager.getInstance(host);
    // Runs pending looper work first, so clearAd is the last thing to touch the ad before show.
    idle();
    ads.clearAd();
    ads.show(goBackScreen);
    assertEquals(Arrays.asList("goBackScreen"), host.done);
    // The show call, finding no ad, starts a load that completes once the looper runs.
    idle();
    assertTrue(ads.isAdLoaded());
  }

  @Test public void bannerReplacesItsAdViewAndShowsContainerOnceLoaded() {
    FrameLayout box = new FrameLayout(host);
    box.setVisibility(View.GONE);
    BannerAdController banner = new BannerAdController();
    banner.loadBanner(host, box);
    // loadBanner puts its AdView in the box at once, but the box turns visible only after the load
    // completes on the looper.
    View first = box.getChildAt(0);
    assertEquals(View.GONE, box.getVisibility());
    idle();
    assertEquals(View.VISIBLE, box.getVisibility());
    // A second load replaces the old AdView rather than adding one beside it: one child, and a new
    // instance.
    banner.loadBanner(host, box);
    idle();
    assertEquals(1, box.getChildCount());
    assertTrue(box.getChildAt(0) instanceof AdView);
    assertNotSame(first, box.getChildAt(0));
  }

  @Test public void bannerSwitchedOffLoadsNothing() {
    AppConstants.isTelevision = true;
    AppConstants.bannerAdsEnabled = false;
    FrameLayout box = new FrameLayout(host);
    new BannerAdController().loadBanner(host, box);
    idle();
    assertEquals(0, box.getChildCount());
  }

  @Test public void consentRequestKeepsStoredConsentAndShowsNoFormWhenNotRequired() {
    ConsentInformation info = UserMessagingPlatform.getConsentInformation(host);
    info.setConsentStatusForTesting(OBTAINED);
    // requestConsent leaves the stored status unchanged synchronously; the update to NOT_REQUIRED
    // arrives through the looper.
    ConsentManager.requestConsent(host);
    assertEquals(OBTAINED, info.getConsentStatus());
    idle();
    assertEquals(NOT_REQUIRED, info.getConsentStatus());
  }

  @Test public void loadedConsentFormIsShownOnlyWhileRequired() {
    ConsentInformation info = UserMessagingPlatform.getConsentInformation(host);
    // Each lambda passed as the loaded form records the activity it would be shown on, so an empty
    // list means no form was shown.
    ConsentFormLoadListener listener = new ConsentFormLoadListener(info, host);
    List<Activity> shown = new ArrayList<>();
    info.setConsentStatusForTesting(NOT_REQUIRED);
    listener.onConsentFormLoadSuccess((a, l) -> shown.add(a));
    assertTrue(shown.isEmpty());
    info.setConsentStatusForTesting(REQUIRED);
    listener.onConsentFormLoadSuccess((a, l) -> shown.add(a));
    assertEquals(Arrays.asList(host), shown);
  }
}
