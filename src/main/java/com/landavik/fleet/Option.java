/*
 * Adds no state or behaviour to SubProductBase. Id, setting, sort order and isCheaperThan all come
 * from the base.
 */
package com.landavik.fleet;

public class Option extends SubProductBase {
    public Option(String id, Setting setting, int sortOrder) {
        super(id, setting, sortOrder);
    }
}
