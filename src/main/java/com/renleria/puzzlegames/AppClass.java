/*
 * Sets up ads and analytics once per app process. attachBaseContext installs MultiDex before
 * onCreate runs. onCreate then starts the Mobile Ads SDK, creates the shared AppOpenManager, asks
 * it to load a launch ad, and builds the Flurry agent with BuildConfig.Analytics. AppOpenManager
 * uses the two static flags: it sets onCreatedShowed to true after it shows the launch ad, and
 * from then on it shows no more launch ads.
 */
package com.renleria.puzzlegames;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryPerformance;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import landarix.ads.AppOpenManager;

public class AppClass extends Application {
    /**
     * Static so other classes can reach the one manager built in onCreate. It is null until
     * onCreate runs.
     */
    public static AppOpenManager appOpenManager;
    public static boolean onCreatedShowed = false;
    public static boolean onResumeFlag = false;

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // The constructor registers activity callbacks, so it runs here, before any activity
        // starts.
        appOpenManager = new AppOpenManager(this);
        appOpenManager.fetchAd();

        FlurryAgent.Builder flurryAgent = new FlurryAgent.Builder()
                .withDataSaleOptOut(false)
                .withCaptureUncaughtExceptions(true)
                .withIncludeBackgroundSessionsInMetrics(true)
                .withLogLevel(Log.ERROR)
                .withPerformanceMetrics(FlurryPerformance.ALL);
        flurryAgent.build(this, BuildConfig.Analytics);

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here so secondary dex files load before onCreate.
        MultiDex.install(this);
    }

}
