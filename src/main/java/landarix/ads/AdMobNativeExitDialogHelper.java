/*
 * Drives a full-screen native exit ad whose view, R.id.native_exit_dialog, sits in the given
 * activity's layout. LoadAllInterstititalsOnStart starts the first load. CallInterstitial shows
 * the ad if it is loaded; otherwise it starts a new load and returns false. onBackPressed closes
 * the ad while it is visible. Load and open results go back through InterstitialHelperInterface.
 */
package landarix.ads;

import android.app.Activity;
import android.util.Log;

import com.renleria.puzzlegames.BuildConfig;
import com.renleria.puzzlegames.R;

public class AdMobNativeExitDialogHelper {
  /**
   * Null until the first load looks the view up, and null again after onInterstitialClosed. The
   * next load then repeats the lookup.
   */
  AdMobNativeExitDialog adMobNativeFullScreenInterstitial;
  /**
   * Set this before loading, because the loaded and opened callbacks call it directly.
   */
  InterstitialHelperInterface interstitialHelperInterface;
  /**
   * Set true by a successful CallInterstitial and false by closeAdmobNative. isShowed reads the
   * view's own flag instead.
   */
  public boolean showed = false;
  public Activity activityInstance = null;
  /**
   * True from a load request until the view reports loaded or failed.
   */
  public boolean isLoading = false;

  public boolean isLoading() {
    return isLoading;
  }

  public AdMobNativeExitDialogHelper(Activity activityInstance) {
    this.activityInstance = activityInstance;
  }

  static public interface InterstitialHelperInterface {
    void InterstitialClosed();

    void ImageUseInterstitialFinished();

    void OnNativeOpened();

    void OnNativeLoaded();
  }

  public void setInterstitialHelperInterface(InterstitialHelperInterface interstitialHelperInterface) {
    this.interstitialHelperInterface = interstitialHelperInterface;
  }

  public void closeAd() {

  }

  public void LoadAllInterstititalsOnStart() {

    loadNativeFullScreenInterstitial();
  }

  /**
   * Returns true only when a loaded ad was shown. On false a load is already under way, so a
   * caller can retry after OnNativeLoaded.
   */
  public boolean CallInterstitial(Activity activity, String placement) {

      if (CustomNativeInterstitialReadyAnPlayed()) {
        showed = true;
        return true;
      }

    return false;
  }


  public void closeAdmobNative() {
    if (adMobNativeFullScreenInterstitial != null) {
      showed = false;
      adMobNativeFullScreenInterstitial.CloseInterstititial();
    }
  }

  /**
   * Reports the view's flag, and false while no view is held.
   */
  public boolean isShowed() {
    if (adMobNativeFullScreenInterstitial != null) {
      return adMobNativeFullScreenInterstitial.showed;
    } else {
      return false;
    }
  }





  /**
   * The listener is attached only when the view is looked up. Every call still sets isLoading and
   * issues a fresh load with ADMOB_EXIT_NATIVE.
   */
  private void loadNativeFullScreenInterstitial() {
    if (activityInstance != null) {
      if (adMobNativeFullScreenInterstitial == null) {
        adMobNativeFullScreenInterstitial = activityInstance.findViewById(R.id.native_exit_dialog);
        adMobNativeFullScreenInterstitial.setAdMobNativeFullScreenInterface(new AdMobNativeExitDialog.AdMobNativeFullScreenInterface() {
          @Override
          public void onInterstitialFailedToLoad() {
            isLoading = false;
            Log.e("!!!!!", "onInterstitialFailedToLoad: ");
          }

          @Override
          public void onInterstitialLoaded() {
            isLoading = false;
            interstitialHelperInterface.OnNativeLoaded();
          }

          @Override
          public void onInterstitalShown() {
          }

          @Override
          public void onInterstitialClosed() {

            adMobNativeFullScreenInterstitial.CloseInterstititial();
            // Dropping the reference makes the next load look the view up again and attach a new
            // listener.
            adMobNativeFullScreenInterstitial = null;

          }

          @Override
          public void OnNativeOpened() {
            interstitialHelperInterface.OnNativeOpened();
          }
        });
      }
      isLoading = true;
      adMobNativeFullScreenInterstitial.LoadNativeAd(activityInstance, BuildConfig.ADMOB_EXIT_NATIVE);
    }
  }

  private boolean CustomNativeInterstitialReadyAnPlayed() {
    if (adMobNativeFullScreenInterstitial != null && adMobNativeFullScreenInterstitial.isNativeAdLoaded()) {

      adMobNativeFullScreenInterstitial.ShowInterstitial();

      return true;
    } else {
      loadNativeFullScreenInterstitial();
      return false;
    }
  }

  /**
   * Closes the exit dialog if it is visible.
   * Returns false when there was nothing to close.
   */
  public boolean onBackPressed() {
    boolean handled = false;
      if (adMobNativeFullScreenInterstitial != null && adMobNativeFullScreenInterstitial.isVisible()) {
        handled = true;
        adMobNativeFullScreenInterstitial.CloseInterstititial();
      }

    return handled;
  }

}
