/*
 * Drives QuizActivity under Robolectric through a word quiz. start builds the activity from an
 * intent and stores it in quiz, which every other helper reads. until and awaitOptions poll the
 * main looper until a question's three options are bound, and pick clicks the right or a wrong
 * one. The Pool shadow replaces SoundPool and keeps the last instance that loaded a sound, so
 * tests can ask which sounds played.
 */
package com.pelvinia.kidslearningkindergarten.words_module.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.pelvinia.kidslearningkindergarten.DeviceSoundPool;
import com.pelvinia.kidslearningkindergarten.R;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import app.core.AppConstants;
import vocabulary.VocabularyStore;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = QuizActivityTest.Pool.class)
public class QuizActivityTest {
  /** Remembers the quiz's pool so its plays can be checked. */
  @Implements(SoundPool.class)
  public static class Pool extends DeviceSoundPool {
    /**
     * Overwritten on each load, so it holds the pool the activity used most recently; static
     * because the test never gets hold of that instance directly.
     */
    static volatile Pool last;

    @Implementation
    @Override
    protected int load(Context context, int resId, int priority) {
      last = this;
      return super.load(context, resId, priority);
    }
  }

  private QuizActivity quiz;

  @Before
  public void setUp() {
    // Static state, so it is reset before every test.
    AppConstants.selectedIndex = 0;
    // Every media source reports a one-hour duration (3,600,000 ms) and no preparation delay, far
    // longer than any test advances the clock.
    ShadowMediaPlayer.setMediaInfoProvider(s -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
    // Constructed only for its side effect; the instance is dropped.
    new VocabularyStore(RuntimeEnvironment.getApplication());
  }

  private QuizActivity start(Intent intent) {
    // setup() runs the activity through create to resume.
    return quiz = Robolectric.buildActivity(QuizActivity.class, intent).setup().get();
  }

  private static void until(BooleanSupplier condition) throws InterruptedException {
    // Polls at most 100 times. Each round sleeps 10 ms of real time and then advances the looper
    // clock by 100 ms, so a condition gets about 10 s of looper time before the final assert
    // fails.
    for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
    assertTrue(condition.getAsBoolean());
  }

  private View option(int position) {
    RecyclerView.ViewHolder holder = ((RecyclerView) quiz.findViewById(R.id.optionsList))
        .findViewHolderForAdapterPosition(position);
    // Null while that row is not bound, which awaitOptions treats as not ready.
    return holder == null ? null : holder.itemView;
  }

  /** Waits until question {@code index} shows its three pictures. */
  private void awaitOptions(int index) throws InterruptedException {
    until(() -> {
      DeviceSoundPool.finishAll();
      // Ready only when the session exists and is at the wanted index, the list is visible, and
      // position 2 (the third picture) has a view.
      return quiz.wordSession != null && quiz.wordSession.getIndex() == index
          && quiz.findViewById(R.id.optionsList).getVisibility() == View.VISIBLE && option(2) != null;
    });
  }

  private void pick(boolean right) {
    int answer = quiz.wordSession.getCurrent().getAnswerIndex();
    // A wrong pick takes the next position modulo 3; for example, answer 2 gives 0, so it always
    // differs from the answer and stays within the three options.
    option(right ? answer : (answer + 1) % 3).performClick();
  }

  private void startAnimals() throws InterruptedException {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuizActivity.class);
    start(intent.putExtra(AppConstants.IntentExtra.CATEGORY.name(), "Animals"));
    awaitOptions(0);
  }

  private int resOf(ImageView view) {
    return shadowOf(view.getDrawable()).getCreatedFromResId();
  }

  @Test
  public void promptShowsAnswerWordThenThreePictures() throws InterruptedException {
    startAnimals();
    assertEquals(quiz.wordSession.getCurrent().getAnswer().getText(),
        ((TextView) quiz.findViewById(R.id.answerWord)).getText().toString());
    assertEquals(3, ((RecyclerView) quiz.findViewById(R.id.optionsList)).getAdapter().getItemCount());
  }

  @Test
  public void wrongPickPlaysClickAndKeepsQuestion() throws InterruptedException {
    startAnimals();
    pick(false);
    // Four seconds of looper time let delayed handling of the pick run before the index is
    // checked.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    assertTrue(Pool.last.wasResourcePlayed(R.raw.click));
    assertEquals(0, quiz.wordSession.getIndex());
  }

  @Test
  public void rightPickFillsStarAndMovesOn() throws InterruptedException {
    startAnimals();
    pick(true);
    LinearLayout stars = quiz.findViewById(R.id.progress_frame);
    // Checked right after the click, before any idling.
    assertEquals(R.drawable.star_full, resOf((ImageView) stars.getChildAt(0)));
    until(() -> quiz.wordSession.getIndex() == 1);
  }

  @Test
  public void sevenRightPicksEndWithGoodWorkAndClose() throws InterruptedException {
    startAnimals();
    for (int i = 0; i < 7; i++) {
      // Each question is awaited first, because pick reads its answer and needs bound views.
      awaitOptions(i);
      pick(true);
    }
    until(quiz::isFinishing);
    assertEquals(R.drawable.good_work, resOf(quiz.findViewById(R.id.wordImage)));
  }

  @Test
  public void noCategoryToastsAndCloses() {
    start(new Intent(RuntimeEnvironment.getApplication(), QuizActivity.class));
    quiz.findViewById(R.id.promptWord).performClick(); // no session: nothing to replay
    assertEquals("Currently this quiz is not available", ShadowToast.getTextOfLatestToast());
    assertTrue(quiz.isFinishing());
  }
}
