/*
 * Bundles the fleets and an optional-looking message returned for a region. hasFleets requires the
 * fleet list to be non-null.
 */
package com.landavik.fleet;

import java.util.List;

public class RegionData {
    private List<Fleet> fleets;
    private Message message;

    public RegionData(List<Fleet> fleets, Message message) {
        this.fleets = fleets;
        this.message = message;
    }

    public List<Fleet> getFleets() {
        return this.fleets;
    }

    public Message getMessage() {
        return this.message;
    }

    public boolean hasFleets() {
        return !this.fleets.isEmpty();
    }
}
