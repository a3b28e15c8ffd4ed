// Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

/** Stand-in: loads a native ad whose texts name its ad unit. */
public class AdLoader {
  private final String adUnitId;
  private final NativeAd.OnNativeAdLoadedListener onNativeAdLoadedListener;
  private final AdListener adListener;

  private AdLoader(Builder builder) {
    adUnitId = builder.adUnitId;
    onNativeAdLoadedListener = builder.onNativeAdLoadedListener;
    adListener = builder.adListener;
  }

  /**
   * Here the request and the builder's context are ignored, unlike the SDK, which sends the
   * request; a fill or no-fill answer comes one second later.
   */
  public void loadAd(AdRequest adRequest) {
    MobileAds.answer(adUnitId,
      () -> onNativeAdLoadedListener.onNativeAdLoaded(new NativeAd(adUnitId, adListener)),
      adListener::onAdFailedToLoad);
  }

  public static class Builder {
    private final String adUnitId;
    private NativeAd.OnNativeAdLoadedListener onNativeAdLoadedListener;
    private AdListener adListener;

    public Builder(Context context, String adUnitId) {
      this.adUnitId = adUnitId;
    }

    public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener onNativeAdLoadedListener) {
      this.onNativeAdLoadedListener = onNativeAdLoadedListener;
      return this;
    }

    public Builder withAdListener(AdListener adListener) {
      this.adListener = adListener;
      return this;
    }

    public AdLoader build() {
      return new AdLoader(this);
    }
  }
}
