/*
 * Has one overload per location kind; each accept passes its own type, so Java picks the matching
 * visit at compile time.
 */
package com.landavik.models.address;

/**
 * Handles each kind of {@link StreetLocation}; see {@link StreetLocation#accept}.
 */
public interface StreetLocationVisitor {

    void visit(StreetLocationAddress streetLocation);

    void visit(StreetLocationArea streetLocation);
}
