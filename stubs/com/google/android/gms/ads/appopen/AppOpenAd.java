// Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

/** Stand-in: the ad is a plain full-screen dialog over the activity that shows it. */
public class AppOpenAd {
  public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;
  private final String adUnitId;
  private FullScreenContentCallback fullScreenContentCallback;

  private AppOpenAd(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  /**
   * Context, request and orientation are ignored in this stub, unlike the SDK, which uses them for
   * the request.
   */
  public static void load(Context context, final String adUnitId, AdRequest adRequest, int orientation,
                          final AppOpenAdLoadCallback loadCallback) {
    MobileAds.answer(adUnitId, () -> loadCallback.onAdLoaded(new AppOpenAd(adUnitId)),
      loadCallback::onAdFailedToLoad);
  }

  public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
    this.fullScreenContentCallback = fullScreenContentCallback;
  }

  /**
   * This stub needs a callback set before show; the SDK shows without one.
   */
  public void show(Activity activity) {
    if (activity == null) {
      fullScreenContentCallback.onAdFailedToShowFullScreenContent(new AdError(0, "No activity to show the ad over."));
      return;
    }
    Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    dialog.setOwnerActivity(activity);
    TextView text = new TextView(activity);
    text.setText("App open ad of " + adUnitId);
    dialog.setContentView(text);
    dialog.setOnDismissListener(d -> fullScreenContentCallback.onAdDismissedFullScreenContent());
    dialog.show();
    fullScreenContentCallback.onAdShowedFullScreenContent();
  }

  public abstract static class AppOpenAdLoadCallback {
    public void onAdLoaded(AppOpenAd appOpenAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
  }
}
