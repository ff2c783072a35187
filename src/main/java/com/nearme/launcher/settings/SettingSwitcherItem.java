/*
 * A settings row like SettingItem, but with a SlideSwitcher where the arrow would be: icon, title,
 * gray subtitle and switch, inflated into a RelativeLayout. initialize fills them from the same
 * SettingItem styleable plus the switcher attributes, and the setters look children up by id on
 * each call without keeping references. Callers hear about the switch through the listener given
 * to setSwitcherListener and read it with isSwitcherOn. setEnabled ties the row's clickability,
 * the switch's enabled flag and the title color together.
 */
package com.nearme.launcher.settings;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nearme.launcher.R;
import com.nearme.launcher.widget.SlideSwitcher;

/**
 * 设置项控件，带滑动开关
 * 
 * 设置上为可见可用
 * 
 * 包含：
 * icon
 * 文字标题
 * 右侧灰色字体小文字
 * 最右边的开关
 * 
 */
public class SettingSwitcherItem extends RelativeLayout {
	public SettingSwitcherItem(Context context) {
		super(context);
		initialize(context, null);
	}

	public SettingSwitcherItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(context, attrs);
	}

	public SettingSwitcherItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize(context, attrs);
	}

	/**
	 * inflate must run before any lookup; with null attrs the children keep their layout defaults
	 * and the switch keeps whatever state SlideSwitcher starts with.
	 */
	private void initialize(Context context, AttributeSet attrs) {
		inflate(context, R.layout.setting_switcher_item, this);

		if (attrs != null) {
			// The styleable is shared with SettingItem, so both rows accept the same icon, title
			// and subtitle attributes; only the switcher ones differ.
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingItem);
			if (null != a) {
				// 设置icon
				ImageView imgIcon = (ImageView)findViewById(R.id.setting_item_img_icon);
				// -1 marks an absent itemIcon, leaving the layout's drawable in place.
				int nIcon = a.getResourceId(R.styleable.SettingItem_itemIcon, -1);
				if (-1 != nIcon) {
					imgIcon.setImageResource(nIcon);
				}

				int nIconVisible = a.getInt(R.styleable.SettingItem_itemIconVisibilty, 0);
				imgIcon.setVisibility(translateVisibility(nIconVisible));

				// 设置title
				TextView tvTitle = (TextView)findViewById(R.id.setting_item_tv_title);
				// An absent itemTitle yields null from getString, which is still passed to
				// setText.
				String strTitle = a.getString(R.styleable.SettingItem_itemTitle);
				tvTitle.setText(strTitle);

				int nTitleVisible = a.getInt(R.styleable.SettingItem_itemTitleVisibilty, 0);
				tvTitle.setVisibility(translateVisibility(nTitleVisible));

				// 设置subtitle
				TextView tvSubTitle = (TextView)findViewById(R.id.setting_item_tv_subtitle);
				String strSubTitle = a.getString(R.styleable.SettingItem_itemSubTitle);
				tvSubTitle.setText(strSubTitle);

				int nSubTitleVisible = a.getInt(R.styleable.SettingItem_itemSubTitleVisibilty, 0);
				tvSubTitle.setVisibility(translateVisibility(nSubTitleVisible));

				// 设置slide switcher on／off
				SlideSwitcher slideSwitcher = (SlideSwitcher)findViewById(R.id.setting_item_slide_switcher);
				// Defaults: off when switcherOn is absent, enabled when switcherEnabled is absent,
				// and visible when switcherVisibilty is absent, since 0 maps to VISIBLE.
				boolean bSwitcherOn = a.getBoolean(R.styleable.SettingItem_switcherOn, false);
				slideSwitcher.setOn(bSwitcherOn);

				boolean bSwitcherEnabled = a.getBoolean(R.styleable.SettingItem_switcherEnabled, true);
				slideSwitcher.setEnabled(bSwitcherEnabled);

				int nSwitcherVisible = a.getInt(R.styleable.SettingItem_switcherVisibilty, 0);
				slideSwitcher.setVisibility(translateVisibility(nSwitcherVisible));

				// Recycled once all attributes are read; the array must not be used after this.
				a.recycle();
			}
		}
	}

	/**
	 * 设置icon
	 * @param nIconResId		icon资源id
	 */
	public void setIcon(int nIconResId) {
		ImageView imgIcon = (ImageView)findViewById(R.id.setting_item_img_icon);
		imgIcon.setImageResource(nIconResId);
	}

	/**
	 * 设置icon visibility
	 * @param nVisibility		icon的visibility
	 */
	public void setIconVisibility(int nVisibility) {
		setVisibilityImpl(findViewById(R.id.setting_item_img_icon), nVisibility);
	}

	/**
	 * 设置title
	 * @param nResId		title string资源id
	 */
	public void setTitle(int nResId) {
		TextView tvTitle = (TextView)findViewById(R.id.setting_item_tv_title);
		try {
			// A resource id with no string behind it leaves the title empty instead of throwing.
			tvTitle.setText(nResId);
		} catch (Resources.NotFoundException e) {
			tvTitle.setText("");
		}
	}

	/**
	 * 设置title
	 * @param strTitle		title文字
	 */
	public void setTitle(String strTitle) {
		TextView tvTitle = (TextView)findViewById(R.id.setting_item_tv_title);
		tvTitle.setText(strTitle);
	}

	/**
	 * 设置title_visibility
	 * @param nVisibility		title的visibility
	 */
	public void setTitleVisibility(int nVisibility) {
		setVisibilityImpl(findViewById(R.id.setting_item_tv_title), nVisibility);
	}

	/**
	 * 设置sub title
	 * @param nResId		sub title string资源id
	 */
	public void setSubTitle(int nResId) {
		TextView tvSubTitle = (TextView)findViewById(R.id.setting_item_tv_subtitle);
		try {
			tvSubTitle.setText(nResId);
		} catch (Resources.NotFoundException e) {
			tvSubTitle.setText("");
		}
	}

	/**
	 * 设置sub title
	 * @param strSubTitle		sub title字符串
	 */
	public void setSubTitle(String strSubTitle) {
		TextView tvSubTitle = (TextView)findViewById(R.id.setting_item_tv_subtitle);
		tvSubTitle.setText(strSubTitle);
	}

	/**
	 * 设置sub title可见性
	 * @param nVisibility	sub titleView的visibility
	 */
	public void setSubTitleVisibility(int nVisibility) {
		setVisibilityImpl(findViewById(R.id.setting_item_tv_subtitle), nVisibility);
	}

	/**
	 * 当前switcher是否开启
	 */
	public boolean isSwitcherOn() {
		SlideSwitcher slideSwitcher = (SlideSwitcher)findViewById(R.id.setting_item_slide_switcher);
		// State is read live from the SlideSwitcher; this row caches nothing.
		return slideSwitcher.isOn();
	}

	/**
	 * 设置switcher on状态
	 */
	public void setSwitcherOn(boolean bOn) {
		SlideSwitcher slideSwitcher = (SlideSwitcher)findViewById(R.id.setting_item_slide_switcher);
		// SettingLockActivity calls this on resume to show the stored lock and vibration states.
		slideSwitcher.setOn(bOn);
	}

	/**
	 * 设置switcher可用状态
	 */
	public void setSwitcherEnabled(boolean bEnabled) {
		SlideSwitcher slideSwitcher = (SlideSwitcher)findViewById(R.id.setting_item_slide_switcher);
		slideSwitcher.setEnabled(bEnabled);
	}

	/**
	 * 设置switcher visibility
	 */
	public void setSwitcherVisibility(int nVisibility) {
		setVisibilityImpl(findViewById(R.id.setting_item_slide_switcher), nVisibility);
	}

	/**
	 * 设置switcher监听器
	 */
	public void setSwitcherListener(SlideSwitcher.IStateChangedListener listener) {
		SlideSwitcher slideSwitcher = (SlideSwitcher)findViewById(R.id.setting_item_slide_switcher);
		// SettingLockActivity registers its state handlers through here during init.
		slideSwitcher.setOnStateChangedListener(listener);
	}

	@Override
	public void setEnabled(boolean enabled) {
		// Disabling stops clicks on the row and, through setSwitcherEnabled, on the switch, and
		// fades the title to alpha 0x88 of the same RGB; icon and subtitle are untouched. A call
		// here overrides whatever switcherEnabled set in initialize.
		super.setEnabled(enabled);
		super.setClickable(enabled);
		setSwitcherEnabled(enabled);
		TextView tvTitle = (TextView)findViewById(R.id.setting_item_tv_title);
		if (enabled) {
			tvTitle.setTextColor(0xff53595d);
		} else {
			tvTitle.setTextColor(0x8853595d);
		}
	}

	/**
	 * Attribute code to View constant: 1 is INVISIBLE, 2 is GONE, and 0 or any unknown code such
	 * as 7 is VISIBLE.
	 */
	private int translateVisibility(int nAttrValue) {
		int nVisibility = View.VISIBLE;
		switch(nAttrValue) {
		case 1:
			nVisibility = View.INVISIBLE;
			break;
		case 2:
			nVisibility = View.GONE;
			break;
		default:
			break;
		}
		return nVisibility;
	}

	/**
	 * Accepts only GONE, INVISIBLE or VISIBLE and ignores other ints; a child missing from the
	 * layout is skipped.
	 */
	private void setVisibilityImpl(View v, int nVisibility) {
		if (null != v) {
			switch(nVisibility) {
			case View.GONE:
			case View.INVISIBLE:
			case View.VISIBLE:
				v.setVisibility(nVisibility);
				break;
			}
		}
	}

}
