// Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

/** Stand-in: every ad unit fills, after a short delay, unless a test made it answer "no fill". */
public class MobileAds {
  private static final long LOAD_DELAY_MS = 1000;
  private static final Set<String> noFillAdUnits = new HashSet<>();

  public static void initialize(Context context, OnInitializationCompleteListener listener) {
    listener.onInitializationComplete(new InitializationStatus() {
    });
  }

  /** Stand-in only, for tests: makes loads for this ad unit answer "no fill", or fill again. */
  public static void setNoFill(String adUnitId, boolean noFill) {
    if (noFill) {
      noFillAdUnits.add(adUnitId);
    } else {
      noFillAdUnits.remove(adUnitId);
    }
  }

  /** Answers a load on the main looper after a delay, as a network round trip would. */
  public static void answer(final String adUnitId, final Runnable fill, final Consumer<LoadAdError> noFill) {
    new Handler(Looper.getMainLooper()).postDelayed(() -> {
      if (noFillAdUnits.contains(adUnitId)) {
        noFill.accept(new LoadAdError(3, "No fill."));
      } else {
        fill.run();
      }
    }, LOAD_DELAY_MS);
  }
}
