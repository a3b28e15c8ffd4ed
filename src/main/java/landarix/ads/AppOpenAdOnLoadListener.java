package landarix.ads;

/** Hears the load results of the resume app-open ad managers. */
public interface AppOpenAdOnLoadListener {
  void onAdLoaded();

  void onAdLoadedFailed();
}
