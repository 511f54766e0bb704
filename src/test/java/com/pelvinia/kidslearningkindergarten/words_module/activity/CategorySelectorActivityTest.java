/*
 * Starts the category screen fresh for each test after half a second of looper time. The tests
 * then check that the vocabulary database file appears, that the first cards read Animals and
 * Fruits, that tapping a card starts QuizActivity with its category name, and that the back button
 * finishes the screen.
 */
package com.pelvinia.kidslearningkindergarten.words_module.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.pelvinia.kidslearningkindergarten.R;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import app.core.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class CategorySelectorActivityTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private CategorySelectorActivity screen;

  @Before
  public void start() {
    AppConstants.selectedIndex = 0;
    ShadowMediaPlayer.setMediaInfoProvider(s -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
    screen = Robolectric.buildActivity(CategorySelectorActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
  }

  /**
   * Returns null for a position that has not been laid out.
   */
  private RecyclerView.ViewHolder card(int position) {
    return ((RecyclerView) screen.findViewById(R.id.rvCategories)).findViewHolderForAdapterPosition(position);
  }

  @Test
  public void startCopiesDatabaseAndShowsCategories() throws InterruptedException {
    // Polls in real time, up to 100 sleeps of 10 ms, about one second, for the copied file to
    // appear.
    for (int i = 0; i < 100 && !app.getDatabasePath("vocabulary.sqlite").exists(); i++) Thread.sleep(10);
    assertTrue(app.getDatabasePath("vocabulary.sqlite").exists());
    assertEquals("Animals", ((TextView) card(0).itemView.findViewById(R.id.tvCategory)).getText().toString());
    assertEquals("Fruits", ((TextView) card(1).itemView.findViewById(R.id.tvCategory)).getText().toString());
  }

  @Test
  public void secondCardOpensItsQuiz() {
    card(1).itemView.performClick();
    // The start is read straight after the click with no idle, so the card must start the quiz
    // synchronously.
    Intent quiz = shadowOf(screen).getNextStartedActivity();
    assertEquals(QuizActivity.class.getName(), quiz.getComponent().getClassName());
    // The CATEGORY extra carries the card's name, Fruits, not its position.
    assertEquals("Fruits", quiz.getStringExtra(AppConstants.IntentExtra.CATEGORY.name()));
  }

  @Test
  public void backButtonClosesScreen() {
    screen.findViewById(R.id.ivBackBtn).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(screen.isFinishing());
  }
}
