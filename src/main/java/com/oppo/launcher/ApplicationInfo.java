/*
 * Models one launchable activity as a launcher item. It can be built from a ResolveInfo, a
 * component name, a database cursor row or another item, and it derives its launch intent, storage
 * state and uninstall flag, then writes its columns back through wrapValues. When a ResolveInfo is
 * supplied, onResolveInfoAvailable sets modelState, mIsPrime and uninstallable from the package
 * flags, and a later setInstance overwrites the icon, uninstallable and mIsNew from the
 * AppInstance. checkAvailable shares the installed set in LoadContext, so the first item seen for
 * an instance claims it and later ones are marked for deletion.
 */
package com.oppo.launcher;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.util.Log;

import com.nearme.launcher.AppInstance;
import com.nearme.launcher.AppInstanceImpl;
import com.nearme.launcher.LoadContext;
import com.nearme.launcher.common.CursorObj;
import com.nearme.launcher.common.Intents;
import com.nearme.launcher.common.Preconditions;
import com.nearme.launcher.common.ToStringHelper;
import com.nearme.launcher.helper.IntentHelper;
import com.nearme.launcher.utils.AllAppsTableDao;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class ApplicationInfo extends ItemInfo {
	public final static String TAG = ApplicationInfo.class.getSimpleName();

	public ResolveInfo mResolveInfo;
	public Bitmap iconBitmap;

	/**
	 * Holds 1 or 0, taken from AppInstance.mIsNew in setInstance.
	 */
	public int mIsNew = 0;

	public boolean uninstallable = false;
	public boolean mIsPrime = false;
	public ComponentName componentName;
	public Intent intent;

	/**
	 * Nulls sort before any component, and non-null components are compared by package name only,
	 * ignoring case, so two activities of one package compare as equal.
	 */
	public final static Comparator<ComponentName> COMPONENT_COMPARATOR = new Comparator<ComponentName>() {

		@Override
		public int compare(ComponentName lhs, ComponentName rhs) {
			if (lhs == null && rhs == null) {
				return 0;
			} else if (lhs == null) {
				return -1;
			} else if (rhs == null) {
				return 1;
			} else {
				return String.CASE_INSENSITIVE_ORDER.compare(
						lhs.getPackageName(), rhs.getPackageName());
			}
		}
	};

	/**
	 * Items without an AppInstance report create time 0 and so sort first; comparing with
	 * less-than instead of subtracting keeps large long values from overflowing an int result.
	 */
	public final static Comparator<ApplicationInfo> INSTALL_TIME_COMPARATOR = new Comparator<ApplicationInfo>() {

		@Override
		public int compare(ApplicationInfo lhs, ApplicationInfo rhs) {
			long l = lhs.getCreateTime();
			long r = rhs.getCreateTime();
			return l < r ? -1 : l > r ? 1 : 0;
		}
	};

	/**
	 * Orders by package name, then by class name, both case-insensitive, so "com.A/.Main" and
	 * "com.a/.main" compare equal.
	 */
	public final static Comparator<ApplicationInfo> COMPONENT_NAME_COMPARATOR = new Comparator<ApplicationInfo>() {

		@Override
		public int compare(ApplicationInfo lhs, ApplicationInfo rhs) {
			ComponentName l = lhs.componentName;
			ComponentName r = rhs.componentName;
			int c = String.CASE_INSENSITIVE_ORDER.compare(l.getPackageName(),
					r.getPackageName());
			if (c == 0) {
				c = String.CASE_INSENSITIVE_ORDER.compare(l.getClassName(),
						r.getClassName());
			}
			return c;
		}
	};

	/**
	 * Two apps that both report create time 0 fall through to name order, so the sort does not
	 * depend on the order they were loaded in.
	 */
	public final static Comparator<ApplicationInfo> DEFAULT_COMPARATOR = new Comparator<ApplicationInfo>() {

		@Override
		public int compare(ApplicationInfo lhs, ApplicationInfo rhs) {
			int c = INSTALL_TIME_COMPARATOR.compare(lhs, rhs);
			if (c == 0) {
				c = COMPONENT_NAME_COMPARATOR.compare(lhs, rhs);
			}
			return c;
		}
	};

	/**
	 * Starts as an unplaced item (container NO_ID) that counts as uninstallable until package
	 * flags or an instance say otherwise; a null component is rejected by checkNotNull.
	 */
	public ApplicationInfo(ComponentName component) {
		mItemType = LauncherSettings.BaseLauncherColumns.ITEM_TYPE_APPLICATION;
		container = NO_ID;
		uninstallable = true;
		mIsNew = 0;

		componentName = Preconditions.checkNotNull(component);
		intent = buildIntent(componentName);
	}

	/**
	 * Reads the packageName and className columns that wrapValues writes, lets createFrom fill the
	 * base fields, and updates the data hash last so that it reflects the loaded values.
	 */
	public static final AllAppsTableDao.IAllAppsCreator<ApplicationInfo> CREATOR = new AllAppsTableDao.IAllAppsCreator<ApplicationInfo>() {

		@Override
		public ApplicationInfo create(AllAppsTableDao dao, CursorObj c,
				boolean deptch) {
			String packageName = c.getString("packageName");
			String className = c.getString("className");

			ComponentName comp = new ComponentName(packageName, className);
			ApplicationInfo ai = new ApplicationInfo(comp);
			ai.createFrom(dao, c, deptch);

			ai.updateDataHashCode();
			return ai;
		}
	};

	/**
	 * Builds its own intent instead of sharing the source's; rerunning setInstance takes icon,
	 * uninstallable and mIsNew from the instance, replacing the values copied just above.
	 */
	public ApplicationInfo(ApplicationInfo rh) {
		super(rh);
		componentName = Preconditions.checkNotNull(rh.componentName);
		intent = buildIntent(componentName);
		mResolveInfo = rh.mResolveInfo;
		mIsNew = rh.mIsNew;
		uninstallable = rh.uninstallable;
		if (null != rh.mInstance) {
			setInstance(rh.mInstance);
		}
	}

	/**
	 * The component comes from the info, and then the package flags are applied through
	 * onResolveInfoAvailable.
	 */
	public ApplicationInfo(ResolveInfo info) {
		this(Intents.toComponentName(info));

		mResolveInfo = Preconditions.checkNotNull(info);
		onResolveInfoAvailable();
	}

	/**
	 * Mixes ids, title, container, cell position and span, component and modelState, so moving or
	 * renaming an item changes its hash.
	 */
	@Override
	public int hashCode() {
		int r = 17;
		r = 31 * r + (mId ^ (mId >>> 31));
		r = 31 * r + mLayoutType;
		r = 31 * r + (null == title ? 0 : title.hashCode());
		r = 31 * r + (int) (container ^ (container >>> 32));
		r = 31 * r + screenId;
		r = 31 * r + cellX;
		r = 31 * r + cellY;
		r = 31 * r + spanX;
		r = 31 * r + spanY;
		r = 31 * r + (mDownloadId ^ (mDownloadId >>> 31));
		r = 31 * r + mItemType;

		r = 31 * r + (null == componentName ? 0 : componentName.hashCode());
		r = 31 * r + modelState;

		return r;
	}

	public ApplicationInfo(PackageManager pm, ResolveInfo resolveInfo,
			IconCache iconCache, HashMap<Object, CharSequence> labelCache) {
		this(resolveInfo);
	}

	public ApplicationInfo(ResolveInfo info, IconCache iconCache) {
		this(info);
	}

	@Override
	public String toString() {
		ToStringHelper h = new ToStringHelper(TAG);
		h.add("component", componentName);
		h.add("modelState", modelState);
		h.add("title", title);
		h.add("item_type", mItemType);
		h.add("layout", mLayoutType);

		h.add("cellX", cellX);
		h.add("cellY", cellY);

		return h.toString();
	}

	/**
	 * Needs mResolveInfo to be set first, otherwise checkNotNull rejects the call.
	 */
	public void onResolveInfoAvailable() {
		Preconditions.checkNotNull(mResolveInfo);

		setModelState();
		updateUninstall();
	}

	@Override
	public Bitmap getIcon() {
		return iconBitmap;
	}

	/**
	 * Reads the owning package's flags; mIsPrime marks packages flagged as system apps.
	 */
	public void setModelState() {
		Preconditions.checkNotNull(mResolveInfo);
		int f = mResolveInfo.activityInfo.applicationInfo.flags;
		// 1 = installed on external storage, 0 = on the phone
		modelState = (f & android.content.pm.ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0 ? 1
				: 0;
		mIsPrime = (f & android.content.pm.ApplicationInfo.FLAG_SYSTEM) != 0;
	}

	/**
	 * Copies only layout and database fields; component, intent, resolve info and instance stay as
	 * they were.
	 */
	public void copyDataToApplicationInfoFromDB(ApplicationInfo appInfo) {
		mId = appInfo.mId;
		this.cellX = appInfo.cellX;
		this.cellY = appInfo.cellY;
		this.spanX = appInfo.spanX;
		this.spanY = appInfo.spanY;
		screenId = appInfo.screenId;
		mItemType = appInfo.mItemType;
		container = appInfo.container;
		title = appInfo.title;
		this.iphone_Style_Icon_Id = appInfo.iphone_Style_Icon_Id;
	}

	/**
	 * Only stores the info; modelState and uninstallable stay unchanged until
	 * onResolveInfoAvailable runs.
	 */
	public void updateResolveInfo(ResolveInfo info) {
		mResolveInfo = info;
	}

	/**
	 * Builds a MAIN/LAUNCHER intent aimed at the one component, started in a new task with
	 * FLAG_ACTIVITY_RESET_TASK_IF_NEEDED.
	 */
	public static final Intent buildIntent(ComponentName component) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setComponent(component);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		return intent;
	}

	public ShortcutInfo makeShortcut() {
		return new ShortcutInfo(this);
	}

	/**
	 * Returns 0 when the package is not installed, after logging the miss.
	 */
	public static long getApkInstallTime(PackageManager pm, String pkg) {
		long createTime = 0;
		android.content.pm.ApplicationInfo info;
		try {
			info = pm.getApplicationInfo(pkg, 0);
			createTime = getApkInstallTime(info);
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "getApkInstallTime");
		}
		return createTime;
	}

	/**
	 * Uses the last-modified time of the package's source APK as the install time;
	 * File.lastModified gives 0 if the file cannot be read.
	 */
	public static long getApkInstallTime(
			android.content.pm.ApplicationInfo info) {
		File apkFile = new File(info.sourceDir);
		long time = apkFile.lastModified();
		return time;
	}

	public void setResolveInfo(ResolveInfo resolveInfo) {
		this.mResolveInfo = resolveInfo;
	}

	@Override
	public boolean isApplication() {
		return true;
	}

	public boolean isPrime() {
		return mIsPrime;
	}

	public ComponentName getComponent() {
		return componentName;
	}

	/**
	 * Depends on the attached instance, not on package flags, so it is false while no instance is
	 * set.
	 */
	public boolean isSystemApplication() {
		return mInstance != null && !mInstance.mIsRemovable;
	}

	public long getCreateTime() {
		return mInstance != null ? mInstance.mCreateTime : 0;
	}

	/**
	 * Resets to true first, so a missing ResolveInfo or a non-system package leaves the item
	 * uninstallable.
	 */
	private void updateUninstall() {
		uninstallable = true;
		if (mResolveInfo != null) {
			int f = mResolveInfo.activityInfo.applicationInfo.flags;
			if ((f & android.content.pm.ApplicationInfo.FLAG_SYSTEM) != 0) {
				uninstallable = false;
				return;
			}
		}
	}

	public Intent getIntent() {
		return intent;
	}

	/**
	 * A null on either side counts as no match rather than as equal.
	 */
	public boolean sameIntentComponent(ComponentName intentComponent) {

		return null == intentComponent || null == componentName ? false
				: componentName.equals(intentComponent);
	}

	public boolean sameIntentComponent(Intent intent) {
		if (null == intent) {
			return false;
		}

		ComponentName intentComponent = intent.getComponent();

		return null == intentComponent ? false
				: sameIntentComponent(intentComponent);
	}

	public boolean sameIntentComponent(ApplicationInfo that) {

		return null == that || null == that.componentName ? false
				: sameIntentComponent(that.componentName);
	}

	public String getPackageName() {
		return componentName.getPackageName();
	}

	@Override
	protected long onGenerateId() {
		return LauncherProvider.generateIdForAllApps();
	}

	/**
	 * Keeps the item only if it is available, not hidden, and its instance is not yet in the
	 * shared set; a kept item adds its instance to the set, and any other item is flagged for
	 * deletion from the database.
	 */
	@Override
	public boolean checkAvailable(LoadContext context) {
		boolean b = isAvailable();
		if (b) {
			ComponentName key = componentName;
			b = !LauncherApplication.shouldHideApplication(context.mContext,
					key);
			b = b && !context.mInstalledSet.contains(mInstance);
			b = b && !context.mInstalledSet.contains(mInstance);

		}
		if (b) {
			context.mInstalledSet.add(mInstance);
		} else {
			setDeleteFromDatabase(true);
		}

		return b;
	}

	/**
	 * The packageName and className columns are the ones CREATOR reads back.
	 */
	@Override
	public void wrapValues(ContentValues values) {
		super.wrapValues(values);
		wrapAllAppsValues(values);

		ComponentName cn = componentName;
		values.put("packageName", cn.getPackageName());
		values.put("className", cn.getClassName());

		values.put("modelState", modelState);
	}

	/**
	 * Only AppInstanceImpl instances can match, and only when their component equals this item's
	 * component.
	 */
	@Override
	public boolean doMatchInstance(AppInstance app) {
		if (app instanceof AppInstanceImpl) {
			AppInstanceImpl appImpl = (AppInstanceImpl) app;
			return appImpl.mComponent.equals(componentName);
		}
		return false;
	}

	/**
	 * The instance must be non-null, since its bitmap and flags are read straight away.
	 */
	@Override
	public void setInstance(AppInstance app) {
		super.setInstance(app);
		iconBitmap = app.getThemeBitmap();
		uninstallable = app.mIsRemovable;
		mIsNew = app.mIsNew ? 1 : 0;
	}

	public ApplicationInfo deepCopy() {
		return new ApplicationInfo(this);
	}

	/**
	 * Queries with null filters and appends one item per match to dstList, without clearing
	 * entries that are already there.
	 */
	public static void queryList(Context context, List<ApplicationInfo> dstList) {
		IntentHelper helper = new IntentHelper(context);
		List<ResolveInfo> matches = new ArrayList<ResolveInfo>();

		helper.queryResolveInfoList(matches, null, null);

		for (ResolveInfo info : matches) {
			ApplicationInfo appInfo = new ApplicationInfo(info);
			dstList.add(appInfo);
		}
	}
}
