/*
 * Extends the base sub-product with the options resolved for it; the equality inherited from the
 * base ignores these options.
 */
package com.landavik.fleet;

import java.util.List;

public class SubProduct extends SubProductBase {
    private List<Option> options;

    public SubProduct(String id, Setting settings, List<Option> options, int sortOrder) {
        super(id, settings, sortOrder);
        this.options = options;
    }

    public  List<Option> getOptions() {return options;}
}
