/*
 * Runs a word quiz for the category passed in the intent, entirely through chained callbacks. On
 * the first onStart, a worker thread builds a QuizSession and loads every word sound and three
 * effect sounds into a SoundPool, keyed in soundIds by word text or SoundKey name. The tenth load
 * completion plays and zooms the first answer word. When the zoom chain ends, nextQuestion shows
 * the options. A correct answer shows the word card, fills a star and calls advanceQuestion,
 * directly or after an interstitial. When the session has no more questions, a good-work card
 * leads to exitQuiz. A main-thread Handler replays the answer word once if no answer comes within
 * 5 s.
 */
package com.pelvinia.kidslearningkindergarten.words_module.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.pelvinia.kidslearningkindergarten.R;
import com.pelvinia.kidslearningkindergarten.activity.BaseActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import adapter.OptionsAdapter;
import app.ads.BannerAdController;
import app.ads.InterstitialAdManager;
import app.core.AppConstants;
import app.core.UiUtils;
import databinding.QuizBinding;
import vocabulary.Question;
import vocabulary.QuizSession;
import vocabulary.VocabularyDatabase;
import vocabulary.WordDeck;

public class QuizActivity extends BaseActivity {
    private QuizBinding binding = null;
    private RelativeLayout adContainer;

    private BannerAdController adHelper = null;
    public InterstitialAdManager navigator = null;

    /**
     * Built on the session thread by setupSoundPool, so it is null until that thread runs.
     * Released on finish, on good work and in onDestroy.
     */
    private SoundPool soundPool;
    /**
     * Counts load-complete callbacks whatever their status, so a failed load counts too.
     */
    private int loadedSoundCount = 0;
    /**
     * One map holds both word sounds (key: word text) and effect sounds (key: SoundKey name).
     * Values are SoundPool sample IDs.
     */
    private final HashMap <String, Integer> soundIds = new HashMap<> ();
    /**
     * Written from the worker thread in loadQuizSession and read on the UI thread. Null until that
     * thread has run.
     */
    public QuizSession wordSession;

    private boolean isFirstStart = true;

    private OptionsAdapter optionsAdapter = null;
    /**
     * Runs 5 s after options appear (see scheduleWordReplay) and replays the answer word.
     */
    private final Runnable replayWordRunnable = new Runnable() {
        @Override
        public void run() {
            playCurrentWord ();
        }
    };

    /**
     * The same Handler must post and remove replayWordRunnable, or removeCallbacks in
     * scheduleWordReplay would not find the pending replay.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The first seven children of progress_frame are the star slots: index below solved shows
     * full, below current shows empty, otherwise transparent. Example: updateProgressStars(2, 7)
     * gives two full stars and five empty ones. During loading it is called as (0,
     * loadedSoundCount), so empty stars appear one by one. If the layout has fewer than seven
     * children, getChildAt returns null, and the resulting NullPointerException ends the loop.
     */
    private void updateProgressStars (int solved, int current)
    {
        LinearLayout starLayout = findViewById(R.id.progress_frame);

        //Remove old full/empty stars added dynamically
        int childrenCount = starLayout.getChildCount();
        for (int i = childrenCount - 1; i >= 7; i--) starLayout.removeViewAt(i);

        //Update current and full stars icon
        for (int i = 0; i < 7; i++) {
            try {
                ImageView star = (ImageView) starLayout.getChildAt(i);
                if (i < solved) {
                    star.setImageResource(R.drawable.star_full);
                } else if (i < current) {
                    star.setImageResource(R.drawable.star_empty);
                } else {
                    star.setImageResource(android.R.color.transparent);
                }
            } catch (NullPointerException ne) {
                break;
            }
        }
    }

    /**
     * Everything here runs on a new thread. The arguments 7 and 3 match the seven star slots and
     * the three-column option grid.
     */
    private void loadQuizSession (final String category)
    {
        new Thread(new Runnable()
        {
            @Override
            public void run ()
            {
                VocabularyDatabase database = new VocabularyDatabase(QuizActivity.this);
                WordDeck wordDeck = new WordDeck (database, category);
                wordSession = new QuizSession(7, 3, wordDeck);
                // The pool, and its load listener, must exist before the load calls below, or
                // early completions would not be counted.
                setupSoundPool ();

                // Clearing the map matters if the session is rebuilt. Words with the same text
                // share one key, so the later load overwrites the earlier ID.
                soundIds.clear();
                for (Word word : wordSession.getWords()) {
                    int wordSound = word.getSoundResId();
                    String wordName = word.getText();
                    soundIds.put(wordName, soundPool.load(QuizActivity.this, wordSound, 1));
                }

                // Effect sounds are loaded last, under their enum names, so playWordSound can look
                // them up like words.
                soundIds.put(SoundKey.correctSound.name(), soundPool.load(QuizActivity.this, R.raw.yay, 1));
                soundIds.put(SoundKey.incorrectSound.name(), soundPool.load(QuizActivity.this, R.raw.click, 1));
                soundIds.put(SoundKey.correctArpeggioSound.name(), soundPool.load(QuizActivity.this, R.raw.winarpeggio, 1));
            }
        }).start();
    }

    private void readCategoryAndStart ()
    {
        try
        {
            Intent intent = getIntent ();
            final String category = intent.getStringExtra (AppConstants.IntentExtra.CATEGORY.name ());
            // A missing or blank category shows a toast and closes the screen, before any session
            // or sound loading starts.
            if (category != null && category.trim ().length () > 0)
            {
                loadQuizSession (category);
            }
            else
            {
                Toast.makeText (this, "Currently this quiz is not available", Toast.LENGTH_SHORT).show ();
                finish ();
            }
        }
        catch (Exception e)
        {
            UiUtils.logException (e);
        }
    }

    private void setupSoundPool() {
        try {
            SoundPool.Builder builder = new SoundPool.Builder();
            // Up to ten samples can play at once, which covers overlapping word, arpeggio and
            // cheer sounds.
            soundPool = builder.setMaxStreams(10).build();
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    try {
                        // Stars are drawn with the count taken before the increment. The first
                        // callback therefore shows no stars, and the ninth shows eight.
                        updateProgressStars(0, loadedSoundCount);
                        loadedSoundCount++;
                        // The quiz starts on exactly the tenth completion. With three effect
                        // sounds, that corresponds to seven word samples, and later completions do
                        // nothing.
                        if (loadedSoundCount == 10) {
                            int answerIndex = QuizActivity.this.wordSession.getCurrent().getAnswerIndex();
                            Word currentWord = QuizActivity.this.wordSession.getCurrent().getWords().get(answerIndex);
                            QuizActivity.this.playWordSound(currentWord.getText(), 1.0f);
                            QuizActivity.this.showWordWithZoom(currentWord);
                        }
                    } catch (Exception e) {
                        UiUtils.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            UiUtils.logException(e);
        }
    }

    /**
     * Plays only while the background-sound setting is on. A key with no loaded sample unboxes a
     * null Integer, and a not-yet-built pool is null; either throws a NullPointerException, which
     * is caught and logged. Arguments are full volume on both channels, priority 1, no loop, and
     * the given rate.
     */
    private void playWordSound (String wordName, float playBackSpeed)
    {
        try
        {
            if (soundPlayer.isBackgroundSoundOn())
            {
                Integer soundId = soundIds.get (wordName);
                soundPool.play(soundId, 1, 1, 1, 0, playBackSpeed);
            }
        }
        catch (NullPointerException ne)
        {
            UiUtils.logException (ne);
        }
    }

    private void loadAds ()
    {
        try
        {
            if (adHelper == null) adHelper = new BannerAdController ();

            adHelper.loadBanner (this, adContainer);
        }
        catch (Exception e)
        {
            UiUtils.logException (e);
        }
    }

    private void setupSoundToggle ()
    {
        try
        {
            // The icon reflects the stored setting when the screen starts; each tap flips the
            // setting and then redraws the icon from the new value.
            binding.soundToggle.setImageResource (soundPlayer.isBackgroundSoundOn() ? R.drawable.sound_on : R.drawable.sound_off);
            binding.soundToggle.setOnClickListener (new View.OnClickListener ()
            {
                @Override
                public void onClick (View v)
                {
                    soundPlayer.updateSoundSetting (true, AppConstants.PrefKey.BACKGROUND_SOUND.name(), !soundPlayer.isBackgroundSoundOn());
                    binding.soundToggle.setImageResource (soundPlayer.isBackgroundSoundOn() ? R.drawable.sound_on : R.drawable.sound_off);
                }
            });
        }
        catch (Exception e)
        {
            UiUtils.logException (e);
        }
    }

    private void setupOptions ()
    {
        try
        {
            optionsAdapter = new OptionsAdapter (this);
            // Three columns, so a question's options share one row when there are three.
            binding.optionsList.setLayoutManager (new GridLayoutManager (this, 3));
            binding.optionsList.setAdapter (optionsAdapter);
            binding.optionsList.setHasFixedSize (true);
        }
        catch (Exception e)
        {
            UiUtils.logException (e);
        }
    }

    /**
     * Hides the options and the answer text, then fades in a card with the word in upper case and
     * its image. The card stays for 1.5 s, then fades out. When the session index is 3, the next
     * question waits behind an interstitial that is given goNextQuizQuestion, which handleAction
     * maps to advanceQuestion. Any other index calls advanceQuestion at once.
     */
    private void showWordThenFade (final Word word)
    {
        try
        {
            binding.optionsList.setVisibility(View.INVISIBLE);
            binding.answerWord.setVisibility(View.INVISIBLE);
            binding.wordCard.getRoot().setVisibility(View.VISIBLE);
            binding.wordCard.wordLabel.setText(word.getText().toUpperCase());
            binding.wordCard.wordImage.setImageResource(word.getImageResId());

            final Animation showAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
            binding.wordCard.getRoot().startAnimation(showAnimation);
            showAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Clearing the listener stops a repeated end callback from scheduling a second
                    // fade-out.
                    showAnimation.cancel();
                    showAnimation.setAnimationListener(null);
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            final Animation hideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
                            binding.wordCard.getRoot().startAnimation(hideAnimation);
                            hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    hideAnimation.cancel();
                                    hideAnimation.setAnimationListener(null);
                                    binding.wordCard.getRoot().setVisibility(View.GONE);
                                    // The null check covers a session not yet built on the worker
                                    // thread.
                                    if ( wordSession != null && wordSession.getIndex () == 3)
                                    {
                                        navigator = InterstitialAdManager.getInstance (QuizActivity.this);
                                        navigator.show (AppConstants.ScreenAction.goNextQuizQuestion);
                                    }
                                    else
                                    {
                                        advanceQuestion();
                                    }
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                }
                            });

                        }
                    }, 1500);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        catch (Exception e)
        {
            UiUtils.logException (e);
        }
    }

    /**
     * Shows the word in upper case with a two-color diagonal gradient. The gradient runs from the
     * origin to the measured text width and the text size, and CLAMP holds the end colors beyond
     * that. The chain then runs: zoom in, fade the prompt out and set it GONE, show answerWord
     * with the same gradient, fade it in. Only at the end of that fade does nextQuestion reveal
     * the options.
     */
    private void showWordWithZoom (final Word word)
    {
        binding.promptWord.setText (word.getText().toUpperCase());
        float textWidth = binding.promptWord.getPaint ().measureText (word.getText ());
        Shader textShader = new LinearGradient(
                0, 0, textWidth, binding.promptWord.getTextSize(),
                new int[]{
                        Color.parseColor("#970804"),
                        Color.parseColor("#BF360C"),
                },
                null, Shader.TileMode.CLAMP );
        binding.promptWord.getPaint().setShader( textShader );

        final Animation zoomAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in_edit);
        binding.promptWord.startAnimation(zoomAnimation);

        zoomAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                zoomAnimation.cancel();
                final Animation hideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
                binding.promptWord.startAnimation(hideAnimation);
                hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        hideAnimation.cancel();
                        binding.promptWord.setVisibility(View.GONE);
                        binding.answerWord.setVisibility(View.VISIBLE);
                        binding.answerWord.setText(word.getText());
                        float otherTextWidth = binding.answerWord.getPaint().measureText (word.getText ());

                        Shader otherShader = new LinearGradient(
                                0, 0, otherTextWidth, binding.answerWord.getTextSize(),
                                new int[]{
                                        Color.parseColor("#970804"),
                                        Color.parseColor("#BF360C"),
                                },
                                null, Shader.TileMode.CLAMP );
                        binding.answerWord.getPaint().setShader (otherShader);
                        final Animation showAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                        binding.answerWord.startAnimation(showAnimation);
                        showAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                showAnimation.cancel();
                                nextQuestion ();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Reuses the word card with its label hidden and the good-work image. When the fade-in ends,
     * it releases the sound pool and leaves through exitQuiz.
     */
    private void showGoodWork ()
    {
        try
        {
            binding.optionsList.setVisibility(View.INVISIBLE);
            binding.answerWord.setVisibility(View.INVISIBLE);
            binding.wordCard.getRoot().setVisibility(View.VISIBLE);
            binding.wordCard.wordLabel.setVisibility(View.GONE);
            binding.wordCard.wordImage.setImageResource(R.drawable.good_work);

            final Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
            binding.wordCard.getRoot().startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animation.cancel();
                    animation.setAnimationListener(null);
                    soundPool.release();
                    exitQuiz();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        catch (Exception e)
        {
            UiUtils.logException (e);
        }
    }

    /**
     * goBackScreen releases the pool before finishing. goNextQuizQuestion resumes the flow that
     * showWordThenFade paused for the interstitial. Other actions are ignored.
     */
    @Override
    public void handleAction (AppConstants.ScreenAction action)
    {
        try
        {
            switch (action)
            {
                case goBackScreen:
                {
                    if (soundPool != null) soundPool.release();
                    finish ();
                    break;
                }
                case goNextQuizQuestion:
                {
                    advanceQuestion ();
                    break;
                }
            }
        }
        catch (Exception e)
        {
            UiUtils.logException (e);
        }
    }

    @Override
    public void handleKeyUp(int keyCode, KeyEvent event) {
        // Back always leaves the quiz through the interstitial path, whatever question is showing.
        if (keyCode == KeyEvent.KEYCODE_BACK) exitQuiz();
    }

    /**
     * Cancels the pending replay and plays the arpeggio. It fills stars up to the current index
     * plus one, shows the rest as empty, and repeats the word. Example: at index 2, three stars
     * are full and four are empty.
     */
    public void onCorrectAnswer ()
    {
        scheduleWordReplay (false);
        playWordSound(SoundKey.correctArpeggioSound.name(), 1.0f);
        Question question = wordSession.getCurrent();
        updateProgressStars(wordSession.getIndex () + 1, 7);
        playCurrentWord ();

        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Random r = new Random();
                // nextInt(2) is 0 or 1, so the cheer plays at speed 0.8 or 0.9.
                int rPlaybackSpeed = r.nextInt(2) + 8;
                float playbackSpeed = rPlaybackSpeed/10.0f;
                playWordSound(SoundKey.correctSound.name(), playbackSpeed);
            }
        }, 1200);

        showWordThenFade (question.getAnswer());
    }

    /**
     * The options and the 5 s replay appear only while the index is below 7 and the adapter
     * exists; otherwise the quiz exits.
     */
    public void nextQuestion ()
    {
        if (wordSession.getIndex () < 7 && optionsAdapter != null)
        {
            optionsAdapter.setWords(wordSession.getCurrent().getWords());
            scheduleWordReplay (true);
            binding.optionsList.setVisibility(View.VISIBLE);
        }
        else
        {
            exitQuiz();
        }
    }

    public void exitQuiz ()
    {
        navigator = InterstitialAdManager.getInstance (this);
        navigator.show (AppConstants.ScreenAction.goBackScreen);
    }

    /**
     * advance() returning false is the only path to the good-work card. The options are emptied
     * first, so the previous question's choices do not show during the zoom.
     */
    public void advanceQuestion ()
    {
        if (wordSession.advance())
        {
            int answerIndex = wordSession.getCurrent().getAnswerIndex();
            Word currentWord = wordSession.getCurrent().getWords().get(answerIndex);
            optionsAdapter.setWords(new ArrayList <> ());
            showWordWithZoom (currentWord);

            try
            {
                playWordSound(currentWord.getText(), 1.0f);
            }
            catch (Exception e)
            {
                UiUtils.logException (e);
            }
        }
        else
        {
            showGoodWork ();
        }
    }

    /**
     * An answer index outside the word list is caught and logged, and nothing plays.
     */
    public void playCurrentWord ()
    {
        try
        {
            int answerIndex = wordSession.getCurrent().getAnswerIndex();
            Word currentWord = wordSession.getCurrent().getWords().get(answerIndex);
            playWordSound(currentWord.getText(), 1.0f);
        }
        catch (IndexOutOfBoundsException ie)
        {
            UiUtils.logException (ie);
        }
    }

    /**
     * True posts one replay 5 s later. The runnable does not repost itself, so there is one replay
     * per call, and two true calls post two replays. False removes every pending replay.
     */
    public void scheduleWordReplay (boolean schedule)
    {
        if (schedule)
        {
            handler.postDelayed(replayWordRunnable, 5000);
        }
        else
        {
            handler.removeCallbacks(replayWordRunnable);
        }
    }

    public void playIncorrectSound ()
    {
        playWordSound(SoundKey.incorrectSound.name(), 1.0f);
    }

    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);
        requestWindowFeature (Window.FEATURE_NO_TITLE);
        getWindow().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Data binding inflates the layout here; this must come after the window feature request
        // above.
        binding = DataBindingUtil.setContentView (this, R.layout.quiz_activity);
        adContainer = binding.adLayout;

        ImageView background = findViewById (R.id.ivBackground);
        Glide.with (this)
                .load(R.drawable.bg_quiz_blur)
                .into (background);
    }

    @Override
    public void onDestroy ()
    {
        super.onDestroy ();
        // Cancels any pending replay so it cannot run after the pool is released.
        scheduleWordReplay (false);
        if (soundPool != null) soundPool.release ();

        if (adHelper != null)
        {
            adHelper.destroyAd ();
            adHelper = null;
        }

        if (navigator != null)
        {
            navigator.clearAd ();
            navigator = null;
        }
    }

    @Override
    protected void onRestoreInstanceState (Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        // A recreated activity has lost its worker-built session, so a restore leaves the quiz
        // instead of resuming it.
        exitQuiz ();
    }

    @Override
    protected void onResume ()
    {
        super.onResume ();

        // The shared adShown flag skips exactly one sound resume, the one that follows an ad, and
        // is then cleared.
        if (AppConstants.adShown)
        {
            AppConstants.adShown = false;
        }
        else
        {
            soundPlayer.resumeSound ();
        }
    }

    @Override
    protected void onStart ()
    {
        super.onStart ();

        // Setup order matters: the sound toggle and the options adapter must exist before
        // readCategoryAndStart, since nextQuestion and playWordSound depend on them.
        if (isFirstStart)
        {
            isFirstStart = false;
            loadAds ();
            setupSoundToggle ();
            setupOptions ();
            readCategoryAndStart ();
        }
    }

    /**
     * Takes a View so it can serve as a click handler. nextInt(3) gives 0 to 2, so the word
     * replays at speed 0.9, 1.0 or 1.1.
     */
    public void replayPromptSound (View view) {
        // The session is built on a worker thread: a tap before it exists has no word to replay.
        if (wordSession == null) return;
        Random r = new Random();
        int rPlaybackSpeed = r.nextInt(3) + 9;
        float playbackSpeed = rPlaybackSpeed/10.0f;
        Word currentWord = wordSession.getCurrent().getWords().get(wordSession.getCurrent().getAnswerIndex());
        playWordSound(currentWord.getText(), playbackSpeed);
    }

    /**
     * The names double as soundIds keys, so a word whose text equals one of them would share its
     * entry.
     */
    private enum SoundKey
    {
        correctSound, incorrectSound, correctArpeggioSound
    }
}
