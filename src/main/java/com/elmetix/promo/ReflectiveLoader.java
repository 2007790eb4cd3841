package com.elmetix.promo;

/**
 * Loads a class by its full name.
 */
public final class ReflectiveLoader {
    /**
     * Uses the caller's class loader and initializes the class; an unknown name throws
     * ClassNotFoundException.
     */
    public static Class<?> findClass(String name) throws ClassNotFoundException {
        return Class.forName(name);
    }
}
