/*
 * Immutable set of dialog texts, all final and set once in the constructor. Header, body and
 * button titles are StringKeys, not finished strings, so they must still be resolved to text for
 * display. The tag is a plain string. Only tag and secondary button title are marked nullable.
 */
package com.landavik.booking;

import com.landavik.resource.StringKey;

import javax.annotation.Nullable;

/**
 * Texts of a message dialog: header, body and up to two button titles, shown under a dialog tag.
 */
public class MessageData {

    @Nullable
    private final String tag;
    private final StringKey header;
    private final StringKey body;
    private final StringKey primaryButtonTitle;
    @Nullable
    private final StringKey secondaryButtonTitle;

    public MessageData(@Nullable String tag, StringKey header, StringKey body, StringKey primaryButtonTitle,
                       @Nullable StringKey secondaryButtonTitle) {
        this.tag = tag;
        this.header = header;
        this.body = body;
        this.primaryButtonTitle = primaryButtonTitle;
        this.secondaryButtonTitle = secondaryButtonTitle;
    }

    @Nullable
    public String getTag() {
        return tag;
    }

    public StringKey getHeader() {
        return header;
    }

    public StringKey getBody() {
        return body;
    }

    public StringKey getPrimaryButtonTitle() {
        return primaryButtonTitle;
    }

    @Nullable
    public StringKey getSecondaryButtonTitle() {
        return secondaryButtonTitle;
    }
}
