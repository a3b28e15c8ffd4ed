/*
 * A FrameLayout, inflated from a layout, that holds a native ad view plus exit and cancel buttons.
 * LoadNativeAd stores the activity and requests a native ad, reporting load, failure and ad clicks
 * to the interface the caller set; ShowInterstitial copies the loaded ad's texts into the views
 * and reveals the layout; CloseInterstititial hides it again. The interface must be set before a
 * load or a button click, and LoadNativeAd must have run before the exit button is used, since
 * both read the stored fields.
 */
package landarix.ads;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.renleria.puzzlegames.R;

/**
 * The exit dialog: a native ad and the question whether to leave the app. It stays hidden until
 * ShowInterstitial is called.
 */
public class AdMobNativeExitDialog extends FrameLayout {
  /**
   * True between ShowInterstitial and CloseInterstititial; callers read it directly.
   */
  public boolean showed = false;
  /**
   * Null until the first load succeeds; each later successful load replaces it.
   */
  private NativeAd nativeAd = null;
  /**
   * Set by LoadNativeAd; the exit button finishes this activity.
   */
  private Activity activityInstance = null;
  private AdMobNativeFullScreenInterface adMobNativeFullScreenInterface;

  public AdMobNativeExitDialog(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public interface AdMobNativeFullScreenInterface {
    void onInterstitialFailedToLoad();

    void onInterstitialLoaded();

    void onInterstitalShown();

    void onInterstitialClosed();

    void OnNativeOpened();
  }

  public void setAdMobNativeFullScreenInterface(AdMobNativeFullScreenInterface adMobNativeFullScreenInterface) {
    this.adMobNativeFullScreenInterface = adMobNativeFullScreenInterface;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Wired in onFinishInflate because the layout's child views exist only once inflation is done.
    findViewById(R.id.exit_button).setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        activityInstance.finish();
      }
    });
    findViewById(R.id.cancel_button).setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // The helper closes the dialog when it hears this.
        adMobNativeFullScreenInterface.onInterstitialClosed();
      }
    });
  }

  public void LoadNativeAd(Activity activity, String adUnitId) {
    activityInstance = activity;
    // Each call builds a new loader; a filled ad is reported through onInterstitialLoaded, no fill
    // through onInterstitialFailedToLoad, and a click on the ad through OnNativeOpened.
    AdLoader adLoader = new AdLoader.Builder(activity, adUnitId)
      .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
        @Override
        public void onNativeAdLoaded(NativeAd ad) {
          // Stored before notifying, so the listener already sees isNativeAdLoaded return true.
          nativeAd = ad;
          adMobNativeFullScreenInterface.onInterstitialLoaded();
        }
      })
      .withAdListener(new AdListener() {
        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
          adMobNativeFullScreenInterface.onInterstitialFailedToLoad();
        }

        @Override
        public void onAdOpened() {
          adMobNativeFullScreenInterface.OnNativeOpened();
        }
      })
      .build();
    adLoader.loadAd(new AdRequest.Builder().build());
  }

  public boolean isNativeAdLoaded() {
    return nativeAd != null;
  }

  /**
   * Needs a loaded ad (isNativeAdLoaded true); the button is registered as the call-to-action view
   * before setNativeAd, the order in which the ad view picks up its asset views.
   */
  public void ShowInterstitial() {
    ((TextView) findViewById(R.id.native_headline)).setText(nativeAd.getHeadline());
    ((TextView) findViewById(R.id.native_body)).setText(nativeAd.getBody());
    Button callToAction = findViewById(R.id.native_call_to_action);
    callToAction.setText(nativeAd.getCallToAction());
    NativeAdView nativeAdView = findViewById(R.id.native_ad_view);
    nativeAdView.setCallToActionView(callToAction);
    nativeAdView.setNativeAd(nativeAd);
    setVisibility(VISIBLE);
    showed = true;
    // Notified last, once the view is visible and showed is set.
    adMobNativeFullScreenInterface.onInterstitalShown();
  }

  /**
   * Only hides the view; the loaded ad is kept, so a later ShowInterstitial can show it again.
   */
  public void CloseInterstititial() {
    setVisibility(GONE);
    showed = false;
  }

  /**
   * Reads the view's visibility, not showed; the two agree only while visibility changes go
   * through ShowInterstitial and CloseInterstititial.
   */
  public boolean isVisible() {
    return getVisibility() == VISIBLE;
  }
}
