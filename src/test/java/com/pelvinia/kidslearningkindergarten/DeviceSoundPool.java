package com.pelvinia.kidslearningkindergarten;

import android.content.Context;
import android.media.SoundPool;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's part of SoundPool: it remembers each sound asked for, so that finishAll can
 * report them loaded, as a device does once it has decoded them.
 */
@Implements(SoundPool.class)
public class DeviceSoundPool extends ShadowSoundPool {
  private static final List<Object[]> pending = new ArrayList<>();

  @Implementation
  @Override
  protected int load(Context context, int resId, int priority) {
    synchronized (pending) {
      pending.add(new Object[] {this, resId});
    }
    return super.load(context, resId, priority);
  }

  /** Finishes every load asked for so far; returns how many. */
  public static int finishAll() {
    List<Object[]> loads;
    synchronized (pending) {
      loads = new ArrayList<>(pending);
      pending.clear();
    }
    for (Object[] load : loads) {
      ((DeviceSoundPool) load[0]).notifyResourceLoaded((Integer) load[1], true);
    }
    return loads.size();
  }
}
