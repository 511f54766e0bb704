package com.pelvinia.kidslearningkindergarten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;

import com.pelvinia.kidslearningkindergarten.activity.DashBoardActivity;
import com.pelvinia.kidslearningkindergarten.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
  @Test
  public void launcherStartsSplashWhichOpensTheDashboard() throws Exception {
    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
    assertEquals(SplashActivity.class.getName(), launcher.activityInfo.name);

    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, main).setup().get();
    Intent next = null;
    for (int i = 0; i < 100 && next == null; i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      next = shadowOf(splash).getNextStartedActivity();
    }
    assertEquals(DashBoardActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(splash.isFinishing());
    DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class, next).setup().get();
    assertEquals(Lifecycle.State.RESUMED, dashboard.getLifecycle().getCurrentState());
  }
}
