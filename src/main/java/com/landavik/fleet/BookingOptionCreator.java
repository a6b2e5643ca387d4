/*
 * Turns the options that several fleets offer for one product and sub-product into one booking
 * option per option id. It first collects (fleet id, option list) pairs for every matching
 * sub-product. It then keeps the cheapest option for each id, priced against the shared base
 * price. Next it links each kept option back to every fleet offering an option with that id, then
 * wraps each link in a BookingOption. For example, fleet A offers X at 10, and fleet B offers X at
 * 8 plus Y. The result is B's X listed for [A, B], then Y listed for [B].
 */
package com.landavik.fleet;

import com.landavik.booking.BasePriceExcludingProduct;
import com.landavik.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

import org.apache.commons.lang.StringUtils;

public class BookingOptionCreator {
    private final BasePriceExcludingProduct basePriceExcludingProduct;
    private final List<Fleet> fleets;

    public BookingOptionCreator(List<Fleet> fleets, BasePriceExcludingProduct basePriceExcludingProduct) {
        this.fleets = fleets;
        this.basePriceExcludingProduct = basePriceExcludingProduct;
    }

    @Nonnull
    public List<BookingOption> mapFleetsToCheapestOption(String productId, String subProductId) {
        // A null or empty id on either side gives an empty list before any fleet is scanned.
        if (StringUtils.isEmpty(productId) || StringUtils.isEmpty(subProductId)) {
            return Collections.emptyList();
        }
        List<Pair<String, List<Option>>> availableOptionsWithFleetId = mapFleetToAvailableOptions(this.fleets, productId, subProductId);
        // The cheapest filter picks which Option object represents each id. The fleet mapping
        // still scans the full pair list, so fleets whose own copy was more expensive are still
        // listed.
        return createBookingOptions(mapOptionToFleets(availableOptionsWithFleetId, filterOnCheapestOptionOfSameType(availableOptionsWithFleetId)));
    }

    /**
     * Every fleet, product and sub-product combination whose two ids both match adds its own pair.
     * A fleet that holds several matches therefore contributes several pairs, and fleets with no
     * match contribute none.
     */
    private List<Pair<String, List<Option>>> mapFleetToAvailableOptions(List<Fleet> fleets, String productId, String subProductId) {
        List<Pair<String, List<Option>>> fleetIdToAvailableOptions = new ArrayList<>();
        Iterator<Fleet> it = fleets.iterator();
        while (it.hasNext()) {
            Fleet fleet = it.next();
            for (Product product : fleet.getProducts()) {
                if (product.getId().equals(productId)) {
                    for (SubProduct subProduct : product.getSubProduct()) {
                        if (subProduct.getId().equals(subProductId)) {
                            fleetIdToAvailableOptions.add(new Pair<>(fleet.getId(), subProduct.getOptions()));
                        }
                    }
                }
            }
        }
        return fleetIdToAvailableOptions;
    }

    @Nonnull
    private List<Option> filterOnCheapestOptionOfSameType(List<Pair<String, List<Option>>> fleetIdToAvailableOptions) {
        Map<String, Option> cheapestOptionPerType = new LinkedHashMap<>();
        Iterator<Pair<String, List<Option>>> it = fleetIdToAvailableOptions.iterator();
        while (it.hasNext()) {
            Iterator<Option> it2 = ((List) it.next().second).iterator();
            while (it2.hasNext()) {
                Option option = it2.next();
                // Options with a null or empty id are dropped here, so they never reach the
                // result.
                if (StringUtils.isNotEmpty(option.getId())) {
                    if (!cheapestOptionPerType.containsKey(option.getId())) {
                        cheapestOptionPerType.put(option.getId(), option);
                    } else if (cheapestOptionPerType.containsKey(option.getId()) && option.isCheaperThan(this.basePriceExcludingProduct, cheapestOptionPerType.get(option.getId()))) {
                        cheapestOptionPerType.put(option.getId(), option);
                    }
                }
            }
        }
        // The LinkedHashMap keeps ids in the order they were first met across fleets, and that
        // order becomes the order of the booking options.
        return Collections.unmodifiableList(new ArrayList(cheapestOptionPerType.values()));
    }

    private Map<Option, List<String>> mapOptionToFleets(List<Pair<String, List<Option>>> fleetIdToAvailableOptions, List<Option> cheapestOptionsWithSameId) {
        Map<Option, List<String>> optionToFleets = new LinkedHashMap<>();
        for (Option option : cheapestOptionsWithSameId) {
            for (Pair<String, List<Option>> fleetIdToOption : fleetIdToAvailableOptions) {
                for (Option availableOption : fleetIdToOption.second) {
                    if (option.getId().equals(availableOption.getId())) {
                        // Reuses the list already built for this option, and creates a new one
                        // only on its first match.
                        optionToFleets.put(option, optionToFleets.containsKey(option) ? optionToFleets.get(option) : new ArrayList<>());
                        optionToFleets.get(option).add(fleetIdToOption.first);
                        // Stops after the first matching id in this fleet's list, so one pair adds
                        // its fleet id at most once per option.
                        break;
                    }
                }
            }
        }
        return optionToFleets;
    }

    private List<BookingOption> createBookingOptions(Map<Option, List<String>> optionToFleets) {
        // The list is sized to the map, and the map's insertion order carries through to the
        // result.
        List<BookingOption> bookingOptions = new ArrayList<>(optionToFleets.size());
        for (Map.Entry<Option, List<String>> entry : optionToFleets.entrySet()) {
            bookingOptions.add(new BookingOption(entry.getKey(), entry.getValue()));
        }
        return bookingOptions;
    }
}
