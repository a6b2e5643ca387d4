/*
 * Routes each per-class operation the Realm library needs for this module to the proxy class of
 * the matching model. It does this by comparing the requested class, or the class recovered from
 * an object, against the fifteen listed model classes in turn. Schema setup goes through
 * getExpectedObjectSchemaInfoMap and createColumnInfo, row materialisation through newInstance,
 * and writes through copyOrUpdate, insert, insertOrUpdate and the two JSON entry points. Each of
 * these forwards to the static method of the same name on the chosen proxy. The shared state is
 * the immutable MODEL_CLASSES set, plus the per-thread object context that newInstance fills
 * before building a proxy and clears afterwards. A class argument outside the fifteen ends in the
 * base mediator's missing-proxy exception, except in hasPrimaryKeyImpl, which answers false
 * instead.
 */
package io.realm;

import android.util.JsonReader;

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
 * Marks this mediator as a Realm module whose members are exactly the fifteen classes placed in
 * MODEL_CLASSES. Every dispatch method below carries one branch per class in the same order.
 * Adding or removing a model class therefore means editing the set, the schema map, the name
 * mappings and every if-chain in step. A class left out of one chain reaches
 * getMissingProxyClassException in that method only.
 */
@io.realm.annotations.RealmModule
class RealmBookingModuleMediator extends RealmProxyMediator {
    /**
     * Holds the module's model classes as an unmodifiable view built once in the static
     * initializer. getModelClasses returns this same instance on every call, and any add or remove
     * through it throws UnsupportedOperationException.
     */
    private static final java.util.Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // Filled through a local set so the final field is assigned once, after all fifteen
        // classes are in. The capacity argument only sizes the backing table and does not limit
        // how many entries the set accepts.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<>(15);
        modelClasses.add(com.landavik.booking.repository.RealmVehicleInfo.class);
        modelClasses.add(com.landavik.booking.repository.BookingPayment.class);
        modelClasses.add(com.landavik.booking.repository.RealmCoordinate.class);
        // This model's package differs from the rest, but membership depends only on its appearing
        // here and in each chain below. Package plays no part in any comparison.
        modelClasses.add(com.landavik.vouchers.repositoty.RealmVoucher.class);
        modelClasses.add(com.landavik.booking.repository.RealmDeliveryCompanyInfo.class);
        modelClasses.add(com.landavik.booking.repository.RealmOrderSubProduct.class);
        modelClasses.add(com.landavik.booking.repository.RealmAddress.class);
        modelClasses.add(com.landavik.booking.repository.RealmProduct.class);
        modelClasses.add(com.landavik.booking.repository.RealmPartialBooking.class);
        modelClasses.add(com.landavik.booking.repository.RealmOrderAttribute.class);
        modelClasses.add(com.landavik.booking.repository.RealmOrderOption.class);
        modelClasses.add(com.landavik.booking.repository.RealmDriver.class);
        modelClasses.add(com.landavik.booking.repository.RealmOrderProduct.class);
        modelClasses.add(com.landavik.booking.repository.RealmBooking.class);
        modelClasses.add(com.landavik.booking.repository.RealmPolylineLookup.class);
        // Wrapping happens after filling and the local reference goes out of scope with the
        // initializer, so the wrapper is the only way left to reach the contents.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a fresh map on each call, pairing each of the fifteen model classes with the schema
     * description its proxy reports through getExpectedObjectSchemaInfo. Its keys are the same
     * fifteen classes as MODEL_CLASSES, so a class added to the set but not here would have no
     * expected schema in this map.
     */
    @Override
    public java.util.Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A new HashMap per call that this class keeps no reference to, so a caller may change it
        // without affecting later calls.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<>(15);
        infoMap.put(com.landavik.booking.repository.RealmVehicleInfo.class, com_landavik_booking_repository_RealmVehicleInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.landavik.booking.repository.BookingPayment.class, com_landavik_booking_repository_BookingPaymentRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.landavik.booking.repository.RealmCoordinate.class, com_landavik_booking_repository_RealmCoordinateRealmProxy.getExpectedObjectSchemaInfo());
        // Keyed by the voucher model class like every other entry; the value comes from that
        // model's own proxy.
        infoMap.put(com.landavik.vouchers.repositoty.RealmVoucher.class, com_landavik_vouchers_repositoty_RealmVoucherRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.landavik.booking.repository.RealmDeliveryCompanyInfo.class, com_landavik_booking_repository_RealmDeliveryCompanyInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.landavik.booking.repository.RealmOrderSubProduct.class, com_landavik_booking_repository_RealmOrderSubProductRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.landavik.booking.repository.RealmAddress.class, com_landavik_booking_repository_RealmAddressRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.landavik.booking.repository.RealmProduct.class, com_landavik_booking_repository_RealmProductRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.landavik.booking.repository.RealmPartialBooking.class, com_landavik_booking_repository_RealmPartialBookingRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.landavik.booking.repository.RealmOrderAttribute.class, com_landavik_booking_repository_RealmOrderAttributeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.landavik.booking.repository.RealmOrderOption.class, com_landavik_booking_repository_RealmOrderOptionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.landavik.booking.repository.RealmDriver.class, com_landavik_booking_repository_RealmDriverRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.landavik.booking.repository.RealmOrderProduct.class, com_landavik_booking_repository_RealmOrderProductRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.landavik.booking.repository.RealmBooking.class, com_landavik_booking_repository_RealmBookingRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.landavik.booking.repository.RealmPolylineLookup.class, com_landavik_booking_repository_RealmPolylineLookupRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

    /**
     * Asks the proxy of the requested model class to build its ColumnInfo from the given
     * OsSchemaInfo and returns it unchanged. Comparison uses equals on Class objects, so only the
     * model class itself matches: a proxy class passed here matches no branch and reaches the
     * exception at the end.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo osSchemaInfo) {
        // Runs before any comparison, so an argument it rejects never reaches the branches. One it
        // accepts that matches none of the fifteen ends at the throw at the bottom.
        checkClass(clazz);

        if (clazz.equals(com.landavik.booking.repository.RealmVehicleInfo.class)) {
            // Each branch forwards the same OsSchemaInfo to a different proxy; the mediator keeps
            // nothing from the result.
            return com_landavik_booking_repository_RealmVehicleInfoRealmProxy.createColumnInfo(osSchemaInfo);
        }
        if (clazz.equals(com.landavik.booking.repository.BookingPayment.class)) {
            return com_landavik_booking_repository_BookingPaymentRealmProxy.createColumnInfo(osSchemaInfo);
        }
        if (clazz.equals(com.landavik.booking.repository.RealmCoordinate.class)) {
            return com_landavik_booking_repository_RealmCoordinateRealmProxy.createColumnInfo(osSchemaInfo);
        }
        // Same dispatch as the other branches; only the Class object is compared, never its
        // package.
        if (clazz.equals(com.landavik.vouchers.repositoty.RealmVoucher.class)) {
            return com_landavik_vouchers_repositoty_RealmVoucherRealmProxy.createColumnInfo(osSchemaInfo);
        }
        if (clazz.equals(com.landavik.booking.repository.RealmDeliveryCompanyInfo.class)) {
            return com_landavik_booking_repository_RealmDeliveryCompanyInfoRealmProxy.createColumnInfo(osSchemaInfo);
        }
        if (clazz.equals(com.landavik.booking.repository.RealmOrderSubProduct.class)) {
            return com_landavik_booking_repository_RealmOrderSubProductRealmProxy.createColumnInfo(osSchemaInfo);
        }
        if (clazz.equals(com.landavik.booking.repository.RealmAddress.class)) {
            return com_landavik_booking_repository_RealmAddressRealmProxy.createColumnInfo(osSchemaInfo);
        }
        if (clazz.equals(com.landavik.booking.repository.RealmProduct.class)) {
            return com_landavik_booking_repository_RealmProductRealmProxy.createColumnInfo(osSchemaInfo);
        }
        if (clazz.equals(com.landavik.booking.repository.RealmPartialBooking.class)) {
            return com_landavik_booking_repository_RealmPartialBookingRealmProxy.createColumnInfo(osSchemaInfo);
        }
        if (clazz.equals(com.landavik.booking.repository.RealmOrderAttribute.class)) {
            return com_landavik_booking_repository_RealmOrderAttributeRealmProxy.createColumnInfo(osSchemaInfo);
        }
        if (clazz.equals(com.landavik.booking.repository.RealmOrderOption.class)) {
            return com_landavik_booking_repository_RealmOrderOptionRealmProxy.createColumnInfo(osSchemaInfo);
        }
        if (clazz.equals(com.landavik.booking.repository.RealmDriver.class)) {
            return com_landavik_booking_repository_RealmDriverRealmProxy.createColumnInfo(osSchemaInfo);
        }
        if (clazz.equals(com.landavik.booking.repository.RealmOrderProduct.class)) {
            return com_landavik_booking_repository_RealmOrderProductRealmProxy.createColumnInfo(osSchemaInfo);
        }
        if (clazz.equals(com.landavik.booking.repository.RealmBooking.class)) {
            return com_landavik_booking_repository_RealmBookingRealmProxy.createColumnInfo(osSchemaInfo);
        }
        if (clazz.equals(com.landavik.booking.repository.RealmPolylineLookup.class)) {
            return com_landavik_booking_repository_RealmPolylineLookupRealmProxy.createColumnInfo(osSchemaInfo);
        }
        // Reached only for a class that is none of the fifteen, for example a model belonging to
        // another module; the base mediator builds the exception from that class.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Maps a model class to its bare class name without package, and is the inverse of
     * getClazzImpl. For example, getSimpleClassNameImpl(RealmBooking.class) returns "RealmBooking"
     * and getClazzImpl("RealmBooking") returns RealmBooking.class. A change to one literal must be
     * made in both methods or the round trip breaks.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(com.landavik.booking.repository.RealmVehicleInfo.class)) {
            // The returned names are string literals, so renaming a model class does not change
            // them on its own; the literal here and its twin in getClazzImpl must be edited
            // together.
            return "RealmVehicleInfo";
        }
        if (clazz.equals(com.landavik.booking.repository.BookingPayment.class)) {
            return "BookingPayment";
        }
        if (clazz.equals(com.landavik.booking.repository.RealmCoordinate.class)) {
            return "RealmCoordinate";
        }
        // The package is dropped here as for every other class, so this name has the same form as
        // the rest even though the class sits in a different package.
        if (clazz.equals(com.landavik.vouchers.repositoty.RealmVoucher.class)) {
            return "RealmVoucher";
        }
        if (clazz.equals(com.landavik.booking.repository.RealmDeliveryCompanyInfo.class)) {
            return "RealmDeliveryCompanyInfo";
        }
        if (clazz.equals(com.landavik.booking.repository.RealmOrderSubProduct.class)) {
            return "RealmOrderSubProduct";
        }
        if (clazz.equals(com.landavik.booking.repository.RealmAddress.class)) {
            return "RealmAddress";
        }
        if (clazz.equals(com.landavik.booking.repository.RealmProduct.class)) {
            return "RealmProduct";
        }
        if (clazz.equals(com.landavik.booking.repository.RealmPartialBooking.class)) {
            return "RealmPartialBooking";
        }
        if (clazz.equals(com.landavik.booking.repository.RealmOrderAttribute.class)) {
            return "RealmOrderAttribute";
        }
        if (clazz.equals(com.landavik.booking.repository.RealmOrderOption.class)) {
            return "RealmOrderOption";
        }
        if (clazz.equals(com.landavik.booking.repository.RealmDriver.class)) {
            return "RealmDriver";
        }
        if (clazz.equals(com.landavik.booking.repository.RealmOrderProduct.class)) {
            return "RealmOrderProduct";
        }
        if (clazz.equals(com.landavik.booking.repository.RealmBooking.class)) {
            return "RealmBooking";
        }
        if (clazz.equals(com.landavik.booking.repository.RealmPolylineLookup.class)) {
            return "RealmPolylineLookup";
        }
        // Only a class checkClass accepted but no branch matched arrives here.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Reverse of getSimpleClassNameImpl: compares the name against each of the fifteen simple
     * names with case-sensitive String.equals and returns the class of the first match. The names
     * carry no package, so two listed classes could not share a simple name and both be reachable
     * here; the earlier branch would always win.
     */
    @Override
    public Class<? extends RealmModel> getClazzImpl(String className) {
        // Validates the name through the base mediator before comparing. A name that passes but
        // matches nothing, such as "realmbooking" in lower case, ends at the exception below
        // because equals is case-sensitive.
        checkClassName(className);

        if (className.equals("RealmVehicleInfo")) {
            return com.landavik.booking.repository.RealmVehicleInfo.class;
        }
        if (className.equals("BookingPayment")) {
            return com.landavik.booking.repository.BookingPayment.class;
        }
        if (className.equals("RealmCoordinate")) {
            return com.landavik.booking.repository.RealmCoordinate.class;
        }
        // Resolves to the class in the other package purely by its simple name.
        if (className.equals("RealmVoucher")) {
            return com.landavik.vouchers.repositoty.RealmVoucher.class;
        }
        if (className.equals("RealmDeliveryCompanyInfo")) {
            return com.landavik.booking.repository.RealmDeliveryCompanyInfo.class;
        }
        if (className.equals("RealmOrderSubProduct")) {
            return com.landavik.booking.repository.RealmOrderSubProduct.class;
        }
        if (className.equals("RealmAddress")) {
            return com.landavik.booking.repository.RealmAddress.class;
        }
        if (className.equals("RealmProduct")) {
            return com.landavik.booking.repository.RealmProduct.class;
        }
        if (className.equals("RealmPartialBooking")) {
            return com.landavik.booking.repository.RealmPartialBooking.class;
        }
        if (className.equals("RealmOrderAttribute")) {
            return com.landavik.booking.repository.RealmOrderAttribute.class;
        }
        if (className.equals("RealmOrderOption")) {
            return com.landavik.booking.repository.RealmOrderOption.class;
        }
        if (className.equals("RealmDriver")) {
            return com.landavik.booking.repository.RealmDriver.class;
        }
        if (className.equals("RealmOrderProduct")) {
            return com.landavik.booking.repository.RealmOrderProduct.class;
        }
        if (className.equals("RealmBooking")) {
            return com.landavik.booking.repository.RealmBooking.class;
        }
        if (className.equals("RealmPolylineLookup")) {
            return com.landavik.booking.repository.RealmPolylineLookup.class;
        }
        // This overload takes the string rather than a class, so the exception is built from the
        // name that failed to match.
        throw getMissingProxyClassException(className);
    }

    /**
     * Answers true for ten of the fifteen model classes; RealmCoordinate, RealmOrderSubProduct,
     * RealmProduct, RealmOrderOption and RealmOrderProduct are absent and report false. Unlike the
     * other dispatchers it neither calls checkClass nor throws. Because it uses isAssignableFrom,
     * a proxy class of a listed model also answers true, and any class outside the list answers
     * false.
     */
    @Override
    public boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz) {
        // The || chain stops at the first match, so order only changes how many checks run.
        // RealmPolylineLookup, tested last, takes all ten checks to return true, while
        // RealmCoordinate fails all ten and returns false.
        return com.landavik.booking.repository.RealmVehicleInfo.class.isAssignableFrom(clazz)
                || com.landavik.booking.repository.BookingPayment.class.isAssignableFrom(clazz)
                || com.landavik.vouchers.repositoty.RealmVoucher.class.isAssignableFrom(clazz)
                || com.landavik.booking.repository.RealmDeliveryCompanyInfo.class.isAssignableFrom(clazz)
                || com.landavik.booking.repository.RealmAddress.class.isAssignableFrom(clazz)
                || com.landavik.booking.repository.RealmPartialBooking.class.isAssignableFrom(clazz)
                || com.landavik.booking.repository.RealmOrderAttribute.class.isAssignableFrom(clazz)
                || com.landavik.booking.repository.RealmDriver.class.isAssignableFrom(clazz)
                || com.landavik.booking.repository.RealmBooking.class.isAssignableFrom(clazz)
                || com.landavik.booking.repository.RealmPolylineLookup.class.isAssignableFrom(clazz);
    }
    /**
     * Creates the proxy object for one stored row of the requested model class. The realm, row,
     * ColumnInfo, default-value flag and excluded field names are not passed to the constructor.
     * Instead they are placed in the BaseRealm object context first, and the no-argument proxy
     * constructor runs while they are set. baseRealm arrives as Object and is cast to BaseRealm
     * inside the try.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz,
                                                Object baseRealm,
                                                Row row,
                                                ColumnInfo columnInfo,
                                                boolean acceptDefaultValue,
                                                List<String> excludeFields) {
        // Fetched once and used for both the set below and the clear in the finally block.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // Filled before checkClass and before the proxy constructor, so the context already
            // holds this row's values while the new object is being built.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // Inside the try, so if it rejects the class the finally block still clears the
            // context that was just filled.
            checkClass(clazz);

            if (clazz.equals(com.landavik.booking.repository.RealmVehicleInfo.class)) {
                // clazz.cast checks the new proxy against the requested type at run time and
                // returns it typed as E without an unchecked cast.
                return clazz.cast(new com_landavik_booking_repository_RealmVehicleInfoRealmProxy());
            }
            if (clazz.equals(com.landavik.booking.repository.BookingPayment.class)) {
                return clazz.cast(new com_landavik_booking_repository_BookingPaymentRealmProxy());
            }
            if (clazz.equals(com.landavik.booking.repository.RealmCoordinate.class)) {
                return clazz.cast(new com_landavik_booking_repository_RealmCoordinateRealmProxy());
            }
            if (clazz.equals(com.landavik.vouchers.repositoty.RealmVoucher.class)) {
                return clazz.cast(new com_landavik_vouchers_repositoty_RealmVoucherRealmProxy());
            }
            if (clazz.equals(com.landavik.booking.repository.RealmDeliveryCompanyInfo.class)) {
                return clazz.cast(new com_landavik_booking_repository_RealmDeliveryCompanyInfoRealmProxy());
            }
            if (clazz.equals(com.landavik.booking.repository.RealmOrderSubProduct.class)) {
                return clazz.cast(new com_landavik_booking_repository_RealmOrderSubProductRealmProxy());
            }
            if (clazz.equals(com.landavik.booking.repository.RealmAddress.class)) {
                return clazz.cast(new com_landavik_booking_repository_RealmAddressRealmProxy());
            }
            if (clazz.equals(com.landavik.booking.repository.RealmProduct.class)) {
                return clazz.cast(new com_landavik_booking_repository_RealmProductRealmProxy());
            }
            if (clazz.equals(com.landavik.booking.repository.RealmPartialBooking.class)) {
                return clazz.cast(new com_landavik_booking_repository_RealmPartialBookingRealmProxy());
            }
            if (clazz.equals(com.landavik.booking.repository.RealmOrderAttribute.class)) {
                return clazz.cast(new com_landavik_booking_repository_RealmOrderAttributeRealmProxy());
            }
            if (clazz.equals(com.landavik.booking.repository.RealmOrderOption.class)) {
                return clazz.cast(new com_landavik_booking_repository_RealmOrderOptionRealmProxy());
            }
            if (clazz.equals(com.landavik.booking.repository.RealmDriver.class)) {
                return clazz.cast(new com_landavik_booking_repository_RealmDriverRealmProxy());
            }
            if (clazz.equals(com.landavik.booking.repository.RealmOrderProduct.class)) {
                return clazz.cast(new com_landavik_booking_repository_RealmOrderProductRealmProxy());
            }
            if (clazz.equals(com.landavik.booking.repository.RealmBooking.class)) {
                return clazz.cast(new com_landavik_booking_repository_RealmBookingRealmProxy());
            }
            if (clazz.equals(com.landavik.booking.repository.RealmPolylineLookup.class)) {
                return clazz.cast(new com_landavik_booking_repository_RealmPolylineLookupRealmProxy());
            }
            // A class that passed checkClass but has no branch leaves through this throw; the
            // finally block still runs.
            throw getMissingProxyClassException(clazz);
        } finally {
            // Runs on every exit, whether by return or by exception, so the realm and row set for
            // this call are not left in the context for the next object built through it.
            objectContext.clear();
        }
    }

    /**
     * Returns the shared unmodifiable set itself, not a copy, so repeated calls give the identical
     * object.
     */
    @Override
    public java.util.Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Hands an object to its proxy's copyOrUpdate together with that class's ColumnInfo looked up
     * from the realm's schema. The update flag, cache and import flags are passed on unchanged,
     * and the proxy's result is returned typed as the input's model class. There is no checkClass
     * call; resolution relies on the exact class comparisons alone.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update,
                                                 Map<RealmModel, RealmObjectProxy> cache,
                                                 Set<ImportFlag> flags) {
        // For a managed RealmBooking, obj.getClass() is the RealmBooking proxy and getSuperclass()
        // yields RealmBooking. For a RealmBooking created with new, getClass() is already
        // RealmBooking. Without this step a managed input would match no branch. A null obj fails
        // here with NullPointerException, since instanceof is false for null and getClass() is
        // then called on it.
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(com.landavik.booking.repository.RealmVehicleInfo.class)) {
            // The schema's ColumnInfo is downcast to the proxy's own nested column-info type and
            // the input to the model type, as the proxy's copyOrUpdate signature requires.
            return clazz.cast(com_landavik_booking_repository_RealmVehicleInfoRealmProxy.copyOrUpdate(realm, (com_landavik_booking_repository_RealmVehicleInfoRealmProxy.RealmVehicleInfoColumnInfo) realm.getSchema().getColumnInfo(com.landavik.booking.repository.RealmVehicleInfo.class), (com.landavik.booking.repository.RealmVehicleInfo) obj, update, cache, flags));
        }
        if (clazz.equals(com.landavik.booking.repository.BookingPayment.class)) {
            return clazz.cast(com_landavik_booking_repository_BookingPaymentRealmProxy.copyOrUpdate(realm, (com_landavik_booking_repository_BookingPaymentRealmProxy.BookingPaymentColumnInfo) realm.getSchema().getColumnInfo(com.landavik.booking.repository.BookingPayment.class), (com.landavik.booking.repository.BookingPayment) obj, update, cache, flags));
        }
        if (clazz.equals(com.landavik.booking.repository.RealmCoordinate.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmCoordinateRealmProxy.copyOrUpdate(realm, (com_landavik_booking_repository_RealmCoordinateRealmProxy.RealmCoordinateColumnInfo) realm.getSchema().getColumnInfo(com.landavik.booking.repository.RealmCoordinate.class), (com.landavik.booking.repository.RealmCoordinate) obj, update, cache, flags));
        }
        if (clazz.equals(com.landavik.vouchers.repositoty.RealmVoucher.class)) {
            // The voucher proxy's ColumnInfo is looked up by the voucher model class exactly as
            // for every other branch.
            return clazz.cast(com_landavik_vouchers_repositoty_RealmVoucherRealmProxy.copyOrUpdate(realm, (com_landavik_vouchers_repositoty_RealmVoucherRealmProxy.RealmVoucherColumnInfo) realm.getSchema().getColumnInfo(com.landavik.vouchers.repositoty.RealmVoucher.class), (com.landavik.vouchers.repositoty.RealmVoucher) obj, update, cache, flags));
        }
        if (clazz.equals(com.landavik.booking.repository.RealmDeliveryCompanyInfo.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmDeliveryCompanyInfoRealmProxy.copyOrUpdate(realm, (com_landavik_booking_repository_RealmDeliveryCompanyInfoRealmProxy.RealmDeliveryCompanyInfoColumnInfo) realm.getSchema().getColumnInfo(com.landavik.booking.repository.RealmDeliveryCompanyInfo.class), (com.landavik.booking.repository.RealmDeliveryCompanyInfo) obj, update, cache, flags));
        }
        if (clazz.equals(com.landavik.booking.repository.RealmOrderSubProduct.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmOrderSubProductRealmProxy.copyOrUpdate(realm, (com_landavik_booking_repository_RealmOrderSubProductRealmProxy.RealmOrderSubProductColumnInfo) realm.getSchema().getColumnInfo(com.landavik.booking.repository.RealmOrderSubProduct.class), (com.landavik.booking.repository.RealmOrderSubProduct) obj, update, cache, flags));
        }
        if (clazz.equals(com.landavik.booking.repository.RealmAddress.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmAddressRealmProxy.copyOrUpdate(realm, (com_landavik_booking_repository_RealmAddressRealmProxy.RealmAddressColumnInfo) realm.getSchema().getColumnInfo(com.landavik.booking.repository.RealmAddress.class), (com.landavik.booking.repository.RealmAddress) obj, update, cache, flags));
        }
        if (clazz.equals(com.landavik.booking.repository.RealmProduct.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmProductRealmProxy.copyOrUpdate(realm, (com_landavik_booking_repository_RealmProductRealmProxy.RealmProductColumnInfo) realm.getSchema().getColumnInfo(com.landavik.booking.repository.RealmProduct.class), (com.landavik.booking.repository.RealmProduct) obj, update, cache, flags));
        }
        if (clazz.equals(com.landavik.booking.repository.RealmPartialBooking.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmPartialBookingRealmProxy.copyOrUpdate(realm, (com_landavik_booking_repository_RealmPartialBookingRealmProxy.RealmPartialBookingColumnInfo) realm.getSchema().getColumnInfo(com.landavik.booking.repository.RealmPartialBooking.class), (com.landavik.booking.repository.RealmPartialBooking) obj, update, cache, flags));
        }
        if (clazz.equals(com.landavik.booking.repository.RealmOrderAttribute.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmOrderAttributeRealmProxy.copyOrUpdate(realm, (com_landavik_booking_repository_RealmOrderAttributeRealmProxy.RealmOrderAttributeColumnInfo) realm.getSchema().getColumnInfo(com.landavik.booking.repository.RealmOrderAttribute.class), (com.landavik.booking.repository.RealmOrderAttribute) obj, update, cache, flags));
        }
        if (clazz.equals(com.landavik.booking.repository.RealmOrderOption.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmOrderOptionRealmProxy.copyOrUpdate(realm, (com_landavik_booking_repository_RealmOrderOptionRealmProxy.RealmOrderOptionColumnInfo) realm.getSchema().getColumnInfo(com.landavik.booking.repository.RealmOrderOption.class), (com.landavik.booking.repository.RealmOrderOption) obj, update, cache, flags));
        }
        if (clazz.equals(com.landavik.booking.repository.RealmDriver.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmDriverRealmProxy.copyOrUpdate(realm, (com_landavik_booking_repository_RealmDriverRealmProxy.RealmDriverColumnInfo) realm.getSchema().getColumnInfo(com.landavik.booking.repository.RealmDriver.class), (com.landavik.booking.repository.RealmDriver) obj, update, cache, flags));
        }
        if (clazz.equals(com.landavik.booking.repository.RealmOrderProduct.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmOrderProductRealmProxy.copyOrUpdate(realm, (com_landavik_booking_repository_RealmOrderProductRealmProxy.RealmOrderProductColumnInfo) realm.getSchema().getColumnInfo(com.landavik.booking.repository.RealmOrderProduct.class), (com.landavik.booking.repository.RealmOrderProduct) obj, update, cache, flags));
        }
        if (clazz.equals(com.landavik.booking.repository.RealmBooking.class)) {
            // Three casts happen in each branch: the ColumnInfo to the proxy's nested type, obj to
            // the model class, and the returned object to E through clazz.cast.
            return clazz.cast(com_landavik_booking_repository_RealmBookingRealmProxy.copyOrUpdate(realm, (com_landavik_booking_repository_RealmBookingRealmProxy.RealmBookingColumnInfo) realm.getSchema().getColumnInfo(com.landavik.booking.repository.RealmBooking.class), (com.landavik.booking.repository.RealmBooking) obj, update, cache, flags));
        }
        if (clazz.equals(com.landavik.booking.repository.RealmPolylineLookup.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmPolylineLookupRealmProxy.copyOrUpdate(realm, (com_landavik_booking_repository_RealmPolylineLookupRealmProxy.RealmPolylineLookupColumnInfo) realm.getSchema().getColumnInfo(com.landavik.booking.repository.RealmPolylineLookup.class), (com.landavik.booking.repository.RealmPolylineLookup) obj, update, cache, flags));
        }
        // Reached for an object whose resolved class is not in the module, for instance a plain
        // subclass of a listed model that is not a RealmObjectProxy, because equals demands the
        // exact model class.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Writes one object through its proxy's static insert and returns the long the proxy produces,
     * instead of a managed object as copyOrUpdate does. The caller's cache map is forwarded as is.
     */
    @Override
    public long insert(Realm realm, RealmModel object, Map<RealmModel,Long> cache) {
        // Resolves the model class the same way as copyOrUpdate: a managed proxy maps to its
        // superclass, a plain instance to its own class.
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        if (clazz.equals(com.landavik.booking.repository.RealmVehicleInfo.class)) {
            // An else-if chain here, where copyOrUpdate uses separate ifs; every branch returns,
            // so both forms stop at the first equal class.
            return com_landavik_booking_repository_RealmVehicleInfoRealmProxy.insert(realm, (com.landavik.booking.repository.RealmVehicleInfo) object, cache);
        }
        else if (clazz.equals(com.landavik.booking.repository.BookingPayment.class)) {
            return com_landavik_booking_repository_BookingPaymentRealmProxy.insert(realm, (com.landavik.booking.repository.BookingPayment) object, cache);
        }
        else if (clazz.equals(com.landavik.booking.repository.RealmCoordinate.class)) {
            // RealmCoordinate is one of the five classes hasPrimaryKeyImpl reports as having no
            // primary key, yet this dispatch treats it exactly like the keyed classes.
            return com_landavik_booking_repository_RealmCoordinateRealmProxy.insert(realm, (com.landavik.booking.repository.RealmCoordinate) object, cache);
        }
        else if (clazz.equals(com.landavik.vouchers.repositoty.RealmVoucher.class)) {
            return com_landavik_vouchers_repositoty_RealmVoucherRealmProxy.insert(realm, (com.landavik.vouchers.repositoty.RealmVoucher) object, cache);
        }
        else if (clazz.equals(com.landavik.booking.repository.RealmDeliveryCompanyInfo.class)) {
            return com_landavik_booking_repository_RealmDeliveryCompanyInfoRealmProxy.insert(realm, (com.landavik.booking.repository.RealmDeliveryCompanyInfo) object, cache);
        }
        else if (clazz.equals(com.landavik.booking.repository.RealmOrderSubProduct.class)) {
            return com_landavik_booking_repository_RealmOrderSubProductRealmProxy.insert(realm, (com.landavik.booking.repository.RealmOrderSubProduct) object, cache);
        }
        else if (clazz.equals(com.landavik.booking.repository.RealmAddress.class)) {
            return com_landavik_booking_repository_RealmAddressRealmProxy.insert(realm, (com.landavik.booking.repository.RealmAddress) object, cache);
        }
        else if (clazz.equals(com.landavik.booking.repository.RealmProduct.class)) {
            return com_landavik_booking_repository_RealmProductRealmProxy.insert(realm, (com.landavik.booking.repository.RealmProduct) object, cache);
        }
        else if (clazz.equals(com.landavik.booking.repository.RealmPartialBooking.class)) {
            return com_landavik_booking_repository_RealmPartialBookingRealmProxy.insert(realm, (com.landavik.booking.repository.RealmPartialBooking) object, cache);
        }
        else if (clazz.equals(com.landavik.booking.repository.RealmOrderAttribute.class)) {
            return com_landavik_booking_repository_RealmOrderAttributeRealmProxy.insert(realm, (com.landavik.booking.repository.RealmOrderAttribute) object, cache);
        }
        else if (clazz.equals(com.landavik.booking.repository.RealmOrderOption.class)) {
            return com_landavik_booking_repository_RealmOrderOptionRealmProxy.insert(realm, (com.landavik.booking.repository.RealmOrderOption) object, cache);
        }
        else if (clazz.equals(com.landavik.booking.repository.RealmDriver.class)) {
            return com_landavik_booking_repository_RealmDriverRealmProxy.insert(realm, (com.landavik.booking.repository.RealmDriver) object, cache);
        }
        else if (clazz.equals(com.landavik.booking.repository.RealmOrderProduct.class)) {
            return com_landavik_booking_repository_RealmOrderProductRealmProxy.insert(realm, (com.landavik.booking.repository.RealmOrderProduct) object, cache);
        }
        else if (clazz.equals(com.landavik.booking.repository.RealmBooking.class)) {
            return com_landavik_booking_repository_RealmBookingRealmProxy.insert(realm, (com.landavik.booking.repository.RealmBooking) object, cache);
        }
        else if (clazz.equals(com.landavik.booking.repository.RealmPolylineLookup.class)) {
            return com_landavik_booking_repository_RealmPolylineLookupRealmProxy.insert(realm, (com.landavik.booking.repository.RealmPolylineLookup) object, cache);
        }
        else {
            // Thrown instead of returning any long when no branch matches, so an unknown class
            // never yields a row value.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection in two steps. The first element goes through the proxy's
     * single-object insert, then the same iterator, already past that element, goes to the proxy's
     * iterator-based insert. One cache serves both calls. An empty collection does nothing, and a
     * one-element collection never reaches the iterator overload. With three RealmDriver objects,
     * this makes one insert(realm, driver, cache) call and then one insert(realm, iterator, cache)
     * call that sees the other two.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // Created even for an empty collection; objects.size() only sets the initial capacity, and
        // the map lives only for this call.
        java.util.Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            //  We don't have to worry about anything else than T types in this batch method
            //  so let's just use the first object.
            RealmModel firstObj = iterator.next();
            // The first element's class alone picks the proxy for the whole batch, so every later
            // element must be an instance of that same model class.
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((firstObj instanceof RealmObjectProxy) ? firstObj.getClass().getSuperclass() : firstObj.getClass());

            if (clazz.equals(com.landavik.booking.repository.RealmVehicleInfo.class)) {
                // The long returned by the single-object insert is dropped, since the batch method
                // returns nothing.
                com_landavik_booking_repository_RealmVehicleInfoRealmProxy.insert(realm, (com.landavik.booking.repository.RealmVehicleInfo) firstObj, cache);
            } else if (clazz.equals(com.landavik.booking.repository.BookingPayment.class)) {
                com_landavik_booking_repository_BookingPaymentRealmProxy.insert(realm, (com.landavik.booking.repository.BookingPayment) firstObj, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmCoordinate.class)) {
                com_landavik_booking_repository_RealmCoordinateRealmProxy.insert(realm, (com.landavik.booking.repository.RealmCoordinate) firstObj, cache);
            } else if (clazz.equals(com.landavik.vouchers.repositoty.RealmVoucher.class)) {
                com_landavik_vouchers_repositoty_RealmVoucherRealmProxy.insert(realm, (com.landavik.vouchers.repositoty.RealmVoucher) firstObj, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmDeliveryCompanyInfo.class)) {
                com_landavik_booking_repository_RealmDeliveryCompanyInfoRealmProxy.insert(realm, (com.landavik.booking.repository.RealmDeliveryCompanyInfo) firstObj, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmOrderSubProduct.class)) {
                com_landavik_booking_repository_RealmOrderSubProductRealmProxy.insert(realm, (com.landavik.booking.repository.RealmOrderSubProduct) firstObj, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmAddress.class)) {
                com_landavik_booking_repository_RealmAddressRealmProxy.insert(realm, (com.landavik.booking.repository.RealmAddress) firstObj, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmProduct.class)) {
                com_landavik_booking_repository_RealmProductRealmProxy.insert(realm, (com.landavik.booking.repository.RealmProduct) firstObj, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmPartialBooking.class)) {
                com_landavik_booking_repository_RealmPartialBookingRealmProxy.insert(realm, (com.landavik.booking.repository.RealmPartialBooking) firstObj, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmOrderAttribute.class)) {
                com_landavik_booking_repository_RealmOrderAttributeRealmProxy.insert(realm, (com.landavik.booking.repository.RealmOrderAttribute) firstObj, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmOrderOption.class)) {
                com_landavik_booking_repository_RealmOrderOptionRealmProxy.insert(realm, (com.landavik.booking.repository.RealmOrderOption) firstObj, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmDriver.class)) {
                com_landavik_booking_repository_RealmDriverRealmProxy.insert(realm, (com.landavik.booking.repository.RealmDriver) firstObj, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmOrderProduct.class)) {
                com_landavik_booking_repository_RealmOrderProductRealmProxy.insert(realm, (com.landavik.booking.repository.RealmOrderProduct) firstObj, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmBooking.class)) {
                com_landavik_booking_repository_RealmBookingRealmProxy.insert(realm, (com.landavik.booking.repository.RealmBooking) firstObj, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmPolylineLookup.class)) {
                com_landavik_booking_repository_RealmPolylineLookupRealmProxy.insert(realm, (com.landavik.booking.repository.RealmPolylineLookup) firstObj, cache);
            } else {
                // An unknown first element stops the batch here, before this method has written
                // anything.
                throw getMissingProxyClassException(clazz);
            }
            // Checked again because the first element may have been the only one.
            if (iterator.hasNext()) {
                // Repeats the class test made above, so the proxy that wrote the first element
                // also receives the rest; both chains in this method must list the same classes.
                if (clazz.equals(com.landavik.booking.repository.RealmVehicleInfo.class)) {
                    // The iterator overload continues from the second element; for a collection of
                    // five, it receives elements two through five.
                    com_landavik_booking_repository_RealmVehicleInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.BookingPayment.class)) {
                    com_landavik_booking_repository_BookingPaymentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmCoordinate.class)) {
                    com_landavik_booking_repository_RealmCoordinateRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.vouchers.repositoty.RealmVoucher.class)) {
                    com_landavik_vouchers_repositoty_RealmVoucherRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmDeliveryCompanyInfo.class)) {
                    com_landavik_booking_repository_RealmDeliveryCompanyInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmOrderSubProduct.class)) {
                    com_landavik_booking_repository_RealmOrderSubProductRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmAddress.class)) {
                    com_landavik_booking_repository_RealmAddressRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmProduct.class)) {
                    com_landavik_booking_repository_RealmProductRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmPartialBooking.class)) {
                    com_landavik_booking_repository_RealmPartialBookingRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmOrderAttribute.class)) {
                    com_landavik_booking_repository_RealmOrderAttributeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmOrderOption.class)) {
                    com_landavik_booking_repository_RealmOrderOptionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmDriver.class)) {
                    com_landavik_booking_repository_RealmDriverRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmOrderProduct.class)) {
                    com_landavik_booking_repository_RealmOrderProductRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmBooking.class)) {
                    com_landavik_booking_repository_RealmBookingRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmPolylineLookup.class)) {
                    com_landavik_booking_repository_RealmPolylineLookupRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Same class resolution and dispatch as the single-object insert, but forwarding to the
     * proxy's insertOrUpdate; the returned long comes straight from the proxy.
     */
    @Override
    public long insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel,Long> cache) {
        // A null obj fails here with NullPointerException before any proxy is consulted.
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(com.landavik.booking.repository.RealmVehicleInfo.class)) {
            // RealmVehicleInfo is tested first in every chain, so it takes one comparison, while
            // RealmPolylineLookup, tested last, takes fifteen.
            return com_landavik_booking_repository_RealmVehicleInfoRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmVehicleInfo) obj, cache);
        }
        else if (clazz.equals(com.landavik.booking.repository.BookingPayment.class)) {
            return com_landavik_booking_repository_BookingPaymentRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.BookingPayment) obj, cache);
        }
        else if (clazz.equals(com.landavik.booking.repository.RealmCoordinate.class)) {
            return com_landavik_booking_repository_RealmCoordinateRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmCoordinate) obj, cache);
        }
        else if (clazz.equals(com.landavik.vouchers.repositoty.RealmVoucher.class)) {
            return com_landavik_vouchers_repositoty_RealmVoucherRealmProxy.insertOrUpdate(realm, (com.landavik.vouchers.repositoty.RealmVoucher) obj, cache);
        }
        else if (clazz.equals(com.landavik.booking.repository.RealmDeliveryCompanyInfo.class)) {
            return com_landavik_booking_repository_RealmDeliveryCompanyInfoRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmDeliveryCompanyInfo) obj, cache);
        }
        else if (clazz.equals(com.landavik.booking.repository.RealmOrderSubProduct.class)) {
            return com_landavik_booking_repository_RealmOrderSubProductRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmOrderSubProduct) obj, cache);
        }
        else if (clazz.equals(com.landavik.booking.repository.RealmAddress.class)) {
            return com_landavik_booking_repository_RealmAddressRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmAddress) obj, cache);
        }
        else if (clazz.equals(com.landavik.booking.repository.RealmProduct.class)) {
            return com_landavik_booking_repository_RealmProductRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmProduct) obj, cache);
        }
        else if (clazz.equals(com.landavik.booking.repository.RealmPartialBooking.class)) {
            return com_landavik_booking_repository_RealmPartialBookingRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmPartialBooking) obj, cache);
        }
        else if (clazz.equals(com.landavik.booking.repository.RealmOrderAttribute.class)) {
            return com_landavik_booking_repository_RealmOrderAttributeRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmOrderAttribute) obj, cache);
        }
        else if (clazz.equals(com.landavik.booking.repository.RealmOrderOption.class)) {
            return com_landavik_booking_repository_RealmOrderOptionRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmOrderOption) obj, cache);
        }
        else if (clazz.equals(com.landavik.booking.repository.RealmDriver.class)) {
            return com_landavik_booking_repository_RealmDriverRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmDriver) obj, cache);
        }
        else if (clazz.equals(com.landavik.booking.repository.RealmOrderProduct.class)) {
            return com_landavik_booking_repository_RealmOrderProductRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmOrderProduct) obj, cache);
        }
        else if (clazz.equals(com.landavik.booking.repository.RealmBooking.class)) {
            return com_landavik_booking_repository_RealmBookingRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmBooking) obj, cache);
        }
        else if (clazz.equals(com.landavik.booking.repository.RealmPolylineLookup.class)) {
            // Last of the fifteen comparisons; an object whose class fails this one is not part of
            // the module.
            return com_landavik_booking_repository_RealmPolylineLookupRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmPolylineLookup) obj, cache);
        }
        else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Mirrors the batch insert. The first element fixes the model class and goes through the
     * single-object insertOrUpdate, then the rest of the iterator follows through the iterator
     * overload with the same cache. Each class appears in two chains in this method, and both must
     * stay aligned with the single-object chain.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // Passed to both proxy calls below, so the map the first call may have filled is the same
        // one the second call receives.
        java.util.Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            //  We don't have to worry about anything else than T types in this batch method
            //  so let's just use the first object.
            RealmModel firstObj = iterator.next();
            // As in the batch insert, only the first element's class is examined, and every later
            // element must be of that same model class.
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((firstObj instanceof RealmObjectProxy) ? firstObj.getClass().getSuperclass() : firstObj.getClass());

            if (clazz.equals(com.landavik.booking.repository.RealmVehicleInfo.class)) {
                // The long returned here is dropped; only the side effect of the write is kept.
                com_landavik_booking_repository_RealmVehicleInfoRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmVehicleInfo) firstObj, cache);
            } else if (clazz.equals(com.landavik.booking.repository.BookingPayment.class)) {
                com_landavik_booking_repository_BookingPaymentRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.BookingPayment) firstObj, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmCoordinate.class)) {
                com_landavik_booking_repository_RealmCoordinateRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmCoordinate) firstObj, cache);
            } else if (clazz.equals(com.landavik.vouchers.repositoty.RealmVoucher.class)) {
                com_landavik_vouchers_repositoty_RealmVoucherRealmProxy.insertOrUpdate(realm, (com.landavik.vouchers.repositoty.RealmVoucher) firstObj, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmDeliveryCompanyInfo.class)) {
                com_landavik_booking_repository_RealmDeliveryCompanyInfoRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmDeliveryCompanyInfo) firstObj, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmOrderSubProduct.class)) {
                com_landavik_booking_repository_RealmOrderSubProductRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmOrderSubProduct) firstObj, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmAddress.class)) {
                com_landavik_booking_repository_RealmAddressRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmAddress) firstObj, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmProduct.class)) {
                com_landavik_booking_repository_RealmProductRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmProduct) firstObj, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmPartialBooking.class)) {
                com_landavik_booking_repository_RealmPartialBookingRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmPartialBooking) firstObj, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmOrderAttribute.class)) {
                com_landavik_booking_repository_RealmOrderAttributeRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmOrderAttribute) firstObj, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmOrderOption.class)) {
                com_landavik_booking_repository_RealmOrderOptionRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmOrderOption) firstObj, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmDriver.class)) {
                com_landavik_booking_repository_RealmDriverRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmDriver) firstObj, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmOrderProduct.class)) {
                com_landavik_booking_repository_RealmOrderProductRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmOrderProduct) firstObj, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmBooking.class)) {
                com_landavik_booking_repository_RealmBookingRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmBooking) firstObj, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmPolylineLookup.class)) {
                com_landavik_booking_repository_RealmPolylineLookupRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmPolylineLookup) firstObj, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Skipped when the collection held one element, in which case the single
            // insertOrUpdate above was the whole batch.
            if (iterator.hasNext()) {
                if (clazz.equals(com.landavik.booking.repository.RealmVehicleInfo.class)) {
                    // Shares the cache with the call above; for a two-element list this processes
                    // only the second element.
                    com_landavik_booking_repository_RealmVehicleInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.BookingPayment.class)) {
                    com_landavik_booking_repository_BookingPaymentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmCoordinate.class)) {
                    com_landavik_booking_repository_RealmCoordinateRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.vouchers.repositoty.RealmVoucher.class)) {
                    com_landavik_vouchers_repositoty_RealmVoucherRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmDeliveryCompanyInfo.class)) {
                    com_landavik_booking_repository_RealmDeliveryCompanyInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmOrderSubProduct.class)) {
                    com_landavik_booking_repository_RealmOrderSubProductRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmAddress.class)) {
                    com_landavik_booking_repository_RealmAddressRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmProduct.class)) {
                    com_landavik_booking_repository_RealmProductRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmPartialBooking.class)) {
                    com_landavik_booking_repository_RealmPartialBookingRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmOrderAttribute.class)) {
                    com_landavik_booking_repository_RealmOrderAttributeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmOrderOption.class)) {
                    com_landavik_booking_repository_RealmOrderOptionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmDriver.class)) {
                    com_landavik_booking_repository_RealmDriverRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmOrderProduct.class)) {
                    com_landavik_booking_repository_RealmOrderProductRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmBooking.class)) {
                    com_landavik_booking_repository_RealmBookingRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmPolylineLookup.class)) {
                    com_landavik_booking_repository_RealmPolylineLookupRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Creates or updates an object of the requested class from a parsed JSONObject by delegating
     * to that class's proxy, passing the update flag through unchanged. Any JSONException thrown
     * by the proxy propagates to the caller, since this method does not catch it.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Validated first, so the JSON is never handed to a proxy for a class checkClass rejects.
        checkClass(clazz);

        if (clazz.equals(com.landavik.booking.repository.RealmVehicleInfo.class)) {
            // The proxy's result is returned through clazz.cast; a null result would pass through
            // the cast unchanged.
            return clazz.cast(com_landavik_booking_repository_RealmVehicleInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.landavik.booking.repository.BookingPayment.class)) {
            return clazz.cast(com_landavik_booking_repository_BookingPaymentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.landavik.booking.repository.RealmCoordinate.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmCoordinateRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.landavik.vouchers.repositoty.RealmVoucher.class)) {
            return clazz.cast(com_landavik_vouchers_repositoty_RealmVoucherRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.landavik.booking.repository.RealmDeliveryCompanyInfo.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmDeliveryCompanyInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.landavik.booking.repository.RealmOrderSubProduct.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmOrderSubProductRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.landavik.booking.repository.RealmAddress.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmAddressRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.landavik.booking.repository.RealmProduct.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmProductRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.landavik.booking.repository.RealmPartialBooking.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmPartialBookingRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.landavik.booking.repository.RealmOrderAttribute.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmOrderAttributeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.landavik.booking.repository.RealmOrderOption.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmOrderOptionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.landavik.booking.repository.RealmDriver.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmDriverRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.landavik.booking.repository.RealmOrderProduct.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmOrderProductRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.landavik.booking.repository.RealmBooking.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmBookingRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.landavik.booking.repository.RealmPolylineLookup.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmPolylineLookupRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // For a class with no branch the JSON object is left untouched before the exception is
        // thrown.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Reads one object of the requested class from an android.util.JsonReader through its proxy.
     * Unlike the JSONObject path it takes no update flag. The reader is passed on where the caller
     * positioned it, and any IOException propagates unchanged.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        checkClass(clazz);

        if (clazz.equals(com.landavik.booking.repository.RealmVehicleInfo.class)) {
            // The mediator never reads from or advances the reader itself; all consumption happens
            // inside the proxy call.
            return clazz.cast(com_landavik_booking_repository_RealmVehicleInfoRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.landavik.booking.repository.BookingPayment.class)) {
            return clazz.cast(com_landavik_booking_repository_BookingPaymentRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.landavik.booking.repository.RealmCoordinate.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmCoordinateRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.landavik.vouchers.repositoty.RealmVoucher.class)) {
            return clazz.cast(com_landavik_vouchers_repositoty_RealmVoucherRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.landavik.booking.repository.RealmDeliveryCompanyInfo.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmDeliveryCompanyInfoRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.landavik.booking.repository.RealmOrderSubProduct.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmOrderSubProductRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.landavik.booking.repository.RealmAddress.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmAddressRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.landavik.booking.repository.RealmProduct.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmProductRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.landavik.booking.repository.RealmPartialBooking.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmPartialBookingRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.landavik.booking.repository.RealmOrderAttribute.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmOrderAttributeRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.landavik.booking.repository.RealmOrderOption.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmOrderOptionRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.landavik.booking.repository.RealmDriver.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmDriverRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.landavik.booking.repository.RealmOrderProduct.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmOrderProductRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.landavik.booking.repository.RealmBooking.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmBookingRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.landavik.booking.repository.RealmPolylineLookup.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmPolylineLookupRealmProxy.createUsingJsonStream(realm, reader));
        }
        // Reached without touching the reader, so its position is as the caller left it when the
        // exception is thrown.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Makes a copy of a managed object by delegating to its proxy with a starting depth of 0 plus
     * the caller's maxDepth and cache. The class is taken from the superclass only, so the
     * argument must be a managed proxy. A plain model instance resolves to its parent type and,
     * unless that parent is itself a listed model, ends at the missing-proxy exception.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Managed objects are proxies, so their superclass is the model class
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(com.landavik.booking.repository.RealmVehicleInfo.class)) {
            // The literal 0 is the depth of the root object and maxDepth is the limit the proxy
            // receives; for maxDepth 2 the proxy is called with 0 and 2.
            return clazz.cast(com_landavik_booking_repository_RealmVehicleInfoRealmProxy.createDetachedCopy((com.landavik.booking.repository.RealmVehicleInfo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.landavik.booking.repository.BookingPayment.class)) {
            return clazz.cast(com_landavik_booking_repository_BookingPaymentRealmProxy.createDetachedCopy((com.landavik.booking.repository.BookingPayment) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.landavik.booking.repository.RealmCoordinate.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmCoordinateRealmProxy.createDetachedCopy((com.landavik.booking.repository.RealmCoordinate) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.landavik.vouchers.repositoty.RealmVoucher.class)) {
            return clazz.cast(com_landavik_vouchers_repositoty_RealmVoucherRealmProxy.createDetachedCopy((com.landavik.vouchers.repositoty.RealmVoucher) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.landavik.booking.repository.RealmDeliveryCompanyInfo.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmDeliveryCompanyInfoRealmProxy.createDetachedCopy((com.landavik.booking.repository.RealmDeliveryCompanyInfo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.landavik.booking.repository.RealmOrderSubProduct.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmOrderSubProductRealmProxy.createDetachedCopy((com.landavik.booking.repository.RealmOrderSubProduct) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.landavik.booking.repository.RealmAddress.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmAddressRealmProxy.createDetachedCopy((com.landavik.booking.repository.RealmAddress) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.landavik.booking.repository.RealmProduct.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmProductRealmProxy.createDetachedCopy((com.landavik.booking.repository.RealmProduct) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.landavik.booking.repository.RealmPartialBooking.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmPartialBookingRealmProxy.createDetachedCopy((com.landavik.booking.repository.RealmPartialBooking) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.landavik.booking.repository.RealmOrderAttribute.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmOrderAttributeRealmProxy.createDetachedCopy((com.landavik.booking.repository.RealmOrderAttribute) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.landavik.booking.repository.RealmOrderOption.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmOrderOptionRealmProxy.createDetachedCopy((com.landavik.booking.repository.RealmOrderOption) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.landavik.booking.repository.RealmDriver.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmDriverRealmProxy.createDetachedCopy((com.landavik.booking.repository.RealmDriver) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.landavik.booking.repository.RealmOrderProduct.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmOrderProductRealmProxy.createDetachedCopy((com.landavik.booking.repository.RealmOrderProduct) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.landavik.booking.repository.RealmBooking.class)) {
            // The cache map is passed through as the caller supplied it; this method neither
            // creates nor reads it.
            return clazz.cast(com_landavik_booking_repository_RealmBookingRealmProxy.createDetachedCopy((com.landavik.booking.repository.RealmBooking) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.landavik.booking.repository.RealmPolylineLookup.class)) {
            return clazz.cast(com_landavik_booking_repository_RealmPolylineLookupRealmProxy.createDetachedCopy((com.landavik.booking.repository.RealmPolylineLookup) realmObject, 0, maxDepth, cache));
        }
        // Reached when the superclass of the argument is not one of the fifteen models, including
        // the case of an unmanaged instance described above.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Reports false for each of the fifteen classes, so none of this module's models is embedded.
     * A class outside the module is not answered false but ends in the missing-proxy exception.
     */
    @Override
    public <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        if (clazz.equals(com.landavik.booking.repository.RealmVehicleInfo.class)) {
            return false;
        }
        if (clazz.equals(com.landavik.booking.repository.BookingPayment.class)) {
            return false;
        }
        if (clazz.equals(com.landavik.booking.repository.RealmCoordinate.class)) {
            // RealmCoordinate has no primary key according to hasPrimaryKeyImpl and is still
            // reported as not embedded; the two answers are independent here.
            return false;
        }
        if (clazz.equals(com.landavik.vouchers.repositoty.RealmVoucher.class)) {
            return false;
        }
        if (clazz.equals(com.landavik.booking.repository.RealmDeliveryCompanyInfo.class)) {
            return false;
        }
        if (clazz.equals(com.landavik.booking.repository.RealmOrderSubProduct.class)) {
            return false;
        }
        if (clazz.equals(com.landavik.booking.repository.RealmAddress.class)) {
            return false;
        }
        if (clazz.equals(com.landavik.booking.repository.RealmProduct.class)) {
            return false;
        }
        if (clazz.equals(com.landavik.booking.repository.RealmPartialBooking.class)) {
            return false;
        }
        if (clazz.equals(com.landavik.booking.repository.RealmOrderAttribute.class)) {
            return false;
        }
        if (clazz.equals(com.landavik.booking.repository.RealmOrderOption.class)) {
            return false;
        }
        if (clazz.equals(com.landavik.booking.repository.RealmDriver.class)) {
            return false;
        }
        if (clazz.equals(com.landavik.booking.repository.RealmOrderProduct.class)) {
            return false;
        }
        if (clazz.equals(com.landavik.booking.repository.RealmBooking.class)) {
            return false;
        }
        if (clazz.equals(com.landavik.booking.repository.RealmPolylineLookup.class)) {
            return false;
        }
        // An unknown class is rejected rather than treated as not embedded.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Throws for every class and never returns normally. Each of the fifteen models leads to
     * getNotEmbeddedClassException with its fully qualified name, which matches isEmbedded
     * answering false for all of them, and any other class leads to the missing-proxy exception.
     */
    @Override
    public <E extends RealmModel> void updateEmbeddedObject(Realm realm, E unmanagedObject, E managedObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Managed objects are proxies, so their superclass is the model class
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) managedObject.getClass().getSuperclass();

        if (clazz.equals(com.landavik.booking.repository.RealmVehicleInfo.class)) {
            // The exception names the model by its full package path, whereas
            // getSimpleClassNameImpl drops the package.
            throw getNotEmbeddedClassException("com.landavik.booking.repository.RealmVehicleInfo");
        }
        if (clazz.equals(com.landavik.booking.repository.BookingPayment.class)) {
            throw getNotEmbeddedClassException("com.landavik.booking.repository.BookingPayment");
        }
        if (clazz.equals(com.landavik.booking.repository.RealmCoordinate.class)) {
            throw getNotEmbeddedClassException("com.landavik.booking.repository.RealmCoordinate");
        }
        if (clazz.equals(com.landavik.vouchers.repositoty.RealmVoucher.class)) {
            throw getNotEmbeddedClassException("com.landavik.vouchers.repositoty.RealmVoucher");
        }
        if (clazz.equals(com.landavik.booking.repository.RealmDeliveryCompanyInfo.class)) {
            throw getNotEmbeddedClassException("com.landavik.booking.repository.RealmDeliveryCompanyInfo");
        }
        if (clazz.equals(com.landavik.booking.repository.RealmOrderSubProduct.class)) {
            throw getNotEmbeddedClassException("com.landavik.booking.repository.RealmOrderSubProduct");
        }
        if (clazz.equals(com.landavik.booking.repository.RealmAddress.class)) {
            throw getNotEmbeddedClassException("com.landavik.booking.repository.RealmAddress");
        }
        if (clazz.equals(com.landavik.booking.repository.RealmProduct.class)) {
            throw getNotEmbeddedClassException("com.landavik.booking.repository.RealmProduct");
        }
        if (clazz.equals(com.landavik.booking.repository.RealmPartialBooking.class)) {
            throw getNotEmbeddedClassException("com.landavik.booking.repository.RealmPartialBooking");
        }
        if (clazz.equals(com.landavik.booking.repository.RealmOrderAttribute.class)) {
            throw getNotEmbeddedClassException("com.landavik.booking.repository.RealmOrderAttribute");
        }
        if (clazz.equals(com.landavik.booking.repository.RealmOrderOption.class)) {
            throw getNotEmbeddedClassException("com.landavik.booking.repository.RealmOrderOption");
        }
        if (clazz.equals(com.landavik.booking.repository.RealmDriver.class)) {
            throw getNotEmbeddedClassException("com.landavik.booking.repository.RealmDriver");
        }
        if (clazz.equals(com.landavik.booking.repository.RealmOrderProduct.class)) {
            throw getNotEmbeddedClassException("com.landavik.booking.repository.RealmOrderProduct");
        }
        if (clazz.equals(com.landavik.booking.repository.RealmBooking.class)) {
            throw getNotEmbeddedClassException("com.landavik.booking.repository.RealmBooking");
        }
        if (clazz.equals(com.landavik.booking.repository.RealmPolylineLookup.class)) {
            throw getNotEmbeddedClassException("com.landavik.booking.repository.RealmPolylineLookup");
        }
        // Reached only for a class outside the module, which is reported as missing rather than as
        // not embedded.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Returns a constant true to the base mediator's query; nothing in this class varies the
     * answer.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
