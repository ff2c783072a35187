/*
 * Holds the two layout type codes used by strategies and queries.
 */
package com.nearme.launcher.settings.layout;

/**
 * Values
 *
 */
public interface ILayoutStrategyValue {
    int LAYOUT_TYPE_LOOSE = 0x10;
    int LAYOUT_TYPE_INTENSIVE = 0x20;
}
