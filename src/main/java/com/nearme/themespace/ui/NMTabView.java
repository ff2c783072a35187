/*
 * Builds a tab header above a MyViewPager from a string array of two or three titles: a row of
 * title TextViews in mTitltContainerView plus an NMSlideTitleView indicator. A click on a title
 * calls setCurrentItem, which moves both the pager and the indicator. The page-change listener
 * installed by setOnPagerChangedListener recolors the titles on selection, forwards scroll offsets
 * to the indicator and reports scroll state together with mCurIndex. The adapter must be set
 * before any page is selected, because onPageSelected reads its count. A title array of any other
 * length produces no title views.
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
import com.nearme.themespace.ThemeApp;
import com.nearme.themespace.util.Displaymanager;

/**
 * useage: Slide title with a view pager.
 */
public class NMTabView extends LinearLayout implements TabViewInterface {
    private Context mContext;
    private LayoutInflater mInflater;
    private NMSlideTitleView mSlideTitleView;
    private LinearLayout mTitltContainerView;
    private MyViewPager mViewPager;
    private TabView.OnPagerStateChangedListener mPagerStateChangedListener;
    /**
     * Index of the selected page; it starts at 0 because addTabTitle colors the first title as
     * selected.
     */
    private int mCurIndex = 0;
    /**
     * Set only from the attribute constructor; onPageSelected uses a value of 2 to pick the
     * two-title child layout.
     */
    private int mPageCount = 0;
    /**
     * Resource ids are kept rather than resolved colors, so each recolor calls getColor again.
     */
    private int mTitleSelectColorResId;// 选中字体颜色
    private int mTabTopTextColorResId;
    private int mTabTopTextSizeResId;

    /**
     * Builds the tab strip from a string array without styled attributes, so the color and size
     * resource ids use the default resources and mPageCount stays 0. tabNum and slideTabBgResId
     * are not read.
     */
    public NMTabView(Context context, int tabNum, int slideTabBgResId, int titleArrayResId) {
        super(context);
        mContext = context;
        initView();

        String[] titleArray = mContext.getResources().getStringArray(titleArrayResId);
        mTitleSelectColorResId = R.color.label_tab_title_color;
        mTabTopTextColorResId = R.color.label_tab_top_text_color;
        mTabTopTextSizeResId = R.dimen.tab_top_text_size;
        addTabTitle(titleArray);
    }

    public NMTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
        initParams(attrs);
    }

    /**
     * Must run before addTabTitle and initParams, since both use mInflater and the views found
     * here.
     */
    private void initView() {
        mInflater = LayoutInflater.from(mContext);
        mInflater.inflate(R.layout.nm_tab_view_layout, this);
        mSlideTitleView = (NMSlideTitleView) findViewById(R.id.slide_title);
        mTitltContainerView = (LinearLayout) findViewById(R.id.tab_title);
        mViewPager = (MyViewPager) findViewById(R.id.tab_pager);
    }

    private void initParams(AttributeSet attrs) {
        // All values are read before the recycle at the end; each falls back to a built-in
        // resource when the attribute is absent.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.tab_view);

        int tabStringArrayResId = typedArray
                .getResourceId(R.styleable.tab_view_tab_title_str_array,
                        R.array.wallpaper_tab_str);
        String[] titleArray = mContext.getResources().getStringArray(tabStringArrayResId);
        mPageCount = titleArray.length;

        int topBgResId = typedArray.getResourceId(R.styleable.tab_view_top_bg,
                R.drawable.actionbar_tab_bg);
        int slideTitleBgResId = typedArray.getResourceId(R.styleable.tab_view_tab_title_bg,
                R.drawable.actionbar_tab_move);
        mTitleSelectColorResId = typedArray.getResourceId(
                R.styleable.tab_view_title_text_color, R.color.label_tab_title_color);
        mTabTopTextColorResId = typedArray.getResourceId(R.styleable.tab_view_tab_item_text_color,
                R.color.label_tab_top_text_color);
        int titleTextSizeResId = typedArray.getResourceId(
                R.styleable.tab_view_title_text_size, R.dimen.tab_title_text_size);
        mTabTopTextSizeResId = typedArray.getResourceId(R.styleable.tab_view_tab_item_text_size,
                R.dimen.tab_top_text_size);
        // The indicator gets the title count so it can size its sliding background to the number
        // of pages.
        mSlideTitleView.setResources(slideTitleBgResId, mTitleSelectColorResId, titleTextSizeResId,
                titleArray.length);
        mTitltContainerView.setBackgroundResource(topBgResId);
        addTabTitle(titleArray);

        typedArray.recycle();
    }


    /**
     * Two titles use four equal slots, with the titles in slots 0 and 3; three titles use five
     * slots, with titles in 0, 2 and 4 and empty slots between them. Each slot is (ThemeApp.WIDTH
     * - dpTpPx(24)) / slots wide; for example, with WIDTH 1080 and 72 px for 24 dp, two titles
     * give (1080 - 72) / 4 = 252 px per slot.
     */
    private void addTabTitle(String[] titleArray) {
        final int len = titleArray.length;
        TextView textView = null;
        if (len == 2) {
            // 四个位置，标题放在第一个和最后一个
            for (int i = 0; i < 4; i++) {
                textView = (TextView) mInflater.inflate(R.layout.tab_title_item_layout, null);
                textView.setTextColor(mContext.getResources().getColor(mTabTopTextColorResId));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        mContext.getResources().getDimension(mTabTopTextSizeResId));
                textView.setSingleLine(true);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                LinearLayout.LayoutParams lp =
                        new LinearLayout.LayoutParams((ThemeApp.WIDTH - Displaymanager.dpTpPx(24)) / 4,
                                LinearLayout.LayoutParams.MATCH_PARENT);
                textView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                textView.setPadding(0, 0, 0, Displaymanager.dpTpPx(6));
                // The first title starts in the selected color, matching mCurIndex = 0.
                if (i == 0) {
                    textView.setText(titleArray[0]);
                    textView.setTextColor(mContext.getResources().getColor(mTitleSelectColorResId));
                } else if (i == 3) {
                    textView.setText(titleArray[1]);
                }
                // The loop variable is copied into a final local so that each listener keeps its
                // own slot.
                final int index = i;
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // Slot 0 opens page 0; slots 1, 2 and 3, including the two empty ones, all
                        // open page 1.
                        setCurrentItem((index == 0) ? 0 : 1, true);
                    }
                });
                mTitltContainerView.addView(textView, lp);
            }
        } else if (len == 3) {
            // 五个位置，标题放在偶数位置，奇数位置为分隔
            for (int i = 0; i < 5; i++) {
                textView = (TextView) mInflater.inflate(R.layout.tab_title_item_layout, null);
                textView.setTextColor(mContext.getResources().getColor(mTabTopTextColorResId));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        mContext.getResources().getDimension(mTabTopTextSizeResId));
                textView.setSingleLine(true);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                LinearLayout.LayoutParams lp =
                        new LinearLayout.LayoutParams((ThemeApp.WIDTH - Displaymanager.dpTpPx(24)) / 5,
                                LinearLayout.LayoutParams.MATCH_PARENT);
                textView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                textView.setPadding(0, 0, 0, Displaymanager.dpTpPx(6));
                if (i == 0) {
                    textView.setText(titleArray[0]);
                    textView.setTextColor(mContext.getResources().getColor(mTitleSelectColorResId));
                } else if (i == 2) {
                    textView.setText(titleArray[1]);
                } else if (i == 4) {
                    textView.setText(titleArray[2]);
                }
                final int index = i;
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // Clicks on the spacer slots 1 and 3 do nothing; title slots map to pages
                        // by halving, so slot 4 opens page 2.
                        if (index != 1 && index != 3) {
                            setCurrentItem(index / 2, false);
                        }
                    }
                });
                mTitltContainerView.addView(textView, lp);
            }
        }
    }

    @Override
    public void initTab() {
    }

    @Override
    public void setPagerAdapter(PagerAdapter adapter) {
        mViewPager.setAdapter(adapter);
    }

    @Override
    public void setOnPagerChangedListener(final TabView.OnPagerStateChangedListener listener) {
        mPagerStateChangedListener = listener;
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int index) {
                // Out-of-range and repeated indices are ignored, so a title is never recolored for
                // the page that is already selected.
                if (index >= 0 && index < mViewPager.getAdapter().getCount() && index != mCurIndex) {
                    // In two-page mode the titles are children 0 and 3, so both are colored
                    // explicitly and mCurIndex can be updated first.
                    if (mPageCount == 2) {
                        mCurIndex = index;
                        if (index == 1) {
                            ((TextView) mTitltContainerView.getChildAt(3)).setTextColor(mContext
                                    .getResources().getColor(mTitleSelectColorResId));
                            ((TextView) mTitltContainerView.getChildAt(0)).setTextColor(mContext
                                    .getResources().getColor(mTabTopTextColorResId));
                        } else {
                            ((TextView) mTitltContainerView.getChildAt(0)).setTextColor(mContext
                                    .getResources().getColor(mTitleSelectColorResId));
                            ((TextView) mTitltContainerView.getChildAt(3)).setTextColor(mContext
                                    .getResources().getColor(mTabTopTextColorResId));
                        }
                    } else {
                        ((TextView) mTitltContainerView.getChildAt(index * 2))
                                .setTextColor(mContext.getResources().getColor(
                                        mTitleSelectColorResId));
                        ((TextView) mTitltContainerView.getChildAt(mCurIndex * 2))
                                .setTextColor(mContext.getResources().getColor(
                                        mTabTopTextColorResId));
                        mCurIndex = index;
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                    int positionOffsetPixels) {
                // Offsets go straight to the indicator so it follows the finger during a drag, not
                // just when a page settles.
                mSlideTitleView.scroll(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mPagerStateChangedListener != null) {
                    // mCurIndex has already been updated by onPageSelected by the time the pager
                    // settles.
                    mPagerStateChangedListener.onPagerStateChanged(mCurIndex, state);
                }
            }
        });
    }

    @Override
    public void setCurrentItem(int index, boolean smoothScroll) {
        // The indicator position is set right away while the pager animates toward the same index.
        mViewPager.setCurrentItem(index, true);
        mSlideTitleView.setCurPosition(index);
    }

    @Override
    public void setActionBar(ActionBar actionBar) {
    }

    @Override
    public void addInvalidView(View view) {
    }

    /**
     * initTab, setActionBar, addInvalidView and clean do nothing in this implementation.
     */
    @Override
    public void clean() {
    }
}
