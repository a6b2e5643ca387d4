/*
 * Routes Realm persistence and schema operations for seven model classes to the matching per-class
 * proxy class in the io.realm package. Most methods identify the model class from a Class
 * argument, a short name, or an object's runtime class, and call that proxy's static counterpart
 * through an if-else chain in one fixed order. A runtime class that is a RealmObjectProxy is first
 * replaced by its superclass, the model class. Classes outside the seven end in
 * getMissingProxyClassException. The static MODEL_CLASSES set is built once and shared, while
 * newInstance fills a thread-local object context before building a proxy and clears it
 * afterwards.
 */
package io.realm;

import android.util.JsonReader;

import com.landavik.booking.repository.RealmCampaignRegion;
import com.landavik.booking.repository.RealmCancellationReason;
import com.landavik.booking.repository.RealmCategoryRating;
import com.landavik.booking.repository.RealmClientConfig;
import com.landavik.booking.repository.RealmCoordinate;
import com.landavik.booking.repository.RealmPassengerOption;
import com.landavik.booking.repository.RealmPriceRoundingRules;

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
 * The seven classes handled here appear in MODEL_CLASSES, in the schema map and in every if-else
 * chain below. Adding or removing a model means changing all of these together, or a class listed
 * in one place will fail with a missing-proxy exception in another.
 */
@RealmModule
class RealmClientConfigModuleMediator extends RealmProxyMediator {

    /**
     * Shared, read-only set of the model classes this mediator serves. getModelClasses returns
     * this same instance on every call, so callers cannot add to it or remove from it.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // Sized for the seven classes added below. A HashSet keeps no insertion order, so
        // iterating MODEL_CLASSES does not follow the order of the add calls.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(7);
        modelClasses.add(RealmPassengerOption.class);
        modelClasses.add(RealmCoordinate.class);
        modelClasses.add(RealmPriceRoundingRules.class);
        modelClasses.add(RealmCategoryRating.class);
        modelClasses.add(RealmCampaignRegion.class);
        modelClasses.add(RealmCancellationReason.class);
        modelClasses.add(RealmClientConfig.class);
        // Wrapping the set makes any later add or remove through MODEL_CLASSES throw
        // UnsupportedOperationException. The local modelClasses reference goes out of scope here,
        // so nothing else can change the contents.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a new map on every call, with one entry per model class. Each key maps to the schema
     * description that the class's proxy reports through its static getExpectedObjectSchemaInfo.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Initial capacity 7 matches the seven entries put below. The map is local, so a caller
        // that changes the returned map does not affect later calls.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(7);
        infoMap.put(RealmPassengerOption.class, io.realm.com_landavik_booking_repository_RealmPassengerOptionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RealmCoordinate.class, io.realm.com_landavik_booking_repository_RealmCoordinateRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RealmPriceRoundingRules.class, io.realm.com_landavik_booking_repository_RealmPriceRoundingRulesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RealmCategoryRating.class, io.realm.com_landavik_booking_repository_RealmCategoryRatingRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RealmCampaignRegion.class, io.realm.com_landavik_booking_repository_RealmCampaignRegionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RealmCancellationReason.class, io.realm.com_landavik_booking_repository_RealmCancellationReasonRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RealmClientConfig.class, io.realm.com_landavik_booking_repository_RealmClientConfigRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

    /**
     * Returns the column index information for one model class, built by that class's proxy from
     * the given OsSchemaInfo.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // Validation runs before dispatch, so a bad class fails inside checkClass before any proxy
        // is touched. The final else only handles a class that passes checkClass but matches none
        // of the seven branches.
        checkClass(clazz);

        // Class.equals is an exact identity match, so a proxy subclass passed here matches no
        // branch. Callers must pass the model class itself.
        if (clazz.equals(RealmPassengerOption.class)) {
            return io.realm.com_landavik_booking_repository_RealmPassengerOptionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmCoordinate.class)) {
            return io.realm.com_landavik_booking_repository_RealmCoordinateRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmPriceRoundingRules.class)) {
            return io.realm.com_landavik_booking_repository_RealmPriceRoundingRulesRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmCategoryRating.class)) {
            return io.realm.com_landavik_booking_repository_RealmCategoryRatingRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmCampaignRegion.class)) {
            return io.realm.com_landavik_booking_repository_RealmCampaignRegionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmCancellationReason.class)) {
            return io.realm.com_landavik_booking_repository_RealmCancellationReasonRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmClientConfig.class)) {
            return io.realm.com_landavik_booking_repository_RealmClientConfigRealmProxy.createColumnInfo(schemaInfo);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Maps a model class to its short name with no package. getClazzImpl performs the reverse
     * lookup, so the two string sets must stay identical. For example, RealmCoordinate.class gives
     * "RealmCoordinate", and getClazzImpl("RealmCoordinate") gives back RealmCoordinate.class.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // As in createColumnInfo, checkClass runs first, and the else branch catches anything that
        // passes it but is not one of the seven.
        checkClass(clazz);

        if (clazz.equals(RealmPassengerOption.class)) {
            return "RealmPassengerOption";
        } else if (clazz.equals(RealmCoordinate.class)) {
            return "RealmCoordinate";
        } else if (clazz.equals(RealmPriceRoundingRules.class)) {
            return "RealmPriceRoundingRules";
        } else if (clazz.equals(RealmCategoryRating.class)) {
            return "RealmCategoryRating";
        } else if (clazz.equals(RealmCampaignRegion.class)) {
            return "RealmCampaignRegion";
        } else if (clazz.equals(RealmCancellationReason.class)) {
            return "RealmCancellationReason";
        } else if (clazz.equals(RealmClientConfig.class)) {
            return "RealmClientConfig";
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reverse of getSimpleClassNameImpl: resolves a short class name back to its model class.
     */
    @Override
    public Class<? extends RealmModel> getClazzImpl(String className) {
        // Names are compared with case-sensitive String.equals after checkClassName runs. A name
        // such as "realmcoordinate", or one with a package prefix, matches no branch and ends in
        // getMissingProxyClassException.
        checkClassName(className);

        if (className.equals("RealmPassengerOption")) {
            return RealmPassengerOption.class;
        } else if (className.equals("RealmCoordinate")) {
            return RealmCoordinate.class;
        } else if (className.equals("RealmPriceRoundingRules")) {
            return RealmPriceRoundingRules.class;
        } else if (className.equals("RealmCategoryRating")) {
            return RealmCategoryRating.class;
        } else if (className.equals("RealmCampaignRegion")) {
            return RealmCampaignRegion.class;
        } else if (className.equals("RealmCancellationReason")) {
            return RealmCancellationReason.class;
        } else if (className.equals("RealmClientConfig")) {
            return RealmClientConfig.class;
        } else {
            throw getMissingProxyClassException(className);
        }
    }

    /**
     * Only RealmClientConfig reports a primary key. Every other class, including the remaining six
     * models, gets false without validation or an exception.
     */
    @Override
    public boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz) {
        // Unlike the equals checks elsewhere, isAssignableFrom also accepts subclasses.
        // newInstance casts a RealmClientConfig proxy to RealmClientConfig.class, so that proxy
        // class is a subclass and also yields true here.
        return RealmClientConfig.class.isAssignableFrom(clazz);
    }

    /**
     * Builds an empty proxy object for the given class and backing row. The objectContext is
     * thread-local, and it holds the realm, row, column info, default-value flag and excluded
     * fields while the proxy is constructed.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // Each thread gets its own context from BaseRealm.objectContext, so concurrent newInstance
        // calls on different threads do not see each other's row or column info.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The context is filled before checkClass and before the proxy constructor, so
            // construction happens with these values in place. baseRealm is cast to BaseRealm
            // here, and any other type throws ClassCastException, which still reaches the finally
            // block.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            if (clazz.equals(RealmPassengerOption.class)) {
                // clazz.cast succeeds only because the proxy type is a subclass of the requested
                // model class. With the generic E, the caller gets the proxy typed as the model.
                return clazz.cast(new io.realm.com_landavik_booking_repository_RealmPassengerOptionRealmProxy());
            } else if (clazz.equals(RealmCoordinate.class)) {
                return clazz.cast(new io.realm.com_landavik_booking_repository_RealmCoordinateRealmProxy());
            } else if (clazz.equals(RealmPriceRoundingRules.class)) {
                return clazz.cast(new io.realm.com_landavik_booking_repository_RealmPriceRoundingRulesRealmProxy());
            } else if (clazz.equals(RealmCategoryRating.class)) {
                return clazz.cast(new io.realm.com_landavik_booking_repository_RealmCategoryRatingRealmProxy());
            } else if (clazz.equals(RealmCampaignRegion.class)) {
                return clazz.cast(new io.realm.com_landavik_booking_repository_RealmCampaignRegionRealmProxy());
            } else if (clazz.equals(RealmCancellationReason.class)) {
                return clazz.cast(new io.realm.com_landavik_booking_repository_RealmCancellationReasonRealmProxy());
            } else if (clazz.equals(RealmClientConfig.class)) {
                return clazz.cast(new io.realm.com_landavik_booking_repository_RealmClientConfigRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing in finally runs on every exit, whether by return, by
            // getMissingProxyClassException or by a failing constructor. Without it, the next
            // newInstance on the same thread could start with this call's row and column info
            // still set.
            objectContext.clear();
        }
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // Returns the shared unmodifiable set built in the static block, not a copy.
        return MODEL_CLASSES;
    }

    /**
     * Copies an object into the realm, or updates it when update is true, through the matching
     * proxy's copyOrUpdate. The proxy receives the class's column info from the realm's schema
     * together with the caller's cache and import flags.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A managed object is a proxy subclass, so its superclass is the model class. An unmanaged
        // object is the model class itself. For a managed RealmCoordinate proxy, getSuperclass()
        // yields RealmCoordinate.class. There is no checkClass call here, so unknown types reach
        // the final else.
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(RealmPassengerOption.class)) {
            // The schema returns a general ColumnInfo, which is cast to the proxy's own column
            // info type. This lookup depends on clazz being the exact model class, or the wrong
            // column layout would be fetched.
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmPassengerOptionRealmProxy.copyOrUpdate(realm, (io.realm.com_landavik_booking_repository_RealmPassengerOptionRealmProxy.RealmPassengerOptionColumnInfo) realm.getSchema().getColumnInfo(RealmPassengerOption.class), (RealmPassengerOption) obj, update, cache, flags));
        } else if (clazz.equals(RealmCoordinate.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmCoordinateRealmProxy.copyOrUpdate(realm, (io.realm.com_landavik_booking_repository_RealmCoordinateRealmProxy.RealmCoordinateColumnInfo) realm.getSchema().getColumnInfo(RealmCoordinate.class), (RealmCoordinate) obj, update, cache, flags));
        } else if (clazz.equals(RealmPriceRoundingRules.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmPriceRoundingRulesRealmProxy.copyOrUpdate(realm, (io.realm.com_landavik_booking_repository_RealmPriceRoundingRulesRealmProxy.RealmPriceRoundingRulesColumnInfo) realm.getSchema().getColumnInfo(RealmPriceRoundingRules.class), (RealmPriceRoundingRules) obj, update, cache, flags));
        } else if (clazz.equals(RealmCategoryRating.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmCategoryRatingRealmProxy.copyOrUpdate(realm, (io.realm.com_landavik_booking_repository_RealmCategoryRatingRealmProxy.RealmCategoryRatingColumnInfo) realm.getSchema().getColumnInfo(RealmCategoryRating.class), (RealmCategoryRating) obj, update, cache, flags));
        } else if (clazz.equals(RealmCampaignRegion.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmCampaignRegionRealmProxy.copyOrUpdate(realm, (io.realm.com_landavik_booking_repository_RealmCampaignRegionRealmProxy.RealmCampaignRegionColumnInfo) realm.getSchema().getColumnInfo(RealmCampaignRegion.class), (RealmCampaignRegion) obj, update, cache, flags));
        } else if (clazz.equals(RealmCancellationReason.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmCancellationReasonRealmProxy.copyOrUpdate(realm, (io.realm.com_landavik_booking_repository_RealmCancellationReasonRealmProxy.RealmCancellationReasonColumnInfo) realm.getSchema().getColumnInfo(RealmCancellationReason.class), (RealmCancellationReason) obj, update, cache, flags));
        } else if (clazz.equals(RealmClientConfig.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmClientConfigRealmProxy.copyOrUpdate(realm, (io.realm.com_landavik_booking_repository_RealmClientConfigRealmProxy.RealmClientConfigColumnInfo) realm.getSchema().getColumnInfo(RealmClientConfig.class), (RealmClientConfig) obj, update, cache, flags));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a single object through its class's proxy and returns the long value that proxy's
     * insert produces. The caller's cache map is passed through unchanged.
     */
    @Override
    public long insert(Realm realm, RealmModel object, Map<RealmModel,Long> cache) {
        // Resolves the model class the same way copyOrUpdate does, so both managed proxies and
        // plain unmanaged instances route to the correct branch.
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        if (clazz.equals(RealmPassengerOption.class)) {
            return io.realm.com_landavik_booking_repository_RealmPassengerOptionRealmProxy.insert(realm, (RealmPassengerOption) object, cache);
        } else if (clazz.equals(RealmCoordinate.class)) {
            return io.realm.com_landavik_booking_repository_RealmCoordinateRealmProxy.insert(realm, (RealmCoordinate) object, cache);
        } else if (clazz.equals(RealmPriceRoundingRules.class)) {
            return io.realm.com_landavik_booking_repository_RealmPriceRoundingRulesRealmProxy.insert(realm, (RealmPriceRoundingRules) object, cache);
        } else if (clazz.equals(RealmCategoryRating.class)) {
            return io.realm.com_landavik_booking_repository_RealmCategoryRatingRealmProxy.insert(realm, (RealmCategoryRating) object, cache);
        } else if (clazz.equals(RealmCampaignRegion.class)) {
            return io.realm.com_landavik_booking_repository_RealmCampaignRegionRealmProxy.insert(realm, (RealmCampaignRegion) object, cache);
        } else if (clazz.equals(RealmCancellationReason.class)) {
            return io.realm.com_landavik_booking_repository_RealmCancellationReasonRealmProxy.insert(realm, (RealmCancellationReason) object, cache);
        } else if (clazz.equals(RealmClientConfig.class)) {
            return io.realm.com_landavik_booking_repository_RealmClientConfigRealmProxy.insert(realm, (RealmClientConfig) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection. The model class is chosen from the first element, and all
     * elements go to that one proxy.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // One cache is created per call, sized to the collection, and shared by the single-object
        // insert of the first element and the iterator insert of the rest. Both steps therefore
        // work against the same map.
        Map<RealmModel,Long> cache = new HashMap<RealmModel,Long>(objects.size());
        // An empty collection skips everything: nothing is inserted and no exception is thrown,
        // even though the class cannot be determined.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // Only the first element decides the branch. Later elements are not examined here and
            // are handed to the same proxy's iterator-based insert.
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            if (clazz.equals(RealmPassengerOption.class)) {
                io.realm.com_landavik_booking_repository_RealmPassengerOptionRealmProxy.insert(realm, (RealmPassengerOption) object, cache);
            } else if (clazz.equals(RealmCoordinate.class)) {
                io.realm.com_landavik_booking_repository_RealmCoordinateRealmProxy.insert(realm, (RealmCoordinate) object, cache);
            } else if (clazz.equals(RealmPriceRoundingRules.class)) {
                io.realm.com_landavik_booking_repository_RealmPriceRoundingRulesRealmProxy.insert(realm, (RealmPriceRoundingRules) object, cache);
            } else if (clazz.equals(RealmCategoryRating.class)) {
                io.realm.com_landavik_booking_repository_RealmCategoryRatingRealmProxy.insert(realm, (RealmCategoryRating) object, cache);
            } else if (clazz.equals(RealmCampaignRegion.class)) {
                io.realm.com_landavik_booking_repository_RealmCampaignRegionRealmProxy.insert(realm, (RealmCampaignRegion) object, cache);
            } else if (clazz.equals(RealmCancellationReason.class)) {
                io.realm.com_landavik_booking_repository_RealmCancellationReasonRealmProxy.insert(realm, (RealmCancellationReason) object, cache);
            } else if (clazz.equals(RealmClientConfig.class)) {
                io.realm.com_landavik_booking_repository_RealmClientConfigRealmProxy.insert(realm, (RealmClientConfig) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // The first element has already been taken from the iterator, so the iterator overload
            // sees only the rest. For [a, b, c], a goes through the single-object insert and b and
            // c through the iterator insert. For a one-element collection, this second step is
            // skipped.
            if (iterator.hasNext()) {
                if (clazz.equals(RealmPassengerOption.class)) {
                    io.realm.com_landavik_booking_repository_RealmPassengerOptionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmCoordinate.class)) {
                    io.realm.com_landavik_booking_repository_RealmCoordinateRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmPriceRoundingRules.class)) {
                    io.realm.com_landavik_booking_repository_RealmPriceRoundingRulesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmCategoryRating.class)) {
                    io.realm.com_landavik_booking_repository_RealmCategoryRatingRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmCampaignRegion.class)) {
                    io.realm.com_landavik_booking_repository_RealmCampaignRegionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmCancellationReason.class)) {
                    io.realm.com_landavik_booking_repository_RealmCancellationReasonRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmClientConfig.class)) {
                    io.realm.com_landavik_booking_repository_RealmClientConfigRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Single-object insert-or-update. It resolves the class as insert does, forwards the caller's
     * cache to the proxy's insertOrUpdate, and returns that call's long result.
     */
    @Override
    public long insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel,Long> cache) {
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(RealmPassengerOption.class)) {
            return io.realm.com_landavik_booking_repository_RealmPassengerOptionRealmProxy.insertOrUpdate(realm, (RealmPassengerOption) obj, cache);
        } else if (clazz.equals(RealmCoordinate.class)) {
            return io.realm.com_landavik_booking_repository_RealmCoordinateRealmProxy.insertOrUpdate(realm, (RealmCoordinate) obj, cache);
        } else if (clazz.equals(RealmPriceRoundingRules.class)) {
            return io.realm.com_landavik_booking_repository_RealmPriceRoundingRulesRealmProxy.insertOrUpdate(realm, (RealmPriceRoundingRules) obj, cache);
        } else if (clazz.equals(RealmCategoryRating.class)) {
            return io.realm.com_landavik_booking_repository_RealmCategoryRatingRealmProxy.insertOrUpdate(realm, (RealmCategoryRating) obj, cache);
        } else if (clazz.equals(RealmCampaignRegion.class)) {
            return io.realm.com_landavik_booking_repository_RealmCampaignRegionRealmProxy.insertOrUpdate(realm, (RealmCampaignRegion) obj, cache);
        } else if (clazz.equals(RealmCancellationReason.class)) {
            return io.realm.com_landavik_booking_repository_RealmCancellationReasonRealmProxy.insertOrUpdate(realm, (RealmCancellationReason) obj, cache);
        } else if (clazz.equals(RealmClientConfig.class)) {
            return io.realm.com_landavik_booking_repository_RealmClientConfigRealmProxy.insertOrUpdate(realm, (RealmClientConfig) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Collection form of insertOrUpdate, with the same structure as the collection insert. The
     * first element sets the class, is written on its own, and then the remaining iterator is
     * passed to the same proxy.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // A fresh cache sized to the collection is shared between the first-element call and the
        // iterator call, exactly as in the collection insert.
        Map<RealmModel,Long> cache = new HashMap<RealmModel,Long>(objects.size());
        // An empty collection returns without any write and without resolving a class.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // The branch is chosen from the first element's class alone, after unwrapping a proxy
            // to its model superclass.
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            if (clazz.equals(RealmPassengerOption.class)) {
                io.realm.com_landavik_booking_repository_RealmPassengerOptionRealmProxy.insertOrUpdate(realm, (RealmPassengerOption) object, cache);
            } else if (clazz.equals(RealmCoordinate.class)) {
                io.realm.com_landavik_booking_repository_RealmCoordinateRealmProxy.insertOrUpdate(realm, (RealmCoordinate) object, cache);
            } else if (clazz.equals(RealmPriceRoundingRules.class)) {
                io.realm.com_landavik_booking_repository_RealmPriceRoundingRulesRealmProxy.insertOrUpdate(realm, (RealmPriceRoundingRules) object, cache);
            } else if (clazz.equals(RealmCategoryRating.class)) {
                io.realm.com_landavik_booking_repository_RealmCategoryRatingRealmProxy.insertOrUpdate(realm, (RealmCategoryRating) object, cache);
            } else if (clazz.equals(RealmCampaignRegion.class)) {
                io.realm.com_landavik_booking_repository_RealmCampaignRegionRealmProxy.insertOrUpdate(realm, (RealmCampaignRegion) object, cache);
            } else if (clazz.equals(RealmCancellationReason.class)) {
                io.realm.com_landavik_booking_repository_RealmCancellationReasonRealmProxy.insertOrUpdate(realm, (RealmCancellationReason) object, cache);
            } else if (clazz.equals(RealmClientConfig.class)) {
                io.realm.com_landavik_booking_repository_RealmClientConfigRealmProxy.insertOrUpdate(realm, (RealmClientConfig) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // At this point the iterator no longer holds the first element, which was already
            // written above. When that was the only element, the proxy's iterator overload is
            // never called.
            if (iterator.hasNext()) {
                if (clazz.equals(RealmPassengerOption.class)) {
                    io.realm.com_landavik_booking_repository_RealmPassengerOptionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmCoordinate.class)) {
                    io.realm.com_landavik_booking_repository_RealmCoordinateRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmPriceRoundingRules.class)) {
                    io.realm.com_landavik_booking_repository_RealmPriceRoundingRulesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmCategoryRating.class)) {
                    io.realm.com_landavik_booking_repository_RealmCategoryRatingRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmCampaignRegion.class)) {
                    io.realm.com_landavik_booking_repository_RealmCampaignRegionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmCancellationReason.class)) {
                    io.realm.com_landavik_booking_repository_RealmCancellationReasonRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmClientConfig.class)) {
                    io.realm.com_landavik_booking_repository_RealmClientConfigRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Creates, or updates when update is true, an object of the requested class from a JSONObject
     * by delegating to that class's proxy. A JSONException from the proxy propagates to the caller
     * unchanged.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Here the class comes from the caller rather than from an object, so checkClass validates
        // it before dispatch.
        checkClass(clazz);

        if (clazz.equals(RealmPassengerOption.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmPassengerOptionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmCoordinate.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmCoordinateRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmPriceRoundingRules.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmPriceRoundingRulesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmCategoryRating.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmCategoryRatingRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmCampaignRegion.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmCampaignRegionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmCancellationReason.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmCancellationReasonRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmClientConfig.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmClientConfigRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Builds an object of the requested class by reading from an android.util.JsonReader through
     * that class's proxy. The reader is handed over as is, and an IOException from reading
     * propagates to the caller.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // As with the JSONObject path, the caller-supplied class is checked before choosing a
        // proxy.
        checkClass(clazz);

        if (clazz.equals(RealmPassengerOption.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmPassengerOptionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmCoordinate.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmCoordinateRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmPriceRoundingRules.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmPriceRoundingRulesRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmCategoryRating.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmCategoryRatingRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmCampaignRegion.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmCampaignRegionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmCancellationReason.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmCancellationReasonRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmClientConfig.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmClientConfigRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Makes a detached copy of a realm object through its proxy. The nesting depth starts at 0,
     * and maxDepth and the caller's cache are passed on for the proxy to apply.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(RealmPassengerOption.class)) {
            // Passing 0 as the current depth means the given object is treated as the top level of
            // the copy, with deeper levels counted from there against maxDepth.
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmPassengerOptionRealmProxy.createDetachedCopy((RealmPassengerOption) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmCoordinate.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmCoordinateRealmProxy.createDetachedCopy((RealmCoordinate) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmPriceRoundingRules.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmPriceRoundingRulesRealmProxy.createDetachedCopy((RealmPriceRoundingRules) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmCategoryRating.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmCategoryRatingRealmProxy.createDetachedCopy((RealmCategoryRating) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmCampaignRegion.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmCampaignRegionRealmProxy.createDetachedCopy((RealmCampaignRegion) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmCancellationReason.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmCancellationReasonRealmProxy.createDetachedCopy((RealmCancellationReason) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmClientConfig.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmClientConfigRealmProxy.createDetachedCopy((RealmClientConfig) realmObject, 0, maxDepth, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reports whether a class is stored as an embedded object. All seven model classes answer
     * false, and any other class throws. There is no checkClass call, so validation happens only
     * in the final else.
     */
    @Override
    public <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        if (clazz.equals(RealmPassengerOption.class)) {
            return false;
        } else if (clazz.equals(RealmCoordinate.class)) {
            return false;
        } else if (clazz.equals(RealmPriceRoundingRules.class)) {
            return false;
        } else if (clazz.equals(RealmCategoryRating.class)) {
            return false;
        } else if (clazz.equals(RealmCampaignRegion.class)) {
            return false;
        } else if (clazz.equals(RealmCancellationReason.class)) {
            return false;
        } else if (clazz.equals(RealmClientConfig.class)) {
            return false;
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Never completes normally. Each of the seven model classes throws the not-embedded exception
     * with its fully qualified name, and any other class throws the missing-proxy exception,
     * because none of these models is embedded, as isEmbedded also reports.
     */
    @Override
    public <E extends RealmModel> void updateEmbeddedObject(Realm realm, E unmanagedSrc, E managedSrc, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) managedSrc.getClass().getSuperclass();
        if (clazz.equals(RealmPassengerOption.class)) {
            throw getNotEmbeddedClassException("com.landavik.booking.repository.RealmPassengerOption");
        } else if (clazz.equals(RealmCoordinate.class)) {
            throw getNotEmbeddedClassException("com.landavik.booking.repository.RealmCoordinate");
        } else if (clazz.equals(RealmPriceRoundingRules.class)) {
            throw getNotEmbeddedClassException("com.landavik.booking.repository.RealmPriceRoundingRules");
        } else if (clazz.equals(RealmCategoryRating.class)) {
            throw getNotEmbeddedClassException("com.landavik.booking.repository.RealmCategoryRating");
        } else if (clazz.equals(RealmCampaignRegion.class)) {
            throw getNotEmbeddedClassException("com.landavik.booking.repository.RealmCampaignRegion");
        } else if (clazz.equals(RealmCancellationReason.class)) {
            throw getNotEmbeddedClassException("com.landavik.booking.repository.RealmCancellationReason");
        } else if (clazz.equals(RealmClientConfig.class)) {
            throw getNotEmbeddedClassException("com.landavik.booking.repository.RealmClientConfig");
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns a fixed true for the base mediator. The answer depends on no argument or state.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
