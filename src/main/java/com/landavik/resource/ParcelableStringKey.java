/*
 * Flattens a StringKey into a Parcel and rebuilds it, so a StringKey can go into Bundles and
 * Intents. The write order is resource id, key, value, argument count and then the arguments.
 * CREATOR reads in the same order, so changing one means changing both. Nested keys travel as
 * ParcelableStringKey values and are unwrapped on reading.
 */
package com.landavik.resource;

import android.os.Parcel;
import android.os.Parcelable;

import javax.annotation.Nonnull;

/**
 * Carries a {@link StringKey} through a Parcel. Arguments that are StringKeys are wrapped in turn;
 * other arguments must be values a Parcel can write (strings, numbers, Parcelables, Serializables).
 */
public final class ParcelableStringKey implements Parcelable {

    @Nonnull
    private final StringKey stringKey;

    public ParcelableStringKey(@Nonnull StringKey stringKey) {
        this.stringKey = stringKey;
    }

    @Nonnull
    public StringKey get() {
        return stringKey;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Uses writeValue rather than writeInt, so a null resource id survives and reads back as
        // null.
        out.writeValue(stringKey.getResId());
        out.writeString(stringKey.getKey());
        out.writeString(stringKey.getValue());
        Object[] args = stringKey.getArgs();
        out.writeInt(args.length);
        for (Object arg : args) {
            out.writeValue(arg instanceof StringKey ? new ParcelableStringKey((StringKey) arg) : arg);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ParcelableStringKey> CREATOR = new Creator<ParcelableStringKey>() {
        @Override
        public ParcelableStringKey createFromParcel(Parcel in) {
            // Needed so that readValue can rebuild nested ParcelableStringKey arguments.
            ClassLoader classLoader = ParcelableStringKey.class.getClassLoader();
            Integer resId = (Integer) in.readValue(classLoader);
            String key = in.readString();
            String value = in.readString();
            Object[] args = new Object[in.readInt()];
            for (int i = 0; i < args.length; i++) {
                Object arg = in.readValue(classLoader);
                args[i] = arg instanceof ParcelableStringKey ? ((ParcelableStringKey) arg).get() : arg;
            }
            StringKey stringKey;
            // Same precedence as StringKey.toString. For example, fromKey("k", 3) writes null,
            // "k", null, 1, 3 and is read back through fromKey.
            if (resId != null) {
                stringKey = StringKey.fromId(resId, args);
            } else if (key != null) {
                stringKey = StringKey.fromKey(key, args);
            } else {
                // Reached for keys built with fromValue, including those with a null value.
                stringKey = StringKey.fromValue(value, args);
            }
            return new ParcelableStringKey(stringKey);
        }

        @Override
        public ParcelableStringKey[] newArray(int size) {
            return new ParcelableStringKey[size];
        }
    };
}
