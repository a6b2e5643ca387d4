package com.landavik.util;

import java.lang.ref.WeakReference;
import java.util.Objects;

@SuppressWarnings({"unused", "WeakerAccess"})
public class WeakRef<T> {
    private final WeakReference<T> weakReference;

    public interface WeakRefCallback<T> {
        void doWith(T object);
    }

    public interface WeakRefResultCallback<T, R> {
        R doWith(T object);
    }

    /**
     * Retrieve the object reference from weak reference and if not null, will perform
     * the callback. If the reference is null, then the action will not be fired
     *
     * @param reference the weak reference of type T
     * @param callback  the callback to perform if not null
     */
    public static <T> void with(WeakReference<T> reference, WeakRefCallback<T> callback) {
        // Read into a local once so the referent cannot be cleared between the null check and the
        // callback.
        final T t = reference.get();
        if (t == null) {
            return;
        }

        callback.doWith(t);
    }

    /**
     * Retrieve the object reference from weak reference and if not null, will perform
     * the callback. If the reference is null, then the action will not be fired
     *
     * @param reference    the weak reference of type T
     * @param callback     the callback to perform if not null
     * @param defaultValue the value returned if the reference is null
     * @return the result of the callback, or defaultValue if the reference is null
     */
    public static <T, R> R with(WeakReference<T> reference, WeakRefResultCallback<T, R> callback,
                                R defaultValue) {
        final T t = reference.get();
        if (t == null) {
            return defaultValue;
        }

        return callback.doWith(t);
    }


    // Holds the object weakly; it may be collected while this wrapper is still held.
    public WeakRef(T object) {
        weakReference = new WeakReference<>(object);
    }

    // May return null at any time once the referent has been collected.
    public T get() {
        return weakReference.get();
    }

    /**
     * Retrieve the object reference from weak reference and if not null, will perform
     * the callback. If the reference is null, then the action will not be fired
     *
     * @param callback the callback to perform if not null
     */
    public void with(WeakRefCallback<T> callback) {
        with(weakReference, callback);
    }

    // Returns defaultValue without calling the callback if the referent has been collected.
    public <R> R with(WeakRefResultCallback<T, R> callback, R defaultValue) {
        return with(weakReference, callback, defaultValue);
    }

    /**
     * Retrieve the object reference from weak reference and if not null, will perform
     * the callback. If the reference is null, will throw npe
     *
     * @param reference the weak reference of type T
     * @param callback  the callback to perform if not null
     */
    public static <T> void withOrThrow(WeakReference<T> reference, WeakRefCallback<T> callback) {
        final T t = reference.get();
        // Fails fast with a descriptive NullPointerException instead of skipping the callback
        // silently.
        Objects.requireNonNull(t, "The weakreference has been released");
        callback.doWith(t);
    }
}
