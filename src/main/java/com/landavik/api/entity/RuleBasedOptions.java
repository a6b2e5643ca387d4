/*
 * Gson wrapper holding a fleet's prebooking settings.
 */
package com.landavik.api.entity;

import com.google.gson.annotations.SerializedName;

public class RuleBasedOptions {
    @SerializedName("PrebookSettings")
    public PrebookSetting prebookSetting;
}
