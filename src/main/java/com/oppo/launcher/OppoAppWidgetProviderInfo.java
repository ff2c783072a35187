/*
 * Builds widget provider info for a receiver found by a package query. The identity, label and
 * icon come from the ResolveInfo. The minimum size, initial layout and preview come from the
 * receiver's appwidget-provider XML meta-data, read with the provider app's resources. When the
 * meta-data is missing or its root element is not appwidget-provider, the constructor throws
 * instead of leaving a partly filled object.
 */
package com.oppo.launcher;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * Provider info of a widget receiver that the system widget service does not list: read from the
 * receiver's appwidget-provider meta-data, as the service reads it.
 */
public class OppoAppWidgetProviderInfo extends AppWidgetProviderInfo {
    /** Sorted ascending, as obtainAttributes requires. */
    private static final int[] ATTRS = {
            android.R.attr.minWidth, android.R.attr.minHeight,
            android.R.attr.initialLayout, android.R.attr.previewImage,
    };

    /**
     * Throws when the receiver has no provider meta-data or it cannot be read, so callers skip it.
     */
    public OppoAppWidgetProviderInfo(Context context, ResolveInfo resolveInfo)
            throws XmlPullParserException, IOException, PackageManager.NameNotFoundException {
        final ActivityInfo activityInfo = resolveInfo.activityInfo;
        final PackageManager pm = context.getPackageManager();
        provider = new ComponentName(activityInfo.packageName, activityInfo.name);
        providerInfo = activityInfo;
        label = String.valueOf(resolveInfo.loadLabel(pm));
        icon = resolveInfo.getIconResource();

        // loadXmlMetaData returns null when the receiver declares no entry under this meta-data
        // name.
        final XmlResourceParser parser = activityInfo.loadXmlMetaData(pm,
                AppWidgetManager.META_DATA_APPWIDGET_PROVIDER);
        if (parser == null) {
            throw new XmlPullParserException("No " + AppWidgetManager.META_DATA_APPWIDGET_PROVIDER
                    + " meta-data for " + provider);
        }
        try {
            int type;
            // Skips the XML declaration, text and comments up to the first start tag; if the
            // document ends first, getName is null and the check below throws.
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT
                    && type != XmlPullParser.START_TAG) {
                // Skip to the first element.
            }
            if (!"appwidget-provider".equals(parser.getName())) {
                throw new XmlPullParserException("Meta-data does not start with appwidget-provider");
            }
            final AttributeSet attrs = Xml.asAttributeSet(parser);
            // The sizes and resource ids belong to the provider's package, so they are read
            // through its Resources; this throws NameNotFoundException if that package cannot be
            // found.
            final Resources res = pm.getResourcesForApplication(activityInfo.applicationInfo);
            // Values come back in ATTRS order, so indexes 0 to 3 below are minWidth, minHeight,
            // initialLayout and previewImage; an absent attribute reads as 0.
            final TypedArray a = res.obtainAttributes(attrs, ATTRS);
            try {
                minWidth = a.getDimensionPixelSize(0, 0);
                minHeight = a.getDimensionPixelSize(1, 0);
                initialLayout = a.getResourceId(2, 0);
                previewImage = a.getResourceId(3, 0);
            } finally {
                // Recycled in finally so that a failing read still releases the array.
                a.recycle();
            }
        } finally {
            // Closes the parser on every path, including the exceptions thrown above.
            parser.close();
        }
    }
}
