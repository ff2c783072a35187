/*
 * Models one launchable entry stored in the app-instance table: its component, launch intent,
 * title, visibility and a themed icon bitmap. read() turns a row into a concrete subclass through
 * a creator registry keyed by item_type, and the creator calls createFrom, which marks the object
 * as database-backed and requests an update. update() runs the subclass onUpdate only while a
 * request flag is set. write() flattens the fields through wrapValues and then either updates the
 * existing row or inserts a new one, which needs an id from generateId or setId first.
 */
package com.nearme.launcher;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;

import com.nearme.launcher.common.CursorObj;
import com.nearme.launcher.common.Preconditions;
import com.nearme.launcher.provider.dao.AppInstanceTableDao;
import com.nearme.launcher.utils.BaseDatabaseObj;
import com.nearme.launcher.utils.Utils;
import com.oppo.launcher.ApplicationInfo;
import com.oppo.launcher.FastBitmapDrawable;
import com.oppo.launcher.IconCache;
import com.oppo.launcher.ItemInfo;
import com.oppo.launcher.ShortcutInfo;
import com.oppo.launcher.Utilities;
import com.oppo.launcher.theme.ConvertIcon;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

@SuppressLint("UseSparseArrays")
public abstract class AppInstance extends BaseDatabaseObj implements AppInstanceTableDao.IAppInstanceObj {

    public static final String TAG = "AppInstance";

    /**
     * Visibility states
     */
    public static final int VISIBILITY_NORMAL = 0;
    public static final int VISIBILITY_HIDE = 1;

    /**
     * Flags tracking pending update requests
     */
    private static final int FLAG_REQUEST_UPDATE = 0x100;
    /**
     * Set together with FLAG_REQUEST_UPDATE by forceUpdate. update passes it to onUpdate as
     * forceUpdate and always clears it.
     */
    private static final int FLAG_UPDATE_PACKAGE = 0x200;
    private static final int FLAG_USING_INSTANCE = 0x400;
    private static final int FLAG_REQUEST_REBIND = 0x800;


    /**
     * Source of ids for instances not yet stored in the database
     */
    private static final AtomicLong mIdGenerator = new AtomicLong(0);

    /**
     * Creators keyed by item type
     */
    private static final Map<Integer, IAppInstanceCreator<? extends AppInstance>> mMap =
            new HashMap<Integer, IAppInstanceCreator<? extends AppInstance>>();

    public static boolean inExternal(android.content.pm.ApplicationInfo info) {
        return (info.flags & android.content.pm.ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0;
    }

    public static boolean isSystem(android.content.pm.ApplicationInfo info) {
        return (info.flags & android.content.pm.ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    /**
     * An unknown item_type makes find throw instead of returning null. For type 0 the creator may
     * return an AppInstanceHome rather than a plain AppInstanceImpl.
     */
    public static final AppInstance read(AppInstanceTableDao dao, CursorObj obj) {
        int type = obj.getInt("item_type");
        IAppInstanceCreator<? extends AppInstance> creator = find(type);
        AppInstance instance = creator.create(dao, obj);
        return instance;
    }

    /**
     * Seeds the counter used by generateId, which returns max + 1 next. For example, passing the
     * largest stored _id of 42 makes the next new id 43.
     */
    public static void initializeIdGenerator(long max) {
        mIdGenerator.set(max);
    }

    public static long getApkInstallTime(android.content.pm.ApplicationInfo info) {
        return new File(info.sourceDir).lastModified();
    }

    public enum DataSource {NONE, PACKAGE, DATABASE, DEFAULT};

    /**
     * Stays -1 until generateId, setId, createFrom or an operation result assigns it, and delete
     * sets it back to -1.
     */
    public long mId;
    public String mTitle;
    public int mVisibility;

    public ComponentName mComponent;
    public Intent mIntent;
    public ResolveInfo mResolveInfo;

    public int mType;
    public long mAppId;
	public String mPkgName;
    public String mIntentString;
    public long mCreateTime;
    public String mClsName;
    public boolean mInExternal;
    public boolean mIsNew;
    public boolean mIsRemovable;

    /**
     * Mutable icon-sized canvas created lazily. Source bitmaps are drawn into it rather than
     * replacing it.
     */
    protected Bitmap mThemeBitmap;

    protected DataSource mDataSource;

    /**
     * Pending icon bytes for the next write. wrapValues consumes the buffer and clears it.
     */
    public byte[] mBitmapBuffer;

    /**
     * Icon theme data: type, package and resource
     */
    public int mIconType;
    public String mIconPkg;
    public String mIconRes;

    public AppInstance() {
        mId = -1;
        mTitle = new String();
        mVisibility = VISIBILITY_NORMAL;
        mDataSource = DataSource.NONE;

        mInExternal = false;
        mIsRemovable = true;
    }

    public AppInstance(ComponentName component) {
        this();
        onInitialize(component);
    }

    public void clearResolveInfo() {
        mResolveInfo = null;
    }

    /**
     * mComponent must be assigned before onBuildIntent runs, because subclass versions read it.
     * The base onBuildIntent fails its state check, so initialization only succeeds in subclasses
     * that override it.
     */
    public void onInitialize(ComponentName component) {
        mComponent = Preconditions.checkNotNull(component);
        mPkgName = component.getPackageName();
        mClsName = component.getClassName();

        mIntent = onBuildIntent();
        mIntentString = mIntent.toUri(0);
    }

    /**
     * Releases the theme bitmap only
     */
    public synchronized void releaseThemeBitmap() {
        // The field is cleared even when bitmapRecycle skips an immutable bitmap, so the next set
        // call allocates a new canvas.
        bitmapRecycle(mThemeBitmap); mThemeBitmap = null;
    }

    public synchronized void releaseAllBitmap() {
        releaseThemeBitmap();
    }

    public Bitmap getThemeBitmap() {
        return mThemeBitmap;
    }

    public synchronized void setThemeBitmap(Bitmap bitmap) {
        if (mThemeBitmap == null) {
            mThemeBitmap = onCreateThemeBitmap();
        }
        if (mThemeBitmap != null) {
            Utils.drawBitmap(mThemeBitmap, bitmap);
        }
    }

    public void setBitmapBuffer(Bitmap bitmap) {
        mBitmapBuffer = ItemInfo.flattenBitmap(bitmap);
    }

    /**
     * Uses the same lazy allocation as setThemeBitmap but lets the icon cache render the source.
     * Returns false when no canvas exists or the cache does not handle the source.
     */
    public synchronized boolean setThemeBitmapFromSource(IconCache cache, Bitmap bitmap, boolean isAlienSource) {
        if (mThemeBitmap == null) {
            mThemeBitmap = onCreateThemeBitmap();
        }
        boolean handled = false;
        if (mThemeBitmap != null) {
            handled = cache.createIconBitmap(mThemeBitmap, bitmap, isAlienSource);
        }
        return handled;
    }

    /**
     * Square ARGB_8888 bitmap, for example 96 x 96 when the icon size is 96. createBitmap returns
     * a mutable bitmap, so bitmapRecycle will release it.
     */
    protected Bitmap onCreateThemeBitmap() {
        int width = ConvertIcon.getIconSize();
        int height = width;
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    public boolean isVisible() {
        return mVisibility == VISIBILITY_NORMAL; 
    }

    public int getVisibility() {
        return mVisibility; 
    }

    /**
     * Any value other than VISIBILITY_NORMAL becomes VISIBILITY_HIDE, so a stored 5 reads back as
     * hidden.
     */
    public void setVisibility(int visibility) {
        if (visibility == VISIBILITY_NORMAL) {
            mVisibility = VISIBILITY_NORMAL;
        } else {
            mVisibility = VISIBILITY_HIDE;
        }
    }

    @Override
    public boolean equals(Object object) {
        return super.equals(object) || object instanceof AppInstance;
    }

    @Override
    public long getId() {
        return mId;
    }

    @Override
    public void setId(long id) {
        mId = id;
    }

    /**
     * Only objects not loaded from the database take an id from the shared counter, and only once:
     * repeated calls return the same id. Database-backed objects return their current id
     * unchanged.
     */
    @Override
    public long generateId() {
        if (!isFromDatabase()) {
            if (mId == -1) {
                mId = mIdGenerator.incrementAndGet();
            }                
        }
        return mId;
    }

    protected Intent onBuildIntent() {
        Preconditions.checkState(false);
        return null;
    }

    protected ComponentName onBuildComponent() {
        Preconditions.checkState(false);
        return null;
    }

    public boolean isPackage(String packageName) {
        return mPkgName != null && mPkgName.equals(packageName);
    }

    public boolean mustExistOneInMainMenu() {
        return false;
    }

    public final void setDataSource(DataSource database) {
        mDataSource = database;
    }

    public final DataSource getDataSource() {
        return mDataSource;
    }

    public void setUsing(boolean isUse) {
        mutateFlags(isUse, FLAG_USING_INSTANCE);
    }

    public boolean isUsing() {
        return hasFlags(FLAG_USING_INSTANCE);
    }

    public void setRequestRebind(boolean isRequest) {
        mutateFlags(isRequest, FLAG_REQUEST_REBIND);
    }

    public boolean isRequestRebind() {
        return hasFlags(FLAG_REQUEST_REBIND);
    }

    public ApplicationInfo createMainMenuItem() {
        return null;
    }

    public ShortcutInfo createWorkspaceItem() {
        return null;
    }

    public FastBitmapDrawable createFastBitmap(Context context, boolean isFormNavigationBar) {
        Bitmap bitmap = mThemeBitmap;
        if (isFormNavigationBar) {
            bitmap = Utilities.createReflectedImage(bitmap);
        }
        return new FastBitmapDrawable(bitmap);
    }

    public boolean canPutAtFolder() {
        return true;
    }

    protected boolean onLoadFromDatabase(IconCache cache) {
        boolean loaded = false;
        Bitmap bitmap = cache.mInstanceDao.readIcon(mId);
        if (bitmap != null) {
            loaded = setThemeBitmapFromSource(cache, bitmap, true);
            bitmap.recycle();
        }
        return loaded;
    }

    protected boolean onLoadFromDefault(IconCache cache) {
        return setThemeBitmapFromSource(cache, cache.getDefaultIcon(), true);
    }

    /**
     * Whether this instance can still be shown.
     *
     * @param forceResolveInfo resolve the activity again even if mResolveInfo is set
     */
    public abstract boolean isAvailable(IconCache cache, boolean forceResolveInfo);

    public void requestUpdate() {
        this.mFlags |= FLAG_REQUEST_UPDATE;
    }

    /**
     * Also sets FLAG_UPDATE_PACKAGE, so onUpdate receives true and reloads even an icon that
     * already came from the package.
     */
    public void forceUpdate() {
        mFlags |= (FLAG_REQUEST_UPDATE | FLAG_UPDATE_PACKAGE);
    }

    protected final boolean isForceUpdate() {
        return hasFlags(FLAG_UPDATE_PACKAGE);
    }

    /**
     * Both flags are cleared whether or not onUpdate ran. For example, flag bits 0x300 call
     * onUpdate(cache, true) and leave 0x000 in those bits.
     */
    public void update(IconCache cache) {
        if ((mFlags & FLAG_REQUEST_UPDATE) == FLAG_REQUEST_UPDATE) {
            onUpdate(cache, (mFlags & FLAG_UPDATE_PACKAGE) != 0);
        }
        mFlags &= ~FLAG_REQUEST_UPDATE;
        mFlags &= ~FLAG_UPDATE_PACKAGE;
    }

    protected abstract void onUpdate(IconCache cache, boolean forceUpdate);


    @Override
    public void wrapValues(AppInstanceTableDao dao, ContentValues values) {
        values.clear();
        values.put("app_id", mAppId);
        values.put("pkg_name", mPkgName);
        values.put("cls_name", mClsName);
        values.put("item_type", mType);
        values.put("intent", mIntentString);
        values.put("create_time", mCreateTime);
        values.put("is_external", mInExternal ? 1 : 0);
        values.put("icon_type", mIconType);
        values.put("icon_pkg", mIconPkg);
        values.put("icon_res", mIconRes);
        values.put("title", mTitle);
        values.put("is_new", mIsNew ? 1 : 0);
        values.put("visibility", mVisibility);
        // The icon column is written only when a new buffer is pending. The buffer is then
        // dropped, so a later update leaves the stored icon unchanged.
        if (mBitmapBuffer != null) {
            values.put("icon", mBitmapBuffer);
            mBitmapBuffer = null;
        }
    }

    /**
     * Leaves the data source at NONE and requests an update, so the next update call loads an
     * icon. Package, class and type are handled by the subclass creator, and the icon and app_id
     * columns are not read here.
     */
    @Override
    public void createFrom(AppInstanceTableDao dao, CursorObj cursor) {
        setFromDatabase(true);
        setDataSource(DataSource.NONE);
        requestUpdate();

        mId = cursor.getId();
        mInExternal = cursor.getInt("is_external") != 0;
        mTitle = cursor.getString("title");
        mIsNew = cursor.getInt("is_new") != 0;
        mCreateTime = cursor.getLong("create_time");
        setVisibility(cursor.getInt("visibility"));
    }

    /**
     * Returns rows changed: the update count for database-backed objects, or 1 after a successful
     * insert. A successful insert also marks the object database-backed, so later writes update
     * the row. A new object without an id fails the state check.
     */
    public int write(AppInstanceTableDao dao, ContentValues values) {
        Preconditions.checkNotNull(dao);
        Preconditions.checkNotNull(values);
        int updated = 0;
        wrapValues(dao, values);
        if (isFromDatabase()) {
            updated = dao.update(values, AppInstanceTableDao.idWhere(mId), null);
        } else {
            Preconditions.checkState(mId != -1);
            values.put("_id", mId);
            if (dao.insert(values) > 0) {
                setFromDatabase(true);
                updated = 1;
            }
        }
        return updated;
    }

    /**
     * Ids of 0 or below count as unsaved and nothing is deleted. After a delete the object is
     * detached and its id reset to -1.
     */
    public void delete(AppInstanceTableDao dao) {
        if (mId > 0) {
            dao.delete(mId);
            setDetached(true);
            mId = -1;
        }
    }

    /**
     * ContentUris.parseId reads the id from the last path segment of the result URI. The id is
     * applied only to objects already marked database-backed.
     */
    public void updateWithOperationResult(ContentProviderResult result) {
        if (isFromDatabase()) {
            mId = ContentUris.parseId(result.uri);
        }
    }

    public interface IAppInstanceCreator<T> {
        T create(AppInstanceTableDao dao, CursorObj obj);
    };

    public static final void bitmapRecycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled() && bitmap.isMutable()) {
            bitmap.recycle();
        }
    }

    /**
     * Fills the registry on the first lookup. It is synchronized so concurrent first calls never
     * see a half-filled map. Type 0 maps to AppInstanceImpl, 1 to ShortAppInstance, 1000 to
     * NativeAppInstance and 1001 to WebAppInstance, and any other type throws with the type in the
     * message.
     */
    private static final synchronized IAppInstanceCreator<? extends AppInstance> find(int type) {
        if (mMap.isEmpty()) {
            mMap.put(AppInstanceImpl.TYPE_VALUE, AppInstanceImpl.CREATOR);
            mMap.put(1, ShortAppInstance.CREATOR);
            mMap.put(1001, WebAppInstance.CREATOR);
            mMap.put(1000, NativeAppInstance.CREATOR);
        }
        return Preconditions.checkNotNull(mMap.get(type), "Unkown type:" + type);
    }
}
