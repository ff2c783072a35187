package com.nearme.themespace.unlock;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Information you can retrieve about a particular application service. This
 * corresponds to information collected from the AndroidManifest.xml's
 * &lt;service&gt; and
 * &lt;meta-data&gt; tags.
 */
public final class LockInfo implements Parcelable {

    private static final boolean DEBUG = false;

    private static final String TAG = "LockInfo";

    /**
     * Name of the meta-data element within the &lt;service&gt; element.
     */
    public static final String SERVICE_META_DATA = "android.service.apklock";

    /**
     * Maps to the data in the manifest's &lt;service&gt;
     * tag.
     */
    final ResolveInfo mService;

    /**
     * Maps to the data in the meta-data tag of a service in a lock's manifest
     */
    final int mDateResource;// lockDate
    final int mDescriptionResource;// lockDescription
    final int mAuthorResource;// lockAuthor
    final int mResolutionResource;// lockResolution
    final int mThumbleftResource;// lockThumbleft
    final int mThumbrightResource;// lockThumbright
    final int mThumbnailResource;// lockThumbnail
    final int mNameResource;// lockName
    final int mVersionResource;// lockVersion
    final int mThumbmp4Resource;// lockThumbmp4

    /**
     * Constructor.
     *
     * @param context The context used to get the package manager.
     * @param service The resolved lock service whose meta-data is read.
     */
    public LockInfo(Context context, ResolveInfo service)
            throws XmlPullParserException, IOException {
        mService = service;
        ServiceInfo si = service.serviceInfo;
        PackageManager pm = context.getPackageManager();

        int thumbnailResource = -1;
        int authorResource = -1;
        int descriptionResource = -1;
        int thumbleftResource = -1;
        int thumbrightResource = -1;
        int nameResource = -1;
        int versionResource = -1;
        int dateResource = -1;
        int resolutionResource = -1;
        int thumbmp4Resource = -1;

        XmlResourceParser parser = null;
        try {
            parser = si.loadXmlMetaData(pm, SERVICE_META_DATA);
            if (parser == null) {
                throw new XmlPullParserException("No " + SERVICE_META_DATA
                        + " meta-data");
            }

            int type;
            // Every start tag in the document must be an apklock tag
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }

                String nodeName = parser.getName();
                if (!"apklock".equals(nodeName)) {
                    throw new XmlPullParserException(
                            "Meta-data does not start with LockInfo tag");
                }

                // The first attribute's namespace is used for every lookup, so all attributes must
                // share it. A tag with no attributes throws here and ends in the generic
                // exception.
                final String namespace = parser.getAttributeNamespace(0);

                // This is -1 when the attribute is missing or is not a resource reference.
                thumbnailResource = parser.getAttributeResourceValue(
                        namespace, "lockThumbnail", -1);

                authorResource = parser.getAttributeResourceValue(
                        namespace, "lockAuthor", -1);

                descriptionResource = parser.getAttributeResourceValue(
                        namespace, "lockDescription", -1);

                thumbleftResource = parser.getAttributeResourceValue(
                        namespace, "lockThumbleft", -1);

                thumbrightResource = parser.getAttributeResourceValue(
                        namespace, "lockThumbright", -1);

                nameResource = parser.getAttributeResourceValue(
                        namespace, "lockName", -1);

                versionResource = parser.getAttributeResourceValue(
                        namespace, "lockVersion", -1);

                dateResource = parser.getAttributeResourceValue(
                        namespace, "lockDate", -1);

                resolutionResource = parser.getAttributeResourceValue(
                        namespace, "lockResolution", -1);

                thumbmp4Resource = parser.getAttributeResourceValue(
                        namespace, "lockThumbmp4", -1);
            }

        } catch (Exception e) {
            throw new XmlPullParserException(
                    "Unable to create context for: "
                            + si.packageName);
        } finally {
            if (parser != null)
                parser.close();
        }

        mThumbnailResource = thumbnailResource;
        mAuthorResource = authorResource;
        mDescriptionResource = descriptionResource;
        mThumbleftResource = thumbleftResource;
        mThumbrightResource = thumbrightResource;
        mNameResource = nameResource;
        mVersionResource = versionResource;
        mDateResource = dateResource;
        mResolutionResource = resolutionResource;
        mThumbmp4Resource = thumbmp4Resource;
    }

    /**
     * The read order must match writeToParcel exactly, with the ResolveInfo last. Reordering
     * either method corrupts every field.
     */
    public LockInfo(Parcel source) {
        mThumbleftResource = source.readInt();
        mThumbnailResource = source.readInt();
        mThumbrightResource = source.readInt();
        mAuthorResource = source.readInt();
        mDescriptionResource = source.readInt();
        mNameResource = source.readInt();
        mVersionResource = source.readInt();
        mDateResource = source.readInt();
        mResolutionResource = source.readInt();
        mThumbmp4Resource = source.readInt();
        mService = ResolveInfo.CREATOR.createFromParcel(source);
    }

    /**
     * Return the package name of this lock service.
     */
    public String getPackageName() {
        return mService.serviceInfo.packageName;
    }

    /**
     * Return the class name of the service inside of the package that
     * implements the lock.
     */
    public String getServiceName() {
        return mService.serviceInfo.name;
    }

    /**
     * Return the ServiceInfo associated with this lock. Please see
     * {@link android.content.pm.PackageManager#getServiceInfo
     * PackageManager.getServiceInfo()} for
     * more details on the information returned.
     */
    public ServiceInfo getServiceInfo() {
        return mService.serviceInfo;
    }

    /**
     * Load the user-displayed label for this Lock.
     *
     * @param pm A PackageManager from your application's Context.
     * @return Returns the label associated with this Lock.
     */
    public CharSequence loadLabel(PackageManager pm) {
        return mService.loadLabel(pm);
    }

    /**
     * Load a graphical logo associated with this Lock.
     *
     * @param pm A PackageManager from your application's Context.
     * @return Returns a Drawable containing the Lock's logo.
     */
    public Drawable loadIcon(PackageManager pm) {
        return mService.loadIcon(pm);
    }

    /**
     * Load a graphical preview thumbnail associated with this Lock.
     * Not all app will have a thumbnail; if they don't, null is returned.
     *
     * @param pm A PackageManager from your application's Context.
     * @return Returns a Drawable containing the app's preview thumbnail;
     * or null if the app does not have a thumbnail.
     */
    public Drawable loadThumbnail(PackageManager pm) {
        if (mThumbnailResource < 0)
            return null;
        return pm.getDrawable(mService.serviceInfo.packageName,
                mThumbnailResource, mService.serviceInfo.applicationInfo);
    }

    /**
     * Load the author of this lock.
     *
     * @param pm A PackageManager from your application's Context.
     * @return Returns the lock's author string
     * @throws Resources.NotFoundException
     */
    public CharSequence loadAuthor(PackageManager pm)
            throws Resources.NotFoundException {
        // Ids of 0 or less yield an empty string. When resolvePackageName is set, applicationInfo
        // stays null and the text is looked up by that package name alone.
        if (mAuthorResource <= 0) {
            return "";
        } else {
            String packageName = mService.resolvePackageName;
            ApplicationInfo applicationInfo = null;
            if (packageName == null) {
                packageName = mService.serviceInfo.packageName;
                applicationInfo = mService.serviceInfo.applicationInfo;
            }
            return pm.getText(packageName, mAuthorResource,
                    applicationInfo);
        }
    }

    /**
     * The manifest description takes priority over the meta-data description. With neither
     * present, this throws instead of returning an empty string.
     */
    public CharSequence loadDescription(PackageManager pm) throws Resources.NotFoundException {
        String packageName = mService.resolvePackageName;
        ApplicationInfo applicationInfo = null;

        if (packageName == null) {
            packageName = mService.serviceInfo.packageName;
            applicationInfo = mService.serviceInfo.applicationInfo;
        }
        if (mService.serviceInfo.descriptionRes != 0) {
            return pm.getText(packageName, mService.serviceInfo.descriptionRes, applicationInfo);
        }

        if (mDescriptionResource > 0) {
            return pm.getText(packageName, mDescriptionResource, mService.serviceInfo.applicationInfo);
        }

        throw new Resources.NotFoundException();
    }

    /**
     * Load the left preview thumbnail associated with this Lock.
     * If the Lock has no thumbnail, null is returned.
     *
     * @param pm A PackageManager from your application's Context.
     * @return Returns a Drawable containing the left preview thumbnail;
     * or null if the app does not have a thumbnail.
     */
    public Drawable loadThumbLeft(PackageManager pm) {
        if (mThumbnailResource < 0)
            return null;
        return pm.getDrawable(mService.serviceInfo.packageName,
                mThumbleftResource, mService.serviceInfo.applicationInfo);
    }

    /**
     * Load the right preview thumbnail associated with this Lock.
     * If the Lock has no thumbnail, null is returned.
     *
     * @param pm A PackageManager from your application's Context.
     * @return Returns a Drawable containing the right preview thumbnail;
     * or null if the app does not have a thumbnail.
     */
    public Drawable loadThumbRight(PackageManager pm) {
        if (mThumbnailResource < 0)
            return null;
        return pm.getDrawable(mService.serviceInfo.packageName,
                mThumbrightResource, mService.serviceInfo.applicationInfo);
    }

    /**
     * Load the name of this lock.
     *
     * @param pm A PackageManager from your application's Context.
     * @return Returns the lock's name string
     */
    public CharSequence loadName(PackageManager pm) {
        if (mNameResource <= 0) {
            return "";
        } else {
            String packageName = mService.resolvePackageName;
            ApplicationInfo applicationInfo = null;
            if (packageName == null) {
                packageName = mService.serviceInfo.packageName;
                applicationInfo = mService.serviceInfo.applicationInfo;
            }
            return pm.getText(packageName, mNameResource,
                    applicationInfo);
        }
    }

    /**
     * Load the version of this lock.
     *
     * @param pm A PackageManager from your application's Context.
     * @return Returns the lock's version string
     * @throws Resources.NotFoundException
     */
    public CharSequence loadVersion(PackageManager pm)
            throws Resources.NotFoundException {
        // Falls back to "1.0" when no version resource was declared.
        if (mVersionResource <= 0) {
            return "1.0";
        } else {
            String packageName = mService.resolvePackageName;
            ApplicationInfo applicationInfo = null;
            if (packageName == null) {
                packageName = mService.serviceInfo.packageName;
                applicationInfo = mService.serviceInfo.applicationInfo;
            }
            return pm.getText(packageName, mVersionResource,
                    applicationInfo);
        }
    }

    /**
     * Load the publish date of this lock.
     *
     * @param pm A PackageManager from your application's Context.
     * @return Returns the lock's publish date string
     * @throws Resources.NotFoundException
     */
    public CharSequence loadDate(PackageManager pm)
            throws Resources.NotFoundException {
        // Falls back to a fixed date string when no date resource was declared.
        if (mDateResource <= 0) {
            return "2013-1-1";
        } else {
            String packageName = mService.resolvePackageName;
            ApplicationInfo applicationInfo = null;
            if (packageName == null) {
                packageName = mService.serviceInfo.packageName;
                applicationInfo = mService.serviceInfo.applicationInfo;
            }
            return pm.getText(packageName, mDateResource,
                    applicationInfo);
        }
    }

    /**
     * Load the screen resolution of this lock.
     *
     * @param pm A PackageManager from your application's Context.
     * @return Returns the lock's resolution string
     * @throws Resources.NotFoundException
     */
    public CharSequence loadResolution(PackageManager pm)
            throws Resources.NotFoundException {
        // Unlike name and author, a missing resolution throws instead of falling back to a
        // default.
        if (mResolutionResource <= 0) {
            throw new Resources.NotFoundException();
        } else {
            String packageName = mService.resolvePackageName;
            ApplicationInfo applicationInfo = null;
            if (packageName == null) {
                packageName = mService.serviceInfo.packageName;
                applicationInfo = mService.serviceInfo.applicationInfo;
            }
            return pm.getText(packageName, mResolutionResource,
                    applicationInfo);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is mirrored by the Parcel constructor and must stay in step with it.
        dest.writeInt(mThumbleftResource);
        dest.writeInt(mThumbnailResource);
        dest.writeInt(mThumbrightResource);
        dest.writeInt(mAuthorResource);
        dest.writeInt(mDescriptionResource);
        dest.writeInt(mNameResource);
        dest.writeInt(mVersionResource);
        dest.writeInt(mDateResource);
        dest.writeInt(mResolutionResource);
        dest.writeInt(mThumbmp4Resource);
        mService.writeToParcel(dest, flags);
    }

    /**
     * Parcelable requires this public static CREATOR field to rebuild instances.
     */
    public static final Parcelable.Creator<LockInfo> CREATOR
            = new Parcelable.Creator<LockInfo>() {
        @Override
        public LockInfo createFromParcel(Parcel source) {
            return new LockInfo(source);
        }

        @Override
        public LockInfo[] newArray(int size) {
            return new LockInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Create a looping MediaPlayer for the animated preview of this Lock.
     *
     * @return Returns the MediaPlayer; or null if it could not be created.
     */
    public MediaPlayer loadMediaPlayer(Context context, String packageName) {
        // The package context lets the lock package's own video resource id resolve. A missing or
        // unplayable resource gives null, either from create or through the catch. The caller owns
        // the returned player and must release it.
        MediaPlayer mMv = null;
        try {
            Context c = context.createPackageContext(packageName,
                    Context.CONTEXT_IGNORE_SECURITY);
            mMv = MediaPlayer.create(c, mThumbmp4Resource);
            if (mMv != null)
                mMv.setLooping(true);// 循环播放
        } catch (Exception ex) {
            mMv = null;
        }
        return mMv;
    }

    /**
     * Return the thumbnail resource id of this Lock,
     * or -1 if the Lock does not have a thumbnail.
     */

    public int getThumbnailResource() {
        return mThumbnailResource;
    }

    /**
     * Return the resource id in the Lock for the value of the Lock name
     */

    public int getNameResource() {
        return mNameResource;
    }

    /**
     * @return the APK size in KB, or 1024 if it cannot be read
     */
    public int getSize() {
        // The result is in KB, so 3145728 bytes gives 3072. 1024 is returned only if reading the
        // size throws. A missing file reports length 0, so it gives 0.
        int uFileSize = 1024;
        try {
            String path = mService.serviceInfo.applicationInfo.publicSourceDir;
            File file = new File(path);
            long len = file.length();
            uFileSize = (int) len / 1024;
        } catch (Exception e) {

        }
        return Integer.valueOf(uFileSize);
    }

}
