// Stand-in for Realm Java (io.realm:realm-android-library 10.10.0): the in-memory database behind
// every Realm opened with one configuration name. It holds one table of stored objects per model
// class; writes copy objects in (a @PrimaryKey match is updated in place), a failed transaction is
// rolled back, and each committed transaction wakes the asFlowable subscribers.
package io.realm;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.function.Supplier;

final class RealmStore {
    /**
     * Stores live only in memory for the life of the process, keyed by path; unlike Realm, nothing
     * is written to a file, so stored objects are gone once the process ends.
     */
    private static final Map<String, RealmStore> STORES = new HashMap<>();

    private final Set<Class<?>> classes;
    private final RealmSchema schema = new RealmSchema();
    private final List<Runnable> listeners = new CopyOnWriteArrayList<>();
    private Map<Class<?>, List<RealmModel>> tables = new HashMap<>();
    private long version;

    private RealmStore(RealmConfiguration configuration) {
        classes = configuration.classes;
        version = configuration.schemaVersion;
        if (classes != null) {
            for (Class<?> type : classes) {
                RealmObjectSchema objectSchema = schema.create(type.getSimpleName());
                for (Field field : fields(type)) {
                    objectSchema.addField(field.getName(), field.getType(), field.isAnnotationPresent(PrimaryKey.class)
                            ? new FieldAttribute[]{FieldAttribute.PRIMARY_KEY} : new FieldAttribute[0]);
                }
            }
        }
    }

    static synchronized RealmStore open(RealmConfiguration configuration) {
        // A realm is a file in the app's files directory, so a store is known by that path.
        String path = (Realm.applicationContext == null ? "" : Realm.applicationContext.getFilesDir() + "/") + configuration.name;
        RealmStore store = STORES.get(path);
        if (store == null) {
            store = new RealmStore(configuration);
            STORES.put(path, store);
        } else if (configuration.schemaVersion < store.version) {
            throw new IllegalArgumentException("Provided schema version " + configuration.schemaVersion
                    + " is less than last set version " + store.version + ".");
        } else if (configuration.schemaVersion > store.version) {
            if (configuration.deleteRealmIfMigrationNeeded) {
                // This stub drops only the objects and keeps the schema as it was, whereas Realm
                // deletes the file and builds it again from the configured classes.
                store.tables.clear();
            } else if (configuration.migration != null) {
                // The migration runs outside any transaction in this stub, so if it throws, its
                // schema changes stay and the version is not raised; Realm runs it inside a write
                // transaction.
                configuration.migration.migrate(new DynamicRealm(store.schema), store.version, configuration.schemaVersion);
            } else {
                throw new IllegalStateException("Migration is required due to a schema version change from "
                        + store.version + " to " + configuration.schemaVersion);
            }
            store.version = configuration.schemaVersion;
        }
        return store;
    }

    synchronized List<RealmModel> table(Class<?> type) {
        if (classes != null && !classes.contains(type)) {
            throw new IllegalArgumentException(type.getSimpleName() + " is not part of the schema for this Realm");
        }
        return tables.computeIfAbsent(type, key -> new ArrayList<>());
    }

    // ---- transactions and change notification

    void transact(Runnable body) {
        synchronized (this) {
            Map<Class<?>, List<RealmModel>> tablesBefore = new HashMap<>();
            IdentityHashMap<RealmModel, Object[]> statesBefore = new IdentityHashMap<>();
            for (Map.Entry<Class<?>, List<RealmModel>> table : tables.entrySet()) {
                tablesBefore.put(table.getKey(), new ArrayList<>(table.getValue()));
                for (RealmModel object : table.getValue()) {
                    statesBefore.put(object, state(object));
                }
            }
            try {
                body.run();
            } catch (Throwable failure) {
                for (List<RealmModel> table : tables.values()) {
                    for (RealmModel object : table) {
                        ((RealmObject) object).removed = true;
                    }
                }
                tables = tablesBefore;
                for (Map.Entry<RealmModel, Object[]> entry : statesBefore.entrySet()) {
                    restore(entry.getKey(), entry.getValue());
                    ((RealmObject) entry.getKey()).removed = false;
                }
                throw failure;
            }
        }
        // Listeners run synchronously on the committing thread once the lock is released; Realm
        // delivers changes later, on each subscriber's Looper thread.
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    /**
     * Emits the current value now and again after each committed transaction; a failure to read it
     * goes to the subscriber, not to the writer.
     */
    <T> Flowable<T> changes(Supplier<T> current) {
        return Flowable.create(source -> {
            FlowableEmitter<T> emitter = source.serialize();
            Runnable listener = () -> {
                try {
                    emitter.onNext(current.get());
                } catch (RuntimeException e) {
                    emitter.tryOnError(e);
                }
            };
            listeners.add(listener);
            emitter.setCancellable(() -> listeners.remove(listener));
            listener.run();
        }, BackpressureStrategy.LATEST);
    }

    /** Field values of an object, with a copy of each list's content to restore it from. */
    private static Object[] state(RealmModel object) {
        List<Field> fields = fields(object.getClass());
        Object[] state = new Object[fields.size() * 2];
        for (int i = 0; i < fields.size(); i++) {
            Object value = read(fields.get(i), object);
            state[2 * i] = value;
            state[2 * i + 1] = value instanceof RealmList ? new ArrayList<>((RealmList<?>) value) : null;
        }
        return state;
    }

    @SuppressWarnings("unchecked")
    private static void restore(RealmModel object, Object[] state) {
        List<Field> fields = fields(object.getClass());
        for (int i = 0; i < fields.size(); i++) {
            if (state[2 * i] instanceof RealmList) {
                RealmList<Object> list = (RealmList<Object>) state[2 * i];
                list.clear();
                list.addAll((List<Object>) state[2 * i + 1]);
            }
            write(fields.get(i), object, state[2 * i]);
        }
    }

    // ---- reads

    synchronized <E> List<E> select(Class<E> type, Predicate<Object> condition, Comparator<Object> order) {
        List<E> rows = new ArrayList<>();
        for (RealmModel object : table(type)) {
            if (condition.test(object)) {
                rows.add(type.cast(object));
            }
        }
        if (order != null) {
            rows.sort(order);
        }
        return rows;
    }

    // ---- writes

    void checkPrimaryKey(Class<?> type) {
        if (primaryKey(type) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + type);
        }
    }

    /**
     * Copies an object and the objects it links to into the store and returns the stored copy. An
     * object already stored here is returned as it is; one whose primary key is stored updates
     * that stored object in place, or fails unless update is set.
     */
    @SuppressWarnings("unchecked")
    synchronized <E extends RealmModel> E put(E source, boolean update, IdentityHashMap<Object, Object> copied) {
        if (((RealmObject) source).store == this && !((RealmObject) source).removed) {
            return source;
        }
        if (copied.containsKey(source)) {
            return (E) copied.get(source);
        }
        Class<?> type = source.getClass();
        List<RealmModel> table = table(type);
        Field key = primaryKey(type);
        RealmModel target = null;
        if (key != null) {
            Object keyValue = read(key, source);
            for (RealmModel stored : table) {
                if (Objects.equals(read(key, stored), keyValue)) {
                    target = stored;
                    break;
                }
            }
            if (target != null && !update) {
                throw new IllegalArgumentException("Primary key value already exists: " + keyValue);
            }
        }
        if (target == null) {
            target = newInstance(type);
            ((RealmObject) target).store = this;
            table.add(target);
        }
        copied.put(source, target);
        for (Field field : fields(type)) {
            write(field, target, copy(read(field, source), update, copied));
        }
        return (E) target;
    }

    private Object copy(Object value, boolean update, IdentityHashMap<Object, Object> copied) {
        if (value instanceof RealmModel) {
            return put((RealmModel) value, update, copied);
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (RealmList<?>) value) {
                list.add(copy(element, update, copied));
            }
            return list;
        }
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        // Other values, arrays included, are shared with the source in this stub, whereas Realm
        // copies each value into the database.
        return value;
    }

    synchronized boolean remove(List<?> objects) {
        for (Object object : objects) {
            table(object.getClass()).remove(object);
            ((RealmObject) object).removed = true;
        }
        return !objects.isEmpty();
    }

    synchronized void removeAll() {
        for (List<RealmModel> table : tables.values()) {
            remove(new ArrayList<>(table));
        }
    }

    // ---- reflection over the models' fields

    /** The persisted fields of a model class: its own and its superclasses' up to RealmObject. */
    static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Fields marked @Ignore are persisted by this stub as well, while Realm leaves
                // them out.
                if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    static Field field(Class<?> type, String name) {
        for (Field field : fields(type)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + type.getSimpleName());
    }

    private static Field primaryKey(Class<?> type) {
        for (Field field : fields(type)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static RealmModel newInstance(Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (RealmModel) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create an instance of " + type.getName(), e);
        }
    }
}
