package preferences;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.AppConstants.PrefKey;

/**
 * Reads and writes flags in the app's own preferences file, the one BackgroundMusic uses.
 */
public class Prefs {
	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(PrefKey.APP_PROPERTY.name(), Context.MODE_PRIVATE);
	}

	public static boolean getBoolean(Context context, String key, boolean defaultValue) {
		return preferences(context).getBoolean(key, defaultValue);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		preferences(context).edit().putBoolean(key, value).commit();
	}
}
