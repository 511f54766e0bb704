/*
 * Opens the alphabet grid and checks that it holds 26 letters in five columns. It then taps the
 * fourth cell and expects FirstStepLearningActivity to start with that cell's position as the
 * selected letter.
 */
package com.pelvinia.kidslearningkindergarten.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvinia.kidslearningkindergarten.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class AllAlphabetsActivityTest {
  @Test
  public void gridOfTheLettersOpensTheTappedOne() {
    // A shared static that other tests also change; reset so this run starts from the same value.
    AppConstants.selectedIndex = 0;
    AllAlphabetsActivity grid = Robolectric.buildActivity(AllAlphabetsActivity.class).setup().get();
    // Idling lays the grid out so the holder for position 3 exists; an item not laid out gives
    // null.
    shadowOf(Looper.getMainLooper()).idle();
    RecyclerView letters = grid.findViewById(R.id.rvAlphabets);
    assertEquals(26, letters.getAdapter().getItemCount());
    assertEquals(5, ((GridLayoutManager) letters.getLayoutManager()).getSpanCount());

    RecyclerView.ViewHolder d = letters.findViewHolderForAdapterPosition(3);
    assertEquals("D", ((TextView) d.itemView).getText().toString());
    d.itemView.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // Position 3 shows D, so the extra carries 3, the zero-based index.
    Intent next = shadowOf(grid).getNextStartedActivity();
    assertEquals(FirstStepLearningActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(3, next.getIntExtra(AppConstants.IntentExtra.selected_letter.name(), -1));
  }
}
