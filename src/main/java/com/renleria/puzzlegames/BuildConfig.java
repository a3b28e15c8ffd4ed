package com.renleria.puzzlegames;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.carpuzzlegames.freejigsawpuzzles";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 14;
  public static final String VERSION_NAME = "1.0.6";
  public static final String Analytics = "YOUR_FLURRY_API_KEY";
  public static final String FLAVOR = "p_01_ime12";
  
  
  public static final boolean ChildDirect = false;

  //Ads
  public static final String AdMob_App_Open = "YOUR_ADMOB_APP_OPEN_ID";
  public static final String AdMob_App_Open_Resume = "YOUR_ADMOB_APP_OPEN_RESUME_ID";
  public static final String AdMob_App_Open_Resume2 = "YOUR_ADMOB_APP_OPEN_RESUME2_ID";
  public static final String Admob_Banner =  "YOUR_ADMOB_BANNER_ID";
  public static final String Admob_Banner2 =  "YOUR_ADMOB_BANNER2_ID";
  public static final String Admob_Interstitial = "YOUR_ADMOB_INTERSTITIAL_ID";
  public static final String Admob_Interstitial2 =  "YOUR_ADMOB_INTERSTITIAL2_ID";
  public static final String Admob_Rewarded_Video =   "YOUR_ADMOB_REWARDED_VIDEO_ID";
  public static final String Admob_Rewarded_Video2 ="YOUR_ADMOB_REWARDED_VIDEO2_ID";

  public static final String Iron_Source = "YOUR_IRONSOURCE_APP_KEY";

  public static final String FB_NATIVE_INTERSTITIAL ="xxx";
  public static final String Admob_Native_Interstitial_Rewarded = "YOUR_ADMOB_NATIVE_INTERSTITIAL_REWARDED_ID";

  public static final String Admob_Native_Interstial ="YOUR_ADMOB_NATIVE_INTERSTITIAL_ID";
  public static final String Admob_Native_Interstial2 ="YOUR_ADMOB_NATIVE_INTERSTITIAL2_ID";
  public static final String ADMOB_EXIT_NATIVE = "YOUR_ADMOB_EXIT_NATIVE_ID";
  public static final String FB_EXIT_NATIVE = "xxx";

  public static final String ADMOB_EXIT_BANNER = "YOUR_ADMOB_EXIT_BANNER_ID";
  public static final String ADMOB_EXIT_BANNER2 = "YOUR_ADMOB_EXIT_BANNER2_ID";
  public static final String FB_EXIT_BANNER = "xxx";

  public static final String AdmobNativeList ="xxx";
  public static final String AdmobNativeList2 ="xxx";
  public static final String AdmobNativeBanner = "YOUR_ADMOB_NATIVE_BANNER_ID";
  public static final String AdMob_Native_Resume = "YOUR_ADMOB_NATIVE_RESUME_ID";
  public static final String AdMob_Rewarded_Interstitial = "xxx";
  public static final String AdMob_Rewarded_Interstitial2 ="xxx";

  public final static String More_Apps_Uri  = "https://play.google.com/store/apps/developer?id=Example+Studio";
  public final static String Notif_ID1 = "201234";
  public final static String Notif_ID2 = "201235";
  public final static String Notif_ID_REW = "201236";


}
