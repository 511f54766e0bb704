/*
 * Runs the real app end to end with its own stack of activity controllers. It starts the intents
 * activities ask for and tears down the ones that finish. start launches the resolved launcher
 * activity, then runs perform, settle and print for each step. settle advances the main looper in
 * 100 ms ticks, and print writes the visible view tree with ids, texts and drawable names to
 * standard output. find, drawableName and name turn id names into views and resource ids back into
 * names, so steps and output stay readable.
 */
package com.pelvinia.kidslearningkindergarten;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Starts the app as its host would: resolves the launcher activity, starts it, runs the main
 * looper until the app settles, then performs the steps in the system property "steps"
 * (click:ID item:ID:N key:NAME focus:ID wait:MS sounds), printing the screen after each.
 * Run by the README's start command; the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceSoundPool.class)
public class StartApp {
  /**
   * Looper time per tick in settle. Steps wait in whole ticks, so wait:250 runs three ticks, or
   * 300 ms.
   */
  private static final long TICK_MS = 100;
  /**
   * Settling after launch takes 100 ticks; each step other than wait settles for STEP_MS, 10
   * ticks.
   */
  private static final long START_MS = 10000;
  private static final long STEP_MS = 1000;

  /** Started activities, the resumed one on top. */
  final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

  @Test
  public void start() throws Exception {
    // An hour of media for every source, so background music players can prepare.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
    launch(main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name));
    settle(START_MS);
    print("start");
    // Splitting an empty or blank property yields one empty string, which the loop skips.
    for (String step : System.getProperty("steps", "").trim().split("\\s+")) {
      if (step.isEmpty()) continue;
      perform(step);
      // A wait step settles for its own milliseconds, e.g. wait:3000 for 30 ticks.
      settle(step.startsWith("wait:") ? Long.parseLong(step.substring(5)) : STEP_MS);
      print(step);
    }
  }

  /**
   * Pauses the current top before building the new activity through create, start and resume, and
   * stops the old top only afterwards, the order Android uses when one activity replaces another.
   * The new controller becomes the top.
   */
  @SuppressWarnings("unchecked")
  void launch(Intent intent) throws ClassNotFoundException {
    Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    if (!stack.isEmpty()) stack.peek().pause();
    ActivityController<? extends Activity> started = Robolectric.buildActivity(type, intent).setup();
    if (!stack.isEmpty()) stack.peek().stop();
    stack.push(started);
  }

  /** The host's part: starts what was asked for and closes what finished, between looper ticks. */
  void settle(long ms) throws Exception {
    for (long t = 0; t < ms; t += TICK_MS) {
      // Iterates a copy because launch pushes onto the stack inside the loop; an activity started
      // on this tick is checked on the next one.
      for (ActivityController<? extends Activity> c : stack.toArray(new ActivityController[0])) {
        Intent next = shadowOf(c.get()).getNextStartedActivity();
        if (next != null) launch(next);
      }
      // Finished activities are popped from the top down, possibly several per tick. The one
      // beneath is restarted and resumed before the finished one is stopped and destroyed. If the
      // last one finishes, the stack is left empty, which print reports as a closed app.
      while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
        ActivityController<? extends Activity> done = stack.pop();
        done.pause();
        if (!stack.isEmpty()) stack.peek().restart().resume();
        done.stop().destroy();
      }
      // The real-time pause gives worker threads a chance to post their results before the looper
      // advances.
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TICK_MS));
    }
  }

  /**
   * The top activity is read once; any activity a step starts or finishes is handled in the
   * following settle.
   */
  void perform(String step) throws InterruptedException {
    String[] part = step.split(":");
    Activity activity = stack.peek().get();
    switch (part[0]) {
      case "click": find(part[1]).performClick(); break;
      case "focus": find(part[1]).requestFocus(); break;
      case "item": {
        RecyclerView list = (RecyclerView) find(part[1]);
        // A numeric third part is the adapter position. Anything else is a TextView id, and -1
        // means a match must be searched for among the laid-out items.
        int n = part[2].matches("\\d+") ? Integer.parseInt(part[2]) : -1;
        // item:LIST:TEXT_ID picks the item showing the picture named after that view's text.
        for (int i = 0; n < 0 && i < list.getChildCount(); i++) {
          View item = list.getChildAt(i);
          // An item's picture is its first child when the item is a group, else the item itself.
          // The loop stops at the first match because n is then no longer negative.
          View picture = item instanceof ViewGroup ? ((ViewGroup) item).getChildAt(0) : item;
          if (drawableName(picture).equalsIgnoreCase(((TextView) find(part[2])).getText().toString())) {
            n = list.getChildAdapterPosition(item);
          }
        }
        list.scrollToPosition(n);
        // Running the looper after scrolling lets the list lay out and bind the target, so its
        // view holder can be found.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(n).itemView.performClick();
        break;
      }
      case "key": {
        // NAME is a KeyEvent name without its prefix, e.g. key:DPAD_RIGHT. The activity gets a
        // down event, then an up event.
        int code = KeyEvent.keyCodeFromString("KEYCODE_" + part[1]);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        break;
      }
      case "sounds": {
        // The quiz asks for its sounds from a worker thread: give it the time a device would.
        int loaded = 0;
        // Polls every 200 ms for up to 25 rounds, about five seconds, and stops at the first round
        // that finishes any loads.
        for (int i = 0; i < 25 && loaded == 0; i++) {
          Thread.sleep(200);
          loaded = DeviceSoundPool.finishAll();
        }
        System.out.println("sounds loaded: " + loaded);
        break;
      }
      // Nothing to do here; the step's time comes from the settle that start runs after it.
      case "wait": break;
      default: throw new IllegalArgumentException("unknown step " + step);
    }
  }

  View find(String idName) {
    // First looks for a framework id, such as an AlertDialog button, in the latest dialog still
    // showing. An id of 0 means no such framework name, and the dialog is then skipped.
    int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", "android");
    Dialog dialog = ShadowDialog.getLatestDialog();
    View view = dialog != null && dialog.isShowing() && id != 0 ? dialog.findViewById(id) : null;
    if (view == null) {
      // Otherwise the name is resolved in the top activity's package and looked up in its views;
      // if both lookups fail, the method throws.
      id = stack.peek().get().getResources().getIdentifier(idName, "id", stack.peek().get().getPackageName());
      view = stack.peek().get().findViewById(id);
    }
    if (view == null) throw new IllegalArgumentException("no view " + idName);
    return view;
  }

  void print(String step) {
    System.out.println("=== after " + step);
    if (stack.isEmpty()) {
      System.out.println("no activity: the app has closed");
      return;
    }
    Activity activity = stack.peek().get();
    System.out.println("resumed: " + activity.getClass().getSimpleName());
    Dialog dialog = ShadowDialog.getLatestDialog();
    if (dialog != null && dialog.isShowing()) {
      System.out.println("dialog:");
      printViews(dialog.getWindow().getDecorView(), "  ");
    }
    if (ShadowToast.getTextOfLatestToast() != null) {
      System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    }
    printViews(activity.getWindow().getDecorView(), "");
  }

  void printViews(View view, String indent) {
    // Gone or invisible views are dropped together with their whole subtree.
    if (view.getVisibility() != View.VISIBLE) return;
    StringBuilder line = new StringBuilder(indent).append(name(view)).append(' ')
        .append(view.getClass().getSimpleName());
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      line.append(" \"").append(((TextView) view).getText()).append('"');
    }
    if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
      line.append(" [").append(drawableName(view)).append(']');
    }
    // Layout classes from android and androidx packages (both names start with "android") are not
    // printed unless they have an id. Their children are still visited, one indent deeper.
    if (view.getId() != View.NO_ID || view instanceof TextView || view instanceof ImageView
        || !view.getClass().getName().startsWith("android")) {
      System.out.println(line);
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        printViews(((ViewGroup) view).getChildAt(i), indent + "  ");
      }
    }
  }

  static String drawableName(View view) {
    Drawable drawable = view instanceof ImageView ? ((ImageView) view).getDrawable() : null;
    // Without a drawable, or with one not created from a resource, the name is the word
    // "drawable".
    int res = drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    return res > 0 ? view.getResources().getResourceEntryName(res) : "drawable";
  }

  static String name(View view) {
    try {
      // "-" for views with no id. An id with no resource entry throws and prints as "#" followed
      // by the number.
      return view.getId() == View.NO_ID ? "-" : view.getResources().getResourceEntryName(view.getId());
    } catch (RuntimeException e) {
      return "#" + view.getId();
    }
  }
}
