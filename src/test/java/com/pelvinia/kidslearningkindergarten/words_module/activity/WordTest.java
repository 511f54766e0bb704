/*
 * Checks that Word survives a Parcel round trip through writeToParcel and CREATOR. This includes
 * the category, which can only be seen in what the copy writes back.
 */
package com.pelvinia.kidslearningkindergarten.words_module.activity;

import static org.junit.Assert.*;

import android.os.Parcel;
import com.pelvinia.kidslearningkindergarten.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WordTest {
  private static Parcel written(Word word) {
    Parcel parcel = Parcel.obtain();
    word.writeToParcel(parcel, 0);
    // Rewinds so that reading starts at the first written field.
    parcel.setDataPosition(0);
    return parcel;
  }

  @Test
  public void survivesParcelRoundTrip() {
    Word back = Word.CREATOR.createFromParcel(written(new Word(R.drawable.cat, "Cat", R.raw.cat, "Animals")));
    assertEquals(R.drawable.cat, back.getImageResId());
    assertEquals("Cat", back.getText());
    assertEquals(R.raw.cat, back.getSoundResId());
    // category has no getter: the copy must write it again, in the documented order
    Parcel again = written(back);
    assertEquals(R.drawable.cat, again.readInt());
    assertEquals("Cat", again.readString());
    assertEquals(R.raw.cat, again.readInt());
    assertEquals("Animals", again.readString());
  }
}
