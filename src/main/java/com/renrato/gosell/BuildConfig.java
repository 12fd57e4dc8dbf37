package com.renrato.gosell;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.renrato.shop282";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "production";
  public static final int VERSION_CODE = 1875;
  public static final String VERSION_NAME = "1.6";
  public static final String API_DEVELOPMENT = "https://api.vendor.example/";
  public static final String FIREBASE_URL = "gs://sample-prod.appspot.com";
  public static final boolean PRODUCTION = true;
  public static final String WEBSITE_MAIN_DOMAIN = "https://www.vendor.example";
  public static final String GOSEL_TAIL_DOMAIN = ".stores.example";
}
