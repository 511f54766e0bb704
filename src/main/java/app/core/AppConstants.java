/*
 * Holds shared static state and fixed lookup tables for the whole process. These are screen
 * metrics that UiUtils reads and overwrites, and name sets for preference keys, screen actions and
 * intent extras. They also include ad on/off switches and three letter tables that line up by
 * index.
 */
package app.core;

import com.pelvinia.kidslearningkindergarten.R;

public class AppConstants {
	public static int delay = 1000;
	/**
	 * These defaults stand until UiUtils.readScreenMetrics stores the real display size, and the
	 * scale helpers multiply by whatever value is here at call time.
	 */
	public static int screenWidth = 240;
	public static int screenHeight = 320;
	/**
	 * Starts as 240.0, copied from the width default rather than a density, until
	 * readScreenMetrics stores metrics.density.
	 */
	public static float screenDensity = screenWidth;
	
	public static int selectedIndex = 0; 
	
	public static boolean isTelevision = true; 
	
	/**
	 * BackgroundMusic uses APP_PROPERTY's name as its private preferences file and
	 * BACKGROUND_SOUND's name as the boolean key inside it.
	 */
	public enum PrefKey {
		MY_FIRST_TIME,
		APP_PROPERTY,
		BACKGROUND_SOUND,
		CATEGORY,
		CorrectAnswer;		
	}
	
	public enum ScreenAction {
		goBackScreen,
		goAlphabetLearningScreen,
		goAllAlphabetsScreen,
		goCategorySelectionScreen,
		goQuizAnswerScreen, 
		goNextQuizQuestion
	}
	
	public enum IntentExtra {
		selected_letter,
		CATEGORY,
		ANSWERS_ARRAY;		
	}
	
	public static boolean adShown = false; 

	public static boolean bannerAdsEnabled = true;

	public static boolean fullscreenAdsEnabled = true;

	/**
	 * ALPHABETS, ALPHABET_IMAGES and WORD_EXAMPLES each hold 26 entries aligned by index, so index
	 * 2 gives C, its image and CAT; reordering one table without the others breaks the match.
	 */
	public static final String ALPHABETS[] = {
			"A",
			"B",
			"C",
			"D",
			"E",
			"F",
			"G",
			"H",
			"I",
			"J",
			"K",
			"L",
			"M",
			"N",
			"O",
			"P",
			"Q",
			"R",
			"S",
			"T",
			"U",
			"V",
			"W",
			"X",
			"Y",
			"Z",
	};

	public static final int ALPHABET_IMAGES[] = {
			R.drawable.iv_a,
			R.drawable.iv_b,
			R.drawable.iv_c,
			R.drawable.iv_d,
			R.drawable.iv_e,
			R.drawable.iv_f,
			R.drawable.iv_g,
			R.drawable.iv_h,
			R.drawable.iv_i,
			R.drawable.iv_j,
			R.drawable.iv_k,
			R.drawable.iv_l,
			R.drawable.iv_m,
			R.drawable.iv_n,
			R.drawable.iv_o,
			R.drawable.iv_p,
			R.drawable.iv_q,
			R.drawable.iv_r,
			R.drawable.iv_s,
			R.drawable.iv_t,
			R.drawable.iv_u,
			R.drawable.iv_v,
			R.drawable.iv_w,
			R.drawable.iv_x,
			R.drawable.iv_y,
			R.drawable.iv_z,
	};

	public static final String WORD_EXAMPLES[] = {
			"APPLE",
			"BALL",
			"CAT",
			"DOG",
			"ELEPHANT",
			"FISH",
			"GRAPES",
			"HEN",
			"ICE CREAM",
			"JACKET",
			"KITE",
			"LION",
			"MONKEY",
			"NEST",
			"ORANGE",
			"PARROT",
			"QUEEN",
			"RABBIT",
			"SUN",
			"TREE",
			"UMBRELLA",
			"VAN",
			"WHALE",
			"X-MAS",
			"YAK",
			"ZEBRA"
	};

}
