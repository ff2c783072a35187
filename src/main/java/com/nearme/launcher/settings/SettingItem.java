/*
 * A settings-menu row built by inflating a fixed child layout into a RelativeLayout, holding an
 * icon, a title, a gray subtitle and a trailing arrow. Each constructor runs initialize, which
 * fills those four children from XML attributes. The public setters change them later by looking
 * each child up by id on every call, so no child references are kept. Visibility arrives either as
 * a small attribute code mapped by translateVisibility or as a View constant filtered by
 * setVisibilityImpl.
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

/**
 * 设置项控件，设置菜单项
 * 
 * 设置上为可见可用
 * 
 * 包含：
 * icon
 * 文字标题
 * 右侧灰色字体小文字
 * 最右边的箭头
 * 
 */
public class SettingItem extends RelativeLayout {
	public SettingItem(Context context) {
		super(context);
		initialize(context, null);
	}

	public SettingItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(context, attrs);
	}

	public SettingItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize(context, attrs);
	}

	/**
	 * Inflation must come first, since every findViewById here and in the setters depends on the
	 * children it adds; with null attrs, as from the one-argument constructor, the children keep
	 * whatever the layout file gives them.
	 */
	private void initialize(Context context, AttributeSet attrs) {
		inflate(context, R.layout.setting_item, this);

		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingItem);
			if (null != a) {
				// 设置icon
				ImageView imgIcon = (ImageView)findViewById(R.id.setting_item_img_icon);
				// -1 is the fallback when itemIcon is absent, so the layout's own drawable stays;
				// any other id replaces it.
				int nIcon = a.getResourceId(R.styleable.SettingItem_itemIcon, -1);
				if (-1 != nIcon) {
					imgIcon.setImageResource(nIcon);
				}

				// A missing visibility attribute reads as 0, which translateVisibility maps to
				// VISIBLE.
				int nIconVisible = a.getInt(R.styleable.SettingItem_itemIconVisibilty, 0);
				imgIcon.setVisibility(translateVisibility(nIconVisible));

				// 设置title
				TextView tvTitle = (TextView)findViewById(R.id.setting_item_tv_title);
				// getString yields null when itemTitle is absent, and that null is still passed to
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

				// 设置arrow
				ImageView imgArrow = (ImageView)findViewById(R.id.setting_item_img_arrow);
				int nArrow = a.getResourceId(R.styleable.SettingItem_arrow, -1);
				if (-1 != nArrow) {
					imgArrow.setImageResource(nArrow);
				}

				int nArrowVisible = a.getInt(R.styleable.SettingItem_arrowVisibilty, 0);
				imgArrow.setVisibility(translateVisibility(nArrowVisible));

				// The TypedArray is handed back only after every attribute has been read; it must
				// not be touched afterward.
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
	 * 设置icon可见性
	 * @param nVisibility	View的visibility
	 */
	public void setIconVisibility(int nVisibility) {
		// Values other than GONE, INVISIBLE and VISIBLE are dropped by setVisibilityImpl, leaving
		// the icon as it was.
		setVisibilityImpl(findViewById(R.id.setting_item_img_icon), nVisibility);
	}

	/**
	 * 设置title
	 * @param nResId		title string资源id
	 */
	public void setTitle(int nResId) {
		TextView tvTitle = (TextView)findViewById(R.id.setting_item_tv_title);
		// An id with no string resource behind it leaves an empty title instead of letting
		// NotFoundException escape.
		try {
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
	 * 设置title可见性
	 * @param nVisibility	titleView的visibility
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
			// Same fallback as setTitle(int): a missing string resource shows an empty subtitle.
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
	 * 设置arrow
	 * @param nArrowResId		arrow资源id
	 */
	public void setArrow(int nArrowResId) {
		ImageView imgArrow = (ImageView)findViewById(R.id.setting_item_img_arrow);
		imgArrow.setImageResource(nArrowResId);
	}

	/**
	 * 设置arrow visibility
	 * @param nVisibility		ImageView的visibility
	 */
	public void setArrowVisibility(int nVisibility) {
		setVisibilityImpl(findViewById(R.id.setting_item_img_arrow), nVisibility);
	}

	@Override
	public void setEnabled(boolean enabled) {
		// Clickability follows the enabled flag, so a disabled row also stops taking clicks; only
		// the title is recolored, keeping RGB 53595d and lowering alpha from 0xff to 0x88, roughly
		// half opacity, while icon, subtitle and arrow keep their look.
		super.setEnabled(enabled);
		super.setClickable(enabled);
		TextView tvTitle = (TextView)findViewById(R.id.setting_item_tv_title);
		if (enabled) {
			tvTitle.setTextColor(0xff53595d);
		} else {
			tvTitle.setTextColor(0x8853595d);
		}
	}

	/**
	 * Maps the XML attribute code to a View constant: 1 gives INVISIBLE, 2 gives GONE, and 0 or
	 * any other value falls back to VISIBLE, so an unknown code of 5 shows the view.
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
	 * Unlike translateVisibility, this takes View constants directly and drops any other int; a
	 * null view, as when the layout lacks that id, is skipped.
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
