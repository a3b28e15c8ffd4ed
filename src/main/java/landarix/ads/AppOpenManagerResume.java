/*
 * Loads and shows app-open ads from the resume ad unit when the caller asks. fetchAd loads one ad
 * unless one is already held, and reports the result through AppOpenAdOnLoadListener.
 * showAdIfAvailable shows the held ad over currentActivity. After the ad is dismissed or fails to
 * show, it drops the ad and fetches another, so one is kept ready. isShowingAd is static, so it is
 * shared by every instance of this class.
 */
package landarix.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.renleria.puzzlegames.BuildConfig;

public class AppOpenManagerResume
  implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

  private static final String LOG_TAG = "AppOpenManager";
  /**
   * A separate unit from the launch ad and from AppOpenManagerResume2.
   */
  private static final String AD_UNIT_ID = BuildConfig.AdMob_App_Open_Resume;


  /**
   * The single held ad; non-null means ready. isAdAvailable checks only this, with no age limit.
   */
  private AppOpenAd appOpenAd = null;
  private AppOpenAd.AppOpenAdLoadCallback loadCallback;
  /**
   * Used only as the context for AppOpenAd.load.
   */
  private final Activity myActivity;

  private static boolean isShowingAd = false;
  private AppOpenAdOnLoadListener appOpenAdOnLoadListener;

  /**
   * The constructor adds only the process lifecycle observer. For currentActivity to be set, this
   * object must also be registered with registerActivityLifecycleCallbacks.
   */
  public AppOpenManagerResume(Activity myActivity, AppOpenAdOnLoadListener appOpenAdOnLoadListener) {
    this.myActivity = myActivity;
    this.appOpenAdOnLoadListener = appOpenAdOnLoadListener;
    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
  }

  /**
   * Returns true when show was called. It returns false when no ad is held or one is already
   * showing; in that case fetchAd runs, which returns at once if an ad is held.
   */
  public boolean showAdIfAvailable() {

    if (!isShowingAd && isAdAvailable()) {
      Log.e("AdsTest453","Will show ad.   resume");
      FullScreenContentCallback fullScreenContentCallback =
        new FullScreenContentCallback() {
          @Override
          public void onAdDismissedFullScreenContent() {
            // Clearing appOpenAd before fetchAd is needed, since fetchAd returns early while an ad
            // is held.
            appOpenAd = null;
            isShowingAd = false;
            fetchAd();
          }

          @Override
          public void onAdFailedToShowFullScreenContent(AdError adError) {
            // An ad that failed to show is dropped, so that fetchAd loads another.
            appOpenAd = null;
            fetchAd();
          }

          @Override
          public void onAdShowedFullScreenContent() {

            // Set only when the SDK reports the ad on screen, so a second call before this
            // callback still passes the check.
            isShowingAd = true;

          }
        };
      appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
      // Needs a non-null currentActivity.
      appOpenAd.show(currentActivity);
      return true;
    } else {
      Log.e("AdsTest453","On test.");
      fetchAd();
      return false;
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public void onStart() {
    Log.e("TestNewAds123","onStart");


  }

  /**
   * Returns at once while an ad is held. Otherwise each call starts a new load, and the result
   * arrives through loadCallback.
   */
  public void fetchAd() {
    Log.e("AdsLoaded123","start");
    if (isAdAvailable()) {
      return;
    }

    Log.e("AdsLoaded123","start2");
    loadCallback =
      new AppOpenAd.AppOpenAdLoadCallback() {

        @Override
        public void onAdLoaded(AppOpenAd ad) {
          super.onAdLoaded(ad);
          appOpenAd = ad;
          // The listener is called without a null check, so the constructor argument must not be
          // null.
          appOpenAdOnLoadListener.onAdLoaded();

          Log.e("loadAds","onResume  -  onAdLoaded");

        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
          super.onAdFailedToLoad(loadAdError);
          // A failure leaves appOpenAd null and does not retry, so the listener decides what
          // happens next.
          appOpenAdOnLoadListener.onAdLoadedFailed();
          Log.e("loadAds","onResume  -  onAdFailedToLoad");
        }
      };
    AdRequest request = getAdRequest();
    AppOpenAd.load(
      myActivity, AD_UNIT_ID, request,
      AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    Log.e("AdsLoaded123","end");
  }

  /** Creates and returns ad request. */
  private AdRequest getAdRequest() {
    return new AdRequest.Builder().build();
  }

  /** Check if ad exists and can be shown. */
  public boolean isAdAvailable() {
    return appOpenAd != null ;
  }

  private Activity currentActivity;

  @Override
  public void onActivityStarted(@NonNull Activity activity) {
    currentActivity = activity;
  }

  @Override
  public void onActivityResumed(@NonNull Activity activity) {
    // Both started and resumed update the activity, so currentActivity holds the most recent one
    // to come forward.
    currentActivity = activity;


  }

  @Override
  public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

  }



  @Override
  public void onActivityPaused(@NonNull Activity activity) {

  }

  @Override
  public void onActivityStopped(@NonNull Activity activity) {

  }

  @Override
  public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

  }

  @Override
  public void onActivityDestroyed(@NonNull Activity activity) {
    // Cleared only if the destroyed activity is the one held, so it is not shown over a dead
    // activity.
    if (currentActivity == activity) {
      currentActivity = null;
    }
  }
}
