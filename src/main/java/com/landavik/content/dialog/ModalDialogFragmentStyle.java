/*
 * Describes an optional header, sub-header and up to three button texts as StringKey values, plus
 * three int text colours, and carries them through a Parcel. A null key means that part is absent,
 * which the has* checks report. writeToParcel and the private Parcel constructor must handle the
 * fields in the same order: five keys, then three colours.
 */
package com.landavik.content.dialog;

import android.os.Parcel;
import android.os.Parcelable;

import com.landavik.resource.ParcelableStringKey;
import com.landavik.resource.StringKey;

public class ModalDialogFragmentStyle implements Parcelable {

    /**
     * Fields are package-private with a package-private constructor, so only code in this package
     * can fill them in; every key may stay null.
     */
    StringKey headerText;
    StringKey subHeaderText;
    StringKey primaryButtonText;
    StringKey secondaryButtonText;
    StringKey tertiaryButtonText;
    /**
     * Colours are never checked when read back, and a style that never sets them carries 0.
     */
    int primaryTextColor;
    int secondaryTextColor;
    int tertiaryTextColor;

    /**
     * All fields start null or 0, so every has* check returns false until a field is set.
     */
    ModalDialogFragmentStyle() {}


    public boolean hasHeaderText() {
        return headerText != null;
    }

    public boolean hasSubHeaderText() {
        return subHeaderText != null;
    }

    public boolean hasPrimaryButton() {
        return primaryButtonText != null;
    }

    public boolean hasSecondaryButton() {
        return secondaryButtonText != null;
    }

    public boolean hasTertiaryButton() {
        return tertiaryButtonText != null;
    }


    public static final Parcelable.Creator<ModalDialogFragmentStyle> CREATOR
            = new Parcelable.Creator<ModalDialogFragmentStyle>() {
        @Override
        public ModalDialogFragmentStyle createFromParcel(Parcel in) {
            return new ModalDialogFragmentStyle(in);
        }

        @Override
        public ModalDialogFragmentStyle[] newArray(int size) {
            return new ModalDialogFragmentStyle[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in exactly the order writeToParcel writes; a null parcelable read back leaves the
     * field null, so has* checks stay false after the round trip.
     */
    private ModalDialogFragmentStyle(Parcel in) {
        ClassLoader classLoader = getClass().getClassLoader();
        ParcelableStringKey header = in.readParcelable(classLoader);
        if (header != null) {
            headerText = header.get();
        }
        ParcelableStringKey subHeader = in.readParcelable(classLoader);
        if (subHeader != null) {
            subHeaderText = subHeader.get();
        }
        ParcelableStringKey primary = in.readParcelable(classLoader);
        if (primary != null) {
            primaryButtonText = primary.get();
        }
        ParcelableStringKey secondary = in.readParcelable(classLoader);
        if (secondary != null) {
            secondaryButtonText = secondary.get();
        }
        ParcelableStringKey tertiary = in.readParcelable(classLoader);
        if (tertiary != null) {
            tertiaryButtonText = tertiary.get();
        }
        // The colours follow the five keys, matching the last three writes.
        primaryTextColor = in.readInt();
        secondaryTextColor = in.readInt();
        tertiaryTextColor = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        // Each key is wrapped in a ParcelableStringKey for writing, and a null key is written as
        // null. The flags argument is ignored and 0 is passed on.
        out.writeParcelable(headerText == null ? null : new ParcelableStringKey(headerText), 0);
        out.writeParcelable(subHeaderText == null ? null : new ParcelableStringKey(subHeaderText), 0);
        out.writeParcelable(primaryButtonText == null ? null : new ParcelableStringKey(primaryButtonText), 0);
        out.writeParcelable(secondaryButtonText == null ? null : new ParcelableStringKey(secondaryButtonText), 0);
        out.writeParcelable(tertiaryButtonText == null ? null : new ParcelableStringKey(tertiaryButtonText), 0);
        out.writeInt(primaryTextColor);
        out.writeInt(secondaryTextColor);
        out.writeInt(tertiaryTextColor);
    }
}
