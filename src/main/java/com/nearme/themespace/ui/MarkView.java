/*
 * Inflates mark_view_layout into itself and switches it between badge states: using, downloaded,
 * recommend, newest, upgradable, ranking and not upgradable. Each setter finds its child views by
 * id and changes only some of their visibilities, so what shows also depends on the previous call.
 * For example, setDownloadedStatus after setUpgradableStatus leaves mark_bg hidden and
 * upgrade_text shown.
 */
package com.nearme.themespace.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nearme.themespace.R;

public class MarkView extends LinearLayout {

	@SuppressLint("NewApi")
	public MarkView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.mark_view_layout, this);
	}
	
	/**
	 * Like setUnUpgradableStatus, it makes mark_bg visible and hides upgrade_text, and it also
	 * hides the ranking label.
	 */
	public void setUsingStatus() {
		View view = this.findViewById(R.id.mark_bg);
		view.setBackgroundResource(R.drawable.mark_using_bg);
		view.setVisibility(View.VISIBLE);
		TextView upgradeText = (TextView) this.findViewById(R.id.upgrade_text);
		upgradeText.setVisibility(View.GONE);
		TextView text = (TextView) this.findViewById(R.id.mark_text);
		text.setText(R.string.status_using);
		ImageView imageView = (ImageView) this.findViewById(R.id.ranking_label);
		imageView.setVisibility(View.GONE);
	}
	
	/**
	 * Sets only the background and text; the visibility of mark_bg and upgrade_text stays as the
	 * previous state left it.
	 */
	public void setDownloadedStatus() {
		View view = this.findViewById(R.id.mark_bg);
		view.setBackgroundResource(R.drawable.mark_download_bg);
		TextView text = (TextView) this.findViewById(R.id.mark_text);
		text.setText(R.string.status_downloaded);
		ImageView imageView = (ImageView) this.findViewById(R.id.ranking_label);
		imageView.setVisibility(View.GONE);
	}
	
	public void setRecommendStatus() {
		View view = this.findViewById(R.id.mark_bg);
		view.setBackgroundResource(R.drawable.mark_recommand_bg);
		TextView text = (TextView) this.findViewById(R.id.mark_text);
		text.setText(R.string.status_recommend);
		ImageView imageView = (ImageView) this.findViewById(R.id.ranking_label);
		imageView.setVisibility(View.GONE);
	}
	
	/**
	 * Uses the same background drawable as setRecommendStatus and differs from it only in its
	 * text.
	 */
	public void setNewestStatus() {
		View view = this.findViewById(R.id.mark_bg);
		view.setBackgroundResource(R.drawable.mark_recommand_bg);
		TextView text = (TextView) this.findViewById(R.id.mark_text);
		text.setText(R.string.status_newest);
		ImageView imageView = (ImageView) this.findViewById(R.id.ranking_label);
		imageView.setVisibility(View.GONE);
	}
	
	/**
	 * Hides the badge and the ranking label and shows upgrade_text in their place.
	 */
	public void setUpgradableStatus() {
		View view = this.findViewById(R.id.mark_bg);
		view.setVisibility(View.GONE);
		TextView text = (TextView) this.findViewById(R.id.upgrade_text);
		text.setVisibility(View.VISIBLE);
		ImageView imageView = (ImageView) this.findViewById(R.id.ranking_label);
		imageView.setVisibility(View.GONE);
	}
	
	public void setRankingStatus(int order) {
		View view = this.findViewById(R.id.mark_bg);
		view.setVisibility(View.GONE);
		TextView text = (TextView) this.findViewById(R.id.upgrade_text);
		text.setVisibility(View.GONE);
		ImageView imageView = (ImageView) this.findViewById(R.id.ranking_label);
		imageView.setVisibility(View.VISIBLE);
		// order counts from zero, so 0, 1 and 2 pick no1 to no3; any other value shows the label
		// with whatever background it already had.
		switch(order) {
		case 0:
			imageView.setBackgroundResource(R.drawable.no1);
			break;
		case 1:
			imageView.setBackgroundResource(R.drawable.no2);
			break;
		case 2:
			imageView.setBackgroundResource(R.drawable.no3);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Leaves ranking_label and the badge's text and background untouched, so a ranking label shown
	 * earlier stays visible.
	 */
	public void setUnUpgradableStatus() {
		View view = this.findViewById(R.id.mark_bg);
		view.setVisibility(View.VISIBLE);
		TextView text = (TextView) this.findViewById(R.id.upgrade_text);
		text.setVisibility(View.GONE);
	}
}
