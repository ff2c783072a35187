/*
 * Shows a full-screen guide image for a few seconds, then closes itself. onCreate sets the default
 * wallpaper and opens the first file in the "guide" asset folder. It hands that stream to
 * DecodeBitmapTask, which decodes it off the main thread, shows it in imageView, closes the stream
 * and queues a delayed message whose handler finishes the activity.
 */
package com.nearme.themespace.guide;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.ImageView;

import com.nearme.themespace.R;
import com.nearme.themespace.activities.BaseActivity;
import com.nearme.themespace.util.LauncherUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class GuideActivity extends BaseActivity {
    
    private ImageView imageView;
    /**
     * Any message finishes the activity; the only one sent is queued 3000 ms after the guide
     * bitmap is shown.
     */
    private Handler mHandler = new Handler(){
        public void handleMessage(Message msg) {
            GuideActivity.this.finish();
        };
    };

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.guide_layout);
        imageView = (ImageView)findViewById(R.id.guide);
        LauncherUtil.initDefaultWallpaper(this);
        loadPicture();
    }

    private void loadPicture() {
        addPicItems(this, "guide");
    }
    
    private void addItem(InputStream in) {
        DecodeBitmapTask decodeBitmapTask = new DecodeBitmapTask(in, imageView);
        decodeBitmapTask.execute();
    }
    
    /**
     * The task owns the stream: it is read in doInBackground and closed in onPostExecute on the
     * main thread once decoding has ended.
     */
    private class DecodeBitmapTask extends AsyncTask<Object, Integer, Bitmap> {
        
        private InputStream mIn;
        private ImageView mImageView;

        public DecodeBitmapTask(InputStream in, ImageView imageView) {
            mIn = in;
            mImageView = imageView;
        }

        @Override
        protected Bitmap doInBackground(Object... params) {
            return BitmapFactory.decodeStream(mIn);
        }
        
        @Override
        protected void onPostExecute(Bitmap result) {
            if (mIn != null) {
                try {
                    mIn.close();
                } catch (Exception e) {
                }
            }
            // When decoding yields null, no finish message is queued, so the activity stays open.
            if (result != null) {
                mImageView.setImageBitmap(result);
                mHandler.sendEmptyMessageDelayed(0, 3000);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Always returns 0. Takes list[0] without a length check, so the folder must hold at least one
     * entry, which GuideUtil.startGuideActivity checks before launching. On an IOException,
     * nothing is shown and no finish message is queued.
     */
    public int addPicItems(Context context, String sub) {
        AssetManager am = context.getAssets();
        String[] list;
        try {
            list = am.list(sub);
        } catch (IOException e) {
            return 0;
        }
        try {
            InputStream in = am.open(sub + File.separator + list[0]);
            addItem(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

}
