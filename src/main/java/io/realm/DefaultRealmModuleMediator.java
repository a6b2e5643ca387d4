/*
 * Routes schema, instance, copy, insert and JSON work for a fixed set of 25 model classes to
 * static methods on each model's matching proxy class, fulfilling the RealmProxyMediator contract.
 * MODEL_CLASSES and getExpectedObjectSchemaInfoMap say which classes exist. getSimpleClassNameImpl
 * and getClazzImpl translate between a class and its simple name. Every other method picks a proxy
 * by exact class equality and forwards its arguments unchanged. Write and copy paths first step
 * from a proxy instance up to its superclass, so managed and unmanaged objects of one model land
 * in the same branch. No per-instance state is kept; the only shared data is the immutable class
 * set and the BaseRealm object context that newInstance fills and clears around each construction.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The models this mediator serves are fixed by the hand-written lists in this class. Adding a
 * model means extending MODEL_CLASSES, the schema map, both name tables, hasPrimaryKeyImpl when it
 * applies, and every dispatch chain below. Otherwise calls for the new model fall through to the
 * missing-proxy exception.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Holds the 25 model classes that getModelClasses returns as is. It is built once in the
     * static initializer and wrapped as unmodifiable, so every caller shares this one instance and
     * none can add or remove classes at run time.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The initial capacity of 25 equals the number of add calls below. HashSet iteration does
        // not follow insertion order, so nothing that reads this set may rely on the sequence
        // written here.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(25);
        // Classes from the booking repository package come first. The order of these calls does
        // not change the resulting set.
        modelClasses.add(com.landavik.booking.repository.RealmProduct.class);
        modelClasses.add(com.landavik.booking.repository.RealmOrderAttribute.class);
        modelClasses.add(com.landavik.booking.repository.RealmVehicleInfo.class);
        modelClasses.add(com.landavik.booking.repository.RealmPolylineLookup.class);
        modelClasses.add(com.landavik.booking.repository.RealmDeliveryCompanyInfo.class);
        modelClasses.add(com.landavik.booking.repository.RealmPartialBooking.class);
        modelClasses.add(com.landavik.booking.repository.RealmOrderSubProduct.class);
        modelClasses.add(com.landavik.booking.repository.RealmDriver.class);
        modelClasses.add(com.landavik.booking.repository.RealmBooking.class);
        modelClasses.add(com.landavik.booking.repository.RealmOrderProduct.class);
        modelClasses.add(com.landavik.booking.repository.RealmAddress.class);
        modelClasses.add(com.landavik.booking.repository.RealmPayment.class);
        modelClasses.add(com.landavik.booking.repository.RealmOrderOption.class);
        modelClasses.add(com.landavik.booking.repository.RealmCoordinate.class);
        // BookingPayment is the one model whose simple name has no Realm prefix. That exact name
        // is what getSimpleClassNameImpl returns for it and what getClazzImpl accepts.
        modelClasses.add(com.landavik.booking.repository.BookingPayment.class);
        // The next three models come from the user package rather than the booking repository
        // package. Membership here depends only on the class object, not on which package declares
        // it.
        modelClasses.add(com.landavik.user.RealmCustomField.class);
        modelClasses.add(com.landavik.user.RealmUser.class);
        modelClasses.add(com.landavik.user.RealmContactInfo.class);
        // RealmVoucher is the only model taken from the vouchers.repositoty package. Its proxy
        // name further down carries that package prefix, while its simple name does not.
        modelClasses.add(com.landavik.vouchers.repositoty.RealmVoucher.class);
        // Six more booking repository models follow the voucher and complete the count of 25.
        modelClasses.add(com.landavik.booking.repository.RealmClientConfig.class);
        modelClasses.add(com.landavik.booking.repository.RealmPriceRoundingRules.class);
        modelClasses.add(com.landavik.booking.repository.RealmCategoryRating.class);
        modelClasses.add(com.landavik.booking.repository.RealmPassengerOption.class);
        modelClasses.add(com.landavik.booking.repository.RealmCampaignRegion.class);
        modelClasses.add(com.landavik.booking.repository.RealmCancellationReason.class);
        // The unmodifiable view makes add or remove on the returned set throw
        // UnsupportedOperationException. The mutable modelClasses set is local to this
        // initializer, so no other reference to it survives that could change what the view shows.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a map from each model class to the schema description returned by its proxy's static
     * getExpectedObjectSchemaInfo. The keys are the same 25 classes held in MODEL_CLASSES, so the
     * two lists have to be edited together.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A new HashMap is allocated on every call, sized for the 25 entries. Each caller gets its
        // own mutable map, and changes to one result do not show up in later calls.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(25);
        // Each proxy class name is the model's package and simple name joined with underscores,
        // followed by RealmProxy. Every dispatch branch in this class uses that naming pattern to
        // reach a model's proxy.
        infoMap.put(com.landavik.booking.repository.RealmProduct.class, com_landavik_booking_repository_RealmProductRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.landavik.booking.repository.RealmOrderAttribute.class, com_landavik_booking_repository_RealmOrderAttributeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.landavik.booking.repository.RealmVehicleInfo.class, com_landavik_booking_repository_RealmVehicleInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.landavik.booking.repository.RealmPolylineLookup.class, com_landavik_booking_repository_RealmPolylineLookupRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.landavik.booking.repository.RealmDeliveryCompanyInfo.class, com_landavik_booking_repository_RealmDeliveryCompanyInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.landavik.booking.repository.RealmPartialBooking.class, com_landavik_booking_repository_RealmPartialBookingRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.landavik.booking.repository.RealmOrderSubProduct.class, com_landavik_booking_repository_RealmOrderSubProductRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.landavik.booking.repository.RealmDriver.class, com_landavik_booking_repository_RealmDriverRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.landavik.booking.repository.RealmBooking.class, com_landavik_booking_repository_RealmBookingRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.landavik.booking.repository.RealmOrderProduct.class, com_landavik_booking_repository_RealmOrderProductRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.landavik.booking.repository.RealmAddress.class, com_landavik_booking_repository_RealmAddressRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.landavik.booking.repository.RealmPayment.class, com_landavik_booking_repository_RealmPaymentRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.landavik.booking.repository.RealmOrderOption.class, com_landavik_booking_repository_RealmOrderOptionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.landavik.booking.repository.RealmCoordinate.class, com_landavik_booking_repository_RealmCoordinateRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.landavik.booking.repository.BookingPayment.class, com_landavik_booking_repository_BookingPaymentRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.landavik.user.RealmCustomField.class, com_landavik_user_RealmCustomFieldRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.landavik.user.RealmUser.class, com_landavik_user_RealmUserRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.landavik.user.RealmContactInfo.class, com_landavik_user_RealmContactInfoRealmProxy.getExpectedObjectSchemaInfo());
        // Keys are class objects, so RealmVoucher's different package makes no difference here;
        // only its proxy name carries the vouchers.repositoty prefix.
        infoMap.put(com.landavik.vouchers.repositoty.RealmVoucher.class, com_landavik_vouchers_repositoty_RealmVoucherRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.landavik.booking.repository.RealmClientConfig.class, com_landavik_booking_repository_RealmClientConfigRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.landavik.booking.repository.RealmPriceRoundingRules.class, com_landavik_booking_repository_RealmPriceRoundingRulesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.landavik.booking.repository.RealmCategoryRating.class, com_landavik_booking_repository_RealmCategoryRatingRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.landavik.booking.repository.RealmPassengerOption.class, com_landavik_booking_repository_RealmPassengerOptionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.landavik.booking.repository.RealmCampaignRegion.class, com_landavik_booking_repository_RealmCampaignRegionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.landavik.booking.repository.RealmCancellationReason.class, com_landavik_booking_repository_RealmCancellationReasonRealmProxy.getExpectedObjectSchemaInfo());
        // Unlike MODEL_CLASSES, the map is returned without an unmodifiable wrapper, so whoever
        // receives it can change it.
        return infoMap;
    }

    /**
     * Obtains column information for one model by passing the OsSchemaInfo to that model's proxy.
     * Beyond choosing the proxy, no work is done here.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // checkClass runs before any comparison, so a class it rejects never reaches the chain. A
        // class that passes it but is none of the 25 still ends at the exception at the bottom.
        checkClass(clazz);

        // Matching uses equals on class objects, not isAssignableFrom, so a subclass of a model,
        // including its proxy, matches no branch. Callers must pass the model class itself.
        if (clazz.equals(com.landavik.booking.repository.RealmProduct.class)) {
            // The schema info is forwarded as received; this method neither reads nor checks it.
            return com_landavik_booking_repository_RealmProductRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.landavik.booking.repository.RealmOrderAttribute.class)) {
            // Each branch has the same shape, differing only in the model and proxy named. At most
            // one equals test can succeed for a given class, so the order of the branches does not
            // change any result.
            return com_landavik_booking_repository_RealmOrderAttributeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.landavik.booking.repository.RealmVehicleInfo.class)) {
            return com_landavik_booking_repository_RealmVehicleInfoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.landavik.booking.repository.RealmPolylineLookup.class)) {
            return com_landavik_booking_repository_RealmPolylineLookupRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.landavik.booking.repository.RealmDeliveryCompanyInfo.class)) {
            return com_landavik_booking_repository_RealmDeliveryCompanyInfoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.landavik.booking.repository.RealmPartialBooking.class)) {
            return com_landavik_booking_repository_RealmPartialBookingRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.landavik.booking.repository.RealmOrderSubProduct.class)) {
            return com_landavik_booking_repository_RealmOrderSubProductRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.landavik.booking.repository.RealmDriver.class)) {
            return com_landavik_booking_repository_RealmDriverRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.landavik.booking.repository.RealmBooking.class)) {
            // RealmBooking is handled like every other model here; nothing in this chain treats
            // related models such as RealmPartialBooking differently.
            return com_landavik_booking_repository_RealmBookingRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.landavik.booking.repository.RealmOrderProduct.class)) {
            return com_landavik_booking_repository_RealmOrderProductRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.landavik.booking.repository.RealmAddress.class)) {
            return com_landavik_booking_repository_RealmAddressRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.landavik.booking.repository.RealmPayment.class)) {
            return com_landavik_booking_repository_RealmPaymentRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.landavik.booking.repository.RealmOrderOption.class)) {
            return com_landavik_booking_repository_RealmOrderOptionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.landavik.booking.repository.RealmCoordinate.class)) {
            return com_landavik_booking_repository_RealmCoordinateRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.landavik.booking.repository.BookingPayment.class)) {
            return com_landavik_booking_repository_BookingPaymentRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.landavik.user.RealmCustomField.class)) {
            return com_landavik_user_RealmCustomFieldRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.landavik.user.RealmUser.class)) {
            return com_landavik_user_RealmUserRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.landavik.user.RealmContactInfo.class)) {
            return com_landavik_user_RealmContactInfoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.landavik.vouchers.repositoty.RealmVoucher.class)) {
            // The voucher branch calls the proxy whose name begins with the vouchers_repositoty
            // prefix, following the underscore naming pattern.
            return com_landavik_vouchers_repositoty_RealmVoucherRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.landavik.booking.repository.RealmClientConfig.class)) {
            return com_landavik_booking_repository_RealmClientConfigRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.landavik.booking.repository.RealmPriceRoundingRules.class)) {
            return com_landavik_booking_repository_RealmPriceRoundingRulesRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.landavik.booking.repository.RealmCategoryRating.class)) {
            return com_landavik_booking_repository_RealmCategoryRatingRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.landavik.booking.repository.RealmPassengerOption.class)) {
            return com_landavik_booking_repository_RealmPassengerOptionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.landavik.booking.repository.RealmCampaignRegion.class)) {
            return com_landavik_booking_repository_RealmCampaignRegionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.landavik.booking.repository.RealmCancellationReason.class)) {
            // This is the last known model. Reaching the else below means the class equals none of
            // the 25.
            return com_landavik_booking_repository_RealmCancellationReasonRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // getMissingProxyClassException is not defined in this class, so it comes from
            // RealmProxyMediator, which decides the exception's type and message. The throw here
            // raises it.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Maps a model class to its simple name using string literals rather than reflection.
     * getClazzImpl holds the inverse table, so getClazzImpl(getSimpleClassNameImpl(c)) gives back
     * c for each of the 25 models, and the two tables must be changed together.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // Same guard as createColumnInfo: checkClass first, then exact class equality in each
        // branch.
        checkClass(clazz);

        // Example: the RealmProduct class returns "RealmProduct", but its proxy class matches
        // nothing here and reaches the exception, because equals does not look at superclasses.
        if (clazz.equals(com.landavik.booking.repository.RealmProduct.class)) {
            return "RealmProduct";
        } else if (clazz.equals(com.landavik.booking.repository.RealmOrderAttribute.class)) {
            return "RealmOrderAttribute";
        } else if (clazz.equals(com.landavik.booking.repository.RealmVehicleInfo.class)) {
            return "RealmVehicleInfo";
        } else if (clazz.equals(com.landavik.booking.repository.RealmPolylineLookup.class)) {
            return "RealmPolylineLookup";
        } else if (clazz.equals(com.landavik.booking.repository.RealmDeliveryCompanyInfo.class)) {
            return "RealmDeliveryCompanyInfo";
        } else if (clazz.equals(com.landavik.booking.repository.RealmPartialBooking.class)) {
            return "RealmPartialBooking";
        } else if (clazz.equals(com.landavik.booking.repository.RealmOrderSubProduct.class)) {
            return "RealmOrderSubProduct";
        } else if (clazz.equals(com.landavik.booking.repository.RealmDriver.class)) {
            return "RealmDriver";
        } else if (clazz.equals(com.landavik.booking.repository.RealmBooking.class)) {
            // The literal must match the class's simple name character for character, since
            // getClazzImpl compares against the same literal when mapping back.
            return "RealmBooking";
        } else if (clazz.equals(com.landavik.booking.repository.RealmOrderProduct.class)) {
            return "RealmOrderProduct";
        } else if (clazz.equals(com.landavik.booking.repository.RealmAddress.class)) {
            return "RealmAddress";
        } else if (clazz.equals(com.landavik.booking.repository.RealmPayment.class)) {
            return "RealmPayment";
        } else if (clazz.equals(com.landavik.booking.repository.RealmOrderOption.class)) {
            return "RealmOrderOption";
        } else if (clazz.equals(com.landavik.booking.repository.RealmCoordinate.class)) {
            return "RealmCoordinate";
        } else if (clazz.equals(com.landavik.booking.repository.BookingPayment.class)) {
            // The name returned for BookingPayment has no Realm prefix, matching the class name
            // exactly.
            return "BookingPayment";
        } else if (clazz.equals(com.landavik.user.RealmCustomField.class)) {
            return "RealmCustomField";
        } else if (clazz.equals(com.landavik.user.RealmUser.class)) {
            return "RealmUser";
        } else if (clazz.equals(com.landavik.user.RealmContactInfo.class)) {
            return "RealmContactInfo";
        } else if (clazz.equals(com.landavik.vouchers.repositoty.RealmVoucher.class)) {
            // Only the simple name is returned, without the vouchers.repositoty package.
            // getClazzImpl can invert these names only while they stay unique across all 25
            // models, which holds for the current set.
            return "RealmVoucher";
        } else if (clazz.equals(com.landavik.booking.repository.RealmClientConfig.class)) {
            return "RealmClientConfig";
        } else if (clazz.equals(com.landavik.booking.repository.RealmPriceRoundingRules.class)) {
            return "RealmPriceRoundingRules";
        } else if (clazz.equals(com.landavik.booking.repository.RealmCategoryRating.class)) {
            return "RealmCategoryRating";
        } else if (clazz.equals(com.landavik.booking.repository.RealmPassengerOption.class)) {
            return "RealmPassengerOption";
        } else if (clazz.equals(com.landavik.booking.repository.RealmCampaignRegion.class)) {
            return "RealmCampaignRegion";
        } else if (clazz.equals(com.landavik.booking.repository.RealmCancellationReason.class)) {
            return "RealmCancellationReason";
        } else {
            // Reached only by a class that passed checkClass but equals none of the 25 classes
            // tested above.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inverse of getSimpleClassNameImpl: turns a simple name back into its model class. It
     * compares with String.equals, so a match must be exact and case-sensitive.
     */
    @Override
    public Class<? extends RealmModel> getClazzImpl(String className) {
        // checkClassName runs before any equals call in the chain below.
        checkClassName(className);

        // Example: "RealmProduct" returns the RealmProduct class. "realmProduct", or the same name
        // with its package in front, matches no branch and ends in the exception.
        if (className.equals("RealmProduct")) {
            return com.landavik.booking.repository.RealmProduct.class;
        } else if (className.equals("RealmOrderAttribute")) {
            return com.landavik.booking.repository.RealmOrderAttribute.class;
        } else if (className.equals("RealmVehicleInfo")) {
            return com.landavik.booking.repository.RealmVehicleInfo.class;
        } else if (className.equals("RealmPolylineLookup")) {
            return com.landavik.booking.repository.RealmPolylineLookup.class;
        } else if (className.equals("RealmDeliveryCompanyInfo")) {
            return com.landavik.booking.repository.RealmDeliveryCompanyInfo.class;
        } else if (className.equals("RealmPartialBooking")) {
            return com.landavik.booking.repository.RealmPartialBooking.class;
        } else if (className.equals("RealmOrderSubProduct")) {
            return com.landavik.booking.repository.RealmOrderSubProduct.class;
        } else if (className.equals("RealmDriver")) {
            // Each literal here appears again as a return value in getSimpleClassNameImpl.
            // Renaming one side without the other breaks the round trip for that model.
            return com.landavik.booking.repository.RealmDriver.class;
        } else if (className.equals("RealmBooking")) {
            return com.landavik.booking.repository.RealmBooking.class;
        } else if (className.equals("RealmOrderProduct")) {
            return com.landavik.booking.repository.RealmOrderProduct.class;
        } else if (className.equals("RealmAddress")) {
            return com.landavik.booking.repository.RealmAddress.class;
        } else if (className.equals("RealmPayment")) {
            return com.landavik.booking.repository.RealmPayment.class;
        } else if (className.equals("RealmOrderOption")) {
            return com.landavik.booking.repository.RealmOrderOption.class;
        } else if (className.equals("RealmCoordinate")) {
            return com.landavik.booking.repository.RealmCoordinate.class;
        } else if (className.equals("BookingPayment")) {
            // "BookingPayment" is accepted without any prefix, mirroring the name returned for
            // that class.
            return com.landavik.booking.repository.BookingPayment.class;
        } else if (className.equals("RealmCustomField")) {
            return com.landavik.user.RealmCustomField.class;
        } else if (className.equals("RealmUser")) {
            return com.landavik.user.RealmUser.class;
        } else if (className.equals("RealmContactInfo")) {
            return com.landavik.user.RealmContactInfo.class;
        } else if (className.equals("RealmVoucher")) {
            // "RealmVoucher" resolves to the class in the vouchers.repositoty package. Lookup is
            // by simple name only, so the package never forms part of the key.
            return com.landavik.vouchers.repositoty.RealmVoucher.class;
        } else if (className.equals("RealmClientConfig")) {
            return com.landavik.booking.repository.RealmClientConfig.class;
        } else if (className.equals("RealmPriceRoundingRules")) {
            return com.landavik.booking.repository.RealmPriceRoundingRules.class;
        } else if (className.equals("RealmCategoryRating")) {
            return com.landavik.booking.repository.RealmCategoryRating.class;
        } else if (className.equals("RealmPassengerOption")) {
            return com.landavik.booking.repository.RealmPassengerOption.class;
        } else if (className.equals("RealmCampaignRegion")) {
            return com.landavik.booking.repository.RealmCampaignRegion.class;
        } else if (className.equals("RealmCancellationReason")) {
            return com.landavik.booking.repository.RealmCancellationReason.class;
        } else {
            // This overload of getMissingProxyClassException takes the name string, because no
            // class object could be found for it.
            throw getMissingProxyClassException(className);
        }
    }

    /**
     * Answers true for the 15 classes listed below and false for anything else. Models answering
     * false include RealmProduct, RealmOrderSubProduct, RealmOrderProduct, RealmOrderOption,
     * RealmCoordinate, RealmPriceRoundingRules, RealmCategoryRating, RealmPassengerOption,
     * RealmCampaignRegion and RealmCancellationReason. There is no checkClass call, and an unknown
     * class gets false rather than an exception.
     */
    @Override
    public boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz) {
        // isAssignableFrom, unlike the equals chains elsewhere, also accepts subclasses. For
        // RealmBooking's proxy class, RealmBooking.class.isAssignableFrom(proxyClass) is true, so
        // callers may pass either the model or its proxy. The || chain stops at the first true.
        return com.landavik.booking.repository.RealmOrderAttribute.class.isAssignableFrom(clazz) ||
                com.landavik.booking.repository.RealmVehicleInfo.class.isAssignableFrom(clazz) ||
                com.landavik.booking.repository.RealmPolylineLookup.class.isAssignableFrom(clazz) ||
                com.landavik.booking.repository.RealmDeliveryCompanyInfo.class.isAssignableFrom(clazz) ||
                com.landavik.booking.repository.RealmPartialBooking.class.isAssignableFrom(clazz) ||
                com.landavik.booking.repository.RealmDriver.class.isAssignableFrom(clazz) ||
                com.landavik.booking.repository.RealmBooking.class.isAssignableFrom(clazz) ||
                com.landavik.booking.repository.RealmAddress.class.isAssignableFrom(clazz) ||
                com.landavik.booking.repository.RealmPayment.class.isAssignableFrom(clazz) ||
                com.landavik.booking.repository.BookingPayment.class.isAssignableFrom(clazz) ||
                com.landavik.user.RealmCustomField.class.isAssignableFrom(clazz) ||
                com.landavik.user.RealmUser.class.isAssignableFrom(clazz) ||
                com.landavik.user.RealmContactInfo.class.isAssignableFrom(clazz) ||
                com.landavik.vouchers.repositoty.RealmVoucher.class.isAssignableFrom(clazz) ||
                com.landavik.booking.repository.RealmClientConfig.class.isAssignableFrom(clazz);
    }

    /**
     * Creates the proxy object for one model while BaseRealm's object context holds the realm,
     * row, column info, default-value flag and excluded field names. The proxy constructors are
     * called with no arguments, so those values are placed in the context beforehand rather than
     * passed in.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context object is fetched once, before the try, so set and the clear in finally act
        // on the same instance.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Everything after fetching the context sits inside the try, so the finally block clears
        // the context on every exit path, normal or exceptional.
        try {
            // The cast from Object to BaseRealm happens inside the try. If baseRealm is not a
            // BaseRealm, set is never reached, the ClassCastException propagates, and the finally
            // clear still runs.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // checkClass runs after the context is set. A class it rejects still leaves through
            // finally, so the context is cleared.
            checkClass(clazz);

            // The exact-equality rule applies again: the caller must pass the model class, and the
            // matching branch builds that model's proxy.
            if (clazz.equals(com.landavik.booking.repository.RealmProduct.class)) {
                // clazz.cast only narrows the new proxy to E. It relies on the proxy extending the
                // requested model, as the superclass lookups in copyOrUpdate and
                // createDetachedCopy also assume; otherwise it throws ClassCastException.
                return clazz.cast(new com_landavik_booking_repository_RealmProductRealmProxy());
            } else if (clazz.equals(com.landavik.booking.repository.RealmOrderAttribute.class)) {
                return clazz.cast(new com_landavik_booking_repository_RealmOrderAttributeRealmProxy());
            } else if (clazz.equals(com.landavik.booking.repository.RealmVehicleInfo.class)) {
                return clazz.cast(new com_landavik_booking_repository_RealmVehicleInfoRealmProxy());
            } else if (clazz.equals(com.landavik.booking.repository.RealmPolylineLookup.class)) {
                return clazz.cast(new com_landavik_booking_repository_RealmPolylineLookupRealmProxy());
            } else if (clazz.equals(com.landavik.booking.repository.RealmDeliveryCompanyInfo.class)) {
                return clazz.cast(new com_landavik_booking_repository_RealmDeliveryCompanyInfoRealmProxy());
            } else if (clazz.equals(com.landavik.booking.repository.RealmPartialBooking.class)) {
                return clazz.cast(new com_landavik_booking_repository_RealmPartialBookingRealmProxy());
            } else if (clazz.equals(com.landavik.booking.repository.RealmOrderSubProduct.class)) {
                return clazz.cast(new com_landavik_booking_repository_RealmOrderSubProductRealmProxy());
            } else if (clazz.equals(com.landavik.booking.repository.RealmDriver.class)) {
                return clazz.cast(new com_landavik_booking_repository_RealmDriverRealmProxy());
            } else if (clazz.equals(com.landavik.booking.repository.RealmBooking.class)) {
                // Apart from the class named, every branch is identical, so adding a model here
                // only needs one more else-if in the same form.
                return clazz.cast(new com_landavik_booking_repository_RealmBookingRealmProxy());
            } else if (clazz.equals(com.landavik.booking.repository.RealmOrderProduct.class)) {
                return clazz.cast(new com_landavik_booking_repository_RealmOrderProductRealmProxy());
            } else if (clazz.equals(com.landavik.booking.repository.RealmAddress.class)) {
                return clazz.cast(new com_landavik_booking_repository_RealmAddressRealmProxy());
            } else if (clazz.equals(com.landavik.booking.repository.RealmPayment.class)) {
                return clazz.cast(new com_landavik_booking_repository_RealmPaymentRealmProxy());
            } else if (clazz.equals(com.landavik.booking.repository.RealmOrderOption.class)) {
                return clazz.cast(new com_landavik_booking_repository_RealmOrderOptionRealmProxy());
            } else if (clazz.equals(com.landavik.booking.repository.RealmCoordinate.class)) {
                return clazz.cast(new com_landavik_booking_repository_RealmCoordinateRealmProxy());
            } else if (clazz.equals(com.landavik.booking.repository.BookingPayment.class)) {
                return clazz.cast(new com_landavik_booking_repository_BookingPaymentRealmProxy());
            } else if (clazz.equals(com.landavik.user.RealmCustomField.class)) {
                return clazz.cast(new com_landavik_user_RealmCustomFieldRealmProxy());
            } else if (clazz.equals(com.landavik.user.RealmUser.class)) {
                // RealmUser's proxy sits under the user package prefix, but the construction path
                // is the same as for the repository models.
                return clazz.cast(new com_landavik_user_RealmUserRealmProxy());
            } else if (clazz.equals(com.landavik.user.RealmContactInfo.class)) {
                return clazz.cast(new com_landavik_user_RealmContactInfoRealmProxy());
            } else if (clazz.equals(com.landavik.vouchers.repositoty.RealmVoucher.class)) {
                return clazz.cast(new com_landavik_vouchers_repositoty_RealmVoucherRealmProxy());
            } else if (clazz.equals(com.landavik.booking.repository.RealmClientConfig.class)) {
                return clazz.cast(new com_landavik_booking_repository_RealmClientConfigRealmProxy());
            } else if (clazz.equals(com.landavik.booking.repository.RealmPriceRoundingRules.class)) {
                return clazz.cast(new com_landavik_booking_repository_RealmPriceRoundingRulesRealmProxy());
            } else if (clazz.equals(com.landavik.booking.repository.RealmCategoryRating.class)) {
                return clazz.cast(new com_landavik_booking_repository_RealmCategoryRatingRealmProxy());
            } else if (clazz.equals(com.landavik.booking.repository.RealmPassengerOption.class)) {
                return clazz.cast(new com_landavik_booking_repository_RealmPassengerOptionRealmProxy());
            } else if (clazz.equals(com.landavik.booking.repository.RealmCampaignRegion.class)) {
                return clazz.cast(new com_landavik_booking_repository_RealmCampaignRegionRealmProxy());
            } else if (clazz.equals(com.landavik.booking.repository.RealmCancellationReason.class)) {
                return clazz.cast(new com_landavik_booking_repository_RealmCancellationReasonRealmProxy());
            } else {
                // For an unknown class no proxy is built, and the exception still passes through
                // the finally clear.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing after construction keeps the values set above from lingering in the context
            // for the next newInstance call or any other reader of BaseRealm.objectContext on the
            // same context.
            objectContext.clear();
        }
    }

    /**
     * Returns the shared unmodifiable set rather than a copy. Repeated calls return the identical
     * object, and any attempt to change it throws.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // No copy is made on each call; the unmodifiable wrap done once in the static initializer
        // already keeps callers from altering the set.
        return MODEL_CLASSES;
    }

    /**
     * Delegates to the model's proxy, passing the column info for that model from
     * realm.getSchema() along with the update flag, the cache and the ImportFlag set. The same
     * cache map instance reaches the proxy, so entries the proxy adds are visible to the caller
     * afterwards.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (obj instanceof RealmObjectProxy) ? (Class<E>) obj.getClass().getSuperclass() : (Class<E>) obj.getClass();

        // The class is compared with equals after the proxy-to-superclass step above. A managed
        // proxy and an unmanaged instance of the same model reach the same branch, but an
        // unmanaged instance of a subclass of a model reaches none.
        if (clazz.equals(com.landavik.booking.repository.RealmProduct.class)) {
            // Each branch looks up the ColumnInfo for the model class and casts it to the proxy's
            // nested column-info type, and casts obj to the model type. Both casts rely on clazz
            // having matched this model exactly.
            return clazz.cast(com_landavik_booking_repository_RealmProductRealmProxy.copyOrUpdate(realm, (com_landavik_booking_repository_RealmProductRealmProxy.RealmProductColumnInfo) realm.getSchema().getColumnInfo(com.landavik.booking.repository.RealmProduct.class), (com.landavik.booking.repository.RealmProduct) obj, update, cache, flags));
        } else if (clazz.equals(com.landavik.booking.repository.RealmOrderAttribute.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmOrderAttributeRealmProxy.copyOrUpdate(realm, (com_landavik_booking_repository_RealmOrderAttributeRealmProxy.RealmOrderAttributeColumnInfo) realm.getSchema().getColumnInfo(com.landavik.booking.repository.RealmOrderAttribute.class), (com.landavik.booking.repository.RealmOrderAttribute) obj, update, cache, flags));
        } else if (clazz.equals(com.landavik.booking.repository.RealmVehicleInfo.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmVehicleInfoRealmProxy.copyOrUpdate(realm, (com_landavik_booking_repository_RealmVehicleInfoRealmProxy.RealmVehicleInfoColumnInfo) realm.getSchema().getColumnInfo(com.landavik.booking.repository.RealmVehicleInfo.class), (com.landavik.booking.repository.RealmVehicleInfo) obj, update, cache, flags));
        } else if (clazz.equals(com.landavik.booking.repository.RealmPolylineLookup.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmPolylineLookupRealmProxy.copyOrUpdate(realm, (com_landavik_booking_repository_RealmPolylineLookupRealmProxy.RealmPolylineLookupColumnInfo) realm.getSchema().getColumnInfo(com.landavik.booking.repository.RealmPolylineLookup.class), (com.landavik.booking.repository.RealmPolylineLookup) obj, update, cache, flags));
        } else if (clazz.equals(com.landavik.booking.repository.RealmDeliveryCompanyInfo.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmDeliveryCompanyInfoRealmProxy.copyOrUpdate(realm, (com_landavik_booking_repository_RealmDeliveryCompanyInfoRealmProxy.RealmDeliveryCompanyInfoColumnInfo) realm.getSchema().getColumnInfo(com.landavik.booking.repository.RealmDeliveryCompanyInfo.class), (com.landavik.booking.repository.RealmDeliveryCompanyInfo) obj, update, cache, flags));
        } else if (clazz.equals(com.landavik.booking.repository.RealmPartialBooking.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmPartialBookingRealmProxy.copyOrUpdate(realm, (com_landavik_booking_repository_RealmPartialBookingRealmProxy.RealmPartialBookingColumnInfo) realm.getSchema().getColumnInfo(com.landavik.booking.repository.RealmPartialBooking.class), (com.landavik.booking.repository.RealmPartialBooking) obj, update, cache, flags));
        } else if (clazz.equals(com.landavik.booking.repository.RealmOrderSubProduct.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmOrderSubProductRealmProxy.copyOrUpdate(realm, (com_landavik_booking_repository_RealmOrderSubProductRealmProxy.RealmOrderSubProductColumnInfo) realm.getSchema().getColumnInfo(com.landavik.booking.repository.RealmOrderSubProduct.class), (com.landavik.booking.repository.RealmOrderSubProduct) obj, update, cache, flags));
        } else if (clazz.equals(com.landavik.booking.repository.RealmDriver.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmDriverRealmProxy.copyOrUpdate(realm, (com_landavik_booking_repository_RealmDriverRealmProxy.RealmDriverColumnInfo) realm.getSchema().getColumnInfo(com.landavik.booking.repository.RealmDriver.class), (com.landavik.booking.repository.RealmDriver) obj, update, cache, flags));
        } else if (clazz.equals(com.landavik.booking.repository.RealmBooking.class)) {
            // The update flag is passed through untouched, so copy versus update is decided in the
            // proxy, not by this dispatch.
            return clazz.cast(com_landavik_booking_repository_RealmBookingRealmProxy.copyOrUpdate(realm, (com_landavik_booking_repository_RealmBookingRealmProxy.RealmBookingColumnInfo) realm.getSchema().getColumnInfo(com.landavik.booking.repository.RealmBooking.class), (com.landavik.booking.repository.RealmBooking) obj, update, cache, flags));
        } else if (clazz.equals(com.landavik.booking.repository.RealmOrderProduct.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmOrderProductRealmProxy.copyOrUpdate(realm, (com_landavik_booking_repository_RealmOrderProductRealmProxy.RealmOrderProductColumnInfo) realm.getSchema().getColumnInfo(com.landavik.booking.repository.RealmOrderProduct.class), (com.landavik.booking.repository.RealmOrderProduct) obj, update, cache, flags));
        } else if (clazz.equals(com.landavik.booking.repository.RealmAddress.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmAddressRealmProxy.copyOrUpdate(realm, (com_landavik_booking_repository_RealmAddressRealmProxy.RealmAddressColumnInfo) realm.getSchema().getColumnInfo(com.landavik.booking.repository.RealmAddress.class), (com.landavik.booking.repository.RealmAddress) obj, update, cache, flags));
        } else if (clazz.equals(com.landavik.booking.repository.RealmPayment.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmPaymentRealmProxy.copyOrUpdate(realm, (com_landavik_booking_repository_RealmPaymentRealmProxy.RealmPaymentColumnInfo) realm.getSchema().getColumnInfo(com.landavik.booking.repository.RealmPayment.class), (com.landavik.booking.repository.RealmPayment) obj, update, cache, flags));
        } else if (clazz.equals(com.landavik.booking.repository.RealmOrderOption.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmOrderOptionRealmProxy.copyOrUpdate(realm, (com_landavik_booking_repository_RealmOrderOptionRealmProxy.RealmOrderOptionColumnInfo) realm.getSchema().getColumnInfo(com.landavik.booking.repository.RealmOrderOption.class), (com.landavik.booking.repository.RealmOrderOption) obj, update, cache, flags));
        } else if (clazz.equals(com.landavik.booking.repository.RealmCoordinate.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmCoordinateRealmProxy.copyOrUpdate(realm, (com_landavik_booking_repository_RealmCoordinateRealmProxy.RealmCoordinateColumnInfo) realm.getSchema().getColumnInfo(com.landavik.booking.repository.RealmCoordinate.class), (com.landavik.booking.repository.RealmCoordinate) obj, update, cache, flags));
        } else if (clazz.equals(com.landavik.booking.repository.BookingPayment.class)) {
            return clazz.cast(com_landavik_booking_repository_BookingPaymentRealmProxy.copyOrUpdate(realm, (com_landavik_booking_repository_BookingPaymentRealmProxy.BookingPaymentColumnInfo) realm.getSchema().getColumnInfo(com.landavik.booking.repository.BookingPayment.class), (com.landavik.booking.repository.BookingPayment) obj, update, cache, flags));
        } else if (clazz.equals(com.landavik.user.RealmCustomField.class)) {
            return clazz.cast(com_landavik_user_RealmCustomFieldRealmProxy.copyOrUpdate(realm, (com_landavik_user_RealmCustomFieldRealmProxy.RealmCustomFieldColumnInfo) realm.getSchema().getColumnInfo(com.landavik.user.RealmCustomField.class), (com.landavik.user.RealmCustomField) obj, update, cache, flags));
        } else if (clazz.equals(com.landavik.user.RealmUser.class)) {
            return clazz.cast(com_landavik_user_RealmUserRealmProxy.copyOrUpdate(realm, (com_landavik_user_RealmUserRealmProxy.RealmUserColumnInfo) realm.getSchema().getColumnInfo(com.landavik.user.RealmUser.class), (com.landavik.user.RealmUser) obj, update, cache, flags));
        } else if (clazz.equals(com.landavik.user.RealmContactInfo.class)) {
            return clazz.cast(com_landavik_user_RealmContactInfoRealmProxy.copyOrUpdate(realm, (com_landavik_user_RealmContactInfoRealmProxy.RealmContactInfoColumnInfo) realm.getSchema().getColumnInfo(com.landavik.user.RealmContactInfo.class), (com.landavik.user.RealmContactInfo) obj, update, cache, flags));
        } else if (clazz.equals(com.landavik.vouchers.repositoty.RealmVoucher.class)) {
            // The voucher branch follows the same pattern, using the vouchers.repositoty types for
            // the model, the proxy and its RealmVoucherColumnInfo.
            return clazz.cast(com_landavik_vouchers_repositoty_RealmVoucherRealmProxy.copyOrUpdate(realm, (com_landavik_vouchers_repositoty_RealmVoucherRealmProxy.RealmVoucherColumnInfo) realm.getSchema().getColumnInfo(com.landavik.vouchers.repositoty.RealmVoucher.class), (com.landavik.vouchers.repositoty.RealmVoucher) obj, update, cache, flags));
        } else if (clazz.equals(com.landavik.booking.repository.RealmClientConfig.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmClientConfigRealmProxy.copyOrUpdate(realm, (com_landavik_booking_repository_RealmClientConfigRealmProxy.RealmClientConfigColumnInfo) realm.getSchema().getColumnInfo(com.landavik.booking.repository.RealmClientConfig.class), (com.landavik.booking.repository.RealmClientConfig) obj, update, cache, flags));
        } else if (clazz.equals(com.landavik.booking.repository.RealmPriceRoundingRules.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmPriceRoundingRulesRealmProxy.copyOrUpdate(realm, (com_landavik_booking_repository_RealmPriceRoundingRulesRealmProxy.RealmPriceRoundingRulesColumnInfo) realm.getSchema().getColumnInfo(com.landavik.booking.repository.RealmPriceRoundingRules.class), (com.landavik.booking.repository.RealmPriceRoundingRules) obj, update, cache, flags));
        } else if (clazz.equals(com.landavik.booking.repository.RealmCategoryRating.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmCategoryRatingRealmProxy.copyOrUpdate(realm, (com_landavik_booking_repository_RealmCategoryRatingRealmProxy.RealmCategoryRatingColumnInfo) realm.getSchema().getColumnInfo(com.landavik.booking.repository.RealmCategoryRating.class), (com.landavik.booking.repository.RealmCategoryRating) obj, update, cache, flags));
        } else if (clazz.equals(com.landavik.booking.repository.RealmPassengerOption.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmPassengerOptionRealmProxy.copyOrUpdate(realm, (com_landavik_booking_repository_RealmPassengerOptionRealmProxy.RealmPassengerOptionColumnInfo) realm.getSchema().getColumnInfo(com.landavik.booking.repository.RealmPassengerOption.class), (com.landavik.booking.repository.RealmPassengerOption) obj, update, cache, flags));
        } else if (clazz.equals(com.landavik.booking.repository.RealmCampaignRegion.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmCampaignRegionRealmProxy.copyOrUpdate(realm, (com_landavik_booking_repository_RealmCampaignRegionRealmProxy.RealmCampaignRegionColumnInfo) realm.getSchema().getColumnInfo(com.landavik.booking.repository.RealmCampaignRegion.class), (com.landavik.booking.repository.RealmCampaignRegion) obj, update, cache, flags));
        } else if (clazz.equals(com.landavik.booking.repository.RealmCancellationReason.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmCancellationReasonRealmProxy.copyOrUpdate(realm, (com_landavik_booking_repository_RealmCancellationReasonRealmProxy.RealmCancellationReasonColumnInfo) realm.getSchema().getColumnInfo(com.landavik.booking.repository.RealmCancellationReason.class), (com.landavik.booking.repository.RealmCancellationReason) obj, update, cache, flags));
        } else {
            // This method has no checkClass call, so this fallback is its only guard against an
            // object whose derived class is none of the 25.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts one object through its proxy and returns the long that the proxy's insert produces.
     * The caller's cache map is passed through, so one map can be reused across several insert
     * calls.
     */
    @Override
    public long insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

        // The model class is found as in copyOrUpdate: a proxy is reduced to its superclass, any
        // other object keeps its own class, and only an exact match with one of the 25 goes on.
        if (clazz.equals(com.landavik.booking.repository.RealmProduct.class)) {
            // The object is cast to the matched model type before the call. The cast succeeds
            // because the object's class either is that model or is a proxy whose superclass is
            // that model.
            return com_landavik_booking_repository_RealmProductRealmProxy.insert(realm, (com.landavik.booking.repository.RealmProduct) object, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmOrderAttribute.class)) {
            return com_landavik_booking_repository_RealmOrderAttributeRealmProxy.insert(realm, (com.landavik.booking.repository.RealmOrderAttribute) object, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmVehicleInfo.class)) {
            return com_landavik_booking_repository_RealmVehicleInfoRealmProxy.insert(realm, (com.landavik.booking.repository.RealmVehicleInfo) object, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmPolylineLookup.class)) {
            return com_landavik_booking_repository_RealmPolylineLookupRealmProxy.insert(realm, (com.landavik.booking.repository.RealmPolylineLookup) object, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmDeliveryCompanyInfo.class)) {
            return com_landavik_booking_repository_RealmDeliveryCompanyInfoRealmProxy.insert(realm, (com.landavik.booking.repository.RealmDeliveryCompanyInfo) object, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmPartialBooking.class)) {
            return com_landavik_booking_repository_RealmPartialBookingRealmProxy.insert(realm, (com.landavik.booking.repository.RealmPartialBooking) object, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmOrderSubProduct.class)) {
            return com_landavik_booking_repository_RealmOrderSubProductRealmProxy.insert(realm, (com.landavik.booking.repository.RealmOrderSubProduct) object, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmDriver.class)) {
            return com_landavik_booking_repository_RealmDriverRealmProxy.insert(realm, (com.landavik.booking.repository.RealmDriver) object, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmBooking.class)) {
            // The long result is returned straight from the proxy; this method neither inspects
            // nor changes it.
            return com_landavik_booking_repository_RealmBookingRealmProxy.insert(realm, (com.landavik.booking.repository.RealmBooking) object, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmOrderProduct.class)) {
            return com_landavik_booking_repository_RealmOrderProductRealmProxy.insert(realm, (com.landavik.booking.repository.RealmOrderProduct) object, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmAddress.class)) {
            return com_landavik_booking_repository_RealmAddressRealmProxy.insert(realm, (com.landavik.booking.repository.RealmAddress) object, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmPayment.class)) {
            return com_landavik_booking_repository_RealmPaymentRealmProxy.insert(realm, (com.landavik.booking.repository.RealmPayment) object, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmOrderOption.class)) {
            return com_landavik_booking_repository_RealmOrderOptionRealmProxy.insert(realm, (com.landavik.booking.repository.RealmOrderOption) object, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmCoordinate.class)) {
            return com_landavik_booking_repository_RealmCoordinateRealmProxy.insert(realm, (com.landavik.booking.repository.RealmCoordinate) object, cache);
        } else if (clazz.equals(com.landavik.booking.repository.BookingPayment.class)) {
            return com_landavik_booking_repository_BookingPaymentRealmProxy.insert(realm, (com.landavik.booking.repository.BookingPayment) object, cache);
        } else if (clazz.equals(com.landavik.user.RealmCustomField.class)) {
            return com_landavik_user_RealmCustomFieldRealmProxy.insert(realm, (com.landavik.user.RealmCustomField) object, cache);
        } else if (clazz.equals(com.landavik.user.RealmUser.class)) {
            return com_landavik_user_RealmUserRealmProxy.insert(realm, (com.landavik.user.RealmUser) object, cache);
        } else if (clazz.equals(com.landavik.user.RealmContactInfo.class)) {
            return com_landavik_user_RealmContactInfoRealmProxy.insert(realm, (com.landavik.user.RealmContactInfo) object, cache);
        } else if (clazz.equals(com.landavik.vouchers.repositoty.RealmVoucher.class)) {
            return com_landavik_vouchers_repositoty_RealmVoucherRealmProxy.insert(realm, (com.landavik.vouchers.repositoty.RealmVoucher) object, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmClientConfig.class)) {
            return com_landavik_booking_repository_RealmClientConfigRealmProxy.insert(realm, (com.landavik.booking.repository.RealmClientConfig) object, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmPriceRoundingRules.class)) {
            return com_landavik_booking_repository_RealmPriceRoundingRulesRealmProxy.insert(realm, (com.landavik.booking.repository.RealmPriceRoundingRules) object, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmCategoryRating.class)) {
            return com_landavik_booking_repository_RealmCategoryRatingRealmProxy.insert(realm, (com.landavik.booking.repository.RealmCategoryRating) object, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmPassengerOption.class)) {
            return com_landavik_booking_repository_RealmPassengerOptionRealmProxy.insert(realm, (com.landavik.booking.repository.RealmPassengerOption) object, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmCampaignRegion.class)) {
            return com_landavik_booking_repository_RealmCampaignRegionRealmProxy.insert(realm, (com.landavik.booking.repository.RealmCampaignRegion) object, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmCancellationReason.class)) {
            return com_landavik_booking_repository_RealmCancellationReasonRealmProxy.insert(realm, (com.landavik.booking.repository.RealmCancellationReason) object, cache);
        } else {
            // An unknown class throws here before any proxy is called, so nothing has been
            // inserted at that point.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection through one model's proxy, chosen by the first element. That
     * element goes through the single-object insert and the rest go to the proxy's iterator-based
     * insert, both using one cache created here.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // This single iterator is shared between this method and the proxy's bulk insert. The
        // element consumed by next below is therefore not seen again by the proxy.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // The cache is local to this call and sized to the collection; for 40 objects it starts
        // with room for 40 keys. The size is only an initial capacity, and the map still grows if
        // more entries are added.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection skips everything: no class is resolved, no proxy is called and no
        // exception is thrown.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

            // Only the first element's class selects the branch. Later elements are handed to the
            // same model's bulk insert without a class check of their own here.
            if (clazz.equals(com.landavik.booking.repository.RealmProduct.class)) {
                // The first element is inserted on its own with the shared cache, and the long
                // result is discarded.
                com_landavik_booking_repository_RealmProductRealmProxy.insert(realm, (com.landavik.booking.repository.RealmProduct) object, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmOrderAttribute.class)) {
                com_landavik_booking_repository_RealmOrderAttributeRealmProxy.insert(realm, (com.landavik.booking.repository.RealmOrderAttribute) object, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmVehicleInfo.class)) {
                com_landavik_booking_repository_RealmVehicleInfoRealmProxy.insert(realm, (com.landavik.booking.repository.RealmVehicleInfo) object, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmPolylineLookup.class)) {
                com_landavik_booking_repository_RealmPolylineLookupRealmProxy.insert(realm, (com.landavik.booking.repository.RealmPolylineLookup) object, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmDeliveryCompanyInfo.class)) {
                com_landavik_booking_repository_RealmDeliveryCompanyInfoRealmProxy.insert(realm, (com.landavik.booking.repository.RealmDeliveryCompanyInfo) object, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmPartialBooking.class)) {
                com_landavik_booking_repository_RealmPartialBookingRealmProxy.insert(realm, (com.landavik.booking.repository.RealmPartialBooking) object, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmOrderSubProduct.class)) {
                com_landavik_booking_repository_RealmOrderSubProductRealmProxy.insert(realm, (com.landavik.booking.repository.RealmOrderSubProduct) object, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmDriver.class)) {
                com_landavik_booking_repository_RealmDriverRealmProxy.insert(realm, (com.landavik.booking.repository.RealmDriver) object, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmBooking.class)) {
                // The shared cache passed here is the same map the iterator call below receives,
                // so the first element's entry is present when the rest are inserted.
                com_landavik_booking_repository_RealmBookingRealmProxy.insert(realm, (com.landavik.booking.repository.RealmBooking) object, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmOrderProduct.class)) {
                com_landavik_booking_repository_RealmOrderProductRealmProxy.insert(realm, (com.landavik.booking.repository.RealmOrderProduct) object, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmAddress.class)) {
                com_landavik_booking_repository_RealmAddressRealmProxy.insert(realm, (com.landavik.booking.repository.RealmAddress) object, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmPayment.class)) {
                com_landavik_booking_repository_RealmPaymentRealmProxy.insert(realm, (com.landavik.booking.repository.RealmPayment) object, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmOrderOption.class)) {
                com_landavik_booking_repository_RealmOrderOptionRealmProxy.insert(realm, (com.landavik.booking.repository.RealmOrderOption) object, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmCoordinate.class)) {
                com_landavik_booking_repository_RealmCoordinateRealmProxy.insert(realm, (com.landavik.booking.repository.RealmCoordinate) object, cache);
            } else if (clazz.equals(com.landavik.booking.repository.BookingPayment.class)) {
                com_landavik_booking_repository_BookingPaymentRealmProxy.insert(realm, (com.landavik.booking.repository.BookingPayment) object, cache);
            } else if (clazz.equals(com.landavik.user.RealmCustomField.class)) {
                com_landavik_user_RealmCustomFieldRealmProxy.insert(realm, (com.landavik.user.RealmCustomField) object, cache);
            } else if (clazz.equals(com.landavik.user.RealmUser.class)) {
                com_landavik_user_RealmUserRealmProxy.insert(realm, (com.landavik.user.RealmUser) object, cache);
            } else if (clazz.equals(com.landavik.user.RealmContactInfo.class)) {
                com_landavik_user_RealmContactInfoRealmProxy.insert(realm, (com.landavik.user.RealmContactInfo) object, cache);
            } else if (clazz.equals(com.landavik.vouchers.repositoty.RealmVoucher.class)) {
                com_landavik_vouchers_repositoty_RealmVoucherRealmProxy.insert(realm, (com.landavik.vouchers.repositoty.RealmVoucher) object, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmClientConfig.class)) {
                com_landavik_booking_repository_RealmClientConfigRealmProxy.insert(realm, (com.landavik.booking.repository.RealmClientConfig) object, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmPriceRoundingRules.class)) {
                com_landavik_booking_repository_RealmPriceRoundingRulesRealmProxy.insert(realm, (com.landavik.booking.repository.RealmPriceRoundingRules) object, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmCategoryRating.class)) {
                com_landavik_booking_repository_RealmCategoryRatingRealmProxy.insert(realm, (com.landavik.booking.repository.RealmCategoryRating) object, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmPassengerOption.class)) {
                com_landavik_booking_repository_RealmPassengerOptionRealmProxy.insert(realm, (com.landavik.booking.repository.RealmPassengerOption) object, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmCampaignRegion.class)) {
                com_landavik_booking_repository_RealmCampaignRegionRealmProxy.insert(realm, (com.landavik.booking.repository.RealmCampaignRegion) object, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmCancellationReason.class)) {
                com_landavik_booking_repository_RealmCancellationReasonRealmProxy.insert(realm, (com.landavik.booking.repository.RealmCancellationReason) object, cache);
            } else {
                // An unknown first class throws before any element is inserted.
                throw getMissingProxyClassException(clazz);
            }
            // A one-element collection stops after the single insert; the iterator is passed on
            // only when at least one more element remains.
            if (iterator.hasNext()) {
                if (clazz.equals(com.landavik.booking.repository.RealmProduct.class)) {
                    // Example: with three RealmProduct objects, the first is inserted above. The
                    // iterator, now at the second, goes to the proxy's iterator overload, which
                    // receives the second and third along with the same cache.
                    com_landavik_booking_repository_RealmProductRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmOrderAttribute.class)) {
                    com_landavik_booking_repository_RealmOrderAttributeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmVehicleInfo.class)) {
                    com_landavik_booking_repository_RealmVehicleInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmPolylineLookup.class)) {
                    com_landavik_booking_repository_RealmPolylineLookupRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmDeliveryCompanyInfo.class)) {
                    com_landavik_booking_repository_RealmDeliveryCompanyInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmPartialBooking.class)) {
                    com_landavik_booking_repository_RealmPartialBookingRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmOrderSubProduct.class)) {
                    com_landavik_booking_repository_RealmOrderSubProductRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmDriver.class)) {
                    com_landavik_booking_repository_RealmDriverRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmBooking.class)) {
                    com_landavik_booking_repository_RealmBookingRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmOrderProduct.class)) {
                    com_landavik_booking_repository_RealmOrderProductRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmAddress.class)) {
                    com_landavik_booking_repository_RealmAddressRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmPayment.class)) {
                    com_landavik_booking_repository_RealmPaymentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmOrderOption.class)) {
                    com_landavik_booking_repository_RealmOrderOptionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmCoordinate.class)) {
                    com_landavik_booking_repository_RealmCoordinateRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.BookingPayment.class)) {
                    com_landavik_booking_repository_BookingPaymentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.user.RealmCustomField.class)) {
                    com_landavik_user_RealmCustomFieldRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.user.RealmUser.class)) {
                    com_landavik_user_RealmUserRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.user.RealmContactInfo.class)) {
                    com_landavik_user_RealmContactInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.vouchers.repositoty.RealmVoucher.class)) {
                    com_landavik_vouchers_repositoty_RealmVoucherRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmClientConfig.class)) {
                    com_landavik_booking_repository_RealmClientConfigRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmPriceRoundingRules.class)) {
                    com_landavik_booking_repository_RealmPriceRoundingRulesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmCategoryRating.class)) {
                    com_landavik_booking_repository_RealmCategoryRatingRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmPassengerOption.class)) {
                    com_landavik_booking_repository_RealmPassengerOptionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmCampaignRegion.class)) {
                    com_landavik_booking_repository_RealmCampaignRegionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmCancellationReason.class)) {
                    com_landavik_booking_repository_RealmCancellationReasonRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Single-object insert-or-update. It uses the same class resolution and cast as insert, but
     * calls each proxy's insertOrUpdate and returns its long result, with the caller's cache
     * passed through.
     */
    @Override
    public long insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (obj instanceof RealmObjectProxy) ? (Class<RealmModel>) obj.getClass().getSuperclass() : (Class<RealmModel>) obj.getClass();

        // The 25 branches mirror those of insert one for one. Adding a model requires the new
        // branch in both chains and in both collection forms.
        if (clazz.equals(com.landavik.booking.repository.RealmProduct.class)) {
            return com_landavik_booking_repository_RealmProductRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmProduct) obj, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmOrderAttribute.class)) {
            return com_landavik_booking_repository_RealmOrderAttributeRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmOrderAttribute) obj, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmVehicleInfo.class)) {
            return com_landavik_booking_repository_RealmVehicleInfoRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmVehicleInfo) obj, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmPolylineLookup.class)) {
            return com_landavik_booking_repository_RealmPolylineLookupRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmPolylineLookup) obj, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmDeliveryCompanyInfo.class)) {
            return com_landavik_booking_repository_RealmDeliveryCompanyInfoRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmDeliveryCompanyInfo) obj, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmPartialBooking.class)) {
            return com_landavik_booking_repository_RealmPartialBookingRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmPartialBooking) obj, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmOrderSubProduct.class)) {
            return com_landavik_booking_repository_RealmOrderSubProductRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmOrderSubProduct) obj, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmDriver.class)) {
            return com_landavik_booking_repository_RealmDriverRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmDriver) obj, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmBooking.class)) {
            // As with insert, the object is cast to the matched model before the call, and the
            // proxy decides between inserting and updating.
            return com_landavik_booking_repository_RealmBookingRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmBooking) obj, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmOrderProduct.class)) {
            return com_landavik_booking_repository_RealmOrderProductRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmOrderProduct) obj, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmAddress.class)) {
            return com_landavik_booking_repository_RealmAddressRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmAddress) obj, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmPayment.class)) {
            return com_landavik_booking_repository_RealmPaymentRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmPayment) obj, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmOrderOption.class)) {
            return com_landavik_booking_repository_RealmOrderOptionRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmOrderOption) obj, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmCoordinate.class)) {
            return com_landavik_booking_repository_RealmCoordinateRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmCoordinate) obj, cache);
        } else if (clazz.equals(com.landavik.booking.repository.BookingPayment.class)) {
            return com_landavik_booking_repository_BookingPaymentRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.BookingPayment) obj, cache);
        } else if (clazz.equals(com.landavik.user.RealmCustomField.class)) {
            return com_landavik_user_RealmCustomFieldRealmProxy.insertOrUpdate(realm, (com.landavik.user.RealmCustomField) obj, cache);
        } else if (clazz.equals(com.landavik.user.RealmUser.class)) {
            return com_landavik_user_RealmUserRealmProxy.insertOrUpdate(realm, (com.landavik.user.RealmUser) obj, cache);
        } else if (clazz.equals(com.landavik.user.RealmContactInfo.class)) {
            return com_landavik_user_RealmContactInfoRealmProxy.insertOrUpdate(realm, (com.landavik.user.RealmContactInfo) obj, cache);
        } else if (clazz.equals(com.landavik.vouchers.repositoty.RealmVoucher.class)) {
            return com_landavik_vouchers_repositoty_RealmVoucherRealmProxy.insertOrUpdate(realm, (com.landavik.vouchers.repositoty.RealmVoucher) obj, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmClientConfig.class)) {
            return com_landavik_booking_repository_RealmClientConfigRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmClientConfig) obj, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmPriceRoundingRules.class)) {
            return com_landavik_booking_repository_RealmPriceRoundingRulesRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmPriceRoundingRules) obj, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmCategoryRating.class)) {
            return com_landavik_booking_repository_RealmCategoryRatingRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmCategoryRating) obj, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmPassengerOption.class)) {
            return com_landavik_booking_repository_RealmPassengerOptionRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmPassengerOption) obj, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmCampaignRegion.class)) {
            return com_landavik_booking_repository_RealmCampaignRegionRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmCampaignRegion) obj, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmCancellationReason.class)) {
            return com_landavik_booking_repository_RealmCancellationReasonRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmCancellationReason) obj, cache);
        } else {
            // An unknown class throws before any proxy call.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Collection form of insertOrUpdate, with the same two-phase shape as the collection insert:
     * the first element goes singly, the remainder goes through the proxy's iterator overload, and
     * both share one cache.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // A fresh cache is built per call and sized to the collection, so entries never carry over
        // from one call to the next.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // Empty input returns without resolving a class or calling any proxy.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

            // The class of the first element decides the branch for the whole collection.
            if (clazz.equals(com.landavik.booking.repository.RealmProduct.class)) {
                com_landavik_booking_repository_RealmProductRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmProduct) object, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmOrderAttribute.class)) {
                com_landavik_booking_repository_RealmOrderAttributeRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmOrderAttribute) object, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmVehicleInfo.class)) {
                com_landavik_booking_repository_RealmVehicleInfoRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmVehicleInfo) object, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmPolylineLookup.class)) {
                com_landavik_booking_repository_RealmPolylineLookupRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmPolylineLookup) object, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmDeliveryCompanyInfo.class)) {
                com_landavik_booking_repository_RealmDeliveryCompanyInfoRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmDeliveryCompanyInfo) object, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmPartialBooking.class)) {
                com_landavik_booking_repository_RealmPartialBookingRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmPartialBooking) object, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmOrderSubProduct.class)) {
                com_landavik_booking_repository_RealmOrderSubProductRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmOrderSubProduct) object, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmDriver.class)) {
                com_landavik_booking_repository_RealmDriverRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmDriver) object, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmBooking.class)) {
                // The first element's long result is not kept, matching the collection insert;
                // only the side effect on the realm and the cache matters here.
                com_landavik_booking_repository_RealmBookingRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmBooking) object, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmOrderProduct.class)) {
                com_landavik_booking_repository_RealmOrderProductRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmOrderProduct) object, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmAddress.class)) {
                com_landavik_booking_repository_RealmAddressRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmAddress) object, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmPayment.class)) {
                com_landavik_booking_repository_RealmPaymentRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmPayment) object, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmOrderOption.class)) {
                com_landavik_booking_repository_RealmOrderOptionRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmOrderOption) object, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmCoordinate.class)) {
                com_landavik_booking_repository_RealmCoordinateRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmCoordinate) object, cache);
            } else if (clazz.equals(com.landavik.booking.repository.BookingPayment.class)) {
                com_landavik_booking_repository_BookingPaymentRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.BookingPayment) object, cache);
            } else if (clazz.equals(com.landavik.user.RealmCustomField.class)) {
                com_landavik_user_RealmCustomFieldRealmProxy.insertOrUpdate(realm, (com.landavik.user.RealmCustomField) object, cache);
            } else if (clazz.equals(com.landavik.user.RealmUser.class)) {
                com_landavik_user_RealmUserRealmProxy.insertOrUpdate(realm, (com.landavik.user.RealmUser) object, cache);
            } else if (clazz.equals(com.landavik.user.RealmContactInfo.class)) {
                com_landavik_user_RealmContactInfoRealmProxy.insertOrUpdate(realm, (com.landavik.user.RealmContactInfo) object, cache);
            } else if (clazz.equals(com.landavik.vouchers.repositoty.RealmVoucher.class)) {
                com_landavik_vouchers_repositoty_RealmVoucherRealmProxy.insertOrUpdate(realm, (com.landavik.vouchers.repositoty.RealmVoucher) object, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmClientConfig.class)) {
                com_landavik_booking_repository_RealmClientConfigRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmClientConfig) object, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmPriceRoundingRules.class)) {
                com_landavik_booking_repository_RealmPriceRoundingRulesRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmPriceRoundingRules) object, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmCategoryRating.class)) {
                com_landavik_booking_repository_RealmCategoryRatingRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmCategoryRating) object, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmPassengerOption.class)) {
                com_landavik_booking_repository_RealmPassengerOptionRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmPassengerOption) object, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmCampaignRegion.class)) {
                com_landavik_booking_repository_RealmCampaignRegionRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmCampaignRegion) object, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmCancellationReason.class)) {
                com_landavik_booking_repository_RealmCancellationReasonRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmCancellationReason) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // The remaining elements, if any, go in one call, since the iterator has already moved
            // past the first element.
            if (iterator.hasNext()) {
                if (clazz.equals(com.landavik.booking.repository.RealmProduct.class)) {
                    // Example: with two RealmProduct objects, the first goes through the single
                    // insertOrUpdate above, and this call receives an iterator whose only
                    // remaining element is the second.
                    com_landavik_booking_repository_RealmProductRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmOrderAttribute.class)) {
                    com_landavik_booking_repository_RealmOrderAttributeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmVehicleInfo.class)) {
                    com_landavik_booking_repository_RealmVehicleInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmPolylineLookup.class)) {
                    com_landavik_booking_repository_RealmPolylineLookupRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmDeliveryCompanyInfo.class)) {
                    com_landavik_booking_repository_RealmDeliveryCompanyInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmPartialBooking.class)) {
                    com_landavik_booking_repository_RealmPartialBookingRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmOrderSubProduct.class)) {
                    com_landavik_booking_repository_RealmOrderSubProductRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmDriver.class)) {
                    com_landavik_booking_repository_RealmDriverRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmBooking.class)) {
                    // Each iterator overload receives the same realm and cache used for the first
                    // element.
                    com_landavik_booking_repository_RealmBookingRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmOrderProduct.class)) {
                    com_landavik_booking_repository_RealmOrderProductRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmAddress.class)) {
                    com_landavik_booking_repository_RealmAddressRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmPayment.class)) {
                    com_landavik_booking_repository_RealmPaymentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmOrderOption.class)) {
                    com_landavik_booking_repository_RealmOrderOptionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmCoordinate.class)) {
                    com_landavik_booking_repository_RealmCoordinateRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.BookingPayment.class)) {
                    com_landavik_booking_repository_BookingPaymentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.user.RealmCustomField.class)) {
                    com_landavik_user_RealmCustomFieldRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.user.RealmUser.class)) {
                    com_landavik_user_RealmUserRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.user.RealmContactInfo.class)) {
                    com_landavik_user_RealmContactInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.vouchers.repositoty.RealmVoucher.class)) {
                    com_landavik_vouchers_repositoty_RealmVoucherRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmClientConfig.class)) {
                    com_landavik_booking_repository_RealmClientConfigRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmPriceRoundingRules.class)) {
                    com_landavik_booking_repository_RealmPriceRoundingRulesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmCategoryRating.class)) {
                    com_landavik_booking_repository_RealmCategoryRatingRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmPassengerOption.class)) {
                    com_landavik_booking_repository_RealmPassengerOptionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmCampaignRegion.class)) {
                    com_landavik_booking_repository_RealmCampaignRegionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmCancellationReason.class)) {
                    com_landavik_booking_repository_RealmCancellationReasonRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Builds or updates an object of the requested model from a JSONObject by delegating to its
     * proxy, with the update flag passed through. JSONException thrown by the proxy propagates to
     * the caller unchanged.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // checkClass guards the requested class. Here the class comes from the caller rather than
        // from an object, so no superclass step is taken.
        checkClass(clazz);

        // The caller must pass the model class itself; a proxy class fails every equals test.
        if (clazz.equals(com.landavik.booking.repository.RealmProduct.class)) {
            // The proxy returns a model-typed object, and clazz.cast narrows it to E.
            return clazz.cast(com_landavik_booking_repository_RealmProductRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.landavik.booking.repository.RealmOrderAttribute.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmOrderAttributeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.landavik.booking.repository.RealmVehicleInfo.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmVehicleInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.landavik.booking.repository.RealmPolylineLookup.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmPolylineLookupRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.landavik.booking.repository.RealmDeliveryCompanyInfo.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmDeliveryCompanyInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.landavik.booking.repository.RealmPartialBooking.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmPartialBookingRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.landavik.booking.repository.RealmOrderSubProduct.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmOrderSubProductRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.landavik.booking.repository.RealmDriver.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmDriverRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.landavik.booking.repository.RealmBooking.class)) {
            // The JSONObject is forwarded as is; which keys are read and how missing ones are
            // treated is up to each proxy.
            return clazz.cast(com_landavik_booking_repository_RealmBookingRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.landavik.booking.repository.RealmOrderProduct.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmOrderProductRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.landavik.booking.repository.RealmAddress.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmAddressRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.landavik.booking.repository.RealmPayment.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmPaymentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.landavik.booking.repository.RealmOrderOption.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmOrderOptionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.landavik.booking.repository.RealmCoordinate.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmCoordinateRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.landavik.booking.repository.BookingPayment.class)) {
            return clazz.cast(com_landavik_booking_repository_BookingPaymentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.landavik.user.RealmCustomField.class)) {
            return clazz.cast(com_landavik_user_RealmCustomFieldRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.landavik.user.RealmUser.class)) {
            return clazz.cast(com_landavik_user_RealmUserRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.landavik.user.RealmContactInfo.class)) {
            return clazz.cast(com_landavik_user_RealmContactInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.landavik.vouchers.repositoty.RealmVoucher.class)) {
            return clazz.cast(com_landavik_vouchers_repositoty_RealmVoucherRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.landavik.booking.repository.RealmClientConfig.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmClientConfigRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.landavik.booking.repository.RealmPriceRoundingRules.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmPriceRoundingRulesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.landavik.booking.repository.RealmCategoryRating.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmCategoryRatingRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.landavik.booking.repository.RealmPassengerOption.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmPassengerOptionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.landavik.booking.repository.RealmCampaignRegion.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmCampaignRegionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.landavik.booking.repository.RealmCancellationReason.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmCancellationReasonRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // Unknown classes end here, and no proxy has seen the JSON.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reads one object of the requested model from an android.util.JsonReader through the model's
     * proxy. IOException from reading propagates to the caller.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // Same guard and exact-equality dispatch as the JSONObject variant.
        checkClass(clazz);

        if (clazz.equals(com.landavik.booking.repository.RealmProduct.class)) {
            // The reader is forwarded without being read or moved here, so its position when the
            // proxy starts is wherever the caller left it.
            return clazz.cast(com_landavik_booking_repository_RealmProductRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.landavik.booking.repository.RealmOrderAttribute.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmOrderAttributeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.landavik.booking.repository.RealmVehicleInfo.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmVehicleInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.landavik.booking.repository.RealmPolylineLookup.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmPolylineLookupRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.landavik.booking.repository.RealmDeliveryCompanyInfo.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmDeliveryCompanyInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.landavik.booking.repository.RealmPartialBooking.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmPartialBookingRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.landavik.booking.repository.RealmOrderSubProduct.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmOrderSubProductRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.landavik.booking.repository.RealmDriver.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmDriverRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.landavik.booking.repository.RealmBooking.class)) {
            // All branches pass only the realm and reader; there is no update flag in this stream
            // form.
            return clazz.cast(com_landavik_booking_repository_RealmBookingRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.landavik.booking.repository.RealmOrderProduct.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmOrderProductRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.landavik.booking.repository.RealmAddress.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmAddressRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.landavik.booking.repository.RealmPayment.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmPaymentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.landavik.booking.repository.RealmOrderOption.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmOrderOptionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.landavik.booking.repository.RealmCoordinate.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmCoordinateRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.landavik.booking.repository.BookingPayment.class)) {
            return clazz.cast(com_landavik_booking_repository_BookingPaymentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.landavik.user.RealmCustomField.class)) {
            return clazz.cast(com_landavik_user_RealmCustomFieldRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.landavik.user.RealmUser.class)) {
            return clazz.cast(com_landavik_user_RealmUserRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.landavik.user.RealmContactInfo.class)) {
            return clazz.cast(com_landavik_user_RealmContactInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.landavik.vouchers.repositoty.RealmVoucher.class)) {
            return clazz.cast(com_landavik_vouchers_repositoty_RealmVoucherRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.landavik.booking.repository.RealmClientConfig.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmClientConfigRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.landavik.booking.repository.RealmPriceRoundingRules.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmPriceRoundingRulesRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.landavik.booking.repository.RealmCategoryRating.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmCategoryRatingRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.landavik.booking.repository.RealmPassengerOption.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmPassengerOptionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.landavik.booking.repository.RealmCampaignRegion.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmCampaignRegionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.landavik.booking.repository.RealmCancellationReason.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmCancellationReasonRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // An unknown class throws before the reader is touched.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Makes an unmanaged copy of a managed object through its proxy, passing 0 as the starting
     * depth together with the caller's maxDepth and the copy cache.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // realmObject is a managed proxy, so its superclass is the model class
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // The class is always taken from the superclass, with no instanceof test. Only a proxy
        // instance reliably lands in its model's branch; for any other object the superclass is
        // compared instead of its own class.
        if (clazz.equals(com.landavik.booking.repository.RealmProduct.class)) {
            // The literal 0 fixes the starting depth for every top-level copy made through this
            // method; only maxDepth and the cache come from the caller.
            return clazz.cast(com_landavik_booking_repository_RealmProductRealmProxy.createDetachedCopy((com.landavik.booking.repository.RealmProduct) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.landavik.booking.repository.RealmOrderAttribute.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmOrderAttributeRealmProxy.createDetachedCopy((com.landavik.booking.repository.RealmOrderAttribute) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.landavik.booking.repository.RealmVehicleInfo.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmVehicleInfoRealmProxy.createDetachedCopy((com.landavik.booking.repository.RealmVehicleInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.landavik.booking.repository.RealmPolylineLookup.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmPolylineLookupRealmProxy.createDetachedCopy((com.landavik.booking.repository.RealmPolylineLookup) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.landavik.booking.repository.RealmDeliveryCompanyInfo.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmDeliveryCompanyInfoRealmProxy.createDetachedCopy((com.landavik.booking.repository.RealmDeliveryCompanyInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.landavik.booking.repository.RealmPartialBooking.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmPartialBookingRealmProxy.createDetachedCopy((com.landavik.booking.repository.RealmPartialBooking) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.landavik.booking.repository.RealmOrderSubProduct.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmOrderSubProductRealmProxy.createDetachedCopy((com.landavik.booking.repository.RealmOrderSubProduct) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.landavik.booking.repository.RealmDriver.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmDriverRealmProxy.createDetachedCopy((com.landavik.booking.repository.RealmDriver) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.landavik.booking.repository.RealmBooking.class)) {
            // The cast to the model type succeeds because the object's superclass was just matched
            // to that model.
            return clazz.cast(com_landavik_booking_repository_RealmBookingRealmProxy.createDetachedCopy((com.landavik.booking.repository.RealmBooking) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.landavik.booking.repository.RealmOrderProduct.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmOrderProductRealmProxy.createDetachedCopy((com.landavik.booking.repository.RealmOrderProduct) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.landavik.booking.repository.RealmAddress.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmAddressRealmProxy.createDetachedCopy((com.landavik.booking.repository.RealmAddress) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.landavik.booking.repository.RealmPayment.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmPaymentRealmProxy.createDetachedCopy((com.landavik.booking.repository.RealmPayment) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.landavik.booking.repository.RealmOrderOption.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmOrderOptionRealmProxy.createDetachedCopy((com.landavik.booking.repository.RealmOrderOption) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.landavik.booking.repository.RealmCoordinate.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmCoordinateRealmProxy.createDetachedCopy((com.landavik.booking.repository.RealmCoordinate) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.landavik.booking.repository.BookingPayment.class)) {
            return clazz.cast(com_landavik_booking_repository_BookingPaymentRealmProxy.createDetachedCopy((com.landavik.booking.repository.BookingPayment) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.landavik.user.RealmCustomField.class)) {
            return clazz.cast(com_landavik_user_RealmCustomFieldRealmProxy.createDetachedCopy((com.landavik.user.RealmCustomField) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.landavik.user.RealmUser.class)) {
            return clazz.cast(com_landavik_user_RealmUserRealmProxy.createDetachedCopy((com.landavik.user.RealmUser) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.landavik.user.RealmContactInfo.class)) {
            return clazz.cast(com_landavik_user_RealmContactInfoRealmProxy.createDetachedCopy((com.landavik.user.RealmContactInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.landavik.vouchers.repositoty.RealmVoucher.class)) {
            return clazz.cast(com_landavik_vouchers_repositoty_RealmVoucherRealmProxy.createDetachedCopy((com.landavik.vouchers.repositoty.RealmVoucher) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.landavik.booking.repository.RealmClientConfig.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmClientConfigRealmProxy.createDetachedCopy((com.landavik.booking.repository.RealmClientConfig) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.landavik.booking.repository.RealmPriceRoundingRules.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmPriceRoundingRulesRealmProxy.createDetachedCopy((com.landavik.booking.repository.RealmPriceRoundingRules) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.landavik.booking.repository.RealmCategoryRating.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmCategoryRatingRealmProxy.createDetachedCopy((com.landavik.booking.repository.RealmCategoryRating) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.landavik.booking.repository.RealmPassengerOption.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmPassengerOptionRealmProxy.createDetachedCopy((com.landavik.booking.repository.RealmPassengerOption) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.landavik.booking.repository.RealmCampaignRegion.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmCampaignRegionRealmProxy.createDetachedCopy((com.landavik.booking.repository.RealmCampaignRegion) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.landavik.booking.repository.RealmCancellationReason.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmCancellationReasonRealmProxy.createDetachedCopy((com.landavik.booking.repository.RealmCancellationReason) realmObject, 0, maxDepth, cache));
        } else {
            // An object whose superclass is none of the 25 ends here without any copy being made.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Answers false for each of the 25 models, so none is reported as embedded. Any other class
     * throws rather than returning false.
     */
    @Override
    public <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        // There is no checkClass call here; exact equality is the only test, so a proxy class
        // reaches the exception.
        if (clazz.equals(com.landavik.booking.repository.RealmProduct.class)) {
            return false;
        } else if (clazz.equals(com.landavik.booking.repository.RealmOrderAttribute.class)) {
            return false;
        } else if (clazz.equals(com.landavik.booking.repository.RealmVehicleInfo.class)) {
            return false;
        } else if (clazz.equals(com.landavik.booking.repository.RealmPolylineLookup.class)) {
            return false;
        } else if (clazz.equals(com.landavik.booking.repository.RealmDeliveryCompanyInfo.class)) {
            return false;
        } else if (clazz.equals(com.landavik.booking.repository.RealmPartialBooking.class)) {
            return false;
        } else if (clazz.equals(com.landavik.booking.repository.RealmOrderSubProduct.class)) {
            return false;
        } else if (clazz.equals(com.landavik.booking.repository.RealmDriver.class)) {
            return false;
        } else if (clazz.equals(com.landavik.booking.repository.RealmBooking.class)) {
            return false;
        } else if (clazz.equals(com.landavik.booking.repository.RealmOrderProduct.class)) {
            return false;
        } else if (clazz.equals(com.landavik.booking.repository.RealmAddress.class)) {
            return false;
        } else if (clazz.equals(com.landavik.booking.repository.RealmPayment.class)) {
            return false;
        } else if (clazz.equals(com.landavik.booking.repository.RealmOrderOption.class)) {
            return false;
        } else if (clazz.equals(com.landavik.booking.repository.RealmCoordinate.class)) {
            return false;
        } else if (clazz.equals(com.landavik.booking.repository.BookingPayment.class)) {
            return false;
        } else if (clazz.equals(com.landavik.user.RealmCustomField.class)) {
            return false;
        } else if (clazz.equals(com.landavik.user.RealmUser.class)) {
            return false;
        } else if (clazz.equals(com.landavik.user.RealmContactInfo.class)) {
            return false;
        } else if (clazz.equals(com.landavik.vouchers.repositoty.RealmVoucher.class)) {
            return false;
        } else if (clazz.equals(com.landavik.booking.repository.RealmClientConfig.class)) {
            return false;
        } else if (clazz.equals(com.landavik.booking.repository.RealmPriceRoundingRules.class)) {
            return false;
        } else if (clazz.equals(com.landavik.booking.repository.RealmCategoryRating.class)) {
            return false;
        } else if (clazz.equals(com.landavik.booking.repository.RealmPassengerOption.class)) {
            return false;
        } else if (clazz.equals(com.landavik.booking.repository.RealmCampaignRegion.class)) {
            return false;
        } else if (clazz.equals(com.landavik.booking.repository.RealmCancellationReason.class)) {
            // This is the last known model, which like all the others is not embedded.
            return false;
        } else {
            // An unknown class throws here, so false always means a known, non-embedded model.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Always throws. Each of the 25 models raises the not-embedded exception and any other class
     * raises the missing-proxy exception, which agrees with isEmbedded reporting false for all of
     * them.
     */
    @Override
    public <E extends RealmModel> void updateEmbeddedObject(Realm realm, E unmanagedObject, E managedObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // managedObject is a proxy, so its superclass is the model class
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) managedObject.getClass().getSuperclass();

        // The class comes from the managed object's superclass. unmanagedObject, realm, cache and
        // flags are never read.
        if (clazz.equals(com.landavik.booking.repository.RealmProduct.class)) {
            // The exception receives the model's fully qualified name as a string literal rather
            // than the class object.
            throw getNotEmbeddedClassException("com.landavik.booking.repository.RealmProduct");
        } else if (clazz.equals(com.landavik.booking.repository.RealmOrderAttribute.class)) {
            throw getNotEmbeddedClassException("com.landavik.booking.repository.RealmOrderAttribute");
        } else if (clazz.equals(com.landavik.booking.repository.RealmVehicleInfo.class)) {
            throw getNotEmbeddedClassException("com.landavik.booking.repository.RealmVehicleInfo");
        } else if (clazz.equals(com.landavik.booking.repository.RealmPolylineLookup.class)) {
            throw getNotEmbeddedClassException("com.landavik.booking.repository.RealmPolylineLookup");
        } else if (clazz.equals(com.landavik.booking.repository.RealmDeliveryCompanyInfo.class)) {
            throw getNotEmbeddedClassException("com.landavik.booking.repository.RealmDeliveryCompanyInfo");
        } else if (clazz.equals(com.landavik.booking.repository.RealmPartialBooking.class)) {
            throw getNotEmbeddedClassException("com.landavik.booking.repository.RealmPartialBooking");
        } else if (clazz.equals(com.landavik.booking.repository.RealmOrderSubProduct.class)) {
            throw getNotEmbeddedClassException("com.landavik.booking.repository.RealmOrderSubProduct");
        } else if (clazz.equals(com.landavik.booking.repository.RealmDriver.class)) {
            throw getNotEmbeddedClassException("com.landavik.booking.repository.RealmDriver");
        } else if (clazz.equals(com.landavik.booking.repository.RealmBooking.class)) {
            // As in every branch here, the literal is the full package and class name of the model
            // matched in the test just above.
            throw getNotEmbeddedClassException("com.landavik.booking.repository.RealmBooking");
        } else if (clazz.equals(com.landavik.booking.repository.RealmOrderProduct.class)) {
            throw getNotEmbeddedClassException("com.landavik.booking.repository.RealmOrderProduct");
        } else if (clazz.equals(com.landavik.booking.repository.RealmAddress.class)) {
            throw getNotEmbeddedClassException("com.landavik.booking.repository.RealmAddress");
        } else if (clazz.equals(com.landavik.booking.repository.RealmPayment.class)) {
            throw getNotEmbeddedClassException("com.landavik.booking.repository.RealmPayment");
        } else if (clazz.equals(com.landavik.booking.repository.RealmOrderOption.class)) {
            throw getNotEmbeddedClassException("com.landavik.booking.repository.RealmOrderOption");
        } else if (clazz.equals(com.landavik.booking.repository.RealmCoordinate.class)) {
            throw getNotEmbeddedClassException("com.landavik.booking.repository.RealmCoordinate");
        } else if (clazz.equals(com.landavik.booking.repository.BookingPayment.class)) {
            throw getNotEmbeddedClassException("com.landavik.booking.repository.BookingPayment");
        } else if (clazz.equals(com.landavik.user.RealmCustomField.class)) {
            throw getNotEmbeddedClassException("com.landavik.user.RealmCustomField");
        } else if (clazz.equals(com.landavik.user.RealmUser.class)) {
            throw getNotEmbeddedClassException("com.landavik.user.RealmUser");
        } else if (clazz.equals(com.landavik.user.RealmContactInfo.class)) {
            throw getNotEmbeddedClassException("com.landavik.user.RealmContactInfo");
        } else if (clazz.equals(com.landavik.vouchers.repositoty.RealmVoucher.class)) {
            throw getNotEmbeddedClassException("com.landavik.vouchers.repositoty.RealmVoucher");
        } else if (clazz.equals(com.landavik.booking.repository.RealmClientConfig.class)) {
            throw getNotEmbeddedClassException("com.landavik.booking.repository.RealmClientConfig");
        } else if (clazz.equals(com.landavik.booking.repository.RealmPriceRoundingRules.class)) {
            throw getNotEmbeddedClassException("com.landavik.booking.repository.RealmPriceRoundingRules");
        } else if (clazz.equals(com.landavik.booking.repository.RealmCategoryRating.class)) {
            throw getNotEmbeddedClassException("com.landavik.booking.repository.RealmCategoryRating");
        } else if (clazz.equals(com.landavik.booking.repository.RealmPassengerOption.class)) {
            throw getNotEmbeddedClassException("com.landavik.booking.repository.RealmPassengerOption");
        } else if (clazz.equals(com.landavik.booking.repository.RealmCampaignRegion.class)) {
            throw getNotEmbeddedClassException("com.landavik.booking.repository.RealmCampaignRegion");
        } else if (clazz.equals(com.landavik.booking.repository.RealmCancellationReason.class)) {
            throw getNotEmbeddedClassException("com.landavik.booking.repository.RealmCancellationReason");
        } else {
            // A managed object whose superclass is none of the 25 gets the missing-proxy exception
            // instead of the not-embedded one.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns a constant true that does not depend on any state or argument.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
