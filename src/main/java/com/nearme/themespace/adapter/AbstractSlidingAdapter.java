/*
 * Lays out products as a grid inside a plain list: each list row holds several products side by
 * side. There are 2 columns for type 1 (wallpaper) and type 4 (font), and 3 for any other type.
 * Subclasses report the flat product count through getItemCount. getCount turns that count into a
 * row count, and getRealPos maps a row and column back to a flat index. getView hands each row to
 * the subclass builder that matches the type. The shared ImageDownloader gets a type-specific
 * placeholder, and setLoadStoped pauses it or resumes it with a refresh.
 */
package com.nearme.themespace.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.nearme.themespace.R;
import com.nearme.themespace.util.ImageDownloader;

public abstract class AbstractSlidingAdapter extends BaseAdapter implements ILoadImageAdapter {
    /**
     * Default source code and empty keyword/stat type, kept until setSourceCode or setKeyWord
     * replace them for subclasses to read.
     */
    protected String mSourceCode = "1001";
    protected String mKeyword = "";
    protected int mStatType = 0;
    protected ImageDownloader mAsyncLoader;
    
    protected Context context;

    /**
     * Stored for subclasses; nothing in this class calls it.
     */
    protected OnlineSlidingAdapter.OnScrollToEndListener mScrollToEndListener;
    protected int type;
    /**
     * Products per list row; the view holder arrays below are sized from these same constants.
     */
    public static final int COLUM_NUM_WALLPAPER = 2;
    public static final int COLUM_NUM_FONT = 2;
    public static final int COLUM_NUM_THEME = 3;

    /**
     * Number of individual products, not rows; getCount divides it by the column count.
     */
    public abstract int getItemCount();
    
    protected abstract View getFontConvertView(int position, View convertView, ViewGroup parent);
    protected abstract View getWallpaperConverView(int position, View convertView, ViewGroup parent);
    protected abstract View getOtherConverView(int position, View convertView, ViewGroup parent);
    
    public void setOnScrollToEndListener(OnlineSlidingAdapter.OnScrollToEndListener scrollToEndListener) {
        mScrollToEndListener = scrollToEndListener;
    }
    
    public AbstractSlidingAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
        
        // Types 1 and other use the application context for the downloader, while type 4 uses the
        // context passed in.
        if (type == 1) {
            mAsyncLoader = new ImageDownloader(context.getApplicationContext(), R.drawable.default__wallpaper_bg);
        } 
        else if(type == 4){
            mAsyncLoader = new ImageDownloader(context, R.drawable.font_default_bg);
        }        
        else {
            mAsyncLoader = new ImageDownloader(context.getApplicationContext(), R.drawable.default_other_bg); 
        }
        mAsyncLoader.setIsThumb(true);
    }

    @Override
    public int getCount() {
        int count = 0;
        int colNum = COLUM_NUM_THEME;
        switch(type){
            case 1:
                colNum = COLUM_NUM_WALLPAPER;
                break;
            case 4:
                colNum = COLUM_NUM_FONT;
                break;
        }
        
        // Rounds up so a partly filled last row still counts. For example, 7 themes at 3 columns
        // gives ceil(2.33) = 3 rows, the last holding one product; 0 items gives 0 rows.
        count = (int) Math.ceil((double)getItemCount() / colNum);
        
        return count;
    }

    @Override
    public Object getItem(int position) {
        // A row spans several products, so no single object represents it.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    /**
     * Flat index of the product in column offsetIndex of row baseLineIndex. For a wallpaper (2
     * columns), row 3, column 1 gives 3*2+1 = 7.
     */
    protected int getRealPos(int baseLineIndex, int offsetIndex){
        int colNum = COLUM_NUM_THEME;
        switch(type){
            case 1:
                colNum = COLUM_NUM_WALLPAPER;
                break;
            case 4:
                colNum = COLUM_NUM_FONT;
                break;
        }
        
        return baseLineIndex * colNum + offsetIndex;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	View view;
    	
    	// Uses the same type split as getCount and getRealPos, so the row builder and the column
    	// count always agree.
    	switch(type){
    	case 1:
            view = getWallpaperConverView(position, convertView, parent);
            break;
        case 4:
            view = getFontConvertView(position, convertView, parent);
            break;
        default:
            view = getOtherConverView(position, convertView, parent);    		
    	}

        return view;
    } 
    
    @Override
    public void setLoadStoped(boolean stoped){
        // When loading resumes, rebinding the rows makes visible cells request their thumbnails
        // again.
        mAsyncLoader.setLoadStoped(stoped);

        if (!stoped) {
            notifyDataSetChanged();
        }
    }
    
    public void setSourceCode(String sourceCode){
        mSourceCode = sourceCode;
    }
    
    public void setKeyWord(int statType, String keyword){
        mStatType = statType;
        mKeyword = keyword;
    }

    /**
     * Only releases downloaded images; the item data is left to subclasses.
     */
    public void clear() {
         mAsyncLoader.clearAll();
    }
    
    protected class ViewHolderFont{
        public LinearLayout[] items = new LinearLayout[COLUM_NUM_FONT];
    }
    
    protected class ViewHolderWallpaper{
        public FrameLayout[] items = new FrameLayout[COLUM_NUM_WALLPAPER];
    }
    
    protected class ViewHolderTheme{
        public LinearLayout[] items = new LinearLayout[COLUM_NUM_THEME];
    }
}
