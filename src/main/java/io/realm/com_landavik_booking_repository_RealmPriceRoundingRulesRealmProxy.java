/*
 * Maps a six-field integer record, one int per currency code, onto a row of the
 * "RealmPriceRoundingRules" table of a Realm database. The nested column-info class looks up each
 * field's column key by name in the live schema, and the proxy's getters and setters read and
 * write the row through those keys after checking that the realm is still valid. Static helpers
 * load values from JSON, copy unmanaged objects into a realm, insert rows directly through native
 * table calls, and build detached unmanaged copies. A proxy works only after its proxy state has
 * been filled from the thread's object context, which newProxyInstance sets before calling the
 * constructor and clears after it.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.landavik.booking.repository.RealmPriceRoundingRules;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed form of RealmPriceRoundingRules: each field access is sent to the row held in proxyState
 * rather than to a Java field. Instances are made only through newProxyInstance, so every proxy is
 * tied to one row of one realm.
 */
public class com_landavik_booking_repository_RealmPriceRoundingRulesRealmProxy extends RealmPriceRoundingRules
        implements RealmObjectProxy, com_landavik_booking_repository_RealmPriceRoundingRulesRealmProxyInterface {

    /**
     * Holds the column key of each of the six fields for one opened schema. Keys are looked up by
     * name rather than assumed from declaration order, so the accessors stay correct however the
     * table's columns are laid out on disk.
     */
    static final class RealmPriceRoundingRulesColumnInfo extends ColumnInfo {
        long SEKColKey;
        long NOKColKey;
        long GBPColKey;
        long EURColKey;
        long USDColKey;
        long DKKColKey;

        RealmPriceRoundingRulesColumnInfo(OsSchemaInfo schemaInfo) {
            // Sized for exactly six columns; a field added to the record needs this count, the
            // addColumnDetails calls and both copy methods updated together.
            super(6);
            // The lookup uses the internal class name, which must match INTERNAL_CLASS_NAME and
            // the name given in createExpectedObjectSchemaInfo.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RealmPriceRoundingRules");
            this.SEKColKey = addColumnDetails("SEK", "SEK", objectSchemaInfo);
            this.NOKColKey = addColumnDetails("NOK", "NOK", objectSchemaInfo);
            this.GBPColKey = addColumnDetails("GBP", "GBP", objectSchemaInfo);
            this.EURColKey = addColumnDetails("EUR", "EUR", objectSchemaInfo);
            this.USDColKey = addColumnDetails("USD", "USD", objectSchemaInfo);
            this.DKKColKey = addColumnDetails("DKK", "DKK", objectSchemaInfo);
        }

        /**
         * Copy constructor behind copy(boolean); the base class copies its own state and copy(src,
         * this) then fills in the six keys it does not know about.
         */
        RealmPriceRoundingRulesColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            // Lets the base class produce a mutable or immutable snapshot of this column map
            // without knowing the subclass.
            return new RealmPriceRoundingRulesColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts assume the two ColumnInfo objects come from this same class; any other
            // ColumnInfo throws ClassCastException here.
            RealmPriceRoundingRulesColumnInfo src = (RealmPriceRoundingRulesColumnInfo) rawSrc;
            RealmPriceRoundingRulesColumnInfo dst = (RealmPriceRoundingRulesColumnInfo) rawDst;
            dst.SEKColKey = src.SEKColKey;
            dst.NOKColKey = src.NOKColKey;
            dst.GBPColKey = src.GBPColKey;
            dst.EURColKey = src.EURColKey;
            dst.USDColKey = src.USDColKey;
            dst.DKKColKey = src.DKKColKey;
        }
    }

    /**
     * Passed as the public name for the class and for every property, so no property is exposed
     * under a second name.
     */
    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and shared by every call to getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Filled only by realm$injectObjectContext; all accessors dereference it, so a proxy that
     * skipped injection fails on the first field access.
     */
    private RealmPriceRoundingRulesColumnInfo columnInfo;
    private ProxyState<RealmPriceRoundingRules> proxyState;

    com_landavik_booking_repository_RealmPriceRoundingRulesRealmProxy() {
        // Relies on proxyState already being set when this line runs, which happens only through
        // realm$injectObjectContext reading the context that newProxyInstance prepares. After this
        // call the setters stop taking the under-construction path.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // The early return makes injection run once, so a second call cannot swap in another
        // thread's row or column info.
        if (this.proxyState != null) {
            return;
        }

        // The thread-local context carries the realm, row, column info and default-value flag that
        // newProxyInstance stored just before construction.
        final BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.objectContext.get();
        this.columnInfo = (RealmPriceRoundingRulesColumnInfo) realmObjectContext.getColumnInfo();
        this.proxyState = new ProxyState<RealmPriceRoundingRules>(this);
        proxyState.setRealm$realm(realmObjectContext.getRealm());
        proxyState.setRow$realm(realmObjectContext.getRow());
        // When this flag is false, every setter call made during construction is dropped, as the
        // setters show.
        proxyState.setAcceptDefaultValue$realm(realmObjectContext.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(realmObjectContext.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public int realmGet$SEK() {
        proxyState.getRealm$realm().checkIfValid();
        // Rows store 64-bit integers and the cast keeps the low 32 bits, so a stored 4294967301
        // (2^32 + 5) is read back as 5.
        return (int) proxyState.getRow$realm().getLong(columnInfo.SEKColKey);
    }

    public void realmSet$SEK(int value) {
        // While the object is still under construction, a write counts as a default value: it is
        // ignored unless the context accepts defaults, and otherwise goes through the table with
        // the default flag set to true.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();

            row.getTable().setLong(columnInfo.SEKColKey, row.getObjectKey(), value, true);
            return;
        }

        // After construction every write first checks that the realm is still usable and then
        // updates the live row directly.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.SEKColKey, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$NOK() {
        proxyState.getRealm$realm().checkIfValid();
        // Same narrowing as SEK: only the low 32 bits of the stored long are returned.
        return (int) proxyState.getRow$realm().getLong(columnInfo.NOKColKey);
    }

    public void realmSet$NOK(int value) {
        // Same construction-time rule as realmSet$SEK: drop the write unless defaults are
        // accepted, and otherwise store it flagged as a default.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();

            row.getTable().setLong(columnInfo.NOKColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.NOKColKey, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$GBP() {
        proxyState.getRealm$realm().checkIfValid();
        // Same narrowing as SEK: only the low 32 bits of the stored long are returned.
        return (int) proxyState.getRow$realm().getLong(columnInfo.GBPColKey);
    }

    public void realmSet$GBP(int value) {
        // Same construction-time rule as realmSet$SEK, applied to the GBP column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();

            row.getTable().setLong(columnInfo.GBPColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.GBPColKey, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$EUR() {
        proxyState.getRealm$realm().checkIfValid();
        // Same narrowing as SEK: only the low 32 bits of the stored long are returned.
        return (int) proxyState.getRow$realm().getLong(columnInfo.EURColKey);
    }

    public void realmSet$EUR(int value) {
        // Same construction-time rule as realmSet$SEK, applied to the EUR column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();

            row.getTable().setLong(columnInfo.EURColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.EURColKey, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$USD() {
        proxyState.getRealm$realm().checkIfValid();
        // Same narrowing as SEK: only the low 32 bits of the stored long are returned.
        return (int) proxyState.getRow$realm().getLong(columnInfo.USDColKey);
    }

    public void realmSet$USD(int value) {
        // Same construction-time rule as realmSet$SEK, applied to the USD column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();

            row.getTable().setLong(columnInfo.USDColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.USDColKey, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$DKK() {
        proxyState.getRealm$realm().checkIfValid();
        // Same narrowing as SEK: only the low 32 bits of the stored long are returned.
        return (int) proxyState.getRow$realm().getLong(columnInfo.DKKColKey);
    }

    public void realmSet$DKK(int value) {
        // Same construction-time rule as realmSet$SEK, applied to the DKK column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();

            row.getTable().setLong(columnInfo.DKKColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.DKKColKey, value);
    }

    /**
     * Describes the table this class expects: six persisted integer properties and no computed
     * ones. The counts passed to the Builder must agree with the number of addPersistedProperty
     * calls below.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The arguments give no public alias, the internal name, false for the embedded flag, 6
        // persisted properties and 0 computed properties.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "RealmPriceRoundingRules", false, 6, 0);
        builder.addPersistedProperty(NO_ALIAS, "SEK", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "NOK", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "GBP", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "EUR", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "USD", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "DKK", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Called once per opened schema; the result is what realm$injectObjectContext later casts back
     * to RealmPriceRoundingRulesColumnInfo.
     */
    public static RealmPriceRoundingRulesColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmPriceRoundingRulesColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "RealmPriceRoundingRules";
    }

    /**
     * Gives callers the table name as a compile-time constant; it must stay equal to the string
     * used in the schema and column lookups.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "RealmPriceRoundingRules";
    }

    /**
     * Creates a new managed row with defaults accepted, then sets only the keys present in the
     * JSON. A missing key keeps its default, and an explicit null throws before any later field is
     * written.
     */
    @SuppressWarnings("cast")
    public static RealmPriceRoundingRules createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        // The object is managed as soon as this call returns, so each realmSet$ call below writes
        // straight to its row.
        final RealmPriceRoundingRules obj = realm.createObjectInternal(RealmPriceRoundingRules.class, true, excludeFields);

        final com_landavik_booking_repository_RealmPriceRoundingRulesRealmProxyInterface objProxy = (com_landavik_booking_repository_RealmPriceRoundingRulesRealmProxyInterface) obj;
        if (json.has("SEK")) {
            if (json.isNull("SEK")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'SEK' to null.");
            } else {
                // For input {"SEK": 10, "EUR": 2}, only SEK and EUR are written and the other four
                // columns keep their defaults.
                objProxy.realmSet$SEK((int) json.getInt("SEK"));
            }
        }
        if (json.has("NOK")) {
            if (json.isNull("NOK")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'NOK' to null.");
            } else {
                objProxy.realmSet$NOK((int) json.getInt("NOK"));
            }
        }
        if (json.has("GBP")) {
            if (json.isNull("GBP")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'GBP' to null.");
            } else {
                objProxy.realmSet$GBP((int) json.getInt("GBP"));
            }
        }
        if (json.has("EUR")) {
            if (json.isNull("EUR")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'EUR' to null.");
            } else {
                objProxy.realmSet$EUR((int) json.getInt("EUR"));
            }
        }
        if (json.has("USD")) {
            if (json.isNull("USD")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'USD' to null.");
            } else {
                objProxy.realmSet$USD((int) json.getInt("USD"));
            }
        }
        if (json.has("DKK")) {
            if (json.isNull("DKK")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'DKK' to null.");
            } else {
                objProxy.realmSet$DKK((int) json.getInt("DKK"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static RealmPriceRoundingRules createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        final RealmPriceRoundingRules obj = new RealmPriceRoundingRules();
        final com_landavik_booking_repository_RealmPriceRoundingRulesRealmProxyInterface objProxy = (com_landavik_booking_repository_RealmPriceRoundingRulesRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("SEK")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null is consumed before the throw, so the reader sits past the offending
                    // value when the exception leaves.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'SEK' to null.");
                } else {
                    // JsonReader.nextInt throws NumberFormatException for a value that cannot be
                    // read as an int, such as 2.5.
                    objProxy.realmSet$SEK((int) reader.nextInt());
                }
            } else if (name.equals("NOK")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'NOK' to null.");
                } else {
                    objProxy.realmSet$NOK((int) reader.nextInt());
                }
            } else if (name.equals("GBP")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'GBP' to null.");
                } else {
                    objProxy.realmSet$GBP((int) reader.nextInt());
                }
            } else if (name.equals("EUR")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'EUR' to null.");
                } else {
                    objProxy.realmSet$EUR((int) reader.nextInt());
                }
            } else if (name.equals("USD")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'USD' to null.");
                } else {
                    objProxy.realmSet$USD((int) reader.nextInt());
                }
            } else if (name.equals("DKK")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'DKK' to null.");
                } else {
                    objProxy.realmSet$DKK((int) reader.nextInt());
                }
            } else {
                // Unknown names, nested objects included, are skipped whole so that the loop stays
                // aligned on the next name.
                reader.skipValue();
            }
        }
        // endObject must follow the loop; reading would otherwise stay inside this object for the
        // next caller.
        reader.endObject();
        // The copy goes through copyOrUpdate and copy, so the row is created by the object builder
        // rather than field by field.
        return realm.copyToRealm(obj);
    }

    static com_landavik_booking_repository_RealmPriceRoundingRulesRealmProxy newProxyInstance(BaseRealm realm,
            Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The false here is what makes the setters drop writes made while the proxy is being
        // built.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(RealmPriceRoundingRules.class), false,
                Collections.<String>emptyList());
        com_landavik_booking_repository_RealmPriceRoundingRulesRealmProxy obj = new com_landavik_booking_repository_RealmPriceRoundingRulesRealmProxy();
        // Clearing right after construction stops a later proxy on this thread from picking up the
        // same row and column info.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns the argument unchanged when it is already managed by a live realm at the same path,
     * and otherwise a managed copy. Frozen objects skip the ownership check and are always copied.
     */
    public static RealmPriceRoundingRules copyOrUpdate(Realm realm, RealmPriceRoundingRulesColumnInfo columnInfo,
            RealmPriceRoundingRules object, boolean update, Map<RealmModel, RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // Objects managed by a realm open on another thread are rejected before any read,
                // because their rows cannot be used from this thread.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its copy, so an object met twice in one copy
        // operation yields one row instead of two.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmPriceRoundingRules) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Reads all six fields from the source, creates the row with all values set together, wraps it
     * in a new proxy and caches it. The update flag does not change anything here.
     */
    public static RealmPriceRoundingRules copy(Realm realm, RealmPriceRoundingRulesColumnInfo columnInfo,
            RealmPriceRoundingRules newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmPriceRoundingRules) cachedRealmObject;
        }

        final com_landavik_booking_repository_RealmPriceRoundingRulesRealmProxyInterface newObjectProxy = (com_landavik_booking_repository_RealmPriceRoundingRulesRealmProxyInterface) newObject;

        Table table = realm.getTable(RealmPriceRoundingRules.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.SEKColKey, newObjectProxy.realmGet$SEK());
        builder.addInteger(columnInfo.NOKColKey, newObjectProxy.realmGet$NOK());
        builder.addInteger(columnInfo.GBPColKey, newObjectProxy.realmGet$GBP());
        builder.addInteger(columnInfo.EURColKey, newObjectProxy.realmGet$EUR());
        builder.addInteger(columnInfo.USDColKey, newObjectProxy.realmGet$USD());
        builder.addInteger(columnInfo.DKKColKey, newObjectProxy.realmGet$DKK());

        // Create the underlying object and cache it
        Row row = builder.createNewObject();
        com_landavik_booking_repository_RealmPriceRoundingRulesRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // The source object is cached before returning so that later references to it in the same
        // operation reuse this copy.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Adds one object as a new row without building a proxy and returns the row's key. An object
     * already managed by a realm at the same path gives back its own key and no row is added.
     */
    public static long insert(Realm realm, RealmPriceRoundingRules object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(RealmPriceRoundingRules.class);
        long tableNativePtr = table.getNativePtr();
        RealmPriceRoundingRulesColumnInfo columnInfo = (RealmPriceRoundingRulesColumnInfo) realm.getSchema().getColumnInfo(RealmPriceRoundingRules.class);
        long objKey = OsObject.createRow(table);
        // Caching the key before the values are written means a repeated object in the same batch
        // maps to this row.
        cache.put(object, objKey);
        com_landavik_booking_repository_RealmPriceRoundingRulesRealmProxyInterface objProxy = (com_landavik_booking_repository_RealmPriceRoundingRulesRealmProxyInterface) object;
        // The final false writes each value as an ordinary value rather than a default.
        Table.nativeSetLong(tableNativePtr, columnInfo.SEKColKey, objKey, objProxy.realmGet$SEK(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.NOKColKey, objKey, objProxy.realmGet$NOK(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.GBPColKey, objKey, objProxy.realmGet$GBP(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.EURColKey, objKey, objProxy.realmGet$EUR(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.USDColKey, objKey, objProxy.realmGet$USD(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.DKKColKey, objKey, objProxy.realmGet$DKK(), false);
        return objKey;
    }

    /**
     * Batch form of insert: it looks up the table and column info once and reuses them for every
     * element. Elements already in the cache are skipped, so an object listed twice yields one
     * row.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(RealmPriceRoundingRules.class);
        long tableNativePtr = table.getNativePtr();
        RealmPriceRoundingRulesColumnInfo columnInfo = (RealmPriceRoundingRulesColumnInfo) realm.getSchema().getColumnInfo(RealmPriceRoundingRules.class);
        RealmPriceRoundingRules object = null;
        while (objects.hasNext()) {
            object = (RealmPriceRoundingRules) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A managed object from this realm is only recorded with its existing key;
                        // continue skips the row creation below.
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                com_landavik_booking_repository_RealmPriceRoundingRulesRealmProxyInterface objProxy = (com_landavik_booking_repository_RealmPriceRoundingRulesRealmProxyInterface) object;
                Table.nativeSetLong(tableNativePtr, columnInfo.SEKColKey, objKey, objProxy.realmGet$SEK(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.NOKColKey, objKey, objProxy.realmGet$NOK(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.GBPColKey, objKey, objProxy.realmGet$GBP(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.EURColKey, objKey, objProxy.realmGet$EUR(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.USDColKey, objKey, objProxy.realmGet$USD(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.DKKColKey, objKey, objProxy.realmGet$DKK(), false);
            }
        }
    }

    /**
     * With no primary key declared in the schema, this creates a new row and writes all six fields
     * exactly as insert does, returning the new key; an object already managed here returns its
     * existing key.
     */
    public static long insertOrUpdate(Realm realm, RealmPriceRoundingRules object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(RealmPriceRoundingRules.class);
        long tableNativePtr = table.getNativePtr();
        RealmPriceRoundingRulesColumnInfo columnInfo = (RealmPriceRoundingRulesColumnInfo) realm.getSchema().getColumnInfo(RealmPriceRoundingRules.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        com_landavik_booking_repository_RealmPriceRoundingRulesRealmProxyInterface objProxy = (com_landavik_booking_repository_RealmPriceRoundingRulesRealmProxyInterface) object;
        Table.nativeSetLong(tableNativePtr, columnInfo.SEKColKey, objKey, objProxy.realmGet$SEK(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.NOKColKey, objKey, objProxy.realmGet$NOK(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.GBPColKey, objKey, objProxy.realmGet$GBP(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.EURColKey, objKey, objProxy.realmGet$EUR(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.USDColKey, objKey, objProxy.realmGet$USD(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.DKKColKey, objKey, objProxy.realmGet$DKK(), false);
        return objKey;
    }

    /**
     * Batch form of insertOrUpdate, with the same skipping of cached and already managed elements
     * as the batch insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(RealmPriceRoundingRules.class);
        long tableNativePtr = table.getNativePtr();
        RealmPriceRoundingRulesColumnInfo columnInfo = (RealmPriceRoundingRulesColumnInfo) realm.getSchema().getColumnInfo(RealmPriceRoundingRules.class);
        RealmPriceRoundingRules object = null;
        while (objects.hasNext()) {
            object = (RealmPriceRoundingRules) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                com_landavik_booking_repository_RealmPriceRoundingRulesRealmProxyInterface objProxy = (com_landavik_booking_repository_RealmPriceRoundingRulesRealmProxyInterface) object;
                Table.nativeSetLong(tableNativePtr, columnInfo.SEKColKey, objKey, objProxy.realmGet$SEK(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.NOKColKey, objKey, objProxy.realmGet$NOK(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.GBPColKey, objKey, objProxy.realmGet$GBP(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.EURColKey, objKey, objProxy.realmGet$EUR(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.USDColKey, objKey, objProxy.realmGet$USD(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.DKKColKey, objKey, objProxy.realmGet$DKK(), false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, reusing earlier copies through the cache.
     * Returns null when the object is null or currentDepth is beyond maxDepth, so a call with
     * currentDepth 2 and maxDepth 1 gives null.
     */
    public static RealmPriceRoundingRules createDetachedCopy(RealmPriceRoundingRules realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RealmPriceRoundingRules unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new RealmPriceRoundingRules();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Each cache entry records the shallowest depth at which its object was reached. Met
            // first at depth 3 and again at depth 3 or deeper, the stored copy is returned as is;
            // met later at depth 1, it is refilled and its depth is lowered to 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (RealmPriceRoundingRules) cachedObject.object;
            }
            unmanagedObject = (RealmPriceRoundingRules) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_landavik_booking_repository_RealmPriceRoundingRulesRealmProxyInterface unmanagedCopy = (com_landavik_booking_repository_RealmPriceRoundingRulesRealmProxyInterface) unmanagedObject;
        com_landavik_booking_repository_RealmPriceRoundingRulesRealmProxyInterface realmSource = (com_landavik_booking_repository_RealmPriceRoundingRulesRealmProxyInterface) realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // Each value is read through the managed getter, so this throws if the source's realm is
        // no longer valid.
        unmanagedCopy.realmSet$SEK(realmSource.realmGet$SEK());
        unmanagedCopy.realmSet$NOK(realmSource.realmGet$NOK());
        unmanagedCopy.realmSet$GBP(realmSource.realmGet$GBP());
        unmanagedCopy.realmSet$EUR(realmSource.realmGet$EUR());
        unmanagedCopy.realmSet$USD(realmSource.realmGet$USD());
        unmanagedCopy.realmSet$DKK(realmSource.realmGet$DKK());

        return unmanagedObject;
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmPriceRoundingRules = proxy[");
        stringBuilder.append("{SEK:");
        stringBuilder.append(realmGet$SEK());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{NOK:");
        stringBuilder.append(realmGet$NOK());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{GBP:");
        stringBuilder.append(realmGet$GBP());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{EUR:");
        stringBuilder.append(realmGet$EUR());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{USD:");
        stringBuilder.append(realmGet$USD());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{DKK:");
        stringBuilder.append(realmGet$DKK());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The key is folded into an int by XOR of its high and low halves: key 5 gives 5, while
        // 2^32 + 1 gives 2^32, whose low 32 bits are 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means an unmanaged RealmPriceRoundingRules is never equal to a
        // proxy, even when every value matches.
        if (o == null || this.getClass() != o.getClass()) return false;

        com_landavik_booking_repository_RealmPriceRoundingRulesRealmProxy aRealmPriceRoundingRules = (com_landavik_booking_repository_RealmPriceRoundingRulesRealmProxy)o;

        BaseRealm realm = this.proxyState.getRealm$realm();
        BaseRealm otherRealm = aRealmPriceRoundingRules.proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Versions are compared as well, so a frozen snapshot and a live view of the same row are
        // told apart.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        String tableName = this.proxyState.getRow$realm().getTable().getName();
        String otherTableName = aRealmPriceRoundingRules.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // Object keys are compared last, once the realm and table are known to match, since a key
        // means something only within one table.
        if (this.proxyState.getRow$realm().getObjectKey() != aRealmPriceRoundingRules.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
