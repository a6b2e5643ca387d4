/*
 * Maps the RealmPartialBooking model onto one row of a Realm table. A nested holder resolves the
 * seventeen column keys once per schema, and the proxy's realmGet$/realmSet$ accessors read and
 * write the bound row through a shared ProxyState. A proxy takes its realm, row and default-value
 * settings from the thread-local BaseRealm.objectContext, which callers set just before
 * constructing it and clear right after. Static helpers bring data in: two JSON readers,
 * copyOrUpdate with copy and update for object graphs, and insert/insertOrUpdate, which write
 * straight to native columns keyed by the string primary key id. createDetachedCopy takes data
 * back out, and the three address links are passed at every step to the RealmAddress proxy's
 * matching helper.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.landavik.booking.repository.RealmAddress;
import com.landavik.booking.repository.RealmPartialBooking;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the model class, so a managed booking can be handed out wherever a RealmPartialBooking
 * is expected. The interface supplies the realmGet$/realmSet$ accessors that the static helpers
 * below reach through casts.
 */
@SuppressWarnings("all")
public  class com_landavik_booking_repository_RealmPartialBookingRealmProxy extends com.landavik.booking.repository.RealmPartialBooking
    implements RealmObjectProxy, com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface {

    /**
     * Holds one native column key per persisted property, looked up by name from the schema, so
     * accessors never search for a column by name at run time. Instances come from
     * createColumnInfo for a given OsSchemaInfo or are cloned through copy. Every key field must
     * also be transferred in copy(ColumnInfo, ColumnInfo), otherwise a cloned holder would not
     * carry that key.
     */
    static final class RealmPartialBookingColumnInfo extends ColumnInfo {
        /**
         * Column of the string primary key; the same key is searched by the JSON update path,
         * copyOrUpdate, insert and insertOrUpdate.
         */
        long idColKey;
        long statusColKey;
        long canModifyColKey;
        long canCancelColKey;
        /**
         * The three address keys name link columns to RealmAddress rows rather than value columns.
         * They are read with isNullLink/getLink and written with setLink/nullifyLink instead of
         * the value getters and setters.
         */
        long fromAddressColKey;
        long toAddressColKey;
        long viaAddressColKey;
        long orderDateColKey;
        long pickupTimeColKey;
        long dateTimeZoneIDColKey;
        long firstNameColKey;
        long lastNameColKey;
        long priceColKey;
        long currencyColKey;
        /**
         * Backs the one column declared required in createExpectedObjectSchemaInfo, so every
         * writer stores a plain boolean here and never a null.
         */
        long isPrebookedColKey;
        long ratingColKey;
        long canLeaveFeedbackColKey;

        /**
         * super(17) sizes the holder for the seventeen properties registered below. Each
         * addColumnDetails call maps the Java field name to the internal column name, identical
         * here, and returns that column's key. The object schema is fetched under the internal
         * class name, which must match the name given to the schema builder and ClassNameHelper.
         */
        RealmPartialBookingColumnInfo(OsSchemaInfo schemaInfo) {
            super(17);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RealmPartialBooking");
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.statusColKey = addColumnDetails("status", "status", objectSchemaInfo);
            this.canModifyColKey = addColumnDetails("canModify", "canModify", objectSchemaInfo);
            this.canCancelColKey = addColumnDetails("canCancel", "canCancel", objectSchemaInfo);
            this.fromAddressColKey = addColumnDetails("fromAddress", "fromAddress", objectSchemaInfo);
            this.toAddressColKey = addColumnDetails("toAddress", "toAddress", objectSchemaInfo);
            this.viaAddressColKey = addColumnDetails("viaAddress", "viaAddress", objectSchemaInfo);
            this.orderDateColKey = addColumnDetails("orderDate", "orderDate", objectSchemaInfo);
            this.pickupTimeColKey = addColumnDetails("pickupTime", "pickupTime", objectSchemaInfo);
            this.dateTimeZoneIDColKey = addColumnDetails("dateTimeZoneID", "dateTimeZoneID", objectSchemaInfo);
            this.firstNameColKey = addColumnDetails("firstName", "firstName", objectSchemaInfo);
            this.lastNameColKey = addColumnDetails("lastName", "lastName", objectSchemaInfo);
            this.priceColKey = addColumnDetails("price", "price", objectSchemaInfo);
            this.currencyColKey = addColumnDetails("currency", "currency", objectSchemaInfo);
            this.isPrebookedColKey = addColumnDetails("isPrebooked", "isPrebooked", objectSchemaInfo);
            this.ratingColKey = addColumnDetails("rating", "rating", objectSchemaInfo);
            this.canLeaveFeedbackColKey = addColumnDetails("canLeaveFeedback", "canLeaveFeedback", objectSchemaInfo);
        }

        /**
         * Clone constructor used by copy(boolean): the base constructor records mutability, and
         * copy(src, this) then moves over the key fields that only this subclass declares.
         */
        RealmPartialBookingColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Produces an independent holder with the same keys and the requested mutability.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new RealmPartialBookingColumnInfo(this, mutable);
        }

        /**
         * Casts both holders to this type, so it may only be given holders built for
         * RealmPartialBooking; a holder for another model fails with ClassCastException. Adding a
         * property means adding a line here as well as in the schema constructor above.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final RealmPartialBookingColumnInfo src = (RealmPartialBookingColumnInfo) rawSrc;
            final RealmPartialBookingColumnInfo dst = (RealmPartialBookingColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.statusColKey = src.statusColKey;
            dst.canModifyColKey = src.canModifyColKey;
            dst.canCancelColKey = src.canCancelColKey;
            dst.fromAddressColKey = src.fromAddressColKey;
            dst.toAddressColKey = src.toAddressColKey;
            dst.viaAddressColKey = src.viaAddressColKey;
            dst.orderDateColKey = src.orderDateColKey;
            dst.pickupTimeColKey = src.pickupTimeColKey;
            dst.dateTimeZoneIDColKey = src.dateTimeZoneIDColKey;
            dst.firstNameColKey = src.firstNameColKey;
            dst.lastNameColKey = src.lastNameColKey;
            dst.priceColKey = src.priceColKey;
            dst.currencyColKey = src.currencyColKey;
            dst.isPrebookedColKey = src.isPrebookedColKey;
            dst.ratingColKey = src.ratingColKey;
            dst.canLeaveFeedbackColKey = src.canLeaveFeedbackColKey;
        }
    }

    /**
     * Passed as the public-name argument for the class and for each property in
     * createExpectedObjectSchemaInfo, next to the internal names that the column holder looks up.
     */
    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is initialised and shared by every caller of
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for this proxy's schema, filled from the thread-local context by
     * realm$injectObjectContext; every accessor reads its column key from here.
     */
    private RealmPartialBookingColumnInfo columnInfo;
    /**
     * Binds the proxy to its realm and row. It also records whether construction is still in
     * progress, whether constructor default values may be written, and which link fields to skip
     * during construction.
     */
    private ProxyState<com.landavik.booking.repository.RealmPartialBooking> proxyState;

    /**
     * The body dereferences proxyState, so realm$injectObjectContext must already have filled it
     * from a context that the caller set before calling new. Marking construction finished moves
     * every setter from its default-value branch to its normal write branch.
     */
    com_landavik_booking_repository_RealmPartialBookingRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Runs at most once per proxy: a second call returns at once and keeps the first realm, row
     * and settings.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // Copies whatever context newProxyInstance, copyOrUpdate or createOrUpdateUsingJsonObject
        // placed on this thread just before constructing the proxy, so that context must be set
        // first. The column holder cast assumes the context was filled with RealmPartialBooking's
        // column info.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (RealmPartialBookingColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.landavik.booking.repository.RealmPartialBooking>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Every getter first checks that the realm is still usable and then reads the bound row with
     * the column key from columnInfo. For id the stored primary key string is returned as is.
     */
    @SuppressWarnings("cast")
    public String realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idColKey);
    }

    /**
     * Once the row exists the key stays fixed. During construction any value, including a default
     * assigned by the model's own constructor, is dropped, and unlike the other setters this does
     * not consult acceptDefaultValue. After construction every call throws, even when the value
     * equals the current id.
     */
    public void realmSet$id(String value) {
        // This is the primary key
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored
            return;
        }
        // The validity check comes before the exception, so a closed or invalid realm is reported
        // in place of the primary-key error.
        proxyState.getRealm$realm().checkIfValid();
        // Primary keys are not supposed to be changed.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public String realmGet$status() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.statusColKey);
    }

    /**
     * Two paths: during construction the value is a default assigned by the model's constructor
     * and is written only if the context allowed default values; otherwise the realm is validated
     * and the row updated in place. Every nullable setter below follows this shape with its own
     * column and type.
     */
    public void realmSet$status(String value) {
        if (proxyState.isUnderConstruction()) {
            // acceptDefaultValue is false whenever a proxy wraps a row that already exists
            // (newProxyInstance, the copyOrUpdate lookup and the JSON update lookup all pass
            // false). Model defaults therefore never overwrite stored data, while
            // createObjectInternal, given true, lets them fill a new row.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // During construction the write goes through the Table with the row's object key and a
            // trailing true that flags the value as a default. The Row setters used after
            // construction take no such flag.
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.statusColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.statusColKey, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.statusColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.statusColKey, value);
    }

    /**
     * The column is nullable, so isNull is tested first: getBoolean returns a primitive and cannot
     * report a missing value. A null cell therefore reads as null rather than false.
     */
    @SuppressWarnings("cast")
    public Boolean realmGet$canModify() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.canModifyColKey)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.canModifyColKey);
    }

    /**
     * Same construction and default-value handling as realmSet$status. A null Boolean becomes a
     * null cell, never false, and is routed to setNull before the value would be unboxed for
     * setBoolean.
     */
    public void realmSet$canModify(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.canModifyColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setBoolean(columnInfo.canModifyColKey, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.canModifyColKey);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.canModifyColKey, value);
    }

    /**
     * Same nullable-boolean read as canModify, on its own column; a null cell yields null.
     */
    @SuppressWarnings("cast")
    public Boolean realmGet$canCancel() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.canCancelColKey)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.canCancelColKey);
    }

    public void realmSet$canCancel(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.canCancelColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setBoolean(columnInfo.canCancelColKey, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.canCancelColKey);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.canCancelColKey, value);
    }

    /**
     * A link column is tested with isNullLink instead of isNull. When it is set, the target row
     * key is turned into a RealmAddress through the realm with default values refused and no
     * excluded fields, so the address model's own defaults are not written over the stored
     * address.
     */
    @SuppressWarnings("cast")
    public RealmAddress realmGet$fromAddress() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.fromAddressColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(RealmAddress.class, proxyState.getRow$realm().getLink(columnInfo.fromAddressColKey), false, Collections.<String> emptyList());
    }

    /**
     * A link needs a target managed by this realm. During construction an unmanaged address is
     * first stored with copyToRealmOrUpdate, and checkValidObject guards both paths. The realm is
     * cast to Realm at the start of every call, before either branch is chosen.
     */
    public void realmSet$fromAddress(RealmAddress value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject lists every link field that is present in the JSON as
            // excluded. A default address assigned by the model's constructor is then not stored,
            // only to be replaced by the JSON value moments later.
            if (proxyState.getExcludeFields$realm().contains("fromAddress")) {
                return;
            }
            // Only the construction path copies an unmanaged address into the realm first. The
            // normal path below has no such step and passes the value straight to
            // checkValidObject.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.nullifyLink(columnInfo.fromAddressColKey);
                return;
            }
            proxyState.checkValidObject(value);
            // The link stores the target's object key, taken from the address proxy's own row, and
            // the trailing true flags the link as a default.
            row$realm.getTable().setLink(columnInfo.fromAddressColKey, row$realm.getObjectKey(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.fromAddressColKey);
            return;
        }
        // checkValidObject runs before the cast to RealmObjectProxy and before the row is touched,
        // so the check comes first if the value is rejected.
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.fromAddressColKey, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @SuppressWarnings("cast")
    public RealmAddress realmGet$toAddress() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.toAddressColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(RealmAddress.class, proxyState.getRow$realm().getLink(columnInfo.toAddressColKey), false, Collections.<String> emptyList());
    }

    /**
     * Same flow as realmSet$fromAddress, with its own exclusion name. That string must match the
     * one added to excludeFields in createOrUpdateUsingJsonObject, or a default address could be
     * written and then replaced.
     */
    public void realmSet$toAddress(RealmAddress value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("toAddress")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.nullifyLink(columnInfo.toAddressColKey);
                return;
            }
            proxyState.checkValidObject(value);
            row$realm.getTable().setLink(columnInfo.toAddressColKey, row$realm.getObjectKey(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.toAddressColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.toAddressColKey, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @SuppressWarnings("cast")
    public RealmAddress realmGet$viaAddress() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.viaAddressColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(RealmAddress.class, proxyState.getRow$realm().getLink(columnInfo.viaAddressColKey), false, Collections.<String> emptyList());
    }

    /**
     * Same flow as the other two address setters. The exclusion name checked here must match the
     * key added for viaAddress in createOrUpdateUsingJsonObject.
     */
    public void realmSet$viaAddress(RealmAddress value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("viaAddress")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.nullifyLink(columnInfo.viaAddressColKey);
                return;
            }
            proxyState.checkValidObject(value);
            row$realm.getTable().setLink(columnInfo.viaAddressColKey, row$realm.getObjectKey(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.viaAddressColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.viaAddressColKey, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Dates are nullable: a null cell yields null, otherwise getDate's value is returned.
     */
    @SuppressWarnings("cast")
    public Date realmGet$orderDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.orderDateColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.orderDateColKey);
    }

    /**
     * A null Date is routed to setNull; any other Date goes to setDate, both during construction
     * with the default flag and afterwards on the row.
     */
    public void realmSet$orderDate(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.orderDateColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setDate(columnInfo.orderDateColKey, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.orderDateColKey);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.orderDateColKey, value);
    }

    /**
     * Same nullable date read as orderDate. The two date columns are independent, and nothing here
     * enforces any order between them.
     */
    @SuppressWarnings("cast")
    public Date realmGet$pickupTime() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.pickupTimeColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.pickupTimeColKey);
    }

    public void realmSet$pickupTime(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.pickupTimeColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setDate(columnInfo.pickupTimeColKey, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pickupTimeColKey);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.pickupTimeColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$dateTimeZoneID() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.dateTimeZoneIDColKey);
    }

    /**
     * Stored as a plain nullable string; nothing on this path checks that the value names a real
     * time zone.
     */
    public void realmSet$dateTimeZoneID(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.dateTimeZoneIDColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.dateTimeZoneIDColKey, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dateTimeZoneIDColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.dateTimeZoneIDColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$firstName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.firstNameColKey);
    }

    public void realmSet$firstName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.firstNameColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.firstNameColKey, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.firstNameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.firstNameColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$lastName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.lastNameColKey);
    }

    public void realmSet$lastName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.lastNameColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.lastNameColKey, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lastNameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.lastNameColKey, value);
    }

    /**
     * Returns a boxed Double: null for a null cell, otherwise the stored double autoboxed.
     */
    @SuppressWarnings("cast")
    public Double realmGet$price() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.priceColKey)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.priceColKey);
    }

    /**
     * The Double is unboxed when it reaches setDouble, which is why null is routed to setNull
     * first on both paths.
     */
    public void realmSet$price(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.priceColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setDouble(columnInfo.priceColKey, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.priceColKey);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.priceColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$currency() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.currencyColKey);
    }

    /**
     * Stored as given; this setter applies no format check to the currency text.
     */
    public void realmSet$currency(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.currencyColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.currencyColKey, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.currencyColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.currencyColKey, value);
    }

    /**
     * Returns a primitive with no null test, because the column is declared required in
     * createExpectedObjectSchemaInfo.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$isPrebooked() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isPrebookedColKey);
    }

    /**
     * No null branch exists because the parameter is a primitive boolean. Construction defaults
     * are still written only when acceptDefaultValue allows it.
     */
    public void realmSet$isPrebooked(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setBoolean(columnInfo.isPrebookedColKey, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isPrebookedColKey, value);
    }

    /**
     * Integers are stored as 64-bit longs and narrowed to int on read; for example, a stored 42
     * comes back as Integer 42. Values written through realmSet$rating come from an Integer, so
     * they fit in an int.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$rating() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.ratingColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.ratingColKey);
    }

    /**
     * Widened with longValue() before storage; null goes to setNull, because unboxing a null
     * Integer would throw NullPointerException.
     */
    public void realmSet$rating(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.ratingColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setLong(columnInfo.ratingColKey, row$realm.getObjectKey(), value.longValue(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ratingColKey);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.ratingColKey, value.longValue());
    }

    @SuppressWarnings("cast")
    public Boolean realmGet$canLeaveFeedback() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.canLeaveFeedbackColKey)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.canLeaveFeedbackColKey);
    }

    /**
     * Follows the nullable Boolean pattern of canModify and canCancel on its own column.
     */
    public void realmSet$canLeaveFeedback(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.canLeaveFeedbackColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setBoolean(columnInfo.canLeaveFeedbackColKey, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.canLeaveFeedbackColKey);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.canLeaveFeedbackColKey, value);
    }

    /**
     * Describes the table this proxy expects, with the builder sized for 17 persisted properties
     * and 0 computed ones. Property order matches the column holder. id is the only property with
     * the primary-key argument set to true, and isPrebooked the only one with the final required
     * argument set to true. The three addresses are declared as object links to the RealmAddress
     * class.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "RealmPartialBooking", false, 17, 0);
        builder.addPersistedProperty(NO_ALIAS, "id", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty(NO_ALIAS, "status", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "canModify", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "canCancel", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedLinkProperty(NO_ALIAS, "fromAddress", RealmFieldType.OBJECT, "RealmAddress");
        builder.addPersistedLinkProperty(NO_ALIAS, "toAddress", RealmFieldType.OBJECT, "RealmAddress");
        builder.addPersistedLinkProperty(NO_ALIAS, "viaAddress", RealmFieldType.OBJECT, "RealmAddress");
        builder.addPersistedProperty(NO_ALIAS, "orderDate", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "pickupTime", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "dateTimeZoneID", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "firstName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "lastName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "price", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "currency", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "isPrebooked", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "rating", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "canLeaveFeedback", RealmFieldType.BOOLEAN, false, false, false);
        return builder.build();
    }

    /**
     * Returns the single description built at class initialisation, not a fresh one.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Column keys come from the OsSchemaInfo passed in, so unlike the expected schema description
     * a new holder is created on each call.
     */
    public static RealmPartialBookingColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmPartialBookingColumnInfo(schemaInfo);
    }

    /**
     * Returns the internal table name, which must agree with the schema builder, the column lookup
     * and ClassNameHelper.
     */
    public static String getSimpleClassName() {
        return "RealmPartialBooking";
    }

    /**
     * Constant form of the same internal name, for callers that need it at compile time.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "RealmPartialBooking";
    }

    /**
     * Applies a JSONObject in two phases: first find or create the target object, then copy each
     * key that is present through the proxy setters. An absent key leaves the field untouched; an
     * explicit JSON null clears it, except for isPrebooked, where null throws
     * IllegalArgumentException. Nested addresses are handled recursively by the address proxy with
     * the same update flag. A value of the wrong type, such as text where a boolean is expected,
     * makes an org.json getter throw JSONException.
     */
    @SuppressWarnings("cast")
    public static com.landavik.booking.repository.RealmPartialBooking createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity three matches the three link fields that can be excluded from default-value
        // writes.
        final List<String> excludeFields = new ArrayList<String>(3);
        com.landavik.booking.repository.RealmPartialBooking obj = null;
        // With update on, an existing row with the same id is wrapped rather than a new one being
        // created. When no row matches, obj stays null and the create branch below runs.
        if (update) {
            Table table = realm.getTable(com.landavik.booking.repository.RealmPartialBooking.class);
            long pkColumnKey = ((RealmPartialBookingColumnInfo) realm.getSchema().getColumnInfo(com.landavik.booking.repository.RealmPartialBooking.class)).idColKey;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is true both for an explicit null and for a missing key. With
            // update on, JSON that lacks id therefore looks for a row whose id is null, and if one
            // exists it is updated without the missing-key error below.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The thread-local context is set only around the constructor and cleared in
                // finally, so a constructor that throws leaves no stale context for the next
                // proxy. Default values are refused because the row already holds data.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.landavik.booking.repository.RealmPartialBooking.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_landavik_booking_repository_RealmPartialBookingRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Creating a new object: link keys present in the JSON are excluded from default-value
        // writes, since the JSON sets those links right after.
        if (obj == null) {
            if (json.has("fromAddress")) {
                excludeFields.add("fromAddress");
            }
            if (json.has("toAddress")) {
                excludeFields.add("toAddress");
            }
            if (json.has("viaAddress")) {
                excludeFields.add("viaAddress");
            }
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // createObjectInternal receives the id (null when the JSON value is null),
                    // true to accept constructor defaults, and the exclusion list.
                    obj = (io.realm.com_landavik_booking_repository_RealmPartialBookingRealmProxy) realm.createObjectInternal(com.landavik.booking.repository.RealmPartialBooking.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_landavik_booking_repository_RealmPartialBookingRealmProxy) realm.createObjectInternal(com.landavik.booking.repository.RealmPartialBooking.class, json.getString("id"), true, excludeFields);
                }
            } else {
                // A new object cannot be created without its primary key; with update on, this is
                // reached only after no row matched.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }

        // From here on, both found and newly created objects are written through the interface
        // setters. Construction is already finished, so these take the normal path, which
        // validates the realm on each call.
        final com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface objProxy = (com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) obj;
        if (json.has("status")) {
            if (json.isNull("status")) {
                objProxy.realmSet$status(null);
            } else {
                objProxy.realmSet$status((String) json.getString("status"));
            }
        }
        // getBoolean accepts a JSON boolean or the strings true/false in any letter case; anything
        // else throws JSONException.
        if (json.has("canModify")) {
            if (json.isNull("canModify")) {
                objProxy.realmSet$canModify(null);
            } else {
                objProxy.realmSet$canModify((boolean) json.getBoolean("canModify"));
            }
        }
        if (json.has("canCancel")) {
            if (json.isNull("canCancel")) {
                objProxy.realmSet$canCancel(null);
            } else {
                objProxy.realmSet$canCancel((boolean) json.getBoolean("canCancel"));
            }
        }
        // The address is created or updated first and then linked. The same update flag is passed
        // down, so nested addresses follow the same create-or-update choice as the booking.
        if (json.has("fromAddress")) {
            if (json.isNull("fromAddress")) {
                objProxy.realmSet$fromAddress(null);
            } else {
                com.landavik.booking.repository.RealmAddress fromAddressObj = com_landavik_booking_repository_RealmAddressRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("fromAddress"), update);
                objProxy.realmSet$fromAddress(fromAddressObj);
            }
        }
        if (json.has("toAddress")) {
            if (json.isNull("toAddress")) {
                objProxy.realmSet$toAddress(null);
            } else {
                com.landavik.booking.repository.RealmAddress toAddressObj = com_landavik_booking_repository_RealmAddressRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("toAddress"), update);
                objProxy.realmSet$toAddress(toAddressObj);
            }
        }
        if (json.has("viaAddress")) {
            if (json.isNull("viaAddress")) {
                objProxy.realmSet$viaAddress(null);
            } else {
                com.landavik.booking.repository.RealmAddress viaAddressObj = com_landavik_booking_repository_RealmAddressRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("viaAddress"), update);
                objProxy.realmSet$viaAddress(viaAddressObj);
            }
        }
        if (json.has("orderDate")) {
            if (json.isNull("orderDate")) {
                objProxy.realmSet$orderDate(null);
            } else {
                // Dates accept two JSON forms: a string, parsed by JsonUtils.stringToDate, or any
                // other value, read with getLong as milliseconds since the epoch. For example,
                // 86400000 is one day past the epoch.
                Object timestamp = json.get("orderDate");
                if (timestamp instanceof String) {
                    objProxy.realmSet$orderDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$orderDate(new Date(json.getLong("orderDate")));
                }
            }
        }
        if (json.has("pickupTime")) {
            if (json.isNull("pickupTime")) {
                objProxy.realmSet$pickupTime(null);
            } else {
                Object timestamp = json.get("pickupTime");
                if (timestamp instanceof String) {
                    objProxy.realmSet$pickupTime(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$pickupTime(new Date(json.getLong("pickupTime")));
                }
            }
        }
        if (json.has("dateTimeZoneID")) {
            if (json.isNull("dateTimeZoneID")) {
                objProxy.realmSet$dateTimeZoneID(null);
            } else {
                objProxy.realmSet$dateTimeZoneID((String) json.getString("dateTimeZoneID"));
            }
        }
        if (json.has("firstName")) {
            if (json.isNull("firstName")) {
                objProxy.realmSet$firstName(null);
            } else {
                objProxy.realmSet$firstName((String) json.getString("firstName"));
            }
        }
        if (json.has("lastName")) {
            if (json.isNull("lastName")) {
                objProxy.realmSet$lastName(null);
            } else {
                objProxy.realmSet$lastName((String) json.getString("lastName"));
            }
        }
        if (json.has("price")) {
            if (json.isNull("price")) {
                objProxy.realmSet$price(null);
            } else {
                // getDouble converts numbers and numeric strings, and the result is boxed for
                // realmSet$price.
                objProxy.realmSet$price((double) json.getDouble("price"));
            }
        }
        if (json.has("currency")) {
            if (json.isNull("currency")) {
                objProxy.realmSet$currency(null);
            } else {
                objProxy.realmSet$currency((String) json.getString("currency"));
            }
        }
        // isPrebooked has no nullable form, so an explicit null is rejected instead of being
        // stored. An absent key keeps the value already in the row, or the default for a new one.
        if (json.has("isPrebooked")) {
            if (json.isNull("isPrebooked")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isPrebooked' to null.");
            } else {
                objProxy.realmSet$isPrebooked((boolean) json.getBoolean("isPrebooked"));
            }
        }
        if (json.has("rating")) {
            if (json.isNull("rating")) {
                objProxy.realmSet$rating(null);
            } else {
                // getInt narrows the JSON number to an int before boxing, so a fractional 4.7
                // arrives as 4.
                objProxy.realmSet$rating((int) json.getInt("rating"));
            }
        }
        if (json.has("canLeaveFeedback")) {
            if (json.isNull("canLeaveFeedback")) {
                objProxy.realmSet$canLeaveFeedback(null);
            } else {
                objProxy.realmSet$canLeaveFeedback((boolean) json.getBoolean("canLeaveFeedback"));
            }
        }
        return obj;
    }

    /**
     * Streams one JSON object into a new unmanaged RealmPartialBooking and only then stores it
     * with copyToRealmOrUpdate, so unlike the JSONObject variant it always matches an existing row
     * by id. Keys may come in any order and unknown keys are skipped. Null tokens are consumed
     * with skipValue before the field is set to null, which keeps the reader in step with the
     * input.
     */
    @SuppressWarnings("cast")
    public static com.landavik.booking.repository.RealmPartialBooking createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Set as soon as an id key is read, even with a null value, and checked only after the
        // whole object has been consumed.
        boolean jsonHasPrimaryKey = false;
        // Fields are collected on an unmanaged object first, so JSON without an id fails before
        // the booking itself is written to the realm.
        final com.landavik.booking.repository.RealmPartialBooking obj = new com.landavik.booking.repository.RealmPartialBooking();
        final com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface objProxy = (com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            final String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("status")) {
                // nextString also accepts a number token and returns its text, so a numeric status
                // is stored as that text.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$status((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$status(null);
                }
            } else if (name.equals("canModify")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextBoolean throws IllegalStateException when the token is not a boolean; no
                    // string form is accepted here, unlike the JSONObject path.
                    objProxy.realmSet$canModify((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$canModify(null);
                }
            } else if (name.equals("canCancel")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$canCancel((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$canCancel(null);
                }
            } else if (name.equals("fromAddress")) {
                // The same reader is handed to the address proxy, which must consume the whole
                // nested object so that this loop continues at the next key.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$fromAddress(null);
                } else {
                    com.landavik.booking.repository.RealmAddress fromAddressObj = com_landavik_booking_repository_RealmAddressRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$fromAddress(fromAddressObj);
                }
            } else if (name.equals("toAddress")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$toAddress(null);
                } else {
                    com.landavik.booking.repository.RealmAddress toAddressObj = com_landavik_booking_repository_RealmAddressRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$toAddress(toAddressObj);
                }
            } else if (name.equals("viaAddress")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$viaAddress(null);
                } else {
                    com.landavik.booking.repository.RealmAddress viaAddressObj = com_landavik_booking_repository_RealmAddressRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$viaAddress(viaAddressObj);
                }
            } else if (name.equals("orderDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$orderDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$orderDate(new Date(timestamp));
                    }
                } else {
                    // Any other token is read as a string and parsed by JsonUtils.stringToDate.
                    objProxy.realmSet$orderDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("pickupTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$pickupTime(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$pickupTime(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$pickupTime(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("dateTimeZoneID")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$dateTimeZoneID((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$dateTimeZoneID(null);
                }
            } else if (name.equals("firstName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$firstName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$firstName(null);
                }
            } else if (name.equals("lastName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$lastName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$lastName(null);
                }
            } else if (name.equals("price")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextDouble accepts numbers and strings that hold a number, and the result is
                    // boxed for realmSet$price.
                    objProxy.realmSet$price((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$price(null);
                }
            } else if (name.equals("currency")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$currency((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$currency(null);
                }
            } else if (name.equals("isPrebooked")) {
                // skipValue consumes the null before the exception is thrown, but the exception
                // still ends the parse with the reader inside the object.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isPrebooked' to null.");
                } else {
                    objProxy.realmSet$isPrebooked((boolean) reader.nextBoolean());
                }
            } else if (name.equals("rating")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextInt fails on a number that does not fit in an int or has a fractional
                    // part, unlike getInt on the JSONObject path, which narrows silently.
                    objProxy.realmSet$rating((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$rating(null);
                }
            } else if (name.equals("canLeaveFeedback")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$canLeaveFeedback((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$canLeaveFeedback(null);
                }
            } else {
                // Keys that are not among the fields above are skipped together with their whole
                // value, nested objects included.
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // Returns the managed copy, not obj; obj itself stays unmanaged.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a new proxy in three steps: set the thread-local context,
     * construct, then clear. The constructor takes realm, row and column keys from that context
     * through realm$injectObjectContext.
     */
    static com_landavik_booking_repository_RealmPartialBookingRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.landavik.booking.repository.RealmPartialBooking.class), false, Collections.<String> emptyList());
        io.realm.com_landavik_booking_repository_RealmPartialBookingRealmProxy obj = new io.realm.com_landavik_booking_repository_RealmPartialBookingRealmProxy();
        // Clearing right after construction stops a later proxy built on this thread from picking
        // up this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Entry point for copying a booking graph into a realm. An object already living in a realm at
     * the same path is returned unchanged, and an object reached earlier in the same copy returns
     * its cached result. Otherwise the row with the same id is updated, or a new one is created
     * through copy. The cache map is shared across the whole graph, so each source object is
     * stored at most once.
     */
    public static com.landavik.booking.repository.RealmPartialBooking copyOrUpdate(Realm realm, RealmPartialBookingColumnInfo columnInfo, com.landavik.booking.repository.RealmPartialBooking object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are always copied, even when they come from the
        // same file.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // Managed objects from another thread are rejected rather than copied.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file and same thread: the object is already managed here, so it is returned
                // as is and nothing is written.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Checked before any lookup, so a booking met twice in one copy resolves to the first
        // result.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.landavik.booking.repository.RealmPartialBooking) cachedRealmObject;
        }

        com.landavik.booking.repository.RealmPartialBooking realmObject = null;
        // update only requests a lookup: canUpdate becomes false when no row has this id, and the
        // call then falls back to creating one.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(com.landavik.booking.repository.RealmPartialBooking.class);
            long pkColumnKey = columnInfo.idColKey;
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$id();
            if (primaryKeyValue == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, (String) primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The found row is wrapped with defaults refused, and the proxy is cached
                    // before update runs, so any later reference to the same source object in this
                    // copy resolves to it.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_landavik_booking_repository_RealmPartialBookingRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // For example, with update true and the id already stored, update() overwrites that row;
        // with update true and an unknown id, or with update false, copy() makes a new row.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from a booking not managed here. All scalar fields, including id, go into
     * an OsObjectBuilder that makes the row in one step, and the links are then set through the
     * new proxy's setters.
     */
    public static com.landavik.booking.repository.RealmPartialBooking copy(Realm realm, RealmPartialBookingColumnInfo columnInfo, com.landavik.booking.repository.RealmPartialBooking newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A second visit to the same source object in one copy returns the first result instead of
        // creating a duplicate row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.landavik.booking.repository.RealmPartialBooking) cachedRealmObject;
        }

        com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface realmObjectSource = (com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) newObject;
        Table table = realm.getTable(com.landavik.booking.repository.RealmPartialBooking.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.idColKey, realmObjectSource.realmGet$id());
        // The builder takes boxed values, so a null Boolean, Date or Double becomes a null cell,
        // while isPrebooked's primitive is boxed and is never null.
        builder.addString(columnInfo.statusColKey, realmObjectSource.realmGet$status());
        builder.addBoolean(columnInfo.canModifyColKey, realmObjectSource.realmGet$canModify());
        builder.addBoolean(columnInfo.canCancelColKey, realmObjectSource.realmGet$canCancel());
        builder.addDate(columnInfo.orderDateColKey, realmObjectSource.realmGet$orderDate());
        builder.addDate(columnInfo.pickupTimeColKey, realmObjectSource.realmGet$pickupTime());
        builder.addString(columnInfo.dateTimeZoneIDColKey, realmObjectSource.realmGet$dateTimeZoneID());
        builder.addString(columnInfo.firstNameColKey, realmObjectSource.realmGet$firstName());
        builder.addString(columnInfo.lastNameColKey, realmObjectSource.realmGet$lastName());
        builder.addDouble(columnInfo.priceColKey, realmObjectSource.realmGet$price());
        builder.addString(columnInfo.currencyColKey, realmObjectSource.realmGet$currency());
        builder.addBoolean(columnInfo.isPrebookedColKey, realmObjectSource.realmGet$isPrebooked());
        builder.addInteger(columnInfo.ratingColKey, realmObjectSource.realmGet$rating());
        builder.addBoolean(columnInfo.canLeaveFeedbackColKey, realmObjectSource.realmGet$canLeaveFeedback());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        com_landavik_booking_repository_RealmPartialBookingRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmAddress fromAddressObj = realmObjectSource.realmGet$fromAddress();
        // Links are resolved in a fixed order of cases: null clears the link, a source already
        // copied in this pass reuses its managed copy, and anything else goes through the address
        // proxy's copyOrUpdate with the same update flag, cache and flags.
        if (fromAddressObj == null) {
            realmObjectCopy.realmSet$fromAddress(null);
        } else {
            RealmAddress cachefromAddress = (RealmAddress) cache.get(fromAddressObj);
            if (cachefromAddress != null) {
                realmObjectCopy.realmSet$fromAddress(cachefromAddress);
            } else {
                realmObjectCopy.realmSet$fromAddress(com_landavik_booking_repository_RealmAddressRealmProxy.copyOrUpdate(realm,(com_landavik_booking_repository_RealmAddressRealmProxy.RealmAddressColumnInfo) realm.getSchema().getColumnInfo(RealmAddress.class), fromAddressObj, update, cache, flags));
            }
        }

        // Because the cache is shared, a to-address that is the same object as the from-address
        // reuses the copy made just above instead of being copied again.
        RealmAddress toAddressObj = realmObjectSource.realmGet$toAddress();
        if (toAddressObj == null) {
            realmObjectCopy.realmSet$toAddress(null);
        } else {
            RealmAddress cachetoAddress = (RealmAddress) cache.get(toAddressObj);
            if (cachetoAddress != null) {
                realmObjectCopy.realmSet$toAddress(cachetoAddress);
            } else {
                realmObjectCopy.realmSet$toAddress(com_landavik_booking_repository_RealmAddressRealmProxy.copyOrUpdate(realm,(com_landavik_booking_repository_RealmAddressRealmProxy.RealmAddressColumnInfo) realm.getSchema().getColumnInfo(RealmAddress.class), toAddressObj, update, cache, flags));
            }
        }

        RealmAddress viaAddressObj = realmObjectSource.realmGet$viaAddress();
        if (viaAddressObj == null) {
            realmObjectCopy.realmSet$viaAddress(null);
        } else {
            RealmAddress cacheviaAddress = (RealmAddress) cache.get(viaAddressObj);
            if (cacheviaAddress != null) {
                realmObjectCopy.realmSet$viaAddress(cacheviaAddress);
            } else {
                realmObjectCopy.realmSet$viaAddress(com_landavik_booking_repository_RealmAddressRealmProxy.copyOrUpdate(realm,(com_landavik_booking_repository_RealmAddressRealmProxy.RealmAddressColumnInfo) realm.getSchema().getColumnInfo(RealmAddress.class), viaAddressObj, update, cache, flags));
            }
        }

        // Returns the new proxy; nothing on this path writes back to the source object.
        return realmObjectCopy;
    }

    /**
     * Writes one booking straight to native columns without building proxies and returns the row's
     * object key. It only adds rows: an id already present is reported as a duplicate primary key.
     * Since the row is new, null fields are simply not written. Links go through the cache, so an
     * address shared by several objects is inserted only once per cache.
     */
    public static long insert(Realm realm, com.landavik.booking.repository.RealmPartialBooking object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // An object already managed by a realm with the same path is not rewritten; its own
            // object key is returned.
            if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.landavik.booking.repository.RealmPartialBooking.class);
        // The static native setters below take this raw pointer instead of the Table object.
        long tableNativePtr = table.getNativePtr();
        RealmPartialBookingColumnInfo columnInfo = (RealmPartialBookingColumnInfo) realm.getSchema().getColumnInfo(com.landavik.booking.repository.RealmPartialBooking.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$id();
        // A null id searches for a row whose id is null, so the null id is treated like any other
        // primary key value.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // Creates the row for this id and returns its key, which every write below targets.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // Reports the id clash through Table.throwDuplicatePrimaryKeyException instead of
            // writing into the existing row.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before any links are followed, so a later occurrence of this object in the same
        // insert finds its row key instead of being inserted again.
        cache.put(object, rowIndex);
        String realmGet$status = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusColKey, rowIndex, realmGet$status, false);
        }
        Boolean realmGet$canModify = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$canModify();
        if (realmGet$canModify != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.canModifyColKey, rowIndex, realmGet$canModify, false);
        }
        Boolean realmGet$canCancel = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$canCancel();
        if (realmGet$canCancel != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.canCancelColKey, rowIndex, realmGet$canCancel, false);
        }

        RealmAddress fromAddressObj = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$fromAddress();
        if (fromAddressObj != null) {
            // An address seen earlier in this insert reuses its row key; otherwise the address
            // proxy inserts it and returns the new key. For example, when two bookings share one
            // from-address object, the second booking finds that key in the cache and links to it
            // without calling insert again.
            Long cachefromAddress = cache.get(fromAddressObj);
            if (cachefromAddress == null) {
                cachefromAddress = com_landavik_booking_repository_RealmAddressRealmProxy.insert(realm, fromAddressObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.fromAddressColKey, rowIndex, cachefromAddress, false);
        }

        RealmAddress toAddressObj = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$toAddress();
        if (toAddressObj != null) {
            Long cachetoAddress = cache.get(toAddressObj);
            if (cachetoAddress == null) {
                cachetoAddress = com_landavik_booking_repository_RealmAddressRealmProxy.insert(realm, toAddressObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.toAddressColKey, rowIndex, cachetoAddress, false);
        }

        RealmAddress viaAddressObj = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$viaAddress();
        if (viaAddressObj != null) {
            Long cacheviaAddress = cache.get(viaAddressObj);
            if (cacheviaAddress == null) {
                cacheviaAddress = com_landavik_booking_repository_RealmAddressRealmProxy.insert(realm, viaAddressObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.viaAddressColKey, rowIndex, cacheviaAddress, false);
        }
        // Dates are stored as timestamps taken from Date.getTime(), in milliseconds.
        java.util.Date realmGet$orderDate = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$orderDate();
        if (realmGet$orderDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.orderDateColKey, rowIndex, realmGet$orderDate.getTime(), false);
        }
        java.util.Date realmGet$pickupTime = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$pickupTime();
        if (realmGet$pickupTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.pickupTimeColKey, rowIndex, realmGet$pickupTime.getTime(), false);
        }
        String realmGet$dateTimeZoneID = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$dateTimeZoneID();
        if (realmGet$dateTimeZoneID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dateTimeZoneIDColKey, rowIndex, realmGet$dateTimeZoneID, false);
        }
        String realmGet$firstName = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$firstName();
        if (realmGet$firstName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.firstNameColKey, rowIndex, realmGet$firstName, false);
        }
        String realmGet$lastName = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$lastName();
        if (realmGet$lastName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastNameColKey, rowIndex, realmGet$lastName, false);
        }
        Double realmGet$price = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$price();
        if (realmGet$price != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.priceColKey, rowIndex, realmGet$price, false);
        }
        String realmGet$currency = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$currency();
        if (realmGet$currency != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.currencyColKey, rowIndex, realmGet$currency, false);
        }
        // Written without a test because a primitive boolean cannot be null.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isPrebookedColKey, rowIndex, ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$isPrebooked(), false);
        // The Integer is unboxed and widened to long for nativeSetLong.
        Integer realmGet$rating = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$rating();
        if (realmGet$rating != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.ratingColKey, rowIndex, realmGet$rating, false);
        }
        Boolean realmGet$canLeaveFeedback = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$canLeaveFeedback();
        if (realmGet$canLeaveFeedback != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.canLeaveFeedbackColKey, rowIndex, realmGet$canLeaveFeedback, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert: the table pointer and column keys are fetched once, and each object
     * not yet in the cache is handled as in the single-object insert. The same instance listed
     * twice is inserted once, while two different instances with the same id hit the duplicate-key
     * report.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.landavik.booking.repository.RealmPartialBooking.class);
        long tableNativePtr = table.getNativePtr();
        RealmPartialBookingColumnInfo columnInfo = (RealmPartialBookingColumnInfo) realm.getSchema().getColumnInfo(com.landavik.booking.repository.RealmPartialBooking.class);
        long pkColumnKey = columnInfo.idColKey;
        RealmModel object = null;
        while (objects.hasNext()) {
            object = (RealmModel) objects.next();
            // Objects already cached, for example the same instance listed twice or one inserted
            // as a nested link earlier, are skipped.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
                    if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                        // A managed object from the same file is recorded with its own key instead
                        // of being written.
                        cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    // Objects handled earlier in this iteration have already been written, and
                    // nothing in this method undoes them when the duplicate is reported.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$status = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$status();
                if (realmGet$status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusColKey, rowIndex, realmGet$status, false);
                }
                Boolean realmGet$canModify = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$canModify();
                if (realmGet$canModify != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.canModifyColKey, rowIndex, realmGet$canModify, false);
                }
                Boolean realmGet$canCancel = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$canCancel();
                if (realmGet$canCancel != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.canCancelColKey, rowIndex, realmGet$canCancel, false);
                }

                RealmAddress fromAddressObj = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$fromAddress();
                if (fromAddressObj != null) {
                    Long cachefromAddress = cache.get(fromAddressObj);
                    if (cachefromAddress == null) {
                        cachefromAddress = com_landavik_booking_repository_RealmAddressRealmProxy.insert(realm, fromAddressObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.fromAddressColKey, rowIndex, cachefromAddress, false);
                }

                RealmAddress toAddressObj = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$toAddress();
                if (toAddressObj != null) {
                    Long cachetoAddress = cache.get(toAddressObj);
                    if (cachetoAddress == null) {
                        cachetoAddress = com_landavik_booking_repository_RealmAddressRealmProxy.insert(realm, toAddressObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.toAddressColKey, rowIndex, cachetoAddress, false);
                }

                RealmAddress viaAddressObj = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$viaAddress();
                if (viaAddressObj != null) {
                    Long cacheviaAddress = cache.get(viaAddressObj);
                    if (cacheviaAddress == null) {
                        cacheviaAddress = com_landavik_booking_repository_RealmAddressRealmProxy.insert(realm, viaAddressObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.viaAddressColKey, rowIndex, cacheviaAddress, false);
                }
                java.util.Date realmGet$orderDate = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$orderDate();
                if (realmGet$orderDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.orderDateColKey, rowIndex, realmGet$orderDate.getTime(), false);
                }
                java.util.Date realmGet$pickupTime = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$pickupTime();
                if (realmGet$pickupTime != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.pickupTimeColKey, rowIndex, realmGet$pickupTime.getTime(), false);
                }
                String realmGet$dateTimeZoneID = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$dateTimeZoneID();
                if (realmGet$dateTimeZoneID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dateTimeZoneIDColKey, rowIndex, realmGet$dateTimeZoneID, false);
                }
                String realmGet$firstName = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$firstName();
                if (realmGet$firstName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.firstNameColKey, rowIndex, realmGet$firstName, false);
                }
                String realmGet$lastName = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$lastName();
                if (realmGet$lastName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lastNameColKey, rowIndex, realmGet$lastName, false);
                }
                Double realmGet$price = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$price();
                if (realmGet$price != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.priceColKey, rowIndex, realmGet$price, false);
                }
                String realmGet$currency = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$currency();
                if (realmGet$currency != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.currencyColKey, rowIndex, realmGet$currency, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isPrebookedColKey, rowIndex, ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$isPrebooked(), false);
                Integer realmGet$rating = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$rating();
                if (realmGet$rating != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.ratingColKey, rowIndex, realmGet$rating, false);
                }
                Boolean realmGet$canLeaveFeedback = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$canLeaveFeedback();
                if (realmGet$canLeaveFeedback != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.canLeaveFeedbackColKey, rowIndex, realmGet$canLeaveFeedback, false);
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same id is overwritten instead of being reported.
     * Because that row may hold older data, every nullable field is written either with its value
     * or with an explicit null, and a null link is cleared with nativeNullifyLink. For example, a
     * stored price of 12.5 becomes null when the object's price is null.
     */
    public static long insertOrUpdate(Realm realm, com.landavik.booking.repository.RealmPartialBooking object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.landavik.booking.repository.RealmPartialBooking.class);
        long tableNativePtr = table.getNativePtr();
        RealmPartialBookingColumnInfo columnInfo = (RealmPartialBookingColumnInfo) realm.getSchema().getColumnInfo(com.landavik.booking.repository.RealmPartialBooking.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        // Missing row: create it with the id. Found row: reuse its key without any error.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$status = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusColKey, rowIndex, realmGet$status, false);
        } else {
            // The explicit null is needed here, unlike in insert, so a value stored earlier does
            // not survive the update.
            Table.nativeSetNull(tableNativePtr, columnInfo.statusColKey, rowIndex, false);
        }
        Boolean realmGet$canModify = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$canModify();
        if (realmGet$canModify != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.canModifyColKey, rowIndex, realmGet$canModify, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.canModifyColKey, rowIndex, false);
        }
        Boolean realmGet$canCancel = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$canCancel();
        if (realmGet$canCancel != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.canCancelColKey, rowIndex, realmGet$canCancel, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.canCancelColKey, rowIndex, false);
        }

        RealmAddress fromAddressObj = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$fromAddress();
        if (fromAddressObj != null) {
            Long cachefromAddress = cache.get(fromAddressObj);
            if (cachefromAddress == null) {
                // Nested addresses are upserted as well, through the address proxy's
                // insertOrUpdate, unless this pass has already cached their key.
                cachefromAddress = com_landavik_booking_repository_RealmAddressRealmProxy.insertOrUpdate(realm, fromAddressObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.fromAddressColKey, rowIndex, cachefromAddress, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.fromAddressColKey, rowIndex);
        }

        RealmAddress toAddressObj = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$toAddress();
        if (toAddressObj != null) {
            Long cachetoAddress = cache.get(toAddressObj);
            if (cachetoAddress == null) {
                cachetoAddress = com_landavik_booking_repository_RealmAddressRealmProxy.insertOrUpdate(realm, toAddressObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.toAddressColKey, rowIndex, cachetoAddress, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.toAddressColKey, rowIndex);
        }

        RealmAddress viaAddressObj = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$viaAddress();
        if (viaAddressObj != null) {
            Long cacheviaAddress = cache.get(viaAddressObj);
            if (cacheviaAddress == null) {
                cacheviaAddress = com_landavik_booking_repository_RealmAddressRealmProxy.insertOrUpdate(realm, viaAddressObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.viaAddressColKey, rowIndex, cacheviaAddress, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.viaAddressColKey, rowIndex);
        }
        java.util.Date realmGet$orderDate = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$orderDate();
        if (realmGet$orderDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.orderDateColKey, rowIndex, realmGet$orderDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.orderDateColKey, rowIndex, false);
        }
        java.util.Date realmGet$pickupTime = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$pickupTime();
        if (realmGet$pickupTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.pickupTimeColKey, rowIndex, realmGet$pickupTime.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pickupTimeColKey, rowIndex, false);
        }
        String realmGet$dateTimeZoneID = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$dateTimeZoneID();
        if (realmGet$dateTimeZoneID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dateTimeZoneIDColKey, rowIndex, realmGet$dateTimeZoneID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dateTimeZoneIDColKey, rowIndex, false);
        }
        String realmGet$firstName = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$firstName();
        if (realmGet$firstName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.firstNameColKey, rowIndex, realmGet$firstName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.firstNameColKey, rowIndex, false);
        }
        String realmGet$lastName = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$lastName();
        if (realmGet$lastName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastNameColKey, rowIndex, realmGet$lastName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastNameColKey, rowIndex, false);
        }
        Double realmGet$price = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$price();
        if (realmGet$price != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.priceColKey, rowIndex, realmGet$price, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.priceColKey, rowIndex, false);
        }
        String realmGet$currency = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$currency();
        if (realmGet$currency != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.currencyColKey, rowIndex, realmGet$currency, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.currencyColKey, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isPrebookedColKey, rowIndex, ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$isPrebooked(), false);
        Integer realmGet$rating = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$rating();
        if (realmGet$rating != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.ratingColKey, rowIndex, realmGet$rating, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ratingColKey, rowIndex, false);
        }
        Boolean realmGet$canLeaveFeedback = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$canLeaveFeedback();
        if (realmGet$canLeaveFeedback != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.canLeaveFeedbackColKey, rowIndex, realmGet$canLeaveFeedback, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.canLeaveFeedbackColKey, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same steps for each object. An object listed twice is
     * handled once because the cache check comes first. Two different instances with the same id
     * both write into one row, and the later one wins for every field.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.landavik.booking.repository.RealmPartialBooking.class);
        long tableNativePtr = table.getNativePtr();
        RealmPartialBookingColumnInfo columnInfo = (RealmPartialBookingColumnInfo) realm.getSchema().getColumnInfo(com.landavik.booking.repository.RealmPartialBooking.class);
        long pkColumnKey = columnInfo.idColKey;
        RealmModel object = null;
        while (objects.hasNext()) {
            object = (RealmModel) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
                    if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                        cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$status = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$status();
                if (realmGet$status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusColKey, rowIndex, realmGet$status, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.statusColKey, rowIndex, false);
                }
                Boolean realmGet$canModify = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$canModify();
                if (realmGet$canModify != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.canModifyColKey, rowIndex, realmGet$canModify, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.canModifyColKey, rowIndex, false);
                }
                Boolean realmGet$canCancel = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$canCancel();
                if (realmGet$canCancel != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.canCancelColKey, rowIndex, realmGet$canCancel, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.canCancelColKey, rowIndex, false);
                }

                RealmAddress fromAddressObj = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$fromAddress();
                if (fromAddressObj != null) {
                    Long cachefromAddress = cache.get(fromAddressObj);
                    if (cachefromAddress == null) {
                        cachefromAddress = com_landavik_booking_repository_RealmAddressRealmProxy.insertOrUpdate(realm, fromAddressObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.fromAddressColKey, rowIndex, cachefromAddress, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.fromAddressColKey, rowIndex);
                }

                RealmAddress toAddressObj = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$toAddress();
                if (toAddressObj != null) {
                    Long cachetoAddress = cache.get(toAddressObj);
                    if (cachetoAddress == null) {
                        cachetoAddress = com_landavik_booking_repository_RealmAddressRealmProxy.insertOrUpdate(realm, toAddressObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.toAddressColKey, rowIndex, cachetoAddress, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.toAddressColKey, rowIndex);
                }

                RealmAddress viaAddressObj = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$viaAddress();
                if (viaAddressObj != null) {
                    Long cacheviaAddress = cache.get(viaAddressObj);
                    if (cacheviaAddress == null) {
                        cacheviaAddress = com_landavik_booking_repository_RealmAddressRealmProxy.insertOrUpdate(realm, viaAddressObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.viaAddressColKey, rowIndex, cacheviaAddress, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.viaAddressColKey, rowIndex);
                }
                java.util.Date realmGet$orderDate = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$orderDate();
                if (realmGet$orderDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.orderDateColKey, rowIndex, realmGet$orderDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.orderDateColKey, rowIndex, false);
                }
                java.util.Date realmGet$pickupTime = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$pickupTime();
                if (realmGet$pickupTime != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.pickupTimeColKey, rowIndex, realmGet$pickupTime.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pickupTimeColKey, rowIndex, false);
                }
                String realmGet$dateTimeZoneID = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$dateTimeZoneID();
                if (realmGet$dateTimeZoneID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dateTimeZoneIDColKey, rowIndex, realmGet$dateTimeZoneID, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dateTimeZoneIDColKey, rowIndex, false);
                }
                String realmGet$firstName = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$firstName();
                if (realmGet$firstName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.firstNameColKey, rowIndex, realmGet$firstName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.firstNameColKey, rowIndex, false);
                }
                String realmGet$lastName = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$lastName();
                if (realmGet$lastName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lastNameColKey, rowIndex, realmGet$lastName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.lastNameColKey, rowIndex, false);
                }
                Double realmGet$price = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$price();
                if (realmGet$price != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.priceColKey, rowIndex, realmGet$price, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.priceColKey, rowIndex, false);
                }
                String realmGet$currency = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$currency();
                if (realmGet$currency != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.currencyColKey, rowIndex, realmGet$currency, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.currencyColKey, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isPrebookedColKey, rowIndex, ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$isPrebooked(), false);
                Integer realmGet$rating = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$rating();
                if (realmGet$rating != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.ratingColKey, rowIndex, realmGet$rating, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ratingColKey, rowIndex, false);
                }
                Boolean realmGet$canLeaveFeedback = ((com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) object).realmGet$canLeaveFeedback();
                if (realmGet$canLeaveFeedback != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.canLeaveFeedbackColKey, rowIndex, realmGet$canLeaveFeedback, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.canLeaveFeedbackColKey, rowIndex, false);
                }
            }
        }
    }

    /**
     * Copies a managed booking into a plain unmanaged object, following address links up to
     * maxDepth hops. currentDepth counts hops from the starting object. For example, with maxDepth
     * 0 the booking's fields are copied but all three addresses come back null, because they are
     * requested at depth 1. The cache maps each managed object to its copy and the shallowest
     * depth at which it was copied.
     */
    public static com.landavik.booking.repository.RealmPartialBooking createDetachedCopy(com.landavik.booking.repository.RealmPartialBooking realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // A null source, or one beyond the depth limit, yields null, which the caller then stores
        // as an empty link.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.landavik.booking.repository.RealmPartialBooking unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.landavik.booking.repository.RealmPartialBooking();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {

            // A copy made at this depth or a shallower one is reused as is. When the same object
            // is now reached at a shallower depth, its existing copy is refilled so its links are
            // followed further. For example, an object first met at depth 2 with maxDepth 2 gets
            // null addresses; met again at depth 1, its addresses are copied this time.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.landavik.booking.repository.RealmPartialBooking) cachedObject.object;
            }
            unmanagedObject = (com.landavik.booking.repository.RealmPartialBooking) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }

        com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface unmanagedObjectProxy = (com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) unmanagedObject;
        com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface realmSource = (com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // The target is a plain model object, so this goes through the model's own setter, not
        // this proxy's realmSet$id, and the primary-key restriction does not apply.
        unmanagedObjectProxy.realmSet$id(realmSource.realmGet$id());

        // Every field is assigned, so any default set by the model's constructor is replaced, and
        // links beyond maxDepth become null rather than keeping a default address.
        unmanagedObjectProxy.realmSet$status(realmSource.realmGet$status());

        unmanagedObjectProxy.realmSet$canModify(realmSource.realmGet$canModify());

        unmanagedObjectProxy.realmSet$canCancel(realmSource.realmGet$canCancel());

        // Object references
        unmanagedObjectProxy.realmSet$fromAddress(com_landavik_booking_repository_RealmAddressRealmProxy.createDetachedCopy(realmSource.realmGet$fromAddress(), currentDepth + 1, maxDepth, cache));

        // Each address, fromAddress included, is copied one hop deeper and shares the cache. If
        // fromAddress and toAddress are the same stored address, both fields get the same
        // unmanaged copy.
        unmanagedObjectProxy.realmSet$toAddress(com_landavik_booking_repository_RealmAddressRealmProxy.createDetachedCopy(realmSource.realmGet$toAddress(), currentDepth + 1, maxDepth, cache));

        unmanagedObjectProxy.realmSet$viaAddress(com_landavik_booking_repository_RealmAddressRealmProxy.createDetachedCopy(realmSource.realmGet$viaAddress(), currentDepth + 1, maxDepth, cache));

        unmanagedObjectProxy.realmSet$orderDate(realmSource.realmGet$orderDate());

        unmanagedObjectProxy.realmSet$pickupTime(realmSource.realmGet$pickupTime());

        unmanagedObjectProxy.realmSet$dateTimeZoneID(realmSource.realmGet$dateTimeZoneID());

        unmanagedObjectProxy.realmSet$firstName(realmSource.realmGet$firstName());

        unmanagedObjectProxy.realmSet$lastName(realmSource.realmGet$lastName());

        unmanagedObjectProxy.realmSet$price(realmSource.realmGet$price());

        unmanagedObjectProxy.realmSet$currency(realmSource.realmGet$currency());

        unmanagedObjectProxy.realmSet$isPrebooked(realmSource.realmGet$isPrebooked());

        unmanagedObjectProxy.realmSet$rating(realmSource.realmGet$rating());

        unmanagedObjectProxy.realmSet$canLeaveFeedback(realmSource.realmGet$canLeaveFeedback());

        return unmanagedObject;
    }

    /**
     * Overwrites the row behind realmObject with every field of newObject in one OsObjectBuilder
     * pass, links included, and returns realmObject itself. Nested addresses are always passed on
     * with update true here, whatever flag the original caller used.
     */
    static com.landavik.booking.repository.RealmPartialBooking update(Realm realm, RealmPartialBookingColumnInfo columnInfo, com.landavik.booking.repository.RealmPartialBooking realmObject, com.landavik.booking.repository.RealmPartialBooking newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface realmObjectTarget = (com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) realmObject;
        com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface realmObjectSource = (com_landavik_booking_repository_RealmPartialBookingRealmProxyInterface) newObject;
        Table table = realm.getTable(com.landavik.booking.repository.RealmPartialBooking.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.statusColKey, realmObjectSource.realmGet$status());
        builder.addBoolean(columnInfo.canModifyColKey, realmObjectSource.realmGet$canModify());
        builder.addBoolean(columnInfo.canCancelColKey, realmObjectSource.realmGet$canCancel());

        // A null source link becomes addNull, which clears any address the row held before.
        RealmAddress fromAddressObj = realmObjectSource.realmGet$fromAddress();
        if (fromAddressObj == null) {
            builder.addNull(columnInfo.fromAddressColKey);
        } else {
            RealmAddress cachefromAddress = (RealmAddress) cache.get(fromAddressObj);
            if (cachefromAddress != null) {
                builder.addObject(columnInfo.fromAddressColKey, cachefromAddress);
            } else {
                // Passed with update true, so the address proxy matches and updates an existing
                // address row by its own rules instead of following the caller's flag.
                builder.addObject(columnInfo.fromAddressColKey, com_landavik_booking_repository_RealmAddressRealmProxy.copyOrUpdate(realm, (com_landavik_booking_repository_RealmAddressRealmProxy.RealmAddressColumnInfo) realm.getSchema().getColumnInfo(RealmAddress.class), fromAddressObj, true, cache, flags));
            }
        }

        RealmAddress toAddressObj = realmObjectSource.realmGet$toAddress();
        if (toAddressObj == null) {
            builder.addNull(columnInfo.toAddressColKey);
        } else {
            RealmAddress cachetoAddress = (RealmAddress) cache.get(toAddressObj);
            if (cachetoAddress != null) {
                builder.addObject(columnInfo.toAddressColKey, cachetoAddress);
            } else {
                builder.addObject(columnInfo.toAddressColKey, com_landavik_booking_repository_RealmAddressRealmProxy.copyOrUpdate(realm, (com_landavik_booking_repository_RealmAddressRealmProxy.RealmAddressColumnInfo) realm.getSchema().getColumnInfo(RealmAddress.class), toAddressObj, true, cache, flags));
            }
        }

        RealmAddress viaAddressObj = realmObjectSource.realmGet$viaAddress();
        if (viaAddressObj == null) {
            builder.addNull(columnInfo.viaAddressColKey);
        } else {
            RealmAddress cacheviaAddress = (RealmAddress) cache.get(viaAddressObj);
            if (cacheviaAddress != null) {
                builder.addObject(columnInfo.viaAddressColKey, cacheviaAddress);
            } else {
                builder.addObject(columnInfo.viaAddressColKey, com_landavik_booking_repository_RealmAddressRealmProxy.copyOrUpdate(realm, (com_landavik_booking_repository_RealmAddressRealmProxy.RealmAddressColumnInfo) realm.getSchema().getColumnInfo(RealmAddress.class), viaAddressObj, true, cache, flags));
            }
        }

        builder.addDate(columnInfo.orderDateColKey, realmObjectSource.realmGet$orderDate());
        builder.addDate(columnInfo.pickupTimeColKey, realmObjectSource.realmGet$pickupTime());
        builder.addString(columnInfo.dateTimeZoneIDColKey, realmObjectSource.realmGet$dateTimeZoneID());
        builder.addString(columnInfo.firstNameColKey, realmObjectSource.realmGet$firstName());
        builder.addString(columnInfo.lastNameColKey, realmObjectSource.realmGet$lastName());
        builder.addDouble(columnInfo.priceColKey, realmObjectSource.realmGet$price());
        builder.addString(columnInfo.currencyColKey, realmObjectSource.realmGet$currency());
        builder.addBoolean(columnInfo.isPrebookedColKey, realmObjectSource.realmGet$isPrebooked());
        builder.addInteger(columnInfo.ratingColKey, realmObjectSource.realmGet$rating());
        builder.addBoolean(columnInfo.canLeaveFeedbackColKey, realmObjectSource.realmGet$canLeaveFeedback());

        // Applies all collected values in a single step; the setters of realmObject are not used
        // on this path.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Returns "Invalid object" when RealmObject.isValid fails, without reading the row. Otherwise
     * it lists each field as {name:value} and shows a set link only as the class name
     * RealmAddress, so the address's own fields are not printed.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmPartialBooking = proxy[");
        stringBuilder.append("{id:");
        // Each nullable getter is called twice, once for the test and once for the value;
        // isPrebooked is a primitive and needs no test.
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status() != null ? realmGet$status() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{canModify:");
        stringBuilder.append(realmGet$canModify() != null ? realmGet$canModify() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{canCancel:");
        stringBuilder.append(realmGet$canCancel() != null ? realmGet$canCancel() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fromAddress:");
        stringBuilder.append(realmGet$fromAddress() != null ? "RealmAddress" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{toAddress:");
        stringBuilder.append(realmGet$toAddress() != null ? "RealmAddress" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{viaAddress:");
        stringBuilder.append(realmGet$viaAddress() != null ? "RealmAddress" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderDate:");
        stringBuilder.append(realmGet$orderDate() != null ? realmGet$orderDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pickupTime:");
        stringBuilder.append(realmGet$pickupTime() != null ? realmGet$pickupTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dateTimeZoneID:");
        stringBuilder.append(realmGet$dateTimeZoneID() != null ? realmGet$dateTimeZoneID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{firstName:");
        stringBuilder.append(realmGet$firstName() != null ? realmGet$firstName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastName:");
        stringBuilder.append(realmGet$lastName() != null ? realmGet$lastName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{price:");
        stringBuilder.append(realmGet$price() != null ? realmGet$price() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{currency:");
        stringBuilder.append(realmGet$currency() != null ? realmGet$currency() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isPrebooked:");
        stringBuilder.append(realmGet$isPrebooked());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rating:");
        stringBuilder.append(realmGet$rating() != null ? realmGet$rating() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{canLeaveFeedback:");
        stringBuilder.append(realmGet$canLeaveFeedback() != null ? realmGet$canLeaveFeedback() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the row binding to the static helpers above, which use it to compare realm paths and
     * read object keys.
     */
    @Override
    @SuppressWarnings("cast")
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the realm path, table name and object key, the identity that equals checks apart from
     * frozen state and version. The key is folded as (int)(k ^ (k >>> 32)), so k = 5 contributes
     * 5, while k = 4294967297 (2^32 + 1) folds to (int) 4294967296, which is 0.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        // Starting at 17 and multiplying by 31 at each step makes the result depend on the order
        // of the parts. With both strings hashing to 0, the result is 31 * 16337 + folded key =
        // 506447 + folded key.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they have this exact class and their realms share the same
     * path, frozen state and version, and they point at the same table and object key. Field
     * values are never compared, so two rows with identical data are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared, so an unmanaged RealmPartialBooking never equals a proxy, even
        // when both have the same id.
        if (o == null || getClass() != o.getClass()) return false;

        @SuppressWarnings("unchecked")
        com_landavik_booking_repository_RealmPartialBookingRealmProxy aRealmPartialBooking = (com_landavik_booking_repository_RealmPartialBookingRealmProxy)o;

        BaseRealm otherRealm = ((com_landavik_booking_repository_RealmPartialBookingRealmProxy)o).proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        // Paths are compared in a null-tolerant way: two null paths count as equal, and a null and
        // a non-null path do not.
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Comparing versions makes a proxy in a live realm and one in a realm at an older version
        // unequal, even for the same row.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aRealmPartialBooking.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // Object keys identify the row within the table already matched just above.
        if (proxyState.getRow$realm().getObjectKey() != aRealmPartialBooking.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
