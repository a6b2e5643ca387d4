package com.landavik;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.landavik.taxijonkoping";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "productionTaxijonkoping";
  public static final int VERSION_CODE = 5683;
  public static final String VERSION_NAME = "3.15.1";
  public static final String VERSION_NAME_FULL = "3.15.1";
  public static final boolean FAKE_BRAINTREE_NONCE = false;
  public static final boolean LOG_ANALYTICS_LOCALLY = false;
  public static final String LOCAL_API_URL = "";
  public static final boolean SKIP_FACEBOOK_EXPRESS = false;
  // Field from product flavor: production
  public static final String FLAVOR_api = "production";
  // Field from product flavor: taxijonkoping
  public static final String FLAVOR_app = "taxijonkoping";
}
