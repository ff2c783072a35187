/*
 * Accumulates name=value pairs in one builder, and the primitive overloads turn their values into
 * text and reuse the Object form.
 */
package com.nearme.launcher.common;

/**
 * Builds "Name{key=value, key=value}" for toString methods.
 */
public class ToStringHelper {
    private final StringBuilder mBuilder;
    private boolean mHasValue = false;

    public ToStringHelper(String name) {
        mBuilder = new StringBuilder(String.valueOf(name));
    }

    public ToStringHelper add(String name, Object value) {
        // The first pair opens the brace and every later one is preceded by a comma, e.g. new
        // ToStringHelper("Item").add("id", 3).add("x", null) gives Item{id=3, x=null}.
        mBuilder.append(mHasValue ? ", " : "{").append(name).append('=').append(value);
        mHasValue = true;
        return this;
    }

    public ToStringHelper add(String name, boolean value) {
        return add(name, String.valueOf(value));
    }

    public ToStringHelper add(String name, int value) {
        return add(name, String.valueOf(value));
    }

    public ToStringHelper add(String name, long value) {
        return add(name, String.valueOf(value));
    }

    @Override
    public String toString() {
        // With no pair added the result is Name{}. The builder itself is not changed, so toString
        // can be called again with the same result.
        return mBuilder.toString() + (mHasValue ? "}" : "{}");
    }
}
