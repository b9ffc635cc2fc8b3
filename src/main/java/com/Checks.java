package com;

public final class Checks {

    /**
     * Throws when the reference is null, else returns it.
     */
    public static <T> T requireNonNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
