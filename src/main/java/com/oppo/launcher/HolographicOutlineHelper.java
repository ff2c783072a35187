package com.oppo.launcher;

/**
 * Handed to the main menu icons when they are bound (PagedViewIcon.applyFromApplicationInfo); the
 * icons here draw no outline of their own, so it carries no state.
 */
public class HolographicOutlineHelper {
}
