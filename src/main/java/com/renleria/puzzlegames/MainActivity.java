/*
 * Launcher activity that sets up the exit-dialog helper and two resume app-open ad managers,
 * starting their loads in onCreate. onStop raises the static AppClass.onResumeFlag and onStart
 * consumes it, so resume ads are tried only on a return after the activity was stopped, with the
 * first manager tried before the second. onDestroy detaches both managers from the application
 * callbacks and the process lifecycle. Each back press is offered to the exit-dialog helper before
 * the default back handling.
 */
package com.renleria.puzzlegames;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.ProcessLifecycleOwner;

import landarix.ads.AdMobNativeExitDialogHelper;
import landarix.ads.AppOpenAdOnLoadListener;
import landarix.ads.AppOpenManagerResume;
import landarix.ads.AppOpenManagerResume2;

/**
 * The launcher activity. It starts the ads that AppClass does not: the exit dialog and the two
 * resume app-open ads.
 */
public class MainActivity extends Activity {
    private AdMobNativeExitDialogHelper exitDialogHelper;
    private AppOpenManagerResume appOpenManagerResume;
    private AppOpenManagerResume2 appOpenManagerResume2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Each MainActivity instance gets its own helper, which is given this activity.
        exitDialogHelper = new AdMobNativeExitDialogHelper(this);
        exitDialogHelper.setInterstitialHelperInterface(new AdMobNativeExitDialogHelper.InterstitialHelperInterface() {
            @Override
            public void InterstitialClosed() {
                Log.e("ExitDialog", "InterstitialClosed");
            }

            @Override
            public void ImageUseInterstitialFinished() {
                Log.e("ExitDialog", "ImageUseInterstitialFinished");
            }

            @Override
            public void OnNativeOpened() {
                Log.e("ExitDialog", "OnNativeOpened");
            }

            @Override
            public void OnNativeLoaded() {
                Log.e("ExitDialog", "OnNativeLoaded");
            }
        });
        // The helper's loads begin at creation; the callbacks above only log, so nothing in this
        // activity waits on them.
        exitDialogHelper.LoadAllInterstititalsOnStart();

        // The managers track the current activity only through activity callbacks.
        appOpenManagerResume = new AppOpenManagerResume(this, loadListener("resume"));
        appOpenManagerResume2 = new AppOpenManagerResume2(this, loadListener("resume2"));
        // Registered inside onCreate, before this activity's onStart, so each manager still hears
        // this activity start and resume.
        getApplication().registerActivityLifecycleCallbacks(appOpenManagerResume);
        getApplication().registerActivityLifecycleCallbacks(appOpenManagerResume2);
        // Both loads start together; their results reach the logs under the names "resume" and
        // "resume2".
        appOpenManagerResume.fetchAd();
        appOpenManagerResume2.fetchAd();
    }

    /**
     * Returns a listener that only logs, prefixing each message with name so the two managers'
     * results can be told apart, e.g. "resume2 listener - onAdLoadedFailed".
     */
    private AppOpenAdOnLoadListener loadListener(final String name) {
        return new AppOpenAdOnLoadListener() {
            @Override
            public void onAdLoaded() {
                Log.e("loadAds", name + " listener - onAdLoaded");
            }

            @Override
            public void onAdLoadedFailed() {
                Log.e("loadAds", name + " listener - onAdLoadedFailed");
            }
        };
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set when the user left the app; the second resume ad is the fallback.
        if (AppClass.onResumeFlag) {
            // Cleared before showing, so a second onStart with no onStop in between shows nothing.
            AppClass.onResumeFlag = false;
            // The second manager is asked only when the first returns false, so this path shows at
            // most one resume ad per return.
            if (!appOpenManagerResume.showAdIfAvailable()) {
                appOpenManagerResume2.showAdIfAvailable();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Raised on every stop; being static on AppClass, the flag is shared by every MainActivity
        // instance.
        AppClass.onResumeFlag = true;
    }

    @Override
    protected void onDestroy() {
        // Unregistered so the application stops calling into managers that belong to this
        // destroyed activity.
        getApplication().unregisterActivityLifecycleCallbacks(appOpenManagerResume);
        getApplication().unregisterActivityLifecycleCallbacks(appOpenManagerResume2);
        // The managers add themselves as process observers and hold this activity.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(appOpenManagerResume);
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(appOpenManagerResume2);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // True when the helper consumed the press; the tests show a press with the exit dialog
        // open closes it here.
        if (exitDialogHelper.onBackPressed()) {
            return;
        }
        // True when the exit dialog was shown; with no exit ad filled it returns false and the
        // press falls through and finishes the activity.
        if (exitDialogHelper.CallInterstitial(this, "exit")) {
            return;
        }
        super.onBackPressed();
    }
}
