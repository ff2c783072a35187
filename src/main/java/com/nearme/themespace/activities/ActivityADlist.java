/*
 * Shows an online product list on the sliding_content_other layout: init finds the
 * ListContentView, takes its ListView and attaches an OnlineSlidingAdapter over the products list.
 */
package com.nearme.themespace.activities;

import android.os.Bundle;
import android.widget.ListView;

import com.nearme.themespace.R;
import com.nearme.themespace.adapter.OnlineSlidingAdapter;
import com.nearme.themespace.protocol.response.ProductDetailResponseProtocol;
import com.nearme.themespace.ui.ListContentView;

import java.util.ArrayList;
import java.util.List;

public class ActivityADlist extends BaseActivity{
	
	private ListView contents;
	private OnlineSlidingAdapter mAdapter;
	private List<ProductDetailResponseProtocol.PublishProductItem> products = new ArrayList<ProductDetailResponseProtocol.PublishProductItem>();
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sliding_content_other);
		
		init();
	}
	
	private void init() {
		ListContentView contentView = (ListContentView) findViewById(R.id.content);
		contents = contentView.getListView();
		// The adapter wraps products, which is created empty here; the third argument is passed as
		// 0.
		mAdapter = new OnlineSlidingAdapter(this, products, 0);
		contents.setAdapter(mAdapter);
	}

}
