/*
 * Supplies the grid with one cell per state tracker, drawing each cell's icon and label colour
 * from the tracker's live state. The tracker list is taken from TrackerUtil when the adapter is
 * created, and each item id is just its position.
 */
package com.oppo.switchpro.moreSwitch;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.switchpro.R;
import com.oppo.switchpro.tracker.DataStateTracker;
import com.oppo.switchpro.tracker.StateTracker;
import com.oppo.switchpro.utils.TrackerUtil;

import java.util.ArrayList;

public class SwitchAdapter extends BaseAdapter {
    private static final String TAG = "SwitchAdapter";
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * As a field initializer this runs before the constructor body, and getCount, getItem and
     * getView all index straight into it.
     */
    ArrayList<StateTracker> mStateTrackers = TrackerUtil.getStateTrackers();

    public SwitchAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mStateTrackers.size();
    }

    @Override
    public Object getItem(int position) {
        return  mStateTrackers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StateTracker tracker = mStateTrackers.get(position);
        ViewHolder viewHolder;
        // The instanceof test also rejects a recycled view whose tag is null or of another type;
        // such a view is replaced by a fresh inflate rather than causing a failed cast.
        if(convertView != null && convertView.getTag() instanceof ViewHolder) {
            viewHolder = (ViewHolder)convertView.getTag();
        }else {
            convertView = mInflater.inflate(R.layout.items, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.mIcon = (ImageView)convertView.findViewById(R.id.icon);
            viewHolder.mLabel = (TextView)convertView.findViewById(R.id.label);
            convertView.setTag(viewHolder);
        }

        // The state is read once and passed to both the colour lookup and the image lookup, so the
        // icon and the label reflect the same reading.
        final int state = tracker.getActualState(mContext);
        int indicatorColor = tracker.getIndicatorColor(mContext, state);
        viewHolder.mLabel.setTextColor(indicatorColor);
        viewHolder.mLabel.setText(tracker.getButtonLableSourceId(mContext));
        if (tracker instanceof DataStateTracker) {
            // Only the mobile data cell gets this size. The dimension is read in pixels, and
            // COMPLEX_UNIT_PX applies it as-is without scaling it again.
            viewHolder.mLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.data_label_tsize));
        }
        int mIconId = tracker.getButtonImageId(state);
        viewHolder.mIcon.setImageResource(mIconId);
        return convertView;
    }

    private class ViewHolder {

        ImageView mIcon;
        TextView mLabel;
    }
}
