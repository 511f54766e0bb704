package app.core;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Provides screen-size scaling helpers, canned scale animations and exception logging.
 * readScreenMetrics stores the real display size into AppConstants and needs to run before the
 * scale helpers, which otherwise use the 240 by 320 defaults. Failures in animation creation and
 * metric reading go through logException.
 */
public class UiUtils {

	/**
	 * This enum is useful to define what type of animation to use 
	 */
	public enum AnimationType {
		FAST,
		FAST_UNLIMITED,
		SLOW_LIMITED,
		BIG_ZOOM;		
	}
	
	/**
	 * Scales a size given for a 270 px wide reference screen to the current screen width, at least 1.
	 */
	public static int scaleWidth(int size) {
		// For example, size 27 on a 1080 px wide screen gives 27/270*1080 = 108. Size 1 on the 240
		// default gives 0.89, which truncates to 0, so the floor of 1 applies.
		int result = (int) (((double)size/270) * AppConstants.screenWidth);
		if(result == 0) { result = 1;}
		return result; 
	}

	/**
	 * This float variant of scaleWidth keeps the fraction, so a result becomes 1 only when it is
	 * exactly 0, meaning size or screen width is 0.
	 */
	public static float scaleWidthFloat(int size) {
		float result = (float) (((double)size/270) * AppConstants.screenWidth);
		if(result == 0) { result = 1;}
		return result; 
	}
	
	/**
	 * Scales a size given for a 480 px high reference screen to the current screen height, at least 1.
	 */
	public static int scaleHeight(int size) {
		// For example, size 48 on a 1920 px high screen gives 48/480*1920 = 192.
		int result = (int) (((double)size/480) * AppConstants.screenHeight);
		if(result == 0) { result = 1;}
		return result; 
	}
	
	public static Animation createAnimation(AnimationType type) {
		Animation animation = null; 
		try { 
			// A null type makes the switch throw; the catch logs it and the method returns null.
			switch(type) {
				case FAST:
					// Every case scales around the view's centre; FAST grows to 150% over one
					// second and repeats forever.
					animation = new ScaleAnimation(1.0f, 1.5f,1.0f, 1.5f,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
					animation.setDuration(1000); 
					animation.setRepeatCount(ScaleAnimation.INFINITE);
					break;
				case FAST_UNLIMITED:
					animation = new ScaleAnimation(1.0f, 0.7f,1.0f, 0.7f,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
					animation.setDuration(2000); 
					animation.setRepeatCount(ScaleAnimation.INFINITE);
					break;	
				case SLOW_LIMITED:
					animation = new ScaleAnimation(1.0f, 0.9f,1.0f, 0.9f,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
					animation.setDuration(1000); 
					// Three repeats with REVERSE give four runs (shrink, grow, shrink, grow), so
					// the view ends at full size.
					animation.setRepeatCount(3);
					break;	
				case BIG_ZOOM:
					animation = new ScaleAnimation(1.0f, 0.6f,1.0f, 0.6f,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
					animation.setDuration(1000); 
					animation.setRepeatCount(10);
					break;				
					
			}
			// REVERSE plays each repeat backwards from the one before, so the view pulses instead
			// of jumping back to its start size.
			animation.setRepeatMode(Animation.REVERSE);
		} catch(Exception e) {
			logException(e);
		}	
		return animation; 
	}
	
	public static void logException(Exception ex)
	{
		ex.printStackTrace();
		// Prints the trace locally first, then records the exception as a non-fatal Crashlytics
		// report.
		FirebaseCrashlytics.getInstance().recordException(ex);
	}

	public static void readScreenMetrics(Activity activity) {
		try { 
			DisplayMetrics metrics = new DisplayMetrics();
			((WindowManager)activity.getSystemService(Activity.WINDOW_SERVICE))
					.getDefaultDisplay().getMetrics(metrics);
			
			// These writes change every later scaleWidth and scaleHeight result in the process; if
			// reading fails, the previous values stay.
			AppConstants.screenWidth = metrics.widthPixels;
			AppConstants.screenHeight = metrics.heightPixels; 	
			AppConstants.screenDensity = metrics.density;
			
		} catch(Exception e) {
			logException(e);
		}
	}	 

}
