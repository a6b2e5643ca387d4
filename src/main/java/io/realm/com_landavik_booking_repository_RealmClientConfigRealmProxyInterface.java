/*
 * Declares the accessor contract for a single client configuration record, with each persisted
 * field exposed as a realmGet$ and realmSet$ pair. The fields cover map bounds, feature and
 * payment toggles, contact and policy links, branding, currency and several nested collections.
 * Scalar fields use primitive int and boolean, so they always hold a value, while String, Double
 * and object fields may be null. List-valued fields are RealmList instances holding either linked
 * records of other model types or plain strings.
 */
package io.realm;

import com.landavik.booking.repository.RealmCampaignRegion;
import com.landavik.booking.repository.RealmCancellationReason;
import com.landavik.booking.repository.RealmCategoryRating;
import com.landavik.booking.repository.RealmPassengerOption;
import com.landavik.booking.repository.RealmPriceRoundingRules;

public interface com_landavik_booking_repository_RealmClientConfigRealmProxyInterface {
    /**
     * Integer id; being primitive it cannot signal absence with null, unlike the boxed Double
     * fields that follow.
     */
    public int realmGet$id();
    public void realmSet$id(int value);
    /**
     * The four boxed Double values name the west, south, east and north edges of a map bounding
     * box; each can be null on its own, so code using the box has to handle any of them being
     * absent.
     */
    public Double realmGet$mapBoundingBoxWestLongitude();
    public void realmSet$mapBoundingBoxWestLongitude(Double value);
    public Double realmGet$mapBoundingBoxSouthLatitude();
    public void realmSet$mapBoundingBoxSouthLatitude(Double value);
    public Double realmGet$mapBoundingBoxEastLongitude();
    public void realmSet$mapBoundingBoxEastLongitude(Double value);
    public Double realmGet$mapBoundingBoxNorthLatitude();
    public void realmSet$mapBoundingBoxNorthLatitude(Double value);
    /**
     * Passenger options are held as a list of linked RealmPassengerOption records rather than
     * embedded values.
     */
    public RealmList<RealmPassengerOption> realmGet$passengerOptions();
    public void realmSet$passengerOptions(RealmList<RealmPassengerOption> value);
    public boolean realmGet$openDestinationEnabled();
    public void realmSet$openDestinationEnabled(boolean value);
    public boolean realmGet$viaAddressEnabled();
    public void realmSet$viaAddressEnabled(boolean value);
    public boolean realmGet$environmentalCarEnabled();
    public void realmSet$environmentalCarEnabled(boolean value);
    public boolean realmGet$stationWagonEnabled();
    public void realmSet$stationWagonEnabled(boolean value);
    public boolean realmGet$timeSelectionEnabled();
    public void realmSet$timeSelectionEnabled(boolean value);
    public boolean realmGet$travelerSelectionEnabled();
    public void realmSet$travelerSelectionEnabled(boolean value);
    public boolean realmGet$smsNotificationsEnabled();
    public void realmSet$smsNotificationsEnabled(boolean value);
    public boolean realmGet$fixedPriceEnabled();
    public void realmSet$fixedPriceEnabled(boolean value);
    public boolean realmGet$creditCardPaymentsEnabled();
    public void realmSet$creditCardPaymentsEnabled(boolean value);
    public boolean realmGet$taxiCardsEnabled();
    public void realmSet$taxiCardsEnabled(boolean value);
    public boolean realmGet$payPalPaymentsEnabled();
    public void realmSet$payPalPaymentsEnabled(boolean value);
    public String realmGet$creditCardPaymentsProvider();
    public void realmSet$creditCardPaymentsProvider(String value);
    /**
     * Day count is a primitive int, so it has no null state, and the type itself does not rule out
     * zero or negative values.
     */
    public int realmGet$feedbackMaxIntervalInDays();
    public void realmSet$feedbackMaxIntervalInDays(int value);
    public RealmList<RealmCancellationReason> realmGet$cancelReasons();
    public void realmSet$cancelReasons(RealmList<RealmCancellationReason> value);
    public boolean realmGet$requireFleetAvailability();
    public void realmSet$requireFleetAvailability(boolean value);
    public String realmGet$termsUrl();
    public void realmSet$termsUrl(String value);
    public String realmGet$travelTermsAndConditionUrl();
    public void realmSet$travelTermsAndConditionUrl(String value);
    public String realmGet$contactPhone();
    public void realmSet$contactPhone(String value);
    public String realmGet$contactEmail();
    public void realmSet$contactEmail(String value);
    public String realmGet$businessSignUpUrl();
    public void realmSet$businessSignUpUrl(String value);
    public String realmGet$faqUrl();
    public void realmSet$faqUrl(String value);
    public String realmGet$brand();
    public void realmSet$brand(String value);
    public String realmGet$coreBrand();
    public void realmSet$coreBrand(String value);
    /**
     * Order attributes are a list of plain strings, not linked records, unlike the other list
     * fields here.
     */
    public RealmList<String> realmGet$orderAttributes();
    public void realmSet$orderAttributes(RealmList<String> value);
    /**
     * Price rounding rules are a single linked record rather than a list, so this field holds at
     * most one set of rules.
     */
    public RealmPriceRoundingRules realmGet$priceRoundingRules();
    public void realmSet$priceRoundingRules(RealmPriceRoundingRules value);
    public String realmGet$defaultCurrency();
    public void realmSet$defaultCurrency(String value);
    public RealmList<RealmCategoryRating> realmGet$categoryRatings();
    public void realmSet$categoryRatings(RealmList<RealmCategoryRating> value);
    public boolean realmGet$facebookSignInEnabled();
    public void realmSet$facebookSignInEnabled(boolean value);
    public boolean realmGet$googleSignInEnabled();
    public void realmSet$googleSignInEnabled(boolean value);
    public boolean realmGet$anonymousAccountsEnabled();
    public void realmSet$anonymousAccountsEnabled(boolean value);
    public boolean realmGet$campaignsEnabled();
    public void realmSet$campaignsEnabled(boolean value);
    /**
     * Campaign regions are linked records stored as their own field, apart from the
     * campaignsEnabled flag above.
     */
    public RealmList<RealmCampaignRegion> realmGet$campaignRegions();
    public void realmSet$campaignRegions(RealmList<RealmCampaignRegion> value);
    public boolean realmGet$appVersionOutdated();
    public void realmSet$appVersionOutdated(boolean value);
}
