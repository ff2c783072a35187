/*
 * Builds the choice list for the live weather preview. The list holds a "more" entry, a "none"
 * entry, and one item for each broadcast receiver that answers the live weather action. The list
 * is sorted by the integer Setting.ConvertWeatherTypeToInt gives each item's mLiveWeatherType. The
 * second constructor only wraps a list it is given and sets no comparator.
 */
package com.oppo.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import com.oppo.launcher.settings.Setting;
import com.oppo.switchpro.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class LiveWeatherPreviewAdapter extends PreviewAdapter {

    /**
     * Static, so the last context passed to loadPreview supplies the manager shared by every
     * instance.
     */
    private static PackageManager mPackageManager;
    private static final String LIVEWEATHER_RECEIVER_LOGO = "android.appwidget.action.OPPO_LIVEWEATHER_NEW";

    private Comparator<PreviewItem> mComparator;

    public LiveWeatherPreviewAdapter(Launcher launcher) {
        super(launcher);
        // Orders ascending by the mapped integer. Each list element must be a
        // LiveWeatherPreviewItem, or the cast fails during sorting.
        mComparator = new Comparator<PreviewItem>(){
            @Override
            public int compare(PreviewItem object1, PreviewItem object2) {
                int lw1 = Setting.ConvertWeatherTypeToInt(
                        ((LiveWeatherPreviewItem) object1).mLiveWeatherType);
                int lw2 = Setting.ConvertWeatherTypeToInt(
                        ((LiveWeatherPreviewItem) object2).mLiveWeatherType);
                return lw1 > lw2 ? 1 : (lw1 == lw2 ? 0: -1);
            }

        };
        // mComparator is assigned first because loadPreview sorts with it.
        mPreviewList = loadPreview(launcher);
    }

    public LiveWeatherPreviewAdapter(ArrayList<PreviewItem> previewList, Launcher launcher) {
        super(previewList, launcher);
    }

    private ArrayList<PreviewItem> loadPreview(Context context) {
        ArrayList<PreviewItem> livewheathers =  new ArrayList<PreviewItem>();

        // add more item
        String strMore = context.getResources().getString(R.string.more);
        Drawable drawableMore = context.getResources().getDrawable(com.nearme.launcher.R.drawable.choose_more_weather);
        LiveWeatherPreviewItem liveWeatherPreviewItemMore = new LiveWeatherPreviewItem(strMore,
                drawableMore, "more_weather", -1);
        liveWeatherPreviewItemMore.setLauncher(mLauncher);
        liveWeatherPreviewItemMore.mMoreAction = "more";
        livewheathers.add(liveWeatherPreviewItemMore);

        // add 'none' preview data.
        String str2=  context.getResources().getString(com.nearme.launcher.R.string.liveweather_none);
        Drawable drawable2 = context.getResources().getDrawable(com.nearme.launcher.R.drawable.preview_liveweather_none);
        LiveWeatherPreviewItem liveWeatherPreviewItem = new  LiveWeatherPreviewItem(str2,drawable2,"");
        liveWeatherPreviewItem.setLauncher(mLauncher);
        livewheathers.add(liveWeatherPreviewItem);

        // add other liveweather preview data.
        LiveWeatherPreviewItem liveweatherPreviewItem;
        mPackageManager = context.getPackageManager();
        ArrayList<ResolveInfo> resolveInfo;
        // GET_META_DATA makes each ResolveInfo carry the receiver's metadata for the item
        // constructor to read.
        resolveInfo = (ArrayList<ResolveInfo>)mPackageManager.queryBroadcastReceivers(new Intent(LIVEWEATHER_RECEIVER_LOGO), PackageManager.GET_META_DATA);
        int size = resolveInfo.size();
        for (int i = 0; i < size; i++) {
            // An item that fails to build is logged and skipped, so one broken receiver does not
            // drop the others.
            try {
                liveweatherPreviewItem = new LiveWeatherPreviewItem(context,resolveInfo.get(i));
                liveweatherPreviewItem.setLauncher(mLauncher);
                livewheathers.add(liveweatherPreviewItem);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The "more" and "none" entries are sorted together with the rest, so their final place
        // depends on the integer their types map to, not on the order they were added.
        Collections.sort(livewheathers, mComparator);
        return livewheathers;
    }
}
