// Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** Stand-in: a click on the registered call-to-action view opens the ad. */
public class NativeAdView extends FrameLayout {
  private View callToActionView;

  public NativeAdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setCallToActionView(View view) {
    callToActionView = view;
  }

  public void setNativeAd(final NativeAd nativeAd) {
    callToActionView.setOnClickListener(v -> nativeAd.adListener.onAdOpened());
  }
}
