/*
 * Sets up Robolectric's package manager and widget manager with apps the launcher can find, and
 * drives the launcher model until it is quiet. Tests install apps first and then call load, which
 * initialises the model with a Callbacks recorder, starts its loader and waits through settle.
 * Later package broadcasts are likewise followed by settle before the recorded fields are read.
 * Callbacks stores what each bind hands it in package-visible fields that tests read directly.
 */
package com.oppo.launcher;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Installs launchable apps in Robolectric's package manager, runs the model's worker and main
 * threads until they are idle, and records what the model binds.
 */
public final class ModelTestSupport {
    private ModelTestSupport() {
    }

    /**
     * The cast fails with ClassCastException unless Robolectric runs with LauncherApplication as
     * its application.
     */
    public static LauncherApplication app() {
        return (LauncherApplication) RuntimeEnvironment.getApplication();
    }

    /**
     * Registers pkg as installed with one exported activity cls, labelled label, that answers MAIN
     * with the LAUNCHER category. That pair is what a query for launcher entry points resolves.
     * When system is true FLAG_SYSTEM is set; otherwise the flags stay 0.
     */
    public static void install(String pkg, String cls, String label, boolean system) throws Exception {
        final android.content.pm.ApplicationInfo ai = new android.content.pm.ApplicationInfo();
        ai.packageName = pkg;
        ai.sourceDir = "/data/app/" + pkg + ".apk";
        ai.flags = system ? android.content.pm.ApplicationInfo.FLAG_SYSTEM : 0;
        ai.enabled = true;
        final PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = ai;
        final PackageManager pm = app().getPackageManager();
        shadowOf(pm).installPackage(pi);
        // The label, exported flag and application info are set on the ActivityInfo that the
        // shadow hands back for this component.
        final ActivityInfo activity = shadowOf(pm).addActivityIfNotPresent(new ComponentName(pkg, cls));
        activity.applicationInfo = ai;
        activity.nonLocalizedLabel = label;
        activity.exported = true;
        // Without this filter the activity is installed but is not found by a query for MAIN with
        // the LAUNCHER category.
        final IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(new ComponentName(pkg, cls), filter);
    }

    /** An app with a live weather receiver (the toggle bar's Lab lists them); component as Setting names it. */
    public static void installLiveWeather(String component, String label) {
        // The package name also serves as the process name of the receiver.
        installLiveWeather(component, label, ComponentName.unflattenFromString(component).getPackageName());
    }

    /** As above, its receiver running in the named process. */
    public static void installLiveWeather(String component, String label, String process) {
        // component must be a flattened "package/class" string; unflattenFromString returns null
        // for other forms, and the next call would then throw.
        ComponentName name = ComponentName.unflattenFromString(component);
        PackageInfo pi = new PackageInfo();
        pi.packageName = name.getPackageName();
        pi.applicationInfo = new android.content.pm.ApplicationInfo();
        pi.applicationInfo.packageName = pi.packageName;
        android.content.pm.ResolveInfo ri = new android.content.pm.ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = pi.packageName;
        ri.activityInfo.processName = process;
        ri.activityInfo.name = name.getClassName();
        ri.activityInfo.nonLocalizedLabel = label;
        ri.activityInfo.applicationInfo = pi.applicationInfo;
        // The receiver is listed both in the package and as the answer to a query for the live
        // weather action, so a lookup by that action finds it with the given label and process.
        pi.receivers = new ActivityInfo[] {ri.activityInfo};
        shadowOf(app().getPackageManager()).installPackage(pi);
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(
                new Intent("android.appwidget.action.OPPO_LIVEWEATHER_NEW"), ri);
    }

    /**
     * The music page app (another app) as the phone has it: its widget provider answers PRIVATE_PAGE, so a
     * plugged headset adds its private page; the system launcher may bind widgets.
     */
    public static void installMusicPage() {
        ComponentName name = new ComponentName(Utilities.MUSIC_PAGE_PACKAGE_NAME, "com.oppo.widget.musicpage.MusicPage");
        final PackageInfo pi = new PackageInfo();
        pi.packageName = name.getPackageName();
        pi.applicationInfo = new android.content.pm.ApplicationInfo();
        pi.applicationInfo.packageName = pi.packageName;
        pi.applicationInfo.nonLocalizedLabel = "Music page";
        // The same component is registered three ways: as a receiver in the package manager, with
        // a filter for the PRIVATE_PAGE action, and as an installed app widget provider.
        final ActivityInfo receiver = new ActivityInfo();
        receiver.packageName = receiver.processName = pi.packageName;
        receiver.name = name.getClassName();
        receiver.applicationInfo = pi.applicationInfo;
        final PackageManager pm = app().getPackageManager();
        shadowOf(pm).installPackage(pi);
        shadowOf(pm).addOrUpdateReceiver(receiver);
        shadowOf(pm).addIntentFilterForReceiver(name, new IntentFilter("android.appwidget.action.PRIVATE_PAGE"));
        final AppWidgetProviderInfo provider = new AppWidgetProviderInfo();
        provider.provider = name;
        shadowOf(AppWidgetManager.getInstance(app())).addInstalledProvider(provider);
        // Binding is allowed, so a bind attempt for this provider succeeds.
        shadowOf(AppWidgetManager.getInstance(app())).setAllowedToBindAppWidgets(true);
    }

    /**
     * Builds a package: URI whose scheme-specific part is pkg, the form used by the package added
     * and removed actions; callers in these tests follow it with settle before reading results.
     */
    public static void sendPackageBroadcast(String action, String pkg) {
        app().sendBroadcast(new Intent(action, Uri.fromParts("package", pkg, null)));
    }

    /**
     * Lets the worker thread and the main looper run until both have nothing left.
     */
    public static void settle() throws InterruptedException {
        // Five rounds each post a marker to the worker and wait for it. Work the worker posts to
        // the main thread, and main-thread work that queues more worker jobs, therefore gets
        // several chances to run.
        for (int i = 0; i < 5; i++) {
            final CountDownLatch latch = new CountDownLatch(1);
            LauncherModel.post(new Runnable() {
                @Override
                public void run() {
                    latch.countDown();
                }
            });
            // The worker may wait for the main thread, so the main looper keeps running meanwhile.
            final long end = System.currentTimeMillis() + 20000;
            // Waits in 5 ms slices and idles the main looper between them; the test fails once 20
            // seconds pass without the marker running.
            while (!latch.await(5, TimeUnit.MILLISECONDS)) {
                shadowOf(Looper.getMainLooper()).idle();
                assertTrue(System.currentTimeMillis() < end);
            }
            // A final idle runs anything the worker posted just before the marker ran.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Loads the model into the given callbacks, as the launcher does when it starts.
     */
    public static LauncherModel load(Callbacks callbacks) throws InterruptedException {
        // The application's own model is used, so every load and later broadcast in a test acts on
        // that one model.
        final LauncherModel model = app().getModel();
        model.initialize(callbacks);
        // startLoader only starts the work; settle then waits for the bind calls to reach
        // callbacks before the model is returned.
        model.startLoader(app(), true, false);
        settle();
        return model;
    }

    /**
     * Searches by package name only, so when several activities share a package the first in list
     * order wins. Returns null when none match, and a null pkg throws.
     */
    public static ApplicationInfo findApp(List<ApplicationInfo> list, String pkg) {
        for (ApplicationInfo iter : list) {
            if (pkg.equals(iter.componentName.getPackageName())) {
                return iter;
            }
        }
        return null;
    }

    /** The launcher's side of the model, recording what it is given. */
    public static class Callbacks implements LauncherModel.Callbacks {
        /**
         * Holds the screens in the order bindWorkspaceScreen receives them; it is cleared at each
         * startBindWorkspace so a rebind does not append to an old list.
         */
        final List<WorkspaceScreenData> workspace = new ArrayList<WorkspaceScreenData>();
        WorkspaceScreenData dockBar;
        ArrayList<ScreenCellInfo> mainMenu;
        /**
         * Sum of the counts from bindMainMenuItems since the last startBindMainMenu, which resets
         * it to 0; for example, calls with counts 16 and 4 leave 20.
         */
        int boundItems;
        boolean workspaceDone;
        boolean mainMenuDone;
        HashMap<String, Integer> unread;
        /**
         * The latest callbacks from onInstanceUpdate and onInstanceRemove. Each stays null until
         * one arrives, which lets tests check whether an update or a removal was reported.
         */
        IconCache.FinishBindCallback updated;
        IconCache.FinishBindCallback removed;

        public void startBindWorkspace() {
            workspace.clear();
        }

        public void bindDockBarScreen(WorkspaceScreenData dock) {
            dockBar = dock;
        }

        public void bindWorkspaceScreen(WorkspaceScreenData screen) {
            workspace.add(screen);
        }

        public void finishBindWorkspace() {
            workspaceDone = true;
        }

        public void startBindMainMenu(ArrayList<ScreenCellInfo> screens) {
            mainMenu = screens;
            boundItems = 0;
        }

        public void bindMainMenuItems(int screenIndex, int start, int count) {
            boundItems += count;
        }

        public void finishBindMainMenu() {
            mainMenuDone = true;
        }

        public void bindUnsettleEvent(HashMap<String, Integer> unreadNumbers) {
            unread = unreadNumbers;
        }

        public void onInstanceUpdate(IconCache.FinishBindCallback callback) {
            updated = callback;
        }

        public void onInstanceRemove(IconCache.FinishBindCallback callback) {
            removed = callback;
        }
    }
}
