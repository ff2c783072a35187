package com.nearme.launcher;

import android.content.Intent;
import android.os.Build;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * Robolectric rejects every implicit service intent; Android rejects them only in apps that target 21 or later.
 * This app targets 19, and its lock manager, lock screens, weather clock and music client start and bind services
 * by action, so the host keeps Android's rule (registered for every run in robolectric.properties).
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
public class ShadowImplicitServiceIntents extends ShadowContextImpl {

    @Implementation
    @Override
    protected void validateServiceIntent(Intent service) {
        // Only an app targeting 21 (LOLLIPOP) or later gets the platform check. Below that, an
        // implicit intent passes, so services started by action still start under test.
        if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
            super.validateServiceIntent(service);
        }
    }
}
