/*
 * Stand-in for the outside font service that the store binds by the action
 * com.nearme.themespace.aidl.service (AidlService.applyFont). The real service switches the
 * system font; this one sets the font it is asked to apply as the current font in the system
 * setting "current_typeface", which the store reads back (FontUtils).
 */
package stubs.font;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.provider.Settings;

import com.nearme.themespace.aidl.AidlService;

public class FontService extends Service {
    private final AidlService.Stub mBinder = new AidlService.Stub() {
        @Override
        public void applyFont(String packageName) {
            Settings.System.putString(getContentResolver(), "current_typeface", packageName);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
}
