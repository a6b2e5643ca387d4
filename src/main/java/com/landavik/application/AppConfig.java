/*
 * A read-only view of build and server settings, in which AndroidAppConfig picks the base URLs and
 * API key according to useProductionApi.
 */
package com.landavik.application;

public interface AppConfig {
  String getVersionName();

  String getClientApiVersion();

  String getVersionCode();

  String getApplicationVersion();

  String getClientApiBaseUrl();

  String getCoreClientApiBaseUrl();

  String getAppName();

  String getClientApiKey();

  String getLegalUrl();

  String getApplicationId();

  String getUniqueDeviceId();

  String getBrand();

  boolean useProductionApi();
}
