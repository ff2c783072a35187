/*
 * Declares an empty class with no fields, methods or declared supertype.
 */
package com.oppo.switchpro.tracker;

public class LockScreenStateTracker {
}
