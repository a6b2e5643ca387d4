// Stand-in for Realm Java (io.realm:realm-android-library 10.10.0): conditions and order over one
// model class, matched against the stored objects' fields by name. The Async forms give the
// answer at once.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private boolean negateNext;
    private Comparator<Object> order;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    private RealmQuery<E> condition(String fieldName, Predicate<Object> test) {
        Field field = RealmStore.field(clazz, fieldName);
        Predicate<Object> condition = object -> test.test(RealmStore.read(field, object));
        conditions.add(negateNext ? condition.negate() : condition);
        negateNext = false;
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, fieldValue -> Objects.equals(fieldValue, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return condition(fieldName, fieldValue -> fieldValue instanceof Number && value != null
                ? ((Number) fieldValue).longValue() == value : Objects.equals(fieldValue, value));
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        if (values == null || values.length == 0) {
            throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        }
        List<String> accepted = Arrays.asList(values);
        return condition(fieldName, accepted::contains);
    }

    /** Negates the condition that follows. */
    public RealmQuery<E> not() {
        negateNext = !negateNext;
        return this;
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    /** Orders by one field; nulls come first in ascending order, as in Realm. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Field field = RealmStore.field(clazz, fieldName);
        Comparator<Object> ascending = Comparator.comparing(object -> (Comparable) RealmStore.read(field, object),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        order = sortOrder == Sort.DESCENDING ? ascending.reversed() : ascending;
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, this,
                realm.store().select(clazz, object -> conditions.stream().allMatch(c -> c.test(object)), order));
    }

    public RealmResults<E> findAllAsync() {
        // This stub runs the query at once and returns loaded results; Realm runs it in the
        // background and returns results that stay empty until it finishes.
        return findAll();
    }

    public E findFirst() {
        List<E> rows = findAll();
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * The first match or, when there is none yet, an object of the class that is not valid and
     * whose asFlowable emits the first match once one is stored.
     */
    public E findFirstAsync() {
        // A match found now is returned itself and is valid at once in this stub; Realm returns an
        // object that is neither loaded nor valid until its background query finishes.
        E first = findFirst();
        if (first != null) {
            return first;
        }
        try {
            java.lang.reflect.Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            E placeholder = constructor.newInstance();
            RealmObject object = (RealmObject) placeholder;
            object.store = realm.store();
            object.removed = true;
            object.pending = this;
            return placeholder;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create an instance of " + clazz.getName(), e);
        }
    }
}
