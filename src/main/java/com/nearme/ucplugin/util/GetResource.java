package com.nearme.ucplugin.util;

/**
 * Looks the plugin's resources up by name in the host app's package (0 for a name it does not
 * have): the pay part's lookup.
 */
public class GetResource extends com.nearme.wappay.util.GetResource {
}
