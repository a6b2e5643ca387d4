/*
 * Connects a Realm schema module holding the single model class RealmPayment to its generated
 * proxy class com_landavik_booking_repository_RealmPaymentRealmProxy. Each operation first works
 * out the model class, taking the superclass when handed a proxy instance, then compares it with
 * RealmPayment and forwards to the matching static proxy method. Any other class ends in the
 * exception built by getMissingProxyClassException. MODEL_CLASSES is filled once by the static
 * initializer and shared by every getModelClasses call, while newInstance fills and then empties
 * the per-thread object context around creating a proxy.
 */
package io.realm;

import android.util.JsonReader;

import com.landavik.booking.repository.RealmPayment;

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

@RealmModule
class RealmPaymentsModuleMediator extends RealmProxyMediator
{

    /**
     * Holds exactly one entry, RealmPayment.class; it is assigned in the static block at the end
     * and wrapped as unmodifiable there.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;

    RealmPaymentsModuleMediator()
    {
    }

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap()
    {
        // Capacity 1 matches the single model class in this module; the map is rebuilt on every
        // call.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> hashmap = new HashMap<>(1);
        hashmap.put(RealmPayment.class, com_landavik_booking_repository_RealmPaymentRealmProxy.getExpectedObjectSchemaInfo());
        return hashmap;
    }

    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> class1, OsSchemaInfo osschemainfo)
    {
        // checkClass runs before the comparison, so its own rejection of the argument comes first;
        // a valid class other than RealmPayment reaches the throw below.
        checkClass(class1);
        if (class1.equals(RealmPayment.class))
        {
            return com_landavik_booking_repository_RealmPaymentRealmProxy.createColumnInfo(osschemainfo);
        } else
        {
            throw getMissingProxyClassException(class1);
        }
    }

    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> class1)
    {
        checkClass(class1);
        if (class1.equals(RealmPayment.class))
        {
            // This literal must match the one tested in getClazzImpl so the two methods stay
            // inverse: RealmPayment.class gives "RealmPayment", and "RealmPayment" gives back
            // RealmPayment.class.
            return "RealmPayment";
        } else
        {
            throw getMissingProxyClassException(class1);
        }
    }

    @Override
    public Class<? extends RealmModel> getClazzImpl(String s)
    {
        checkClassName(s);
        if (s.equals("RealmPayment"))
        {
            return RealmPayment.class;
        } else
        {
            throw getMissingProxyClassException(s);
        }
    }

    @Override
    public boolean hasPrimaryKeyImpl(Class<? extends RealmModel> class1)
    {
        // Unlike the other lookups, this never throws for an unknown class: it returns true for
        // RealmPayment or any subclass of it, such as its proxy, and false for anything else.
        return RealmPayment.class.isAssignableFrom(class1);
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> class1, Object obj, Row row, ColumnInfo columninfo, boolean flag, List<String> list)
    {
        // The realm, row, column info, flag and list are stored in this per-thread context before
        // the proxy is constructed. The finally block clears them even when checkClass or the
        // missing-proxy throw fires, so values never carry over into a later call on the same
        // thread.
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        try
        {
            // obj is cast to BaseRealm here, so an argument of another type fails with
            // ClassCastException before any class check runs.
            context.set((BaseRealm)obj, row, columninfo, flag, list);
            checkClass(class1);
            if (class1.equals(RealmPayment.class))
            {
                return class1.cast(new com_landavik_booking_repository_RealmPaymentRealmProxy());
            } else
            {
                throw getMissingProxyClassException(class1);
            }
        }
        finally
        {
            context.clear();
        }
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses()
    {
        return MODEL_CLASSES;
    }

    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E realmmodel, boolean flag, Map<RealmModel, RealmObjectProxy> map, Set<ImportFlag> set)
    {
        Class class1;
        // A managed object is a proxy whose class extends the model, so its superclass is the
        // model class; an unmanaged RealmPayment is matched by its own class.
        if (realmmodel instanceof RealmObjectProxy)
        {
            class1 = realmmodel.getClass().getSuperclass();
        } else
        {
            class1 = realmmodel.getClass();
        }
        if (class1.equals(RealmPayment.class))
        {
            // The column info is fetched from the realm schema and cast to the proxy's column-info
            // type; flag, map and set are passed through untouched.
            return (E) class1.cast(com_landavik_booking_repository_RealmPaymentRealmProxy.copyOrUpdate(realm, (com_landavik_booking_repository_RealmPaymentRealmProxy.RealmPaymentColumnInfo)realm.getSchema().getColumnInfo(RealmPayment.class), (RealmPayment)realmmodel, flag, map, set));
        } else
        {
            throw getMissingProxyClassException(class1);
        }
    }

    @Override
    public long insert(Realm realm, RealmModel realmmodel, Map<RealmModel, Long> map)
    {
        Class class1;
        if (realmmodel instanceof RealmObjectProxy)
        {
            class1 = realmmodel.getClass().getSuperclass();
        } else
        {
            class1 = realmmodel.getClass();
        }
        if (class1.equals(RealmPayment.class))
        {
            return com_landavik_booking_repository_RealmPaymentRealmProxy.insert(realm, (RealmPayment)realmmodel, map);
        } else
        {
            throw getMissingProxyClassException(class1);
        }
    }

    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> collection)
    {
        // Only the first element's class is examined; every later element goes to the proxy's
        // iterator-based insert without its own class check.
        Iterator<? extends RealmModel> iterator = collection.iterator();
        // Sized to the collection and shared by the first single insert and the bulk insert that
        // follows, so both calls fill one map.
        HashMap<RealmModel, Long> hashmap = new HashMap<>(collection.size());
        // An empty collection skips everything and inserts nothing; a one-element collection stops
        // after the single insert because iterator.hasNext() is then false.
        if (iterator.hasNext())
        {
            RealmModel obj = iterator.next();
            Class class1;
            if (obj instanceof RealmObjectProxy)
            {
                class1 = obj.getClass().getSuperclass();
            } else
            {
                class1 = obj.getClass();
            }
            if (class1.equals(RealmPayment.class))
            {
                com_landavik_booking_repository_RealmPaymentRealmProxy.insert(realm, (RealmPayment)obj, hashmap);
                if (iterator.hasNext())
                {
                    if (class1.equals(RealmPayment.class))
                    {
                        // Gets the same iterator, already moved past the first element, so that
                        // element is not inserted twice.
                        com_landavik_booking_repository_RealmPaymentRealmProxy.insert(realm, iterator, hashmap);
                        return;
                    } else
                    {
                        throw getMissingProxyClassException(class1);
                    }
                }
            } else
            {
                throw getMissingProxyClassException(class1);
            }
        }
    }

    @Override
    public long insertOrUpdate(Realm realm, RealmModel realmmodel, Map<RealmModel, Long> map)
    {
        Class class1;
        if (realmmodel instanceof RealmObjectProxy)
        {
            class1 = realmmodel.getClass().getSuperclass();
        } else
        {
            class1 = realmmodel.getClass();
        }
        if (class1.equals(RealmPayment.class))
        {
            return com_landavik_booking_repository_RealmPaymentRealmProxy.insertOrUpdate(realm, (RealmPayment)realmmodel, map);
        } else
        {
            throw getMissingProxyClassException(class1);
        }
    }

    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> collection)
    {
        Iterator<? extends RealmModel> iterator = collection.iterator();
        // Shares one map between the first single call and the iterator-based call, as in insert.
        HashMap<RealmModel, Long> hashmap = new HashMap<>(collection.size());
        // Same shape as bulk insert: empty input does nothing, and only the first element's class
        // picks the proxy for all the others.
        if (iterator.hasNext())
        {
            RealmModel obj = iterator.next();
            Class class1;
            if (obj instanceof RealmObjectProxy)
            {
                class1 = obj.getClass().getSuperclass();
            } else
            {
                class1 = obj.getClass();
            }
            if (class1.equals(RealmPayment.class))
            {
                com_landavik_booking_repository_RealmPaymentRealmProxy.insertOrUpdate(realm, (RealmPayment)obj, hashmap);
                if (iterator.hasNext())
                {
                    if (class1.equals(RealmPayment.class))
                    {
                        // The iterator has already consumed the first element, which was handled
                        // by the single-object call just above.
                        com_landavik_booking_repository_RealmPaymentRealmProxy.insertOrUpdate(realm, iterator, hashmap);
                        return;
                    } else
                    {
                        throw getMissingProxyClassException(class1);
                    }
                }
            } else
            {
                throw getMissingProxyClassException(class1);
            }
        }
    }

    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> class1, Realm realm, JSONObject jsonobject, boolean flag)
        throws JSONException
    {
        checkClass(class1);
        if (class1.equals(RealmPayment.class))
        {
            return class1.cast(com_landavik_booking_repository_RealmPaymentRealmProxy.createOrUpdateUsingJsonObject(realm, jsonobject, flag));
        } else
        {
            throw getMissingProxyClassException(class1);
        }
    }

    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> class1, Realm realm, JsonReader jsonreader)
        throws IOException
    {
        checkClass(class1);
        if (class1.equals(RealmPayment.class))
        {
            return class1.cast(com_landavik_booking_repository_RealmPaymentRealmProxy.createUsingJsonStream(realm, jsonreader));
        } else
        {
            throw getMissingProxyClassException(class1);
        }
    }

    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmmodel, int i, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> map)
    {
        // Always takes the superclass, so the argument must be a proxy instance; a plain
        // RealmPayment has a superclass other than RealmPayment and reaches the throw.
        Class class1 = realmmodel.getClass().getSuperclass();
        if (class1.equals(RealmPayment.class))
        {
            // Passes 0 and the caller's i to the proxy, along with the caller's map.
            return (E) class1.cast(com_landavik_booking_repository_RealmPaymentRealmProxy.createDetachedCopy((RealmPayment)realmmodel, 0, i, map));
        } else
        {
            throw getMissingProxyClassException(class1);
        }
    }

    @Override
    public <E extends RealmModel> boolean isEmbedded(Class<E> class1)
    {
        // RealmPayment is reported as not embedded; an unknown class throws instead of returning
        // false.
        if (class1.equals(RealmPayment.class))
        {
            return false;
        } else
        {
            throw getMissingProxyClassException(class1);
        }
    }

    @Override
    public <E extends RealmModel> void updateEmbeddedObject(Realm realm, E realmmodel, E realmmodel1, Map<RealmModel, RealmObjectProxy> map, Set<ImportFlag> set)
    {
        // No branch returns normally: RealmPayment raises the not-embedded exception, and any
        // other class raises the missing-proxy exception.
        Class class1 = realmmodel1.getClass().getSuperclass();
        if (class1.equals(RealmPayment.class))
        {
            throw getNotEmbeddedClassException("com.landavik.booking.repository.RealmPayment");
        } else
        {
            throw getMissingProxyClassException(class1);
        }
    }

    @Override
    public boolean transformerApplied()
    {
        // A constant true, with no dependence on the module's contents.
        return true;
    }

    static 
    {
        // Runs once when the class loads, so MODEL_CLASSES is set before any instance method can
        // return it; the unmodifiable wrapper stops callers from adding or removing classes.
        Set<Class<? extends RealmModel>> hashset = new HashSet<>(1);
        hashset.add(RealmPayment.class);
        MODEL_CLASSES = Collections.unmodifiableSet(hashset);
    }
}
