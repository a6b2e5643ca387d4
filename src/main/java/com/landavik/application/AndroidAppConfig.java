/*
 * Supplies the app's build and backend settings. The constructor reads them once from string
 * resources and keeps them in final fields. Each call to useProductionApi decides whether the
 * production or the development base URLs and API key are returned, and it depends only on whether
 * the device reports running in Firebase Test Lab. The version strings, application id and brand
 * are fixed constants. The legal URL is formatted from a resource pattern on every call.
 */
package com.landavik.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import androidx.preference.PreferenceManager;

import com.landavik.R;
import com.landavik.legacy.LocalizationHelper;
import com.landavik.util.StringUtil;

public class AndroidAppConfig implements AppConfig {
    private static final String CLIENT_API_VERSION = "15";
    private static final String PREF_PRODUCTION_MODE = "PRODUCTIONMODE";

    private final String uniqueDeviceId;

    private final String clientApiBaseUrlDevelopment;
    private final String clientApiBaseUrlProduction;
    private final String appName;
    private final String clientApiKeyProduction;
    private final String clientApiKeyDevelopment;
    private final String brandName;
    private final String legalUrlFormat;
    private final String coreClientApiUrlDevelopment;
    private final String coreClientApiUrlProduction;
    private final SharedPreferences sharedPreferences;

    /**
     * Firebase TestLab
     */
    private final boolean isRunningInFirebaseTestLab;

    /**
     * Kept for getLegalUrl, which reads the current locale through it on every call.
     */
    private Context context;

    /**
     * uniqueDeviceId is stored as given, and every other value comes from this context's resources
     * and settings.
     */
    public AndroidAppConfig(Context context, String uniqueDeviceId) {

        // Firebase Test Lab devices set the system setting firebase.test.lab to true. On other
        // devices the lookup gives null, and parseBoolean turns that into false.
        isRunningInFirebaseTestLab = Boolean.parseBoolean(Settings.System.getString(context.getContentResolver(), "firebase.test.lab"));

        this.context = context;
        this.brandName = context.getString(R.string.brand_name);
        this.appName = context.getString(R.string.app_name);
        this.clientApiBaseUrlProduction = context.getString(R.string.landavik_api_url_production);
        if (StringUtil.isEmpty("")) {
            this.clientApiBaseUrlDevelopment = context.getString(R.string.landavik_api_url_development);
        } else {
            this.clientApiBaseUrlDevelopment = "";
        }
        this.coreClientApiUrlDevelopment = context.getString(R.string.landavik_core_api_url_development);
        this.coreClientApiUrlProduction = context.getString(R.string.landavik_core_api_url_production);
        this.clientApiKeyProduction = context.getString(R.string.landavik_api_key_production);
        this.clientApiKeyDevelopment = context.getString(R.string.landavik_api_key_development);
        this.legalUrlFormat = context.getString(R.string.legal_url_format);
        this.uniqueDeviceId = uniqueDeviceId;
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public boolean useProductionApi() {
        // Test Lab runs get the development endpoints and key, and every other device gets the
        // production ones.
        return !isRunningInFirebaseTestLab;
    }

    @Override
    public String getUniqueDeviceId() {
        return uniqueDeviceId;
    }

    @Override
    public String getApplicationVersion() {
        // Joins the version code and the version name with a slash, for example 5683/3.15.1.
        return getVersionCode() + "/" + getVersionName();
    }

    @Override
    public String getVersionName() {
        return "3.15.1";
    }

    @Override
    public String getVersionCode() {
        return Integer.toString(5683);
    }

    @Override
    public String getClientApiVersion() {
        return AndroidAppConfig.CLIENT_API_VERSION;
    }

    @Override
    public String getClientApiBaseUrl() {
        return useProductionApi() ? clientApiBaseUrlProduction : clientApiBaseUrlDevelopment;
    }

    @Override
    public String getCoreClientApiBaseUrl() {
        return useProductionApi() ? coreClientApiUrlProduction : coreClientApiUrlDevelopment;
    }

    @Override
    public String getAppName() {
        return appName;
    }

    @Override
    public String getClientApiKey() {
        return useProductionApi() ? clientApiKeyProduction : clientApiKeyDevelopment;
    }

    @Override
    public String getLegalUrl() {
        // The locale from LocalizationHelper is passed as the first format argument and the brand
        // name as the second, so the resource pattern's placeholders must match that order.
        return String.format(legalUrlFormat,LocalizationHelper.getLocale(context), brandName);
    }

    @Override
    public String getApplicationId() {
        return "com.landavik.taxijonkoping";
    }

    @Override
    public String getBrand() {
        return "productionTaxijonkoping";
    }

}
