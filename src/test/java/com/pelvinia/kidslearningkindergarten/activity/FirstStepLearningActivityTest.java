/*
 * Opens the first-step letter screen with or without a selected_letter extra. It checks which
 * letter and word are shown as the buttons, arrow views and D-pad keys move through A to Z, and
 * checks that the ends hide their button and ignore further moves.
 */
package com.pelvinia.kidslearningkindergarten.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.pelvinia.kidslearningkindergarten.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class FirstStepLearningActivityTest {
  /**
   * A null letter sends no extra, which the screen treats as A.
   */
  private static FirstStepLearningActivity open(Integer letter) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), FirstStepLearningActivity.class);
    if (letter != null) intent.putExtra(AppConstants.IntentExtra.selected_letter.name(), letter);
    return Robolectric.buildActivity(FirstStepLearningActivity.class, intent).setup().get();
  }

  private static String shown(FirstStepLearningActivity screen) {
    return ((TextView) screen.findViewById(R.id.tvLetter)).getText() + " "
        + ((TextView) screen.findViewById(R.id.tvWord)).getText();
  }

  /**
   * Only onKeyUp is called, with no down event, so the screen must act on key release.
   */
  private static void key(FirstStepLearningActivity screen, int code) {
    screen.onKeyUp(code, new KeyEvent(KeyEvent.ACTION_UP, code));
  }

  @Test
  public void buttonsArrowsAndDpadMoveThroughTheLetters() {
    FirstStepLearningActivity screen = open(null);
    assertEquals("A APPLE", shown(screen));
    assertEquals(View.GONE, screen.findViewById(R.id.ivPreviousBtn).getVisibility());
    screen.findViewById(R.id.ivNextBtn).performClick();
    assertEquals("B BALL", shown(screen));
    assertEquals(View.VISIBLE, screen.findViewById(R.id.ivPreviousBtn).getVisibility());
    // From B, the right arrow and D-pad right reach D. D-pad left, the left arrow and the previous
    // button return to A, where D-pad left changes nothing.
    screen.findViewById(R.id.ivRight).performClick();
    key(screen, KeyEvent.KEYCODE_DPAD_RIGHT);
    assertEquals("D DOG", shown(screen));
    key(screen, KeyEvent.KEYCODE_DPAD_LEFT);
    screen.findViewById(R.id.ivLeft).performClick();
    screen.findViewById(R.id.ivPreviousBtn).performClick();
    assertEquals("A APPLE", shown(screen));
    key(screen, KeyEvent.KEYCODE_DPAD_LEFT);
    assertEquals("A APPLE", shown(screen));
  }

  @Test
  public void startsAtTheSelectedLetterAndStopsAtZ() {
    FirstStepLearningActivity u = open(20);
    assertEquals("U UMBRELLA", shown(u));
    // The word's text size at U must differ from the size at A by more than 0.01.
    assertNotEquals(((TextView) open(0).findViewById(R.id.tvWord)).getTextSize(),
        ((TextView) u.findViewById(R.id.tvWord)).getTextSize(), 0.01f);

    FirstStepLearningActivity z = open(25);
    assertEquals("Z ZEBRA", shown(z));
    // At 25, the last index, the next button is hidden and D-pad right leaves Z shown.
    assertEquals(View.GONE, z.findViewById(R.id.ivNextBtn).getVisibility());
    key(z, KeyEvent.KEYCODE_DPAD_RIGHT);
    assertEquals("Z ZEBRA", shown(z));
  }
}
