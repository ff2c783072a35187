/*
 * Drives the one-key clean widget layout inside an AppWidgetHostView with a shadowed
 * ActivityManager. Total memory comes from the first line of /proc/meminfo, while available memory
 * and the running processes are set on the shadow. The test checks the button's percent label
 * before a click and after it. After the click, the last package killed must be music, which comes
 * just before the launcher in the process list, and the toast must report the 100 MB difference.
 */
package com.nearme.onekeyclean;

import android.app.Activity;
import android.app.ActivityManager;
import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The one-key clean widget shows memory in use and its button cleans other processes. */
@RunWith(RobolectricTestRunner.class)
public class OneKeyCleanWidgetTest {

    /**
     * Takes megabytes and stores bytes: shifting left by 20 multiplies by 1,048,576.
     */
    private static void available(ShadowActivityManager shadow, long megabytes) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.availMem = megabytes << 20;
        shadow.setMemoryInfo(info);
    }

    private static ActivityManager.RunningAppProcessInfo process(String name) {
        return new ActivityManager.RunningAppProcessInfo(name, 1, new String[]{name});
    }

    @Test
    public void showsMemoryInUseAndCleansEveryProcessButTheLauncher() throws Exception {
        String first = new BufferedReader(new FileReader("/proc/meminfo")).readLine();
        // The first line of /proc/meminfo gives the total in kB; stripping the non-digits and
        // shifting right by 10 gives MB, so "MemTotal: 8192000 kB" becomes 8000.
        long total = Long.parseLong(first.replaceAll("\\D", "")) >> 10;
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowActivityManager shadow = shadowOf((ActivityManager) launcher.getSystemService(Context.ACTIVITY_SERVICE));
        // Leaves a quarter of the memory in use: with a total of 8000, free is 6000 and the
        // expected label is (8000-6000)*100/8000 = 25%.
        long free = total - total / 4;
        available(shadow, free);
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<ActivityManager.RunningAppProcessInfo>();
        processes.add(process("com.example.mail"));
        processes.add(process("com.example.music"));
        processes.add(process("com.nearme.launcher"));
        shadow.setProcesses(processes);
        AppWidgetHostView host = new AppWidgetHostView(launcher);
        host.addView(LayoutInflater.from(launcher).inflate(R.layout.onekeyclean_widget, host, false));
        launcher.setContentView(host);
        Button button = (Button) host.findViewById(R.id.btn_progressbar);
        // Integer division truncates, so the label is the whole percent rounded down.
        int inUse = (int) ((total - free) * 100 / total);
        assertEquals(inUse + "%", button.getText().toString());

        // Raises available memory by 100 MB before the click, so the before-and-after difference
        // the widget reports is 100 MB.
        available(shadow, free + 100);
        button.performClick();
        // Polls up to 500 times, about 10 s of sleeps, and runs the main looper each round until a
        // toast appears.
        for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The shadow records the last package passed to killBackgroundProcesses; music rather than
        // the launcher, which follows it in the list, shows that the launcher was passed over.
        assertEquals("com.example.music", shadow.getBackgroundPackage());
        assertEquals("Cleaned, 100 MB freed", ShadowToast.getTextOfLatestToast());
        assertEquals((int) ((total - free - 100) * 100 / total) + "%", button.getText().toString());
    }
}
