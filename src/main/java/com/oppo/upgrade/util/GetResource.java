package com.oppo.upgrade.util;

/**
 * Finds the upgrade screens' resources by name in the app's own package, so the upgrade code
 * runs inside whichever app carries its resources: the pay part's lookup.
 */
public class GetResource extends com.nearme.wappay.util.GetResource {
}
