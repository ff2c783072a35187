/*
 * Supplies the thumbnail views for a list of PreviewItem entries and turns taps on them into item
 * actions. getView reuses inflated rows through ViewHolder and binds a fresh
 * PreviewOnClickListener on each bind. That listener runs the item's handleOnClick, moves the
 * in-use mark via refreshUsingSign and redraws via refresh. For wallpaper items, a tap within 520
 * ms of the last acted-on tap also queues a delayed repeat of handleOnClick, and the adapter-wide
 * click timestamps decide whether a queued repeat may still run. recycle releases the items and
 * drops the list, and clear then supplies a new empty one.
 */
package com.oppo.launcher;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nearme.launcher.R;
import com.nearme.launcher.common.WrappedBitmapDrawable;

import java.util.ArrayList;
import java.util.List;

public class PreviewAdapter extends BaseAdapter {
    protected int ONCE_FRESH_COUNT = 10;// 一次刷新数量
    protected boolean mIsNeedReload = false;
    protected Launcher mLauncher;
    protected LayoutInflater mInflater;
    protected ArrayList<PreviewItem> mPreviewList;
    protected boolean DEBUG = false;
    protected String TAG = "PreviewAdapter";
    /**
     * Time of the latest tap from any listener of this adapter. A delayed wallpaper message
     * carries the value current when it was queued and acts only if that value is still equal.
     */
    private long mRealClickTime = 0;
    /**
     * Time of the last tap that was acted on, either at once or by a delayed message. A wallpaper
     * tap within 520 ms of it queues a delayed repeat and leaves this value unchanged.
     */
    private long mLastClickTime = 0;

    /**
     * Cached child views of one inflated row, stored as the row's tag so a recycled convertView
     * skips findViewById.
     */
    static class ViewHolder {
        LinearLayout layout;
        TextView title;
        PreviewImage thumbnail;
    }

    public PreviewAdapter(Launcher launcher) {
        this(new ArrayList<PreviewItem>(), launcher);
    }

    public PreviewAdapter(ArrayList<PreviewItem> list, Launcher launcher) {
        if (mPreviewList != null && !mPreviewList.isEmpty()) {
            clear();
        }
        mInflater = LayoutInflater.from(launcher);
        mLauncher = launcher;
        mPreviewList = list;
    }

    public void setLauncer(Launcher launcher) {
        mLauncher = launcher;
    }

    /**
     * mPreviewList：预览列表
     */
    public void add(PreviewItem info) {
        mPreviewList.add(info);
    }

    /**
     * The old list is emptied in place before the new one is kept, so any other holder of it sees
     * it empty. Passing the current list itself leaves the adapter with an empty list.
     */
    public void changePreviewList(ArrayList<PreviewItem> previewlist) {
        if (mPreviewList != null) {
            mPreviewList.clear();
        }
        mPreviewList = previewlist;
    }

    /**
     * 清空列表
     */
    public void clear() {
        recycle();
        if (mPreviewList == null) {
            mPreviewList = new ArrayList<PreviewItem>();
        }
    }

    public int getCount() {
        return mPreviewList == null ? 0 : mPreviewList.size();
    }

    public Object getItem(int position) {
        return mPreviewList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        PreviewItem item = mPreviewList.get(position);
        item.mId = position;
        ViewHolder holder;
        // A view is inflated when none is offered or the offered one has no ViewHolder tag. Widget
        // padding, scale type and theme top crop are applied only here, so a reused view keeps the
        // setup it got when it was first inflated.
        if (convertView == null || convertView.getTag() == null) {
            view = mInflater.inflate(R.layout.workspace_preview_item, null);
            holder = new ViewHolder();
            holder.layout = (LinearLayout) view.findViewById(R.id.preview_item);
            holder.title = (TextView) view.findViewById(R.id.preview_title);
            holder.thumbnail = (PreviewImage) view.findViewById(R.id.preview_image);
            if (item instanceof WidgetPreviewItem) {
                Resources res = mLauncher.getResources();
                int previewImagePaddingTop =  (int) res.getDimension(R.dimen.toggle_preview_image_padding_top);
                int previewImagePaddingBottom =  (int) res.getDimension(R.dimen.toggle_preview_image_padding_bottom);
                int previewImagePaddingLeft =  (int) res.getDimension(R.dimen.toggle_preview_image_padding_left);
                int previewImagePaddingRight =  (int) res.getDimension(R.dimen.toggle_preview_image_padding_right);
                holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                holder.thumbnail.setPadding(previewImagePaddingLeft, previewImagePaddingTop, previewImagePaddingRight, previewImagePaddingBottom);                
            }else if (item instanceof ThemePreviewItem) {
                holder.thumbnail.setTopCrop(true);
            }
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }

        holder.title.setText(item.mTitle);

        Drawable drawable = item.getThumbnail();
        Resources res = mLauncher.getResources();
        if (res.getString(R.string.olab_coming_soon).equals(item.mTitle)) {
        }
        if (drawable != null) {
            holder.thumbnail.setImageDrawable(drawable);
        } else {
            holder.thumbnail.setImageDrawable(new WrappedBitmapDrawable(res, item.mThumbnailBitmap));
        }

        holder.thumbnail.setInUsing(item.getInUsing());

        // A new listener is bound on every bind so the click acts on the item now at this
        // position. The long-click listener and tag are cleared for items that cannot be
        // long-clicked, so a recycled view does not keep them from an earlier item.
        PreviewOnClickListener listener = new PreviewOnClickListener(item);
        holder.thumbnail.setOnClickListener(listener);
        if (item.mIsCanLongClick) {
            holder.thumbnail.setOnLongClickListener(mLauncher);
            holder.thumbnail.setTag(item.getTag());
        } else {
            holder.thumbnail.setOnLongClickListener(null);
            holder.thumbnail.setLongClickable(false);
            holder.thumbnail.setTag(null);
        }
        view.setHapticFeedbackEnabled(false);
        return view;
    }

    public List<PreviewItem> loadPreview() {
        return null;
    }

    /**
     * True only when the toggle bar is visible and not animating, and its state is the same value
     * as toggleTag.
     */
    public boolean isCurrentTogState(Launcher.Tog_title toggleTag) {
        return !mLauncher.isToggleBarAnimation() && mLauncher.isToggleVisible()
                && (mLauncher.mToggle_State == toggleTag);
    }

    public void refresh() {
        notifyDataSetChanged();// 刷新
    }

    /**
     * 释放资源
     */
    public void recycle() {
        if (mPreviewList != null && mPreviewList.size() != 0) {
            for (PreviewItem item : mPreviewList) {
                if (item != null) {
                    item.recycle();
                }
            }
            mPreviewList.clear();
            mPreviewList = null;
        }
    }

    /**
     * True when the item has a non-empty mMoreAction. A tap on such an item never moves the in-use
     * mark and never triggers a redraw.
     */
    private boolean isMorePreview(PreviewItem item) {
        return item != null && item.mMoreAction != null && !"".equals(item.mMoreAction);
    }

    class PreviewOnClickListener implements View.OnClickListener {
        private PreviewItem item;
        private static final int SET_WALLPAPER = 100;
        private static final int REFRESH_SIGN = 101;
        private static final int DELAY_TIME = 520;
        /**
         * Each listener owns its own Handler, so removeMessages drops only messages this listener
         * queued. Messages from listeners of earlier binds are filtered by the timestamp check
         * instead.
         */
        private Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                if (msg != null) {
                    switch (msg.what) {
                    case SET_WALLPAPER: {
                        long msgCreatedTime = Long.valueOf(String.valueOf(msg.obj));
                        // Worked case: taps at 0 ms and 300 ms queue a message carrying 300 that
                        // runs at 820 ms. A third tap at 600 ms falls outside the window (600 - 0
                        // >= 520) and sets the latest click to 600. The message at 820 then finds
                        // 300 != 600 and does nothing.
                        if (msgCreatedTime == mRealClickTime) {
                            mLastClickTime = System.currentTimeMillis();
                            item.handleOnClick();
                            if (!isMorePreview(item) && item.mIsNeedShowLabel) {
                                handler.sendEmptyMessage(REFRESH_SIGN);
                            }
                        }
                        break;
                    }

                    case REFRESH_SIGN: {
                        refresh();
                        break;
                    }

                    default:
                        break;
                    }
                }
            }

        };

        public PreviewOnClickListener(PreviewItem item) {
            this.item = item;
        }

        public void onClick(View v) {
            mRealClickTime = System.currentTimeMillis(); //记录实时点击时间
            // An item already in use that cannot be set again takes the showMsgWhenAdded path
            // instead of handleOnClick.
            if (item.getInUsing() && !item.mCanRepeatedlySet) {
                item.showMsgWhenAdded();
            } else if (item != null && mPreviewList != null) {
                item.handleOnClick();
                if (!isMorePreview(item) && item.mIsNeedShowLabel) { // 需要显示标记时才更新使用标记
                    refreshUsingSign(item);
                    v.post(new Runnable() {
                        public void run() {
                            refresh();
                        }
                    });
                }
                item.updateWeatherMark();
                // Only a wallpaper tap closer than DELAY_TIME to the last acted-on tap queues a
                // delayed repeat, replacing this listener's pending one. Every other tap restarts
                // the window.
                if (item instanceof WallpaperPreviewItem && (System.currentTimeMillis() - mLastClickTime) < DELAY_TIME) {
                    handler.removeMessages(SET_WALLPAPER);
                    final Message msg = handler.obtainMessage(SET_WALLPAPER, mRealClickTime);
                    handler.sendMessageDelayed(msg, DELAY_TIME);
                } else {
                    mLastClickTime = System.currentTimeMillis();
                }
            }
        }
    }

    public void refreshUsingSign(PreviewItem p) {
        // For other items the mark is exclusive: every item in the list is cleared, then only p is
        // set.
        if (!(p instanceof WallpaperPreviewItem)) { //壁纸本身可以打钩
            if (mPreviewList != null) {
                for (int i = 0; i < mPreviewList.size(); ++i) {
                    PreviewItem item = mPreviewList.get(i);
                    item.mInUsing = false;
                }
            }
            if (p != null) {
                p.mInUsing = true;
            }
        }
    }
    
}
