/*
 * Carries the text keys, background and button list for the standard dialog across a Parcel.
 * writeToParcel writes four optional string keys, each wrapped in ParcelableStringKey or written
 * as null, then the background int, then the buttons flattened into parallel arrays. The private
 * Parcel constructor, reached through CREATOR, reads them back in exactly that order. A key
 * written as null reads back as null, so its has* check stays false after a round trip.
 */
package com.landavik.content.dialog;

import android.os.Parcel;
import android.os.Parcelable;

import com.landavik.resource.ParcelableStringKey;
import com.landavik.resource.StringKey;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

/**
 * Parcelable styling for the standard dialog. Header, sub header, primary and secondary button
 * text, background and the button list survive parcelling.
 */
class StandardDialogFragmentStyle implements Parcelable {

    /**
     * Never null: it starts empty and this class only appends to it, including while reading from
     * a Parcel.
     */
    @Nonnull
    List<DialogStyleButton> buttons = new ArrayList<>();
    /**
     * The four text keys are optional. Null means the element is absent, which the has* methods
     * report and writeToParcel keeps by writing a null parcelable.
     */
    StringKey headerText;
    StringKey subHeaderText;
    StringKey primaryButtonText;
    StringKey secondaryButtonText;
    /**
     * Written and read as a plain int, and stays 0 if never set.
     */
    int contentBackgroundDrawable;

    public StandardDialogFragmentStyle() {
        // No-op
    }

    /**
     * Reads fields in the same order and number that writeToParcel writes them. Changing one side
     * without the other shifts every later read.
     */
    private StandardDialogFragmentStyle(Parcel in) {

        // The class's own loader is passed so readParcelable can resolve ParcelableStringKey while
        // unmarshalling.
        ClassLoader classLoader = getClass().getClassLoader();
        // A null result means writeToParcel wrote null for this slot, so the field is left null.
        ParcelableStringKey headerTextKey = in.readParcelable(classLoader);
        if (headerTextKey != null) {
            headerText = headerTextKey.get();
        }

        ParcelableStringKey subHeaderTextKey = in.readParcelable(classLoader);
        if (subHeaderTextKey != null) {
            subHeaderText = subHeaderTextKey.get();
        }

        ParcelableStringKey primaryButtonTextKey = in.readParcelable(classLoader);
        if (primaryButtonTextKey != null) {
            primaryButtonText = primaryButtonTextKey.get();
        }

        ParcelableStringKey secondaryButtonTextKey = in.readParcelable(classLoader);
        if (secondaryButtonTextKey != null) {
            secondaryButtonText = secondaryButtonTextKey.get();
        }

        contentBackgroundDrawable = in.readInt();

        // The four arrays are parallel, one entry per button at the same index, so they must
        // always have equal length.
        int[] textColors = in.createIntArray();
        int[] rippleColors = in.createIntArray();
        int[] buttonText = in.createIntArray();
        boolean[] buttonEnabled = in.createBooleanArray();

        // Buttons are rebuilt with the four-argument constructor, so enabled keeps the value it
        // had before.
        for (int i = 0; i < textColors.length; i++) {
            // The loop length comes from textColors alone. Example: two buttons give four arrays
            // of length 2, and buttons are rebuilt for indexes 0 and 1 in their original order.
            buttons.add(new DialogStyleButton(textColors[i], rippleColors[i], buttonText[i], buttonEnabled[i]));
        }
    }

    /**
     * Parcelable requires this creator. The platform calls createFromParcel to rebuild an instance
     * and newArray for typed arrays.
     */
    public static final Creator<StandardDialogFragmentStyle> CREATOR =
            new Creator<StandardDialogFragmentStyle>() {
                @Override
                public StandardDialogFragmentStyle createFromParcel(Parcel in) {
                    return new StandardDialogFragmentStyle(in);
                }

                @Override
                public StandardDialogFragmentStyle[] newArray(int size) {
                    return new StandardDialogFragmentStyle[size];
                }
            };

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // A null key is still written as a null parcelable, so the reader sees the same number of
        // slots and keeps that field null.
        ParcelableStringKey headerTextKey = (headerText == null) ? null : new ParcelableStringKey(headerText);
        dest.writeParcelable(headerTextKey, 0);

        ParcelableStringKey subHeaderTextKey = (subHeaderText == null) ? null : new ParcelableStringKey(subHeaderText);
        dest.writeParcelable(subHeaderTextKey, 0);

        ParcelableStringKey primaryButtonTextKey = (primaryButtonText == null) ? null : new ParcelableStringKey(primaryButtonText);
        dest.writeParcelable(primaryButtonTextKey, 0);

        ParcelableStringKey secondaryButtonTextKey = (secondaryButtonText == null) ? null : new ParcelableStringKey(secondaryButtonText);
        dest.writeParcelable(secondaryButtonTextKey, 0);

        dest.writeInt(contentBackgroundDrawable);

        // Buttons are split into three parallel int arrays and one boolean array; an empty list
        // writes four empty arrays and reads back as no buttons.
        int length = buttons.size();
        int[] textColor = new int[length];
        int[] rippleColor = new int[length];
        int[] buttonText = new int[length];
        boolean[] buttonEnabled = new boolean[length];

        // Index i in each array belongs to buttons.get(i), which keeps list order across
        // parcelling.
        for (int i = 0; i < length; i++) {
            DialogStyleButton button = buttons.get(i);
            textColor[i] = button.textColor;
            rippleColor[i] = button.rippleColor;
            buttonText[i] = button.text;
            buttonEnabled[i] = button.enabled;
        }

        dest.writeIntArray(textColor);
        dest.writeIntArray(rippleColor);
        dest.writeIntArray(buttonText);
        dest.writeBooleanArray(buttonEnabled);
    }

    /**
     * Immutable description of one button whose text is an int, so it parcels alongside the
     * colors. The three-argument constructor defaults enabled to true, while the Parcel path
     * always uses the four-argument one.
     */
    static class DialogStyleButton {

        final int textColor;
        final int rippleColor;
        final int text;
        final boolean enabled;

        DialogStyleButton(int textColor, int rippleColor, int text) {
            this(textColor, rippleColor, text, true);
        }

        DialogStyleButton(int textColor, int rippleColor, int text, boolean enabled) {
            this.textColor = textColor;
            this.rippleColor = rippleColor;
            this.text = text;
            this.enabled = enabled;
        }
    }
}
