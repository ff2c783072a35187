/*
 * Builds a tab bar of equal-width title labels above a MyViewPager, with a SlideTitleView
 * indicator that follows pager scrolling. Titles come from a string-array resource, given directly
 * in code or read from xml attributes. mCurIndex records the selected tab; the selected title uses
 * tab_title_color and the others the normal text colour. setPagerAdapter must run before
 * setCurrentItem, which reads the adapter count. setOnPagerChangedListener installs the page
 * listener that recolours titles on swipes and drives the indicator.
 */
package com.nearme.themespace.ui;

import android.app.ActionBar;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nearme.themespace.R;
import com.nearme.themespace.util.Displaymanager;

/**
 * Tab视图
 *
 */
public class TabView extends LinearLayout implements TabViewInterface{
	private Context mContext;
	private MyViewPager mViewPager;
	private LayoutInflater mInflater;
	private LinearLayout mTitltContainerView;
	private SlideTitleView mSlideTitleView;
	private OnPagerStateChangedListener mPagerStateChangedListener;
	private int mTabTopTextColorResId;
	private int mTabTopTextSizeResId;
	/**
	 * Starts at 0 to match addTabTitle, which highlights the first title.
	 */
	private int mCurIndex = 0;

	/**
	 * 代码中使用
	 * @param context		上下文
	 * @param tabNum		tab栏数量
	 * @param bgResId		tabbar背景资源Id
	 * @param tabPagerResId	标题数组资源Id
	 */
	public TabView(Context context, int tabNum, int bgResId, int tabPagerResId) {
		// tabNum and bgResId are not used here; the text colour and size ids take the xml defaults.
		super(context);
		mContext = context;
		// Set before addTabTitle, which reads both ids for every label.
		mTabTopTextColorResId = R.color.tab_top_text_color;
		mTabTopTextSizeResId = R.dimen.tab_top_text_size;
		initView();
		// Unlike the xml path, this path does not call setTabCount or set a container background.
		String[] titles = mContext.getResources().getStringArray(tabPagerResId);
		addTabTitle(titles);
	}
	
	/**
	 * xml中使用
	 * @param context		上下文
	 * @param attrs			布局参数
	 */
	public TabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView();
		initParams(attrs);	//初始化参数
	}
	
	/**
	 * 初始化视图
	 */
	private void initView() {
		mInflater = LayoutInflater.from(mContext);
		mInflater.inflate(R.layout.tab_view_layout, this);
		mSlideTitleView = (SlideTitleView) findViewById(R.id.slide_title);
		mTitltContainerView = (LinearLayout) findViewById(R.id.tab_title);
		mViewPager = (MyViewPager) findViewById(R.id.tab_pager);
	}
	
	public void addInvalidView(View view) {
		mViewPager.addInvalidView(view);
	}
	
	public void clean() {
		mViewPager.clean();
	}

	/**
	 * 初始化参数
	 * @param attrs		布局参数
	 */
	private void initParams(AttributeSet attrs) {
		TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.tab_view);
		// Without the attribute the titles default to wallpaper_tab_str, and the background below
		// defaults to actionbar_tab_bg.
		int tabPagerResId = typedArray.getResourceId(R.styleable.tab_view_tab_title_str_array, R.array.wallpaper_tab_str);
		String[] titles = mContext.getResources().getStringArray(tabPagerResId);
		int bgResId = typedArray.getResourceId(R.styleable.tab_view_top_bg, R.drawable.actionbar_tab_bg);
		// Read before addTabTitle below, since it applies these ids to each label.
		mTabTopTextColorResId = typedArray.getResourceId(R.styleable.tab_view_tab_item_text_color, R.color.tab_top_text_color);
		mTabTopTextSizeResId = typedArray.getResourceId(R.styleable.tab_view_tab_item_text_size, R.dimen.tab_top_text_size);
		// Gives the indicator the same count as the labels added below.
		mSlideTitleView.setTabCount(titles.length);
		mTitltContainerView.setBackgroundResource(bgResId);
		addTabTitle(titles);
		// Recycled only after every attribute has been read.
		typedArray.recycle();
	}
	
	/**
	 * 添加tab栏标题
	 * @param titles	标题
	 */
	private void addTabTitle(String[] titles) {
		int len = titles.length;
		for( int i=0; i<len; i++) {
			// A final copy of the loop index, so each click listener selects its own tab.
			final int index = i;
			TextView titleView = (TextView) mInflater.inflate(
					R.layout.tab_title_item_layout, null);
			titleView.setTextColor(mContext.getResources().getColor(mTabTopTextColorResId));
			// getDimension already returns pixels, so the size is set in px to avoid scaling it a
			// second time.
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(mTabTopTextSizeResId));
			titleView.setText(titles[i]);
			titleView.setSingleLine(true);
			titleView.setEllipsize(TextUtils.TruncateAt.END);
			titleView.setGravity(Gravity.CENTER);
			// The first tab starts highlighted, matching mCurIndex of 0.
			if(i == 0) {
				titleView.setTextColor(mContext.getResources().getColor(R.color.tab_title_color));
			}
			LinearLayout.LayoutParams params =
				new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
			params.weight = 1;
			titleView.setOnClickListener(new OnClickListener() {				
				@Override
				public void onClick(View arg0) {
					// Goes through setCurrentItem, which ignores a click on the tab already
					// current.
					setCurrentItem(index, true);
				}
			});
			titleView.setPadding(0, 0, 0, Displaymanager.dpTpPx(2));
			mTitltContainerView.addView(titleView, params);
		}
	}
	
	/**
	 * 设置数据适配器
	 */
	public void setPagerAdapter(PagerAdapter adapter) {
		mViewPager.setAdapter(adapter);	
	}

	@Override
	public void setActionBar(ActionBar actionBar) {
		
	}

	@Override
	public void setOnPagerChangedListener(OnPagerStateChangedListener mPagerStateChangedListener) {
		this.mPagerStateChangedListener = mPagerStateChangedListener;
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				int lastIndex = mCurIndex;
				// Highlights the new title and restores the previous one to the normal colour.
				mCurIndex = position;
				((TextView)mTitltContainerView.getChildAt(position)).setTextColor(mContext.getResources().getColor(R.color.tab_title_color));
				((TextView)mTitltContainerView.getChildAt(lastIndex)).setTextColor(mContext.getResources().getColor(R.color.tab_top_text_color));
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// Lets the indicator track the finger between pages.
				mSlideTitleView.scroll(position, positionOffset, positionOffsetPixels);
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				if (TabView.this.mPagerStateChangedListener != null) {
					// Reports the selected index with each scroll state change; nothing is sent
					// while no listener is set.
					TabView.this.mPagerStateChangedListener.onPagerStateChanged(mCurIndex ,state);
				}
			}
		});
	}

	/**
	 * 设置当前显示页
	 */
	public void setCurrentItem(int position,boolean animation) {
		// Ignores positions outside the adapter's count and the tab already current; the adapter
		// must be set first.
		if (position < 0 || position >= mViewPager.getAdapter().getCount() || position == mCurIndex) {
			return ;
		}
		 int lastIndex = mCurIndex;
		 // With animation false, mCurIndex is updated here; otherwise it is left for
		 // onPageSelected to record when the pager reports the new page.
		 if (!animation) {
			 mCurIndex = position;
		}
		((TextView) mTitltContainerView.getChildAt(position)).setTextColor(mContext.getResources().getColor(R.color.tab_title_color));
		((TextView) mTitltContainerView.getChildAt(lastIndex)).setTextColor(mContext.getResources().getColor(R.color.tab_top_text_color));
		// Moves the pager and the indicator to the chosen tab after the titles are recoloured.
		mViewPager.setCurrentItem(position);
		mSlideTitleView.setCurPosition(position);
	}

	@Override
	public void initTab() {
		
	}

	public interface OnPagerStateChangedListener{
		/**
		 * Receives the current tab index and the pager's scroll state.
		 */
		void onPagerStateChanged(int arg0,int arg1);
	}
}
