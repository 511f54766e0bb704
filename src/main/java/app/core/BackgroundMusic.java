/*
 * Plays a looping background track at half volume and keeps an on/off choice in private
 * preferences. The constructor loads the stored choice and starts playing if it is on.
 * updateSoundSetting saves a new choice and starts or stops playback, and resumeSound restarts the
 * track when nothing is playing. stopPlayer and releasePlayer free the player.
 */
package app.core;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

import com.pelvinia.kidslearningkindergarten.R;
import com.pelvinia.kidslearningkindergarten.activity.BaseActivity;

import app.core.AppConstants.PrefKey;

/**
 * This class is useful to play background music at any point of time 
 *
 */
public class BackgroundMusic {
	private BaseActivity activity = null;

	private SharedPreferences preferences = null; 
	/**
	 * True is the fallback the constructor passes to getBoolean, so sound is on until a choice has
	 * been stored.
	 */
	private boolean backgroundSoundOn = true;
	
	/**
	 * Null whenever no player exists; both freeing methods set it back to null, which is what
	 * resumeSound checks.
	 */
	public MediaPlayer player = null;
	
	public BackgroundMusic(BaseActivity activity) {
		this.activity = activity;
		
		this.preferences = activity.getSharedPreferences(PrefKey.APP_PROPERTY.name(), Activity.MODE_PRIVATE);
		backgroundSoundOn = preferences.getBoolean(PrefKey.BACKGROUND_SOUND.name(), backgroundSoundOn);
		
		if(backgroundSoundOn) {
			startMusic();
		}
	}
	
	public boolean isBackgroundSoundOn() {
		return backgroundSoundOn;
	}

	/**
	 * Stops, resets and frees the player, then clears the field, with the same steps as
	 * stopPlayer.
	 */
	public void releasePlayer(){
		try {
			if(player != null) {
				player.stop();
				player.reset();
				player.release();
				player = null;
			}
		}catch(Exception e) {
			//do nothing
		}
	}
	

	/**
	 * Only a key equal to BACKGROUND_SOUND's name changes state, and any other key commits an
	 * empty edit. Passing withoutPlayingNowMusic as true saves "on" without starting playback,
	 * leaving that to a later resumeSound.
	 */
	public void updateSoundSetting(boolean withoutPlayingNowMusic,String key, boolean isOn) {
		SharedPreferences.Editor editor = preferences.edit();
		if(key.equals(PrefKey.BACKGROUND_SOUND.name())) {
			this.backgroundSoundOn = isOn;
			editor.putBoolean(PrefKey.BACKGROUND_SOUND.name(), backgroundSoundOn);
			
			if(backgroundSoundOn) { 
				//play sound 
				if(!withoutPlayingNowMusic) {
					startMusic();
				}
			} else {
				//stop sound
				stopPlayer();
			}
		}	
		// commit writes synchronously, so the new value is stored before this method returns.
		editor.commit();
	}

	public void startMusic(){
		 try {
			 // MediaPlayer.create returns null when the track cannot be prepared, so the null
			 // check skips setup and player stays null.
			 player = MediaPlayer.create(activity, R.raw.background);
			 if(player != null) {
				player.setLooping(true);
				player.setVolume(0.5f, 0.5f);
				player.start();
			 }	
		 } catch(Exception e) {
		 }	
	}

	/**
	 * Starts the music again when the setting is on and no player is playing yet.
	 */
	public void resumeSound() {
		if(backgroundSoundOn && (player == null || !player.isPlaying())) {
			startMusic();
		}
	}

	public void stopPlayer() {
		 try { 
			if(player != null) {
				player.stop();
				player.reset();
				player.release();
				player = null;
			 }
		 } catch(Exception e) {
			
		 }
	}	
}
