/*
 * Adapter that renders wallpaper categories as single-line, centered text labels and highlights
 * one selected position with a focus color. Binding colors each label from currentSelection. A tap
 * recolors the previously highlighted label and the tapped one directly, updates the selection,
 * forwards the position to a click callback and logs a click event with the label's name.
 * lastFocusedView tracks the label currently painted in the focus color so the next tap can reset
 * it.
 */
package com.nearme.themespace.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nearme.themespace.R;
import com.nearme.themespace.protocol.response.CategoryResponseProtocol;
import com.oppo.statistics.NearMeStatistics;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class WallpaperClasifyAdapter extends BaseAdapter {
	private OppoOnItemClick mOppoOnItemClick;

	public interface OppoOnItemClick {
		public void OnOppoItemClick(int position);
	}

	/**
	 * Held by reference, so a caller that adds to this list and then calls notifyDataSetChanged
	 * makes the new items appear.
	 */
	private List<CategoryResponseProtocol.CategoryItem> lists;
	/**
	 * Starts at 0; setCurrentSelection only stores the position, which takes effect on the next
	 * bind.
	 */
	private int currentSelection;
	private Context mContext;
	private int colorTextNormal;
	private int colorTextFocus;
	private TextView lastFocusedView;
	private boolean mIsFirstLoad = true;

	public WallpaperClasifyAdapter(Context activity,
			List<CategoryResponseProtocol.CategoryItem> lists) {
		this.lists = lists;
		currentSelection = 0;
		this.mContext = activity;
		Resources res = activity.getResources();
		colorTextNormal = res.getColor(R.color.wallpaper_category_color_normal);
		colorTextFocus = res.getColor(R.color.green);
	}

	public void setCurrentSelection(int pos) {
		currentSelection = pos;
	}

	public void setOppoItemClickListener(OppoOnItemClick mOppoOnItemClick) {
		this.mOppoOnItemClick = mOppoOnItemClick;
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(mContext);
			convertView = inflater.inflate(R.layout.label_item_layout, null);
		}
		// The tag caches the TextView; text and color are set on every bind, so a recycled row
		// shows the item of its new position.
		TextView btName = (TextView) convertView.getTag();
		if (btName == null) {
			btName = ((TextView) convertView.findViewById(R.id.label_item));
			btName.setSingleLine();
			convertView.setTag(btName);
		}
		btName.setText(lists.get(position).getName());
		if (currentSelection == position) {
			btName.setTextColor(colorTextFocus);
			// Remember the bound label of the selected row so a later tap can turn it back to the
			// normal color.
			lastFocusedView = btName;
		} else {
			btName.setTextColor(colorTextNormal);
		}
		// mIsFirstLoad limits this to the first bind of position 0 while it is selected.
		if (currentSelection == position && position == 0 && mIsFirstLoad) {
			lastFocusedView = btName;
			mIsFirstLoad = false;
		}
		final String type_name = btName.getText().toString();
		btName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps are handled only once a callback is set; without one, a click does nothing,
				// not even recoloring.
				if (mOppoOnItemClick != null) {
					// Reset the old highlight before marking the new one; e.g. with row 0
					// selected, tapping row 3 turns row 0 normal, sets currentSelection to 3,
					// calls back with 3 and paints row 3 in the focus color.
					lastFocusedView.setTextColor(colorTextNormal);
					currentSelection = position;
					mOppoOnItemClick.OnOppoItemClick(position);
					TextView itemView = (TextView) v;
					itemView.setTextColor(colorTextFocus);
					lastFocusedView = itemView;
					lastFocusedView.invalidate();
					v.invalidate();
					// type_name was captured at bind time, so the event carries the label shown
					// when this listener was attached.
					MobclickAgent.onEvent(mContext, "wallpaper_type_click",
							type_name);
					NearMeStatistics.onEvent(mContext, "wallpaper_type_click",
							type_name);
				}
			}
		});
		btName.setGravity(Gravity.CENTER);
		return btName;
	}

}
