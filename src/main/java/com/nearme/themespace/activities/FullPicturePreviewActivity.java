/*
 * Shows a full-screen gallery of pictures whose URLs arrive in the launching Intent, starting at a
 * given index, and closes when any picture is tapped. onCreate first finds the gallery, then reads
 * the extras, then builds the adapter from them, so both fields exist before loadPicture uses
 * them. The URL list and adapter are released in onDestroy.
 */
package com.nearme.themespace.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.nearme.themespace.R;
import com.nearme.themespace.adapter.FullGalleryAdpater;
import com.nearme.themespace.ui.SeriatimGallery;

import java.util.ArrayList;

public class FullPicturePreviewActivity extends BaseActivity {

    public static final String WEATHER_PATH = "weather_path";
    public static final String LOCK_PATH = "lock_path";
    /**
     * Intent extra keys; PIC_URLS, INDXE, TYPE and MASTER_ID are read in receiveDataFromParent,
     * while WEATHER_PATH and LOCK_PATH are not read in this class.
     */
    public static final String PIC_URLS = "pic_urls";
    public static final String INDXE = "index";
    public static final String TYPE = "type";
    public static final String MASTER_ID = "master_id";
    private ArrayList<String> mPicUrls;

    private SeriatimGallery mGallery;

    private FullGalleryAdpater adapter;
    private int mIndex;
    private int mType;
    private long mMasterId;
    /**
     * Created during field initialisation on the main thread, so the delayed runnable in onCreate
     * runs on that thread.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.full_preview_activity_layout);
        initView();
        receiveDataFromParent();
        loadPicture();
        // The gallery stays disabled for the first 50 ms after its adapter and selection are set,
        // and the posted runnable then re-enables it.
        mGallery.setEnabled(false);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mGallery.setEnabled(true);
            }
        },50);

    }

    /**
     * Missing extras fall back to 0 for master id, index and type, and mPicUrls stays null when no
     * URL list was passed; a null Intent finishes the activity.
     */
    private void receiveDataFromParent() {
        Intent intent = this.getIntent();
        if (intent != null) {
            mPicUrls = intent.getStringArrayListExtra(PIC_URLS);
            mMasterId = intent.getLongExtra(MASTER_ID, 0);
            mIndex = intent.getIntExtra(INDXE, 0);
            mType = intent.getIntExtra(TYPE, 0);
        } else {
            this.finish();
        }
    }

    /**
     * 加载大图
     */
    private void loadPicture() {
        adapter = new FullGalleryAdpater(this, mMasterId, mPicUrls, mType);
        mGallery.setAdapter(adapter);
        // Positions the gallery on the picture at mIndex, which is 0 when the extra is absent.
        mGallery.setSelection(mIndex, false);
        mGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on any picture closes the preview, whatever its position.
                finish();
            }
        });
    }

    /**
     * 初始化View
     */
    private void initView() {
        mGallery = (SeriatimGallery) findViewById(R.id.oppo_sliding_container);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both checks allow for receiveDataFromParent or loadPicture not having filled these
        // fields.
        if (mPicUrls != null) {
            mPicUrls.clear();
        }
        if (adapter != null) {
            adapter.clean();
        }
    }
}
