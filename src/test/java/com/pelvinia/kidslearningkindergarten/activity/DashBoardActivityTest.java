/*
 * Tests the dashboard's cards, sound toggle, exit dialog and card focus colours, on an activity
 * built and idled fresh in start for each test. Navigation is read from the intents the activity
 * asks Robolectric to start. Settings are read from Prefs, and dialog content from the latest
 * dialog ShadowDialog tracks.
 */
package com.pelvinia.kidslearningkindergarten.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.pelvinia.kidslearningkindergarten.R;
import com.pelvinia.kidslearningkindergarten.words_module.activity.CategorySelectorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.core.AppConstants;
import preferences.Prefs;

@RunWith(RobolectricTestRunner.class)
public class DashBoardActivityTest {
  private DashBoardActivity dashboard;

  @Before
  public void start() {
    AppConstants.selectedIndex = 0;
    dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
    // Runs the looper after setup, so work the dashboard posts while starting is done before any
    // click.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void eachCardOpensItsScreen() {
    // The third navigation passes through the loaded interstitial and runs when it closes.
    int[] cards = {R.id.cvLearnFirstStepBtn, R.id.cvLearnSecondStepBtn, R.id.cvWordLearnBtn};
    Class<?>[] screens = {FirstStepLearningActivity.class, AllAlphabetsActivity.class, CategorySelectorActivity.class};
    for (int i = 0; i < cards.length; i++) {
      dashboard.findViewById(cards[i]).performClick();
      // getNextStartedActivity removes the intent it returns, so each round sees only the start
      // caused by its own click.
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals(screens[i].getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }
  }

  @Test
  public void soundButtonFlipsTheSavedSettingAndItsIcon() {
    ImageView sound = dashboard.findViewById(R.id.ivSoundBtn);
    sound.performClick();
    // Each read uses the opposite of the expected value as its default, so a value that was never
    // written fails the check.
    assertFalse(Prefs.getBoolean(dashboard, AppConstants.PrefKey.BACKGROUND_SOUND.name(), true));
    assertEquals(R.drawable.sound_off, shadowOf(sound.getDrawable()).getCreatedFromResId());
    sound.performClick();
    assertTrue(Prefs.getBoolean(dashboard, AppConstants.PrefKey.BACKGROUND_SOUND.name(), false));
    assertEquals(R.drawable.sound_on, shadowOf(sound.getDrawable()).getCreatedFromResId());
  }

  @Test
  public void backAndExitAskBeforeLeaving() {
    // Back goes straight to onKeyUp, not through dispatch, and must raise a confirmation instead
    // of closing.
    dashboard.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals("Are you really want to Exit?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    // The negative button dismisses the dialog and leaves the dashboard running. The exit icon
    // then raises the same question, and its positive button both finishes the activity and marks
    // the app as exiting in appStorage.
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(dialog.isShowing());
    assertFalse(dashboard.isFinishing());

    dashboard.findViewById(R.id.ivExitBtn).performClick();
    dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(dashboard.isFinishing());
    assertTrue(dashboard.appStorage.isAppExiting());
  }

  @Test
  public void focusedCardTakesDarkGreenAndGivesItBack() {
    CardView card = dashboard.findViewById(R.id.cvWordLearnBtn);
    TextView label = dashboard.findViewById(R.id.wordLearnText);
    // The listener is called directly, so the card never really gains focus. Only the colours it
    // sets are checked, and losing focus must restore white and the grey text colour.
    card.getOnFocusChangeListener().onFocusChange(card, true);
    assertEquals(dashboard.getColor(R.color.dark_green), card.getCardBackgroundColor().getDefaultColor());
    assertEquals(dashboard.getColor(R.color.white), label.getCurrentTextColor());
    card.getOnFocusChangeListener().onFocusChange(card, false);
    assertEquals(dashboard.getColor(R.color.white), card.getCardBackgroundColor().getDefaultColor());
    assertEquals(dashboard.getColor(R.color.grey_text_color), label.getCurrentTextColor());
  }
}
