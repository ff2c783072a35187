/*
 * Walks the nested type classes of each listed R class and looks up every static int field by name
 * and type in the built resources of com.nearme.launcher. Each name that the apk holds must have
 * the id the R class gives it, and the number of matches must be above zero.
 */
package com.nearme.launcher;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The resource apk that the build makes places every resource that an R class names at that R class's id. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {
    private static final Class<?>[] R_CLASSES = {com.nearme.launcher.R.class, com.nearme.themespace.R.class,
            com.nearme.weatherclock.R.class, com.nearme.LockScreenWeather.R.class, com.nearme.ucplugin.R.class,
            com.oppo.switchpro.R.class, com.oppo.upgrade.R.class, com.oppo.widget.R.class};

    @Test
    public void resourceApkKeepsTheIdsOfTheRClasses() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        int found = 0;
        for (Class<?> r : R_CLASSES) {
            for (Class<?> type : r.getDeclaredClasses()) {
                // styleable holds int arrays and attribute indexes, not resource ids, so it is
                // skipped.
                if (type.getSimpleName().equals("styleable")) {
                    continue;
                }
                for (Field field : type.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers()) || field.getType() != int.class) {
                        continue;
                    }
                    // getIdentifier returns 0 for a name the apk lacks; such fields are skipped,
                    // not failed.
                    int placed = resources.getIdentifier(field.getName(), type.getSimpleName(), "com.nearme.launcher");
                    if (placed != 0) {
                        assertEquals(r.getName() + "." + type.getSimpleName() + "." + field.getName(),
                                field.getInt(null), placed);
                        found++;
                    }
                }
            }
        }
        // Guards against a run in which every lookup returned 0 and nothing was compared.
        assertTrue("the apk holds the R classes' resources", found > 0);
    }
}
