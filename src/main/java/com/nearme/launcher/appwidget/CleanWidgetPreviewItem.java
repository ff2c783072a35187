/*
 * Picker entry for the built-in clean widget. The constructor fixes the clean component, then
 * initialize fills the title, the thumbnail and a pending-add widget info, all from the same
 * preview drawable resource.
 */
package com.nearme.launcher.appwidget;

import android.content.Context;
import android.content.res.Resources;

import com.nearme.launcher.NativeAppInstance;
import com.nearme.launcher.R;

/**
 * 自研的clean的Preview。
 */
public class CleanWidgetPreviewItem extends BaseWidgetPreviewItem {

    public CleanWidgetPreviewItem(Context context) {
        super(context, NativeAppInstance.COMPONENT_CLEAN);

        initialize(context);
    }

    private void initialize(Context context) {
        final Resources res = context.getResources();

        // title
        mTitle = res.getString(R.string.native_widget_label_clean);

        // thumbnail
        mThumbnail = res.getDrawable(R.drawable.native_widget_onekeyclean_preview);

        // The provider keeps the resource id as previewImage, while the widget info below gets a
        // loaded Drawable; getDrawable is called again rather than reusing mThumbnail.
        NativeWidgetProviderInfo providerInfo = new NativeWidgetProviderInfo(getComponent());
        providerInfo.previewImage = R.drawable.native_widget_onekeyclean_preview;

        // widget info
        NativeOppoPendingAddWidgetInfo widgetInfo =
                new NativeOppoPendingAddWidgetInfo(providerInfo);
        widgetInfo.setPreviewDrawable(res.getDrawable(R.drawable.native_widget_onekeyclean_preview));

        // config
        setWidgetInfo(widgetInfo);
    }
}
