/*
 * Checks that the music a BaseActivity starts loops while the activity is resumed, is released on
 * pause and is recreated on resume. It also checks that a saved BACKGROUND_SOUND of false keeps
 * any player from being created.
 */
package app.core;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import com.pelvinia.kidslearningkindergarten.activity.BaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import preferences.Prefs;

@RunWith(RobolectricTestRunner.class)
public class BackgroundMusicTest {
  @Before
  public void device() {
    // Every source reports an hour of media, so the shadow player can prepare and play.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
  }

  @Test
  public void musicLoopsWhileTheScreenShowsAndStopsOnPause() {
    ActivityController<BaseActivity> screen = Robolectric.buildActivity(BaseActivity.class).setup();
    BackgroundMusic music = screen.get().soundPlayer;
    assertTrue(music.player.isPlaying() && music.player.isLooping());
    screen.pause();
    // Pausing drops the player reference entirely instead of just pausing playback.
    assertNull(music.player);
    screen.resume();
    MediaPlayer playing = music.player;
    assertTrue(playing.isPlaying());
    // Calling resumeSound while music already plays keeps the same player instead of making
    // another.
    music.resumeSound();
    assertSame(playing, music.player);
  }

  @Test
  public void savedSettingOffStartsNoPlayer() {
    // Saved before the activity is built, so its start reads the setting as off.
    Prefs.putBoolean(RuntimeEnvironment.getApplication(), AppConstants.PrefKey.BACKGROUND_SOUND.name(), false);
    BackgroundMusic music = Robolectric.buildActivity(BaseActivity.class).setup().get().soundPlayer;
    music.resumeSound();
    assertNull(music.player);
  }
}
