/*
 * Drives a RenderScript GL page-preview renderer. It builds the script along with its store,
 * fragment and vertex programs and its fixed textures, then snapshots workspace pages into bitmaps
 * and uploads them as allocations bound to script globals. Messages that the script sends back
 * reach FilterCallback on the RenderScript message thread, which re-posts them to mHandler.
 * mHandler fires the preview callbacks and rebuilds textures on the thread that created this
 * object. Every texture rebuild is bracketed by onStop and onStart, so the root script is unbound
 * while its allocations are destroyed and replaced. init must run before any method that touches
 * mScript, and setLauncher supplies the page data that initData and updatePages read.
 */
package com.oppo.launcher.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.renderscript.Allocation;
import android.renderscript.Matrix4f;
import android.renderscript.ProgramFragment;
import android.renderscript.ProgramFragmentFixedFunction;
import android.renderscript.ProgramStore;
import android.renderscript.ProgramVertex;
import android.renderscript.ProgramVertexFixedFunction;
import android.renderscript.RenderScript;
import android.renderscript.RenderScriptGL;
import android.renderscript.Sampler;
import android.util.DisplayMetrics;
import android.util.Log;

import com.nearme.launcher.R;
import com.oppo.launcher.CellLayout;
import com.oppo.launcher.Launcher;
import com.oppo.launcher.LauncherAppWidgetHostView;
import com.renderscript.launcher.widget.ScriptC_preview;

import java.io.File;
import java.util.TimeZone;

public class PreviewRS {
    private static final String TAG = "PreviewRS";
    private static final boolean DEBUG = false;

    /**
     * Codes the main-thread handler switches on; each is produced by exactly one of the MSG_ ids
     * below in FilterCallback.
     */
    private static final int HANDLER_COMPLETE_ZOOM_IN = 1;
    private static final int HANDLER_COMPLETE_ZOOM_OUT = 2;
    private static final int HANDLER_START_ZOOM_IN = 3;
    private static final int HANDLER_CHANGE_SCREEN = 4;
    private static final int HANDLER_ADD_SCREEN = 5;
    private static final int HANDLER_DEL_SCREEN = 6;
    private static final int HANDLER_CHANGE_DEFAULTSCREEN = 7;

    /**
     * Message ids the script sends back through the RenderScript message handler; each maps
     * one-to-one onto a HANDLER_ code.
     */
    private static final int MSG_COMPLETE_ZOOM_IN = 1001;
    private static final int MSG_COMPLETE_ZOOM_OUT = 1002;
    private static final int MSG_START_ZOOM_IN = 1003;
    private static final int MSG_CHANGE_SCREEN = 1004;
    private static final int MSG_ADD_SCREEN = 1005;
    private static final int MSG_DEL_SCREEN = 1006;
    private static final int MSG_CHANGE_DEFAULTPAGE = 1007;

    /**
     * State values pushed to the script with set_mState and tracked locally in mCurrentState; the
     * _ING values mark an animation still running.
     */
    public static final int SCROLL_TYPE_MOVE = 5;
    public static final int SCROLL_TYPE_ZOOM_IN = 3;
    public static final int SCROLL_TYPE_ZOOM_OUT = 4;
    public static final int SCROLL_TYPE_ZOOM_IN_ING = 8;
    public static final int SCROLL_TYPE_ZOOM_OUT_ING = 9;
    public static final int SCROLL_TYPE_BLANK = 7;

    /**
     * Fixes the length of mPageAllocations and matches the nine set_mTexture_PageN slots in
     * updatePages.
     */
    private static final int MAX_PAGE_NUM = 9;
    /**
     * Horizontal inset in thumbnail pixels applied on both sides of a page snapshot; UPOFFSET is
     * the matching vertical inset, currently zero.
     */
    private static final float EXACT_LEFT = 4;
    private static final float UPOFFSET = 0f;

    /**
     * True only while the script is bound as root; gates onTouchEvent and lets zoom-out completion
     * restore the earlier bound state.
     */
    private boolean mIsStart = false;
    /**
     * Set by setIsBindPreview so the next zoom-out completion rebuilds the page textures once and
     * then clears it.
     */
    private boolean mIsBindPreview = false;
    private ProgramVertexFixedFunction.Constants mPvOrthoAlloc;
    // This is our resources
    private Resources mRes;
    private ScriptC_preview mScript;
    private RenderScriptGL mRS;
    /**
     * A no-argument Handler binds to the looper of the constructing thread, so every case below
     * runs there rather than on the RenderScript thread.
     */
    private final Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The script has finished zooming into page arg1, so the preview stops drawing by
                // unbinding the root script.
                case HANDLER_COMPLETE_ZOOM_IN:
                    if (mIPreviewCallbacks != null) {
                        mIPreviewCallbacks.onCompleteZoomIn(msg.arg1);
                    }
                    onStop();
                    mCurrentState = SCROLL_TYPE_ZOOM_IN;
                    break;

                case HANDLER_COMPLETE_ZOOM_OUT:
                    if (mIPreviewCallbacks != null) {
                        mIPreviewCallbacks.onCompleteZoomOut();
                    }
                    mCurrentState = SCROLL_TYPE_ZOOM_OUT;

                    // Deferred rebuild: remember whether the script was bound, unbind it while
                    // updatePages replaces allocations, and rebind only if it had been bound
                    // before.
                    if (mIsBindPreview) {
                        mIsBindPreview = false;
                        boolean wasStarted = mIsStart;
                        onStop();
                        updatePages();
                        if (wasStarted) {
                            onStart();
                        }
                    }

                    break;
                // The script asks to zoom into page arg1, so a full-size snapshot of that page
                // replaces the previous big allocation, which is destroyed first to free its
                // memory.
                case HANDLER_START_ZOOM_IN:
                    mCurrentState = SCROLL_TYPE_ZOOM_IN_ING;
                    onStop();
                    mScript.set_mIsDraw(1);
                    if (mBigAllocation != null) {
                        mBigAllocation.destroy();
                    }
                    mBigAllocation = loadTexture(buildBitmap(msg.arg1));
                    mScript.set_mBigIndex(msg.arg1);
                    mScript.set_mBigAllocation(mBigAllocation);
                    onStart();
                    if (mIPreviewCallbacks != null) {
                        mIPreviewCallbacks.onStartZoomIn(msg.arg1);
                    }
                    break;
                case HANDLER_CHANGE_SCREEN:
                    if (mIPreviewCallbacks != null) {
                        mIPreviewCallbacks.onChangeScreen(msg.arg1, msg.arg2);
                    }
                    break;
                // After the callback adds a page, textures are rebuilt so the new count and
                // snapshot reach the script; nothing is rebuilt when no callbacks are set.
                case HANDLER_ADD_SCREEN:
                    if (mIPreviewCallbacks != null) {
                        mIPreviewCallbacks.onAddScreen();

                        onStop();
                        updatePages();
                        onStart();
                    }
                    break;
                // Same rebuild as adding, after the callback removes page arg1.
                case HANDLER_DEL_SCREEN:
                    if (mIPreviewCallbacks != null) {
                        mIPreviewCallbacks.onDelScreen(msg.arg1);
                        onStop();
                        updatePages();
                        onStart();
                    }
                    break;

                case HANDLER_CHANGE_DEFAULTSCREEN:

                    if (mIPreviewCallbacks != null)
                        mIPreviewCallbacks.onChangeDefaultScreen(msg.arg1);

                    break;
            }
        }
    };

    /**
     * Starts at ZOOM_IN, which isZoomIn reports as the preview not being shown.
     */
    private int mCurrentState = SCROLL_TYPE_ZOOM_IN;
    boolean flag = true;

    /**
     * Runs on the RenderScript message thread; mID and mData are filled by RSMessageHandler with
     * the script's message id and int payload. It only translates and forwards, and unknown ids
     * are dropped.
     */
    class FilterCallback extends RenderScript.RSMessageHandler {
        @Override
        public void run() {
            Message m = null;
            switch (mID) {
                case MSG_COMPLETE_ZOOM_IN:
                    m = mHandler.obtainMessage(HANDLER_COMPLETE_ZOOM_IN);
                    m.arg1 = mData[0];
                    mHandler.sendMessage(m);
                    break;

                case MSG_COMPLETE_ZOOM_OUT:
                    mHandler.sendEmptyMessage(HANDLER_COMPLETE_ZOOM_OUT);
                    break;

                case MSG_START_ZOOM_IN:
                    m = mHandler.obtainMessage(HANDLER_START_ZOOM_IN);
                    m.arg1 = mData[0];
                    mHandler.sendMessage(m);
                    break;

                // The only message with two payload ints, forwarded as arg1 and arg2.
                case MSG_CHANGE_SCREEN:
                    m = mHandler.obtainMessage(HANDLER_CHANGE_SCREEN);
                    m.arg1 = mData[0];
                    m.arg2 = mData[1];
                    mHandler.sendMessage(m);
                    break;

                case MSG_ADD_SCREEN:
                    mHandler.sendEmptyMessage(HANDLER_ADD_SCREEN);
                    break;

                case MSG_DEL_SCREEN:
                    m = mHandler.obtainMessage(HANDLER_DEL_SCREEN);
                    m.arg1 = mData[0];
                    mHandler.sendMessage(m);
                    break;

                case MSG_CHANGE_DEFAULTPAGE:
                    m = mHandler.obtainMessage(HANDLER_CHANGE_DEFAULTSCREEN);
                    m.arg1 = mData[0];
                    mHandler.sendMessage(m);
                    break;
            }
        }
    }

    private int mWidth;
    private int mHeight;
    /**
     * Decodes resources unscaled in ARGB_8888; only loadTextureARGB uses these options.
     */
    private final BitmapFactory.Options mOptionsARGB = new BitmapFactory.Options();
    private Launcher mLauncher;

    /**
     * Background drawn under every page thumbnail and, before that, used for the blank add slot.
     */
    private Drawable mThumbDrawable;
    /**
     * Thumbnail bitmap size, scaled by density/3 in the constructor; for example, density 3 keeps
     * 256x512 and density 1.5 gives 128x256.
     */
    private float mExactWidth = 256f;
    private float mExactHeight = 512f;

    /**
     * Full-resolution snapshot of the page being zoomed into; at most one exists at a time, and
     * the old one is destroyed before it is replaced.
     */
    private Allocation mBigAllocation;

    private PreviewView.IPreviewCallbacks mIPreviewCallbacks;

    /**
     * One texture per slot, where slot index equals page index; the slots past the real pages hold
     * placeholders.
     */
    private Allocation[] mPageAllocations;

    public void setIPreviewCallbacks(PreviewView.IPreviewCallbacks previewCallbacks) {
        mIPreviewCallbacks = previewCallbacks;
    }

    /**
     * With a null context the thumbnail size stays at its 256x512 default.
     */
    public PreviewRS(Context context) {
        mOptionsARGB.inScaled = false;
        mOptionsARGB.inPreferredConfig = Bitmap.Config.ARGB_8888;
        mPageAllocations = new Allocation[MAX_PAGE_NUM];

        // 该部分在缩略图布局时可动态调整倍数(到达目的:横向和纵向都可控制)
        // 通过修改mExactWidth来随时调整效果
        if (context != null) {
            DisplayMetrics dm = new DisplayMetrics();
            dm = context.getResources().getDisplayMetrics();
            // 根据dm.density而定
            mExactWidth *= (dm.density / 3.0);
            mExactHeight *= (dm.density / 3.0);
        }
    }

    /**
     * Must run before onSizeChange, updatePages or any zoom call, since all of them use mScript,
     * which createScript makes here.
     */
    public void init(RenderScriptGL rs, Resources res, int w, int h) {
        mRS = rs;
        mRes = res;
        mWidth = w;
        mHeight = h;
        mThumbDrawable = res.getDrawable(R.drawable.blankbackground);
        createScript();
    }

    /**
     * Keeps the Java-side size and the script globals in step; the next snapshots use the new
     * size.
     */
    public void onSizeChange(int w, int h) {
        mWidth = w;
        mHeight = h;
        mScript.set_mWidth(mWidth);
        mScript.set_mHeight(mHeight);
    }

    /**
     * Disk caching is set up only when a launcher is already set and the API level is at least 16.
     */
    private void createScript() {
        if (mLauncher != null) {
            File cacheDir = mLauncher.getCacheDir();
            if (Build.VERSION.SDK_INT >= 16) {
                RenderScriptGL.setupDiskCache(cacheDir);
            }
        }

        mScript = new ScriptC_preview(mRS, mRes, R.raw.preview);

        // The message handler is installed before any script code is invoked, so messages from
        // initPreview onward reach FilterCallback.
        mRS.setMessageHandler(new FilterCallback());

        createProgramFragmentStore();
        createProgramFragment();
        createProgramVertex();

        // Globals and textures are set before invoke_initPreview runs; the root script is then
        // unbound so nothing draws until onStart.
        initData();
        initTextures();

        mScript.invoke_initPreview();
        mRS.bindRootScript(null);
    }

    /**
     * Refreshes the page count and default page without rebuilding textures; it does nothing
     * before init.
     */
    public void setDefaultCount() {
        if (mScript != null) {
            mScript.set_mPageCount(getPageCount());
            mScript.set_mDefaultPageIndex(getDefaultPage());
        }
    }

    /**
     * Does nothing until the script exists, so setLauncher before init only takes effect through
     * createScript calling it again.
     */
    private void initData() {
        if (mScript != null) {
            mScript.setTimeZone(TimeZone.getDefault().getID());
            mScript.set_mWidth(mWidth);
            mScript.set_mHeight(mHeight);
            mScript.set_mPageCount(getPageCount());
            mScript.set_mDefaultPageIndex(getDefaultPage());
        }
    }

    /**
     * Fixed textures loaded once per script; updatePages and destory leave them alone.
     */
    private void initTextures() {
        mScript.set_mTrashPressOFFTex(loadTexture(R.drawable.trash));
        mScript.set_mTrashPressONTex(loadTexture(R.drawable.trash_deleting));
        mScript.set_mBlankPage(loadTexture(R.drawable.thumbnail_panel_big));
        mScript.set_mDefaultPage(loadTexture(R.drawable.defaultpage));
        mScript.set_mAddItem(loadTexture(R.drawable.additem));
    }

    /**
     * Returns 0 when no launcher is set, which leaves every slot in updatePages as a placeholder.
     */
    private int getPageCount() {
        int ret = 0;
        if (mLauncher != null) {
            ret = mLauncher.getModel().getWorkspaceScreenSize();
        }
        return ret;
    }

    private int getDefaultPage() {
        int ret = 0;
        if (mLauncher != null) {
            ret = mLauncher.getWorkspace().getDefaultPage();
        }
        return ret;
    }

    public void setIsBindPreview() {
        mIsBindPreview = true;
    }

    /**
     * Every caller unbinds the root script first, because the allocations the script holds are
     * destroyed here. For example, with count 4, slots 0-3 get page snapshots, slot 4 gets the
     * blank background and slots 5-8 get the panel texture. The page count must not exceed
     * MAX_PAGE_NUM, since each page writes one slot.
     */
    private void updatePages() {
        for (Allocation a : mPageAllocations) {
            if (a != null) {
                a.destroy();
            }
        }

        int i = 0;
        int count = getPageCount();
        for (; i < count; i++) {
            mPageAllocations[i] = loadTexture(buildScaledBitmap(i));
        }

        // The first slot after the existing pages shows the blank "add" page
        if (i < MAX_PAGE_NUM) {
            mPageAllocations[i] = loadTexture(R.drawable.blankbackground);
            i++;
        }

        for (; i < MAX_PAGE_NUM; i++) {
            mPageAllocations[i] = loadTexture(R.drawable.thumbnail_panel_big);
        }

        mScript.set_mTexture_Page1(mPageAllocations[0]);
        mScript.set_mTexture_Page2(mPageAllocations[1]);
        mScript.set_mTexture_Page3(mPageAllocations[2]);
        mScript.set_mTexture_Page4(mPageAllocations[3]);
        mScript.set_mTexture_Page5(mPageAllocations[4]);
        mScript.set_mTexture_Page6(mPageAllocations[5]);
        mScript.set_mTexture_Page7(mPageAllocations[6]);
        mScript.set_mTexture_Page8(mPageAllocations[7]);
        mScript.set_mTexture_Page9(mPageAllocations[8]);
        // The script's texture setup runs only after all nine slots are assigned; the page count
        // is then refreshed.
        mScript.invoke_initPTextures();
        mScript.set_mPageCount(getPageCount());
    }

    /**
     * Draws in two passes. The background drawable, bounded to screen size, is scaled to fill the
     * whole thumbnail, and then the page layout is drawn scaled into the inset area. For example,
     * on a 1080-wide screen the layout x scale is (256-8)/1080, about 0.23. It returns null for an
     * index outside the current pages.
     */
    private Bitmap buildScaledBitmap(int whichScreen) {
        Bitmap ret = null;
        int sceneCount = getPageCount();
        if (whichScreen >= 0 && whichScreen < sceneCount) {
            Canvas c = new Canvas();
            ret = Bitmap.createBitmap((int) mExactWidth, (int) mExactHeight, Bitmap.Config.ARGB_8888);
            c.setBitmap(ret);
            mThumbDrawable.setBounds(0, 0, mWidth, mHeight);
            c.save();
            c.scale((float) mExactWidth / mWidth, (float) (mExactHeight) / mHeight);
            mThumbDrawable.draw(c);
            c.restore();
            c.save();
            c.translate(EXACT_LEFT, UPOFFSET);
            c.scale((float) (mExactWidth - (EXACT_LEFT * 2)) / (float) mWidth,
                    (float) (mExactHeight - (UPOFFSET * 2)) / (float) mHeight);
            CellLayout layout = (CellLayout) mLauncher.getWorkspace()
                    .getChildAt(whichScreen);

            // A fading page may have reduced alpha; the snapshot forces it opaque and restores the
            // old value so the live workspace looks unchanged.
            float alpha = layout.getAlpha();
            layout.setAlpha(1f);

            // The static widget flags are raised only around dispatchDraw, with the redraw flag
            // only for the current page, and both are cleared right after so ordinary drawing is
            // unaffected.
            LauncherAppWidgetHostView.mDraw2DViewFlag = true;
            if (mLauncher.getWorkspace().getCurrentPage() == whichScreen) {
                LauncherAppWidgetHostView.mReDrawFlag = true;
            }
            layout.dispatchDraw(c);

            LauncherAppWidgetHostView.mReDrawFlag = false;
            LauncherAppWidgetHostView.mDraw2DViewFlag = false;

            layout.setAlpha(alpha);

            c.restore();
        }

        return ret;
    }

    /**
     * Full-screen snapshot with no background and no alpha override; an out-of-range index logs
     * the count and index and returns null.
     */
    private Bitmap buildBitmap(int whichScreen) {
        Bitmap ret = null;
        int sceneCount = getPageCount();
        if (whichScreen >= 0 && whichScreen < sceneCount) {
            Canvas c = new Canvas();
            ret = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
            c.setBitmap(ret);
            c.save();
            CellLayout layout = (CellLayout) mLauncher.getWorkspace()
                    .getChildAt(whichScreen);
            LauncherAppWidgetHostView.mDraw2DViewFlag = true;
            if (mLauncher.getWorkspace().getCurrentPage() == whichScreen) {
                LauncherAppWidgetHostView.mReDrawFlag = true;
            }
            layout.dispatchDraw(c);

            LauncherAppWidgetHostView.mDraw2DViewFlag = false;
            LauncherAppWidgetHostView.mReDrawFlag = false;

            c.restore();
        } else {
            Log.e("PreviewRS", "buildBitmap sceneCount = " + sceneCount);
            Log.e("PreviewRS", "buildBitmap whichScreen = " + whichScreen);
        }

        return ret;
    }

    /**
     * Decodes without density scaling, uploads, then recycles the bitmap, since the allocation
     * holds its own copy of the pixels.
     */
    private Allocation loadTextureARGB(int id) {
        Bitmap b = BitmapFactory.decodeResource(mRes, id, mOptionsARGB);
        Allocation allocation = Allocation.createFromBitmap(mRS, b);
        b.recycle();

        return allocation;
    }

    private Allocation loadTexture(int id) {
        Allocation ret = Allocation.createFromBitmapResource(mRS, mRes, id);

        return ret;
    }

    /**
     * Recycles the passed bitmap after upload, so callers must not use it afterwards.
     */
    private Allocation loadTexture(Bitmap bitmap) {
        Allocation ret = Allocation.createFromBitmap(mRS, bitmap);
        bitmap.recycle();

        return ret;
    }

    /**
     * Builds two texture programs that multiply texel by vertex color: RGBA with linear wrapping
     * sampling, and RGB with nearest clamped sampling.
     */
    private void createProgramFragment() {
        ProgramFragmentFixedFunction.Builder texBuilder = new ProgramFragmentFixedFunction.Builder(
                mRS);
        texBuilder.setTexture(
                ProgramFragmentFixedFunction.Builder.EnvMode.MODULATE,
                ProgramFragmentFixedFunction.Builder.Format.RGBA, 0);

        ProgramFragment pft = texBuilder.create();
        pft.bindSampler(Sampler.WRAP_LINEAR(mRS), 0);
        mScript.set_gPFTexture(pft);

        texBuilder = new ProgramFragmentFixedFunction.Builder(mRS);
        texBuilder.setTexture(
                ProgramFragmentFixedFunction.Builder.EnvMode.MODULATE,
                ProgramFragmentFixedFunction.Builder.Format.RGB, 0);
        pft = texBuilder.create();
        pft.bindSampler(Sampler.CLAMP_NEAREST(mRS), 0);
        mScript.set_gPFTexture565(pft);
    }

    /**
     * Depth testing always passes with writes on and dither off. The builder is reused, so the two
     * stores differ only in blending: straight alpha for pages, and premultiplied alpha for
     * leaves.
     */
    private void createProgramFragmentStore() {

        ProgramStore.Builder builder = new ProgramStore.Builder(mRS);
        builder.setDepthFunc(ProgramStore.DepthFunc.ALWAYS);
        builder.setDitherEnabled(false);
        builder.setDepthMaskEnabled(true);
        builder.setBlendFunc(ProgramStore.BlendSrcFunc.SRC_ALPHA,
                ProgramStore.BlendDstFunc.ONE_MINUS_SRC_ALPHA);
        mScript.set_gPFSPage(builder.create());

        builder.setBlendFunc(ProgramStore.BlendSrcFunc.ONE,
                ProgramStore.BlendDstFunc.ONE_MINUS_SRC_ALPHA);
        mScript.set_gPFSLeaf(builder.create());
    }

    /**
     * The vertex program is bound on the context itself rather than through a script global, so it
     * applies to all drawing.
     */
    private void createProgramVertex() {
        // Initialize the constant buffer for the Projection matrix.
        mPvOrthoAlloc = new ProgramVertexFixedFunction.Constants(mRS);
        Matrix4f proj = loadProjectionNormalized(1, 1, 0, 0);
        mPvOrthoAlloc.setProjection(proj);

        ProgramVertexFixedFunction.Builder pvb = new ProgramVertexFixedFunction.Builder(
                mRS);
        pvb.setTextureMatrixEnable(true);
        ProgramVertex pv = pvb.create();
        ((ProgramVertexFixedFunction) pv).bindConstants(mPvOrthoAlloc);
        mRS.bindProgramVertex(pv);
    }

    /**
     * Matrices apply right to left: translate z by 2, scale x by -2 and y by 2, then rotate 180
     * degrees about y, which negates x and z. The net mapping is x to 2x, y to 2y and z to -(z+2).
     * With w=h=1 the frustum spans -1..1 at near plane 1, so at eye depth 2 it spans -2..2, and a
     * vertex at x=1 lands on the right edge. The vOffset values shift the bottom and top planes.
     */
    private Matrix4f loadProjectionNormalized(int w, int h, float vOffsetB, float vOffsetT) {

        Matrix4f p = new Matrix4f();

        // range -1,1 in the narrow axis at z = 0.
        Matrix4f m1 = new Matrix4f();
        Matrix4f m2 = new Matrix4f();
        if (w > h) {
            float aspect = ((float) w) / h;
            m1.loadFrustum(-aspect, aspect, -1 - vOffsetB, 1 - vOffsetT, 1, 100);
        } else {
            float aspect = ((float) h) / w;
            m1.loadFrustum(-1, 1, -aspect - vOffsetB, aspect - vOffsetT, 1, 100);

        }

        m2.loadRotate(180, 0, 1, 0);
        m1.loadMultiply(m1, m2);
        m2.loadScale(-2, 2, 1);
        m1.loadMultiply(m1, m2);
        m2.loadTranslate(0, 0, 2);
        m1.loadMultiply(m1, m2);
        p.load(m1);
        return p;
    }

    /**
     * Does nothing before init; binding the root script starts per-frame drawing.
     */
    public void onStart() {
        if (mRS != null) {
            mRS.bindRootScript(mScript);
            mIsStart = true;
        }
    }

    public void onStop() {
        if (mRS != null) {
            mRS.bindRootScript(null);
            mIsStart = false;
        }
    }

    /**
     * Touches are dropped while the script is unbound, for example during texture rebuilds.
     */
    public void onTouchEvent(int action, int x, int y) {
        if (mRS != null && mIsStart) {
            mScript.invoke_onTouchEvent(action, x, y);
        }
    }

    /**
     * Rebuilds textures, then resets the script to zoom out from the launcher's current page at
     * offset 0. mCurrentState stays ZOOM_OUT_ING until the script reports completion. This
     * requires a launcher to be set.
     */
    public void scrollZoomOut() {
        onStop();
        mCurrentState = SCROLL_TYPE_ZOOM_OUT_ING;
        updatePages();
        mScript.set_mState(SCROLL_TYPE_ZOOM_OUT);
        mScript.set_mPageCount(getPageCount());
        mScript.set_mDefaultPageIndex(getDefaultPage());
        mScript.set_mCurrentItem(mLauncher.getWorkspace().getCurrentPage());
        mScript.set_mOffset(0f);
        mScript.set_mIsDraw(1);
        onStart();
    }

    /**
     * Clamps the current page into 0..normalPageCount-1; for example, page 6 with 5 normal pages
     * gives 4, and a normal count of 0 gives -1 then 0. The zoom-in callback fires here directly
     * rather than through a script message.
     */
    public void scrollZoomIn() {
        onStop();
        int current = mLauncher.getWorkspace().getCurrentPage();
        current = Math.min(current, mLauncher.getNormalPageCount() - 1);
        current = Math.max(0, current);
        if (mIPreviewCallbacks != null) {
            mIPreviewCallbacks.onStartZoomIn(current);
        }
        mCurrentState = SCROLL_TYPE_ZOOM_IN_ING;
        mScript.set_mOffset(0f);
        mScript.set_mState(SCROLL_TYPE_ZOOM_IN);
        mScript.set_mTargetItem(current);

        if (mBigAllocation != null) {
            mBigAllocation.destroy();
        }
        mBigAllocation = loadTexture(buildBitmap(current));

        mScript.set_mBigAllocation(mBigAllocation);
        mScript.set_mBigIndex(current);
        onStart();
    }

    /**
     * True initially and after a zoom-in completes; during either animation it is false.
     */
    public boolean isZoomIn() {
        return mCurrentState == SCROLL_TYPE_ZOOM_IN;
    }

    public boolean isZoomIn_ing() {
        return (SCROLL_TYPE_ZOOM_IN_ING == mCurrentState || SCROLL_TYPE_ZOOM_OUT_ING == mCurrentState);
    }

    /**
     * Pushes the page count and default page at once if the script already exists.
     */
    public void setLauncher(Launcher launcher) {
        mLauncher = launcher;
        initData();
    }


    /**
     * Frees the big snapshot and every page slot; calling it while the script is bound leaves the
     * script holding destroyed allocations.
     */
    public void destory() {
        if (mBigAllocation != null) {
            mBigAllocation.destroy();
        }

        for (int i = 0; i < mPageAllocations.length; i++) {
            Allocation a = mPageAllocations[i];
            if (a != null) {
                a.destroy();
            }
        }
    }
}
