/*
 * Shows labels in a three-column grid. Once labels are supplied, a tap opens the label screen for
 * that label and logs the tap to two analytics agents. The constructor fills the grid with default
 * labels from a string array but sets no click listener; setLabels replaces those labels and adds
 * the listener.
 */
package com.nearme.themespace.ui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.nearme.themespace.R;
import com.nearme.themespace.activities.LabelActivity;
import com.oppo.statistics.NearMeStatistics;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class LabelView extends LinearLayout {

	private Context mContext;
	private List<String> mLabels;
	private GridView mLabelGridView;
	
	public LabelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initViews();
		mLabels = new ArrayList<String>();
		String[] labels = mContext.getResources().getStringArray(R.array.label_array);
		// Takes exactly the first six entries of the array, which must hold at least six, giving
		// two full rows.
		for(int i = 0; i < 6; i++ ) {
			mLabels.add(labels[i]);
		}
		mLabelGridView.setAdapter(new ArrayAdapter<String>(mContext, R.layout.label_item_layout, mLabels));
		
	}

	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		inflater.inflate(R.layout.label_view_layout, this);
		mLabelGridView = (GridView) findViewById(R.id.label_grid_view);
		mLabelGridView.setNumColumns(3);
	}
	
	/**
	 * 设置标签
	 * @param labels
	 * @param masterId
	 */
	public void setLabels(List<String> labels, final long masterId) {
		mLabels = labels;
		// The listener reads this final reference, so each tap resolves against the list passed in
		// this call.
		final List<String> boundLabels = labels;
		// For a null or empty list the field still changes, but the grid keeps its previous
		// adapter and listener.
		if (mLabels != null && mLabels.size() > 0) {
			mLabelGridView.setAdapter(new ArrayAdapter<String>(mContext, R.layout.label_item_layout, mLabels));
			mLabelGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int position, long arg3) {
					Intent intent = new Intent(mContext, LabelActivity.class);
					intent.putExtra("label_key_word", boundLabels.get(position));
					intent.putExtra("label_master_id", masterId);
					mContext.startActivity(intent);
					
					MobclickAgent.onEvent(mContext,
							"level_click",boundLabels.get(position));
					
					NearMeStatistics.onEvent(mContext, "level_click",
							boundLabels.get(position));
					
				}
			});
		}
	}
}
