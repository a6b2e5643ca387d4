/*
 * Tags a view holder class with its layout resource. Runtime retention is what lets getAnnotation
 * find it; without it the factory throws.
 */
package com.landavik.content.booking.details.list;

import androidx.annotation.LayoutRes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The layout a detail view holder is inflated from; read by {@link DetailViewHolderFactory}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DetailViewHolderLayout {
    @LayoutRes int value();
}
