/*
 * Display kinds; Address.addressType returns AIRPORT only for an airport subType.
 */
package com.landavik.api.entity;

/**
 * How an address is shown: airports get their own icon, every other address is shown alike.
 */
public enum AddressType {
    OTHER,
    AIRPORT
}
