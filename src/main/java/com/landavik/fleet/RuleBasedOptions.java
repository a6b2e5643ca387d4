/*
 * Holds a fleet's optional prebook setting, which is null when the response had none.
 */
package com.landavik.fleet;

public class RuleBasedOptions {
    private PrebookSetting prebookSetting;

    public RuleBasedOptions(PrebookSetting prebookSetting) {
        this.prebookSetting = prebookSetting;
    }

    public PrebookSetting getPrebookSetting() {
            return prebookSetting;
    }

}
