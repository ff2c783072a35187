/*
 * Static guards that either return their argument unchanged or throw: NullPointerException for a
 * null reference, IllegalStateException for a false state check and IllegalArgumentException for a
 * false argument check.
 */
package com.nearme.launcher.common;

/**
 * Argument and state checks that throw at once, so a broken call fails where it is made.
 */
public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        // Returning the reference lets a caller check and assign in one expression, as
        // BatchOperation's constructor does with its URI.
        return reference;
    }

    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkState(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
