/*
 * Marks a type with the class that a factory builds for it.
 */
package com.landavik.tools.factory;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the class an {@link ItemFactory} makes for the annotated key type (e.g. the view holder
 * of a list item); read at run time.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface FactoryKey {
    /**
     * A raw Class, so nothing ties the named class to the annotated type.
     */
    @SuppressWarnings("rawtypes")
    Class value();
}
