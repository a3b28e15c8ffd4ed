package landarix.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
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
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.renleria.puzzlegames.AppClass;
import com.renleria.puzzlegames.BuildConfig;

/**
 * Loads and shows the launch app-open ad. It tracks the current activity through activity
 * callbacks so there is a screen to show the ad over.
 */
public class AppOpenManager
  implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

  private static final String LOG_TAG = "AppOpenManager";
  private static final String AD_UNIT_ID = BuildConfig.AdMob_App_Open;


  private AppOpenAd appOpenAd = null;

  private boolean createAppShowed = false;

  private AppOpenAd.AppOpenAdLoadCallback loadCallback;
  private final AppClass myApplication;

  /**
   * Static, so the flag is shared by every instance of this class.
   */
  private static boolean isShowingAd;

  SharedPreferences sharedpreferences;

  public AppOpenManager(AppClass myApplication) {
    this.myApplication = myApplication;
    this.myApplication.registerActivityLifecycleCallbacks(this);
    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
  }

  /**
   * Shows nothing if an ad is already showing, no ad is held, the "NoAdsAS" preference is true, a
   * launch ad was already shown this process, or no activity is there to show it over. In every such
   * case it calls fetchAd instead, which returns at once if an ad is held.
   */
  public void showAdIfAvailable() {

    sharedpreferences = (myApplication.getApplicationContext()).getSharedPreferences("AdsPreferences",
      Context.MODE_PRIVATE);

    boolean NoAdsBought = sharedpreferences.getBoolean("NoAdsAS", false);

    Log.e("NoAdsBought","NoAdsBought  " + NoAdsBought);

    if (!isShowingAd && isAdAvailable() && !NoAdsBought && !AppClass.onCreatedShowed
      && currentActivity != null) {

      Log.e("AdsTest453","Will show ad.");
      FullScreenContentCallback fullScreenContentCallback =
        new FullScreenContentCallback() {

          @Override
          public void onAdDismissedFullScreenContent() {
            // An app-open ad is used once, so it is dropped here so that fetchAd will request
            // another.
            appOpenAd = null;
            isShowingAd = false;
              }

              @Override
              public void onAdFailedToShowFullScreenContent(AdError adError) {
              }

              @Override
              public void onAdShowedFullScreenContent() {
                isShowingAd = true;
              }
        };
      appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
      // currentActivity is the last activity that started or resumed, and it becomes null when
      // that activity is destroyed.
      appOpenAd.show(currentActivity);

      // Set right after the show call, which blocks any further launch ad in this process.
      AppClass.onCreatedShowed = true;
      AppClass.onResumeFlag = false;
    } else {
      Log.e("AdsTest453","On test.");
      fetchAd();
    }
  }




  /** LifecycleObserver method called when the app moves to foreground; only logs. */
  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public void onStart() {
    Log.e("TestNewAds123","onStart");

  }


  /**
   * Only an ad already held stops a new request. A load still in flight does not, so each call
   * before it completes starts another load.
   */
  public void fetchAd() {
    // Have unused ad, don't fetch another one.
    if (isAdAvailable()) {
      return;
    }

    loadCallback =
      new AppOpenAd.AppOpenAdLoadCallback() {

        @Override
        public void onAdLoaded(AppOpenAd ad) {
          super.onAdLoaded(ad);
          appOpenAd = ad;

          // createAppShowed is never set to true in this class, so every loaded ad goes straight
          // to showAdIfAvailable.
          if (!createAppShowed) {
            showAdIfAvailable();
          }
          Log.e("AdsLoaded123","ggggg");
        }

      };
    AdRequest request = getAdRequest();
    AppOpenAd.load(
      myApplication, AD_UNIT_ID, request,
      AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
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
    if (currentActivity == activity) {
      currentActivity = null;
    }
  }
}
