/*
 * Loads and shows app-open ads from the second resume ad unit, AdMob_App_Open_Resume2, when the
 * caller asks. fetchAd loads one ad unless one is held, and reports through
 * AppOpenAdOnLoadListener. showAdIfAvailable shows the held ad over currentActivity and, once it
 * is dismissed or fails to show, drops it and fetches again. Unlike AppOpenManagerResume,
 * isShowingAd here belongs to each instance, so two instances do not block each other.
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

public class AppOpenManagerResume2
    implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private static final String LOG_TAG = "AppOpenManager";
    /**
     * Differs from AppOpenManagerResume only in this unit and in the non-static showing flag.
     */
    private static final String AD_UNIT_ID2 = BuildConfig.AdMob_App_Open_Resume2;


    /**
     * Non-null means an ad is ready to show. Only dismissal or a failed show sets it back to null.
     */
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Used only as the context for AppOpenAd.load.
     */
    private final Activity myActivity;

    /**
     * One flag per instance, true only between the shown and dismissed callbacks.
     */
    private boolean isShowingAd = false;
    private AppOpenAdOnLoadListener appOpenAdOnLoadListener;

    /**
     * Only the process lifecycle observer is added here. The activity callbacks that set
     * currentActivity run only if the caller also registers this object with
     * registerActivityLifecycleCallbacks.
     */
    public AppOpenManagerResume2(Activity myActivity, AppOpenAdOnLoadListener appOpenAdOnLoadListener) {
        this.myActivity = myActivity;
        this.appOpenAdOnLoadListener = appOpenAdOnLoadListener;
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Returns true when show was called. For example, after a dismissal, appOpenAd becomes null,
     * isShowingAd becomes false, and fetchAd starts a load. A call made before onAdLoaded then
     * returns false and starts a second load. A call made after onAdLoaded returns true.
     */
    public boolean showAdIfAvailable() {

        if (!isShowingAd && isAdAvailable()) {
            Log.e("AdsTest453","Will show ad.   resume");
            FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        appOpenAd = null;
                        isShowingAd = false;
                        // appOpenAd is cleared first so this fetchAd does not return early.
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

                        // Set only when the SDK confirms the ad is on screen.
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
     * Returns at once while an ad is held. Otherwise it starts a new load; several calls before
     * one finishes start several loads, and the last one to finish fills appOpenAd.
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
                    // The listener is called without a null check, so the constructor argument
                    // must not be null.
                    appOpenAdOnLoadListener.onAdLoaded();
                    Log.e("loadAds","onResume2  -  onAdLoaded");

                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // A failed load leaves appOpenAd null and is not retried here. The listener
                    // decides whether to call fetchAd again.
                    appOpenAdOnLoadListener.onAdLoadedFailed();
                    Log.e("loadAds","onResume2  -  onAdFailedToLoad");
                }
            };
        AdRequest request = getAdRequest();
        AppOpenAd.load(
            myActivity, AD_UNIT_ID2, request,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        Log.e("AdsLoaded123","end");
    }

    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /** Check if ad exists and can be shown. */
    public boolean isAdAvailable() {
        return appOpenAd != null ;
    }

    /**
     * Set by the activity callbacks below and cleared when that activity is destroyed. show needs
     * it to be non-null.
     */
    private Activity currentActivity;

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Started and resumed both update the activity, so the ad goes over the activity that came
        // forward last.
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
        // Cleared only when the destroyed activity is the one held.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
