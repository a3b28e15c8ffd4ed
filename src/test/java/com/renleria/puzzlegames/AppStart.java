package com.renleria.puzzlegames;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start in Robolectric, its Android host here; not a test, so surefire runs it only by
 * name (see README). Robolectric creates AppClass from the manifest; this sets up the startup
 * provider as Android would, launches the manifest's launcher activity, and runs the main looper
 * for a few seconds of its clock so that the ads load and show. The README's command has
 * Robolectric print Android's log to stdout.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
  @Test
  public void start() {
    Robolectric.setupContentProvider(InitializationProvider.class);
    Context app = RuntimeEnvironment.getApplication();
    Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Robolectric.buildActivity(MainActivity.class, launcher).setup();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
  }
}
