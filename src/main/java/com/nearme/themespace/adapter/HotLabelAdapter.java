package com.nearme.themespace.adapter;

import java.util.List;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nearme.themespace.R;

/**
 * Grid adapter of hot search labels: one label cell per word.
 */
public class HotLabelAdapter extends BaseAdapter {
	private Context mContext;
	private List<String> mLabels;

	public HotLabelAdapter(Context context, List<String> labels) {
		mContext = context;
		mLabels = labels;
	}

	@Override
	public int getCount() {
		return mLabels.size();
	}

	@Override
	public Object getItem(int position) {
		return mLabels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.label_item_layout, parent, false);
		}
		TextView label = (TextView) convertView.findViewById(R.id.label_item);
		label.setText(mLabels.get(position));
		label.setSingleLine();
		return convertView;
	}
}
