/*
 * Realm module limiting a configuration to the client config model and its related types:
 * passenger options, campaign regions, coordinates, rating categories, cancellation reasons and
 * price rounding rules.
 */
package com.landavik.realm;

import com.landavik.booking.repository.RealmCampaignRegion;
import com.landavik.booking.repository.RealmCancellationReason;
import com.landavik.booking.repository.RealmCategoryRating;
import com.landavik.booking.repository.RealmClientConfig;
import com.landavik.booking.repository.RealmCoordinate;
import com.landavik.booking.repository.RealmPassengerOption;
import com.landavik.booking.repository.RealmPriceRoundingRules;

import io.realm.annotations.RealmModule;

@RealmModule(classes = {RealmClientConfig.class, RealmPassengerOption.class,
        RealmCampaignRegion.class, RealmCoordinate.class, RealmCategoryRating.class, RealmCancellationReason.class, RealmPriceRoundingRules.class})
public class RealmClientConfigModule {

    // File name of the Realm that holds these types.
    public static final String REALM_NAME = "clientConfig.realm";
}
