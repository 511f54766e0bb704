/*
 * Checks the screen-scaling helpers against chosen AppConstants screen sizes, and checks the
 * repeat settings of each pulse animation type.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.animation.Animation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UiUtilsTest {
  /**
   * Leaves the screen at 240 by 320, so other tests do not inherit the sizes set here.
   */
  @After
  public void restoreScreen() {
    AppConstants.screenWidth = 240;
    AppConstants.screenHeight = 320;
  }

  @Test
  public void scalesFollowTheReferenceScreenAndNeverGiveZero() {
    AppConstants.screenWidth = 1080;
    AppConstants.screenHeight = 1920;
    // The expected values imply a 270 by 480 reference: 27 × 1080 / 270 = 108 and 48 × 1920 / 480
    // = 192. Signs are kept.
    assertEquals(108, UiUtils.scaleWidth(27));
    assertEquals(-108, UiUtils.scaleWidth(-27));
    assertEquals(192, UiUtils.scaleHeight(48));
    // A zero input comes back as 1, not 0.
    assertEquals(1, UiUtils.scaleWidth(0));
    assertEquals(1, UiUtils.scaleHeight(0));
    AppConstants.screenWidth = 400;
    // 400 / 270 ≈ 1.48.
    assertEquals(1.48f, UiUtils.scaleWidthFloat(1), 0.01f);
    assertEquals(1f, UiUtils.scaleWidthFloat(0), 0f);
  }

  @Test
  public void animationsPulseAsTheirTypeSays() {
    Animation slow = UiUtils.createAnimation(UiUtils.AnimationType.SLOW_LIMITED);
    assertEquals(3, slow.getRepeatCount());
    assertEquals(Animation.REVERSE, slow.getRepeatMode());
    assertEquals(Animation.INFINITE, UiUtils.createAnimation(UiUtils.AnimationType.FAST_UNLIMITED).getRepeatCount());
    assertEquals(10, UiUtils.createAnimation(UiUtils.AnimationType.BIG_ZOOM).getRepeatCount());
    assertNull(UiUtils.createAnimation(null));
  }
}
