/*
 * Binds a cursor of local font records into a two-column list, where each list row shows up to two
 * fonts side by side. getCount reports the number of rows, rounded up. bindView reads the cursor's
 * position as the row index, moves the cursor to each of that row's record positions and fills the
 * matching cell of the holder that newView built. A tap on a cell opens the font detail screen. A
 * tap on the cell's text button applies the font or cancels its download, depending on the
 * download state; a mark shows which font is the current one reported by FontService.
 */
package com.nearme.themespace.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nearme.themespace.Constants;
import com.nearme.themespace.R;
import com.nearme.themespace.ThemeApp;
import com.nearme.themespace.activities.FontDetailActivity;
import com.nearme.themespace.model.LocalProductInfo;
import com.nearme.themespace.services.all.FontService;
import com.nearme.themespace.ui.MarkView;
import com.nearme.themespace.ui.RinglikeProgressBar;
import com.nearme.themespace.util.CancelUtil;
import com.nearme.themespace.util.FontUtils;
import com.nearme.themespace.util.PathUtil;

import java.io.File;

public class FontCursorAdapter extends AbstractCursorAdapter implements
        View.OnClickListener {
    /**
     * Fonts per list row; getRealPos and getCount depend on it, and bindView's switch and the
     * holder's cell ids cover only cells 0 and 1.
     */
    public static final int COLUM_NUM_FONT = 2;

    public FontCursorAdapter(Context context, Cursor c, int asyLoaderSize) {
        super(context, c, asyLoaderSize, true);
    }

    /**
     * Maps a row index and a cell within the row to a cursor position; for example, row 3, cell 1
     * gives 3 * 2 + 1 = 7.
     */
    protected int getRealPos(int groupPos, int childPos) {
        return groupPos * COLUM_NUM_FONT + childPos;
    }

    @Override
    public int getCount() {
        // Rows are the record count divided by two, rounded up: 5 records give 5 / 2 = 2, the
        // remainder of 1 adds a row, so 3 rows, the last holding one font.
        int count = getCursor().getCount();
        count = count / COLUM_NUM_FONT;

        if (getCursor().getCount() % COLUM_NUM_FONT != 0) {
            count++;
        }
        return count;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ViewHolderFont vh = (ViewHolderFont) view.getTag();
        TextView nameView = null;
        ImageView imageView = null;
        MarkView markView = null;
        RinglikeProgressBar progressBar = null;
        FrameLayout mThumbView = null;
        TextView useButton = null;
        // The cursor's current position is taken as the row number, which getRealPos expands into
        // record positions; the loop below then moves the cursor away from it.
        int index = cursor.getPosition();

        for (int i = 0; i < COLUM_NUM_FONT; i++) {
            int realPos = getRealPos(index, i);
            // In the last row of an odd count, the second position lies past the end, so
            // moveToPosition fails and that cell is hidden with INVISIBLE, which keeps its space
            // in the row.
            boolean isValid = cursor.moveToPosition(realPos);
            if (!isValid) {
                vh.items[i].setVisibility(View.INVISIBLE);
            } else {
                LocalProductInfo info = getCachedMessageItem(cursor);
                // The record's cursor position is stored on the info object before the object is
                // tagged on the cell and on its button.
                info.position = realPos;
                vh.items[i].setVisibility(View.VISIBLE);
                // The tag is how onClick recovers which font was tapped.
                vh.items[i].setTag(info);
                vh.items[i].setOnClickListener(this);
                // Each cell uses its own set of view ids, so its child views are looked up here on
                // every bind rather than kept in the holder.
                switch (i) {
                case 0:
                    nameView = (TextView) vh.items[i].findViewById(R.id.name1);
                    imageView = (ImageView) vh.items[i]
                            .findViewById(R.id.image1);
                    progressBar = (RinglikeProgressBar) vh.items[i]
                            .findViewById(R.id.progressBar1);
                    useButton = (TextView) vh.items[i].findViewById(R.id.use1);
                    markView = (MarkView) vh.items[i]
                            .findViewById(R.id.mark_view1);
                    mThumbView = (FrameLayout) vh.items[i]
                            .findViewById(R.id.font_thumb_1);
                    break;
                case 1:
                    nameView = (TextView) vh.items[i].findViewById(R.id.name2);
                    imageView = (ImageView) vh.items[i]
                            .findViewById(R.id.image2);
                    progressBar = (RinglikeProgressBar) vh.items[i]
                            .findViewById(R.id.progressBar2);
                    useButton = (TextView) vh.items[i].findViewById(R.id.use2);
                    markView = (MarkView) vh.items[i]
                            .findViewById(R.id.mark_view2);
                    mThumbView = (FrameLayout) vh.items[i]
                            .findViewById(R.id.font_thumb_2);
                    break;
                }

                // Thumbnail height is 17.76% of ThemeApp.HEIGHT; for example, a height of 1280
                // gives (int) 227.328 = 227 pixels.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        (int) (ThemeApp.HEIGHT * 0.1776f));
                mThumbView.setLayoutParams(params);

                isUsing(info, markView);

                // downloadStatus 1: fully downloaded
                if (((info.downloadStatus == 1) || (PathUtil.DEFAULT_THEME_PATH
                        .equals(info.packegeUrl)))) {
                    progressBar.setVisibility(View.GONE);
                    useButton.setVisibility(View.VISIBLE);
                    useButton
                            .setText(R.string.use_button_state_use);
                } else {
                    // The float cast keeps the ratio from truncating to zero under integer
                    // division: 3 of 12 units gives 0.25 * 100 = 25 percent.
                    progressBar.setProgress((int) (((float) info.currentSize / info.fileSize) * 100));
                    progressBar.setVisibility(View.VISIBLE);
                    useButton.setText(R.string.cancel);
                }
                // The button carries the same info as its cell, and onClick tells them apart by
                // view type rather than by tag.
                useButton.setTag(info);
                useButton.setOnClickListener(this);

                nameView.setText(info.getName());
                loadBitmap(info, imageView);
            }
        }
    }

    /**
     * Sets the mark rather than returning a result. The mark shows when the record's package
     * equals FontService's current font package; when no current package is reported, a package
     * containing "system.default.font" counts as in use. A null info or package returns early and
     * leaves the mark as it was.
     */
    private void isUsing(LocalProductInfo info, MarkView markView) {
        if (info == null || info.packageName == null) {
            return;
        }
        String curPackageName = FontService
                .getCurrentFontPackageName(mContext);

        if (curPackageName == null) {
           if (info.packageName.contains("system.default.font")) {
                markView.setVisibility(View.VISIBLE);
                markView.setUsingStatus();
           } else 
               markView.setVisibility(View.GONE);
        } else {
            if (info.packageName.equals(curPackageName)) {
                markView.setVisibility(View.VISIBLE);
                markView.setUsingStatus();
            } else
                markView.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the thumbnail cached under the package name first; only when that file is missing and a
     * thumbUrl exists does it switch to the cache path for the HTTP thumbnail, and otherwise it
     * still passes the first path.
     */
    private void loadBitmap(LocalProductInfo info, ImageView iv) {
        String path = Constants.getFontThumbChacheDir(info.packageName);
        File f = new File(path);
        if (false == f.exists() && (info.thumbUrl != null)) {
            path = Constants.getFontHttpThumbCachePath(info.packageName,
                    info.thumbUrl);
        }
        mAsyncLoader.loadBitmap(null, path, Constants.FONT_THUMB_WIDTH,
                Constants.FONT_THUMB_HEIGHT, iv);
    }

    /**
     * The row is inflated with both cells hidden; bindView makes visible only the cells that have
     * a record.
     */
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater lif = LayoutInflater.from(context);
        View newView = lif.inflate(R.layout.font_item_layout, null, false);
        ViewHolderFont vh = new ViewHolderFont();
        vh.items[0] = (LinearLayout) newView.findViewById(R.id.item1);
        vh.items[0].setVisibility(View.INVISIBLE);
        vh.items[1] = (LinearLayout) newView.findViewById(R.id.item2);
        vh.items[1].setVisibility(View.INVISIBLE);
        newView.setTag(vh);
        return newView;
    }

    private void startDetailActiviy(LocalProductInfo info) {
        Intent intent = new Intent(mContext, FontDetailActivity.class);
        intent.putExtra("product_info", info);
        // CLEAR_TOP means that if a FontDetailActivity is already in the task, the activities
        // above it are closed instead of a new instance being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
    }

    /**
     * Uses the same download-state test as bindView, so the action matches the button's label. The
     * Use state installs the font by package name; the Cancel state passes the record to
     * CancelUtil with the code 4.
     */
    private void doApplyFontAction(LocalProductInfo info) {
        if (((info.downloadStatus == 1) || (PathUtil.DEFAULT_THEME_PATH
                .equals(info.packegeUrl)))) {
            FontUtils.installFont(mContext, info.packageName);
        } else {
            CancelUtil.cancelDownload(mContext, info, 4);
        }
    }

    /**
     * Cells are LinearLayouts and the Use or Cancel button is a TextView, so the instanceof test
     * sends button taps to apply or cancel and cell taps to the detail screen.
     */
    @Override
    public void onClick(View v) {
        LocalProductInfo info = (LocalProductInfo) v.getTag();
        if (v instanceof TextView) {
            doApplyFontAction(info);
        } else {
            startDetailActiviy(info);
        }
    }

    /**
     * Holds a row's two cell containers, indexed the same way as the cells in bindView.
     */
    protected class ViewHolderFont {
        public LinearLayout[] items = new LinearLayout[COLUM_NUM_FONT];
    }

}
