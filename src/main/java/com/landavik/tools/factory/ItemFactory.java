/*
 * Gives classes small integer ids and builds registered item classes by id through reflection. Ids
 * are positions in factoryMap, and keyMap points key classes at them, so several keys can share
 * one id. getId reads the FactoryKey annotation on a key class the first time it is asked and
 * treats its value as the item class, while addMapping reads the annotation on an item class and
 * treats its value as the key class. createWith then picks a public constructor whose parameter
 * types match the runtime classes of the supplied arguments.
 */
package com.landavik.tools.factory;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemFactory<T> {
    private final Map<Class<?>, Integer> keyMap = new HashMap<>();
    /**
     * Appending is the only way an id is created, so an item class keeps its index for the life of
     * the factory.
     */
    private final List<Class<? extends T>> factoryMap = new ArrayList<>();

    public int getId(final Class<?> type) {
        Integer id = keyMap.get(type);

        // Map on use
        if (id == null) {
            final FactoryKey value = type.getAnnotation(FactoryKey.class);
            if (value == null) {
                throw new RuntimeException("Key: " + type.getName() + " is not mapped in ConfirmItemFactory. Try adding FactoryKey annotation");
            }
            addMapping(type, value.value());
            id = keyMap.get(type);
        }

        return id;
    }

    protected void addMapping(final Class<? extends T> instanceFactory) {
        final FactoryKey value = instanceFactory.getAnnotation(FactoryKey.class);
        if (value == null) {
            throw new RuntimeException("Class: " + instanceFactory.getName() + " is missing FactoryItem annotation");
        }

        addMapping(value.value(), instanceFactory);
    }

    private void addMapping(final Class<?> type, final Class<? extends T> instanceFactory) {
        // Registering the same item class twice reuses its index: items A then B get ids 0 and 1,
        // and a third key mapped to A also gets 0. Putting an existing key again overwrites its
        // id.
        int index = factoryMap.indexOf(instanceFactory);

        if (index == -1) {
            index = factoryMap.size();
            factoryMap.add(instanceFactory);
        }

        keyMap.put(type, index);
    }

    public T create(final int id, final Object[] arguments) {
        // The array is returned unchanged whatever class the id resolves to.
        return createWith(id, clazz -> arguments);
    }

    protected T createWith(final int id, final FactoryArguments arguments) {
        // Valid ids are 0 to size-1; with two items, id 2 or -1 throws.
        final boolean inRange = (-1 < id && id < factoryMap.size());
        if (!inRange) {
            throw new RuntimeException("Id: " + id + "is not within range of the factory items");
        }

        // Try to find the constructor and create the instance
        try {
            final Class<? extends T> clazz = factoryMap.get(id);
            final Object[] objectArguments = arguments.arguments(clazz);

            final Class<?>[] classArguments = new Class<?>[objectArguments.length];
            for (int i = 0; i < classArguments.length; i++) {
                // Each argument must be non-null, since getClass on a null element throws
                // NullPointerException.
                classArguments[i] = objectArguments[i].getClass();
            }

            // getConstructors lists public constructors only, and the first match in the returned
            // order is used.
            final Constructor<? extends T> constructor = findConstructor(clazz.getConstructors(), classArguments);
            if (constructor != null) {
                return constructor.newInstance(objectArguments);
            } else {
                throw new RuntimeException("No constructor that takes those arguments");
            }
        } catch (IllegalAccessException | InstantiationException | InvocationTargetException e) {
            throw new RuntimeException("Failed createing instance: ", e);
        }
    }

    private Constructor<? extends T> findConstructor(final Constructor<?>[] constructors, final Class<?>[] classArguments) {
        for (Constructor<?> constructor : constructors) {
            if (parameterMatches(constructor.getParameterTypes(), classArguments)) {
                // Okay we have it
                //noinspection unchecked
                return (Constructor<? extends T>) constructor;
            }
        }

        return null;
    }

    private boolean parameterMatches(final Class<?>[] parameters, final Class<?>[] classArguments) {
        if (parameters.length != classArguments.length) return false;
        for (int i = 0; i < parameters.length; i++) {
            if (!recursiveMatchParameter(parameters[i], classArguments[i])) {
                return false;
            }
        }

        return true;
    }

    /** Match the class of parameter against all parents of classToFind */
    private boolean recursiveMatchParameter(final Class<?> parameter, final Class<?> classToFind) {
        Class<?> clazz = classToFind;
        while (clazz != null) {
            if (parameter.equals(clazz)) {
                return true;
            }

            clazz = clazz.getSuperclass();
        }

        return false;
    }


    /**
     * Lets a caller build the argument array after the item class for the id is known.
     */
    public interface FactoryArguments {
        Object[] arguments(Class<?> clazz);
    }
}
