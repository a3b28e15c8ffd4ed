/*
 * Robolectric tests that drive MainActivity through its lifecycle and check the launch app-open
 * ad, the two resume ads with their fallback, and the exit dialog with its native ad. The ad SDK
 * classes on this classpath answer each load one second later on the main looper, so the tests
 * advance that looper's clock with idle before checking. Static state, the AppClass flags and the
 * no-fill ad units, outlives a single test, so it is reset before or after each one.
 */
package com.renleria.puzzlegames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.google.android.gms.ads.MobileAds;

import java.time.Duration;

import landarix.ads.AdMobNativeExitDialog;
import landarix.ads.AppOpenAdOnLoadListener;
import landarix.ads.AppOpenManager;
import landarix.ads.AppOpenManagerResume;
import landarix.ads.AppOpenManagerResume2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  /**
   * Set by launch; leaveAndComeBack drives this controller, so it works only after launch.
   */
  private ActivityController<MainActivity> controller;

  @Before
  public void resetProcessState() {
    // Reset so each test starts as a fresh process would.
    AppClass.onCreatedShowed = false;
    AppClass.onResumeFlag = false;
  }

  @After
  public void dismissAds() {
    // Dismissing clears the managers' static "showing" flags for the next test.
    for (Dialog dialog : ShadowDialog.getShownDialogs()) {
      dialog.dismiss();
    }
    idle(1);
    // No-fill settings sit in a static set, so both units a test may change are restored.
    MobileAds.setNoFill(BuildConfig.AdMob_App_Open_Resume, false);
    MobileAds.setNoFill(BuildConfig.ADMOB_EXIT_NATIVE, false);
  }

  private static void idle(int seconds) {
    // Runs the main looper's tasks that fall due within that much of its clock; a load's
    // one-second answer needs idle(1) or more.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
  }

  private MainActivity launch() {
    // setup runs create, start and resume; idle(2) then lets the loads started in onCreate answer
    // and the launch ad show.
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    idle(2);
    return controller.get();
  }

  private static String adText(Dialog dialog) {
    // The app-open ad dialog's content is a single TextView, e.g. "App open ad of " followed by
    // the ad unit.
    ViewGroup content = dialog.findViewById(android.R.id.content);
    return ((TextView) content.getChildAt(0)).getText().toString();
  }

  private static long logCount(String tag, String message) {
    // Counts exact message matches, so the name prefixes from MainActivity's listeners keep the
    // two managers apart.
    return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.equals(message)).count();
  }

  /** Leaves the app and comes back to it. */
  private void leaveAndComeBack() {
    // pause and stop raise onResumeFlag; restart, start and resume then let MainActivity.onStart
    // try the resume ads.
    controller.pause().stop().restart().start().resume();
  }

  @Test
  public void appStartsAndShowsLaunchAdOncePerProcess() {
    // Robolectric creates the manifest's application class before the test, so AppClass has
    // already made its launch-ad manager.
    assertTrue(RuntimeEnvironment.getApplication() instanceof AppClass);
    AppOpenManager launchAds = AppClass.appOpenManager;
    assertNotNull(launchAds);
    // Set up by hand, as Android would at process start, before the activity is launched.
    Robolectric.setupContentProvider(InitializationProvider.class);
    MainActivity activity = launch();
    assertTrue(logCount("TestNewAds123", "onStart") > 0);

    Dialog ad = ShadowDialog.getLatestDialog();
    assertTrue(ad.isShowing());
    assertEquals(activity, ad.getOwnerActivity());
    assertEquals("App open ad of " + BuildConfig.AdMob_App_Open, adText(ad));
    ad.dismiss();
    idle(1);
    // Dismissing the shown ad uses it up.
    assertFalse(launchAds.isAdAvailable());

    // A new fetch refills it after the load delay, yet no second dialog appears: the launch ad
    // shows once per process.
    launchAds.fetchAd();
    idle(2);
    assertTrue(launchAds.isAdAvailable());
    assertEquals(1, ShadowDialog.getShownDialogs().size());
  }

  @Test
  public void launchAdShowsOverTheActivityLeftAfterAnEarlierOneIsDestroyed() {
    ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
    // The owner check proves the launch ad showed over the second activity, not over the destroyed
    // first one.
    first.pause().stop().destroy();
    idle(2);
    Dialog ad = ShadowDialog.getLatestDialog();
    assertTrue(ad.isShowing());
    assertEquals(second, ad.getOwnerActivity());
  }

  @Test
  public void launchAdLoadedBeforeAnyActivityIsKeptUnshown() {
    // The ad loads while no activity exists and onCreatedShowed stays false, so it is kept rather
    // than marked shown.
    idle(2);
    assertTrue(AppClass.appOpenManager.isAdAvailable());
    assertFalse(AppClass.onCreatedShowed);
  }

  @Test
  public void noLaunchAdWhenNoAdsBought() {
    // commit writes synchronously, so the setting is in place before launch.
    RuntimeEnvironment.getApplication().getSharedPreferences("AdsPreferences", Context.MODE_PRIVATE)
      .edit().putBoolean("NoAdsAS", true).commit();
    launch();
    assertTrue(ShadowDialog.getShownDialogs().isEmpty());
  }

  @Test
  public void comingBackShowsResumeAdAndPreloadsTheNext() {
    launch();
    // The launch ad is dismissed first so the next latest dialog is the resume ad.
    ShadowDialog.getLatestDialog().dismiss();
    leaveAndComeBack();
    Dialog ad = ShadowDialog.getLatestDialog();
    assertTrue(ad.isShowing());
    assertEquals("App open ad of " + BuildConfig.AdMob_App_Open_Resume, adText(ad));
    // At this point only the first load has answered, hence a count of 1.
    assertEquals(1, logCount("loadAds", "resume listener - onAdLoaded"));
    ad.dismiss();
    idle(2);
    // After dismissal the resume manager loads again, and once idle(2) passes the one-second delay
    // a second onAdLoaded is logged.
    assertEquals(2, logCount("loadAds", "resume listener - onAdLoaded"));
  }

  @Test
  public void comingBackFallsBackToSecondResumeAdWhenFirstHasNoFill() {
    // Set before launch so the first manager's initial load fails and onStart must fall back to
    // the second.
    MobileAds.setNoFill(BuildConfig.AdMob_App_Open_Resume, true);
    launch();
    assertEquals(1, logCount("loadAds", "resume listener - onAdLoadedFailed"));
    ShadowDialog.getLatestDialog().dismiss();
    leaveAndComeBack();
    Dialog ad = ShadowDialog.getLatestDialog();
    assertTrue(ad.isShowing());
    assertEquals("App open ad of " + BuildConfig.AdMob_App_Open_Resume2, adText(ad));
  }

  @Test
  public void resumeAdThatFailsToShowIsDroppedAndReplaced() {
    MainActivity activity = launch();
    AppOpenAdOnLoadListener listener = new AppOpenAdOnLoadListener() {
      @Override
      public void onAdLoaded() {
      }

      @Override
      public void onAdLoadedFailed() {
      }
    };
    // Not registered for activity callbacks, so they have no activity to show over.
    AppOpenManagerResume resume = new AppOpenManagerResume(activity, listener);
    AppOpenManagerResume2 resume2 = new AppOpenManagerResume2(activity, listener);
    resume.fetchAd();
    resume2.fetchAd();
    idle(2);
    // showAdIfAvailable returns true here although the show fails for lack of an activity.
    assertTrue(resume.showAdIfAvailable());
    assertTrue(resume2.showAdIfAvailable());
    // Each failed show drops its ad, and each manager fetches a new one, as the checks after
    // idle(2) show.
    assertFalse(resume.isAdAvailable());
    assertFalse(resume2.isAdAvailable());
    idle(2);
    assertTrue(resume.isAdAvailable());
    assertTrue(resume2.isAdAvailable());
  }

  @Test
  public void backPressShowsExitDialogWithNativeAd() {
    MainActivity activity = launch();
    AdMobNativeExitDialog exitDialog = activity.findViewById(R.id.native_exit_dialog);
    assertFalse(exitDialog.isVisible());
    // The exit native ad loaded during launch, so this press opens the dialog.
    activity.onBackPressed();
    assertTrue(exitDialog.isVisible());
    TextView headline = activity.findViewById(R.id.native_headline);
    assertEquals("Native ad of " + BuildConfig.ADMOB_EXIT_NATIVE, headline.getText().toString());
    // A click on the registered call-to-action view reaches OnNativeOpened through the ad
    // listener.
    activity.findViewById(R.id.native_call_to_action).performClick();
    assertEquals(1, logCount("ExitDialog", "OnNativeOpened"));

    // A press with the dialog open closes it without finishing the activity.
    activity.onBackPressed();
    assertFalse(exitDialog.isVisible());
    assertFalse(activity.isFinishing());

    activity.onBackPressed();
    // The exit button finishes the activity stored by LoadNativeAd.
    activity.findViewById(R.id.exit_button).performClick();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void cancelClosesExitDialogAndStays() {
    MainActivity activity = launch();
    activity.onBackPressed();
    activity.findViewById(R.id.cancel_button).performClick();
    assertFalse(((AdMobNativeExitDialog) activity.findViewById(R.id.native_exit_dialog)).isVisible());
    assertFalse(activity.isFinishing());
  }

  @Test
  public void backPressFinishesAtOnceWhenExitAdHasNoFill() {
    // With no native ad filled, the back press has no dialog to show and falls through to the
    // default back, which finishes the activity.
    MobileAds.setNoFill(BuildConfig.ADMOB_EXIT_NATIVE, true);
    MainActivity activity = launch();
    activity.onBackPressed();
    assertFalse(((AdMobNativeExitDialog) activity.findViewById(R.id.native_exit_dialog)).isVisible());
    assertTrue(activity.isFinishing());
  }
}
