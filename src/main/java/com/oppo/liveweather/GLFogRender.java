/*
 * Renders a full-screen fog layer that keeps the paths a finger traces across it. Touch points are
 * smoothed into a track, drawn as a black ribbon with round caps, and the fog is drawn after it
 * through GLFog. The touch handlers fill the shared track lists under mDrawLock, and onDrawFrame
 * reads them on the GL thread under the same lock. On touch up, the next frame reads the
 * framebuffer back into a bitmap and uploads it as the fog texture, so traced paths stay. A shake
 * fades the fog out, resets to the blank fog texture and fades it back in.
 */
package com.oppo.liveweather;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES10;
import android.opengl.GLES11;
import android.opengl.GLU;
import android.opengl.GLUtils;
import android.util.Log;
import android.view.MotionEvent;

import com.dutils.math.Vector3f;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLFogRender extends LiveWeatherGLRender {

    private static final String TAG = "GLFogRender";
    /**
     * Milliseconds passed to requestRenderDelayed after each frame, so every per-frame alpha step
     * below is spaced by about this delay.
     */
    private static final int RENDER_DELAY = 60;
    private static final boolean DEBUG = false;

    /**
     * Size of the texture id and TextureInfo arrays; only index 0 is ever loaded or bound.
     */
    private static final int FOG_TYPES = 1;
    private static final int QUALCOMM = 1;
    private static final int MTK = 2;

    /**
     * Stays 0 when neither platform feature is present, which updateTexture treats the same as
     * QUALCOMM.
     */
    private int mPlatFormInfo;

    /**
     * Write cursor into the float array that addPointsTriangle fills; drawTrick resets it to 0
     * before building each ribbon.
     */
    private int mCur = 0;
    /**
     * Half-width of the drawn ribbon and radius of its caps; onSurfaceChanged sets it to width /
     * 36, e.g. 1080 px wide gives 30.
     */
    private float mRadius = 30;
    /**
     * Fog opacity factor for the shake animation, moved by 0.05 per frame between 0 and 1.
     */
    private float mShakeAlpha = 1;
    private long mCurrentTime =0;

    /**
     * Points of a bend that is still being collected; once the bend ends they are evaluated by
     * getBSpline into mAllTrackPoints.
     */
    public ArrayList<Vector3f> mBsplCtrPoints = new ArrayList<Vector3f>();
    /**
     * Sharp corners of the path (angle 20 degrees or less), each drawn as a separate disc so the
     * ribbon has no gap there.
     */
    public ArrayList<Vector3f> mTurningPoints = new ArrayList<Vector3f>();
    public ArrayList<Vector3f> mAllTrackPoints;
    public ArrayList<Vector3f> mAllTrackPointsSubDivided;
    /**
     * Guards the track lists and flags shared between the touch handlers and onDrawFrame.
     */
    Object mDrawLock = new Object();
    /**
     * False whenever the track changes; drawTrick then redoes the subdivision once and sets it
     * back to true.
     */
    private boolean mComputed = false;
    private boolean mNeedRotate = false;
    private boolean mStartBsp = false;
    private boolean mShakeFlag = false;
    private boolean mAddingFlag = false;
    /**
     * Set to false by updateTouchUp to request one framebuffer readback on the next frame that is
     * not shaking; the readback sets it back to true.
     */
    private boolean mUpdate = true;
    /**
     * Set while the icon callback reports the private page; the next loadFogTexture then reuses
     * the readback bitmap instead of the blank fog.
     */
    private boolean mPrivate = false;

    /**
     * Fade-in factor applied to the fog, raised by 0.01 per frame from 0 to 1 after init.
     */
    private float mAddingAlpha = 0;

    private GLFog mGLFog;
    private Bitmap mBitmapUpdate = null;
    private Bitmap mBitmapBlankFog = null;
    private ByteBuffer mBitmapBuffer = null;

    private GL10 mGL = null;
    public static final int NUM_SLICES = 20;
    public static final int CUBIC_BSPLINE = 0;
    public static final int FOUR_POINT = 1;
    private int mCurveType;
    public static final int CUR_FOG = 0;

    private TextureInfo[] mFogTextureInfos = new TextureInfo[FOG_TYPES];

    private String[] mFogRes = {
            "fog_blank.png","fog_1.png","fog_2.png","fog_3.png","fog_4.png"
    };

    GLFogRender(Context context, LiveWeatherGLView view) {
        super(context, view);
        init(context);
    }

    public void init(Context context) {
        mAddingFlag = true;
        mGLFog = new GLFog();
        mAllTrackPoints = new ArrayList<Vector3f>();
        mAllTrackPointsSubDivided= new ArrayList<Vector3f>();
        // Both features are checked in turn, so when both are present MTK wins because it is
        // checked last.
        if(context.getPackageManager().hasSystemFeature("oppo.hw.manufacturer.qualcomm")){
            mPlatFormInfo = QUALCOMM;
            Log.v(TAG, "mPlatFormInfo = QUALCOMM");
        }
        if(context.getPackageManager().hasSystemFeature("oppo.hw.manufacturer.mtk")){
            mPlatFormInfo = MTK;
            Log.v(TAG, "mPlatFormInfo = MTK");
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Stored for drawArray and updateTexture, which draw through this handle outside the GL
        // callbacks' parameters.
        mGL = gl;
        // Every ribbon and cap draw uses glVertexPointer, so the vertex array must be enabled
        // before any drawing.
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        // A new surface comes with a new GL context, so textures are reloaded and the old track is
        // dropped.
        initTexture(gl);
        mUpdate = true;
        mAllTrackPoints.clear();
        mBsplCtrPoints.clear();
        mStartBsp = false;
        mTurningPoints.clear();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Mesh, radius and readback buffers are rebuilt only on a real size change; the projection
        // is still reset every call.
        if(mWidth != width || mHeight != height){
            mWidth = width;
            mHeight = height;
            mRadius = width * (1 / 36f);
            initFogData();
            // The readback bitmap and buffer are made again whenever the size changes, so they
            // always match mWidth and mHeight.
            if(mBitmapUpdate ==null || mBitmapUpdate.getWidth() != width
                    || mBitmapUpdate.getHeight() != height){
                mBitmapUpdate = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // Four bytes per pixel, matching the GL_RGBA / GL_UNSIGNED_BYTE readback and the
                // ARGB_8888 bitmap.
                mBitmapBuffer = ByteBuffer.allocate(width * height * 4);
                mBitmapBuffer.position(0);
            }
        }

        gl.glViewport(0, 0, width, height);
        float ratio = (float) width / height;
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        // Near plane 1 and far plane 5000 must enclose the eye distance set below.
        GLU.gluPerspective(gl, 45.0f, ratio, 1, 5000);

        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
        // Distance at which the full view height fits the 45 degree field of view
        float eyeZ = height * 1.2071067f;
        GLU.gluLookAt(gl, 0, 0, eyeZ, 0, 0, 0, 0, 1, 0);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        super.onDrawFrame(gl);

        // Shake phase: alpha drops by 0.05 per frame, about 20 frames from 1 to 0. mLastDrawTime
        // stays 0 until alpha reaches 0, which marks the first zero frame.
        if (mShakeFlag) {
            if (mShakeAlpha - 0.05f > 0) {
                mShakeAlpha = mShakeAlpha - 0.05f;
                mLastDrawTime = 0;
            } else {
                mShakeAlpha = 0;
                // Runs once per shake: it resets the track and restores the blank fog texture,
                // then starts a one-second hold before the shake ends.
                if (mLastDrawTime == 0) {
                    mLastDrawTime = System.currentTimeMillis();
                    mAllTrackPoints.clear();
                    mTurningPoints.clear();
                    mBsplCtrPoints.clear();
                    mStartBsp = false;
                    mNeedRotate = false;
                    mUpdate = true;
                    bindTexture(gl,mFogTextureInfos[0].Id,mBitmapBlankFog);
                }
            }
            mCurrentTime = System.currentTimeMillis();
            if(mLastDrawTime!=0 && mCurrentTime -mLastDrawTime >1000){
                mShakeFlag = false;
            }
        } else {
            // Outside a shake, alpha climbs back by 0.05 per frame until it is 1.
            if (mShakeAlpha + 0.05f < 1) {
                mShakeAlpha = mShakeAlpha + 0.05f;
            } else {
                mShakeAlpha = 1;
                mLastDrawTime = 0;
            }

        }
        if (mAddingFlag) {
            if (mAddingAlpha + 0.01f < 1) {
                mAddingAlpha = mAddingAlpha + 0.01f;
            } else {
                mAddingFlag = false;
                mAddingAlpha = 1;
            }
        }

        synchronized (mDrawLock) {
            gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
            gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

            // The track is drawn first, with texturing disabled, so the fog drawn next lies over
            // it in the same frame.
            drawTrick(gl);

            gl.glEnable(GLES10.GL_TEXTURE_2D);
            gl.glTexEnvf(GLES10.GL_TEXTURE_ENV, GLES10.GL_TEXTURE_ENV_MODE, GLES10.GL_MODULATE);
            gl.glEnableClientState(GLES11.GL_TEXTURE_COORD_ARRAY);
            mGLFog.setAlpha(1f);
            // The fog opacity is the product of the base alpha and both fade factors, so either
            // animation can hide it.
            drawFog(gl, mFogTextureInfos[CUR_FOG].Id, mGLAlpha * mShakeAlpha * mAddingAlpha,mNeedRotate);
            // Runs only after a touch up and outside a shake. The frame just drawn, with the
            // trail, becomes the new fog texture, and the track is cleared so the trail is not
            // drawn twice.
            if (!mShakeFlag && !mUpdate) {
                mAllTrackPoints.clear();
                mStartBsp = false;
                mTurningPoints.clear();
                mBsplCtrPoints.clear();
                mBitmapBuffer.rewind();
                // Reads the whole viewport into the buffer sized in onSurfaceChanged, so mWidth
                // and mHeight must still match that allocation.
                gl.glReadPixels(0, 0, mWidth, mHeight, GLES10.GL_RGBA, GLES10.GL_UNSIGNED_BYTE, mBitmapBuffer);
                mBitmapUpdate.copyPixelsFromBuffer(mBitmapBuffer);
                updateTexture();
                mNeedRotate = true;
                mAddingAlpha =1;
                mUpdate = true;
            }
        }
        // Only records the flag; loadFogTexture uses it and clears it on the next surface
        // creation.
        if (mIconCallBack != null && mIconCallBack.isCurrentPrivatePage()) {
            mPrivate = true;
        }
        requestRenderDelayed(RENDER_DELAY);
    }

    private void drawFog(GL10 gl, int texture, float alpha,boolean replace) {
        mGLFog.setTextureId(texture);
        mGLFog.onDraw(gl,alpha,replace);
    }

    private void initFogData() {
        mGLFog.setWidth(mWidth);
        mGLFog.setHeight(mHeight);
        mGLFog.buildMesh();
    }

    private void initTexture(GL10 gl) {
        mFogTextureInfos = loadFogTexture(gl, mFogRes);
    }

    public void shake() {
        // Shakes are ignored while the toggle bar is open.
        if (!isToggleBarOpen()) {
            mShakeFlag = true;
        }
    }

    private boolean isToggleBarOpen() {
        return (null != mIconCallBack) ? mIconCallBack.isToggleBarOpen() : false;
    }

    @Override
    public void updateMovtionEvent(float x, float y, int motionEvent) {
        // ACTION_UP ends the stroke; every other action, including ACTION_DOWN, goes to
        // updateTouchTrack.
        if (motionEvent==MotionEvent.ACTION_UP) {
            updateTouchUp(x, y);
        } else {
            updateTouchTrack(x,y,motionEvent);
        }
    }

    protected TextureInfo[] loadFogTexture(GL10 gl, String[] res) {
        int[] textureIds = new int[FOG_TYPES];
        TextureInfo[] info = new TextureInfo[FOG_TYPES];
        for (int i = 0; i < FOG_TYPES; i++) {
            info[i] = new TextureInfo();
        }
        gl.glActiveTexture(GLES10.GL_TEXTURE0);
        gl.glGenTextures(FOG_TYPES, textureIds, 0);
        checkGlError(gl, "loadTexture glGenTextures");
        // When the private page was seen and a readback exists, the traced fog survives surface
        // recreation and mNeedRotate is set as after a readback. Otherwise the blank asset is
        // loaded.
        if (mPrivate && mBitmapUpdate!=null) {
            bindTexture(gl,textureIds[0],mBitmapUpdate);
            mNeedRotate = true;
        } else {
            mBitmapBlankFog = genBitmap(res[0]);
            bindTexture(gl,textureIds[0],mBitmapBlankFog);
            mNeedRotate = false;
        }
        info[0].Id = textureIds[0];
        // Sizes always come from the blank fog bitmap, even when the readback bitmap was bound.
        info[0].Width = mBitmapBlankFog.getWidth();
        info[0].Height = mBitmapBlankFog.getHeight();
        mPrivate = false;
        return info;
    }

    public void bindTexture(GL10 gl,int TextureId,Bitmap bitmap) {
        gl.glBindTexture(GLES10.GL_TEXTURE_2D, TextureId);
        checkGlError(gl, "loadTexture glBindTexture");

        gl.glTexParameterf(GLES10.GL_TEXTURE_2D,
                GLES10.GL_TEXTURE_MIN_FILTER, GLES10.GL_LINEAR);
        gl.glTexParameterf(GLES10.GL_TEXTURE_2D,
                GLES10.GL_TEXTURE_MAG_FILTER, GLES10.GL_LINEAR);
        gl.glTexParameterf(GLES10.GL_TEXTURE_2D,
                GLES10.GL_TEXTURE_WRAP_S, GLES10.GL_CLAMP_TO_EDGE);
        gl.glTexParameterf(GLES10.GL_TEXTURE_2D,
                GLES10.GL_TEXTURE_WRAP_T, GLES10.GL_CLAMP_TO_EDGE);

        // Uploads the bitmap to the texture just bound; callers must bind a valid id on the
        // current GL context.
        GLUtils.texImage2D(GLES10.GL_TEXTURE_2D, 0, bitmap, 0);
        checkGlError(gl, "loadTexture texImage2D");
    }

    public Bitmap genBitmap(String id){
        Bitmap bmp = null;
        InputStream is = null;
        AssetManager am = mContext.getAssets();
        try {
            is = am.open(id);
            bmp = BitmapFactory.decodeStream(is);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                Log.e(TAG, "createImage() is close error.");
            }
        }
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        // Assets whose sides are not both powers of two are scaled, not padded, to nextPowerOf2
        // sizes, and the original bitmap is recycled.
        if(!isPowerOf2(w) || !isPowerOf2(h)) {
            int paddedWidth = nextPowerOf2(w);
            int paddedHeight = nextPowerOf2(h);
            Bitmap.Config config = bmp.getConfig();
            if (config == null) {
                config = Bitmap.Config.ARGB_8888;
            }
            Bitmap tempBitmap = Bitmap.createScaledBitmap(bmp, paddedWidth, paddedHeight, true);
            bmp.recycle();
            bmp = tempBitmap;
        }
        return bmp;
    }

    /**
     * Evaluates a Bernstein-weighted sum of all control points for t from 0 to 1 in steps of 1/20,
     * about 21 samples, and appends each sample to mAllTrackPoints. The returned list is not
     * filled. The curve starts at the first control point and ends at the last.
     */
    public ArrayList<Vector3f> getBSpline(ArrayList<Vector3f> controlPoints) {
        ArrayList<Vector3f> points = new ArrayList<Vector3f>();
        int n = controlPoints.size() - 1;
        float t;
        float adder = 1.0f / (NUM_SLICES);
        // The 1.00001 bound keeps the t = 1 sample despite float error from adding 0.05 twenty
        // times.
        for (t = 0.0f; t < 1.00001f; t += adder) {
            Vector3f bsp = new Vector3f();
            bsp.x = 0.0f;
            bsp.y = 0.0f;
            for (int i = 0; i <= n; i++) {
                Vector3f v = controlPoints.get(i);
                bsp.x += v.x * assemble(n, i) * (float) Math.pow((1 - t), (n - i))
                        * (float) Math.pow(t, i);
                bsp.y += v.y * assemble(n, i) * (float) Math.pow((1 - t), (n - i))
                        * (float) Math.pow(t, i);
            }
            mAllTrackPoints.add(bsp);
        }
        return points;
    }

    /**
     * Binomial coefficient C(n, i), e.g. n = 3, i = 2 gives arrangement(3,2) = 6 divided by
     * arrangement(2,2) = 2, which is 3.
     */
    public int assemble(int n, int i) {
        return arrangement(n, i) / arrangement(i, i);

    }

    /**
     * Falling product n * (n-1) * ... for number factors, with 1 when number is 0; arrangement(i,
     * i) is therefore i factorial.
     */
    public int arrangement(int n, int number) {
        int result = 1;
        if (number == 0) {
            result = 1;
        } else {
            for (int i = 0; i < number; i++) {
                result = result * (n - i);
            }
        }
        return result;

    }

    public void updateTouchTrack(float _x, float _y,int movtionevent) {
        // Touches are ignored until both the shake and the initial fade-in have fully finished.
        if (mShakeFlag || mShakeAlpha < 1 || mAddingAlpha < 1) {
            return;
        }

        // Converts screen pixels to centred coordinates with y pointing up, matching the camera
        // set in onSurfaceChanged.
        float x = _x - mWidth / 2.f, y = mHeight / 2.f - _y;
        synchronized (mDrawLock) {

            if (movtionevent==MotionEvent.ACTION_DOWN) {
                mAllTrackPoints.clear();
                mBsplCtrPoints.clear();
                mStartBsp = false;
                mTurningPoints.clear();
            }

            if (mAllTrackPoints.size() > 0) {
                Vector3f temp = mAllTrackPoints.get(mAllTrackPoints.size() - 1);
                // Drops points within 4 px of the last track point (squared distance below 16),
                // which also keeps segment lengths away from zero.
                if (Math.pow(Math.abs(x - temp.x), 2)
                        + Math.pow(Math.abs(y - temp.y), 2) < 16) {
                    return;
                }
            }
            Vector3f p3 = new Vector3f(x, y, 0);
            if (mAllTrackPoints.size() > 1) {
                Vector3f p1, p2;
                // During a bend the angle is measured against the last two control points, because
                // new points go to mBsplCtrPoints and not to the track.
                if (!mStartBsp) {
                    p1 = mAllTrackPoints.get(mAllTrackPoints.size() - 2);
                    p2 = mAllTrackPoints.get(mAllTrackPoints.size() - 1);
                } else {
                    p1 = mBsplCtrPoints.get(mBsplCtrPoints.size() - 2);
                    p2 = mBsplCtrPoints.get(mBsplCtrPoints.size() - 1);
                }

                float angleP2 = computeAngle(p1, p2, p3);

                // 180 degrees means a straight continuation. Angles between 20 and 160 start or
                // extend a bend, angles of 160 or more append straight points, and sharper turns
                // record p2 as a turning point. A NaN angle fails every comparison and takes that
                // last branch.
                if (angleP2 > 20 && angleP2 < 160) {
                    if (!mStartBsp) {
                        mBsplCtrPoints.add(p1);
                        mBsplCtrPoints.add(p2);
                        mStartBsp = true;
                    }
                    mBsplCtrPoints.add(p3);
                } else {
                    if (angleP2 >= 160) {
                        if (mStartBsp) {
                            mStartBsp = false;
                            // The first two control points were the last two track points, and the
                            // evaluated curve starts at them. Removing them avoids duplicate
                            // points before the curve is appended.
                            mAllTrackPoints.remove(mAllTrackPoints.size() - 1);
                            mAllTrackPoints.remove(mAllTrackPoints.size() - 1);
                            getBSpline(mBsplCtrPoints);
                            mBsplCtrPoints.clear();
                        }
                        mAllTrackPoints.add(p3);
                    } else {
                        if (mStartBsp) {
                            mStartBsp = false;
                            mAllTrackPoints.remove(mAllTrackPoints.size() - 1);
                            mAllTrackPoints.remove(mAllTrackPoints.size() - 1);
                            getBSpline(mBsplCtrPoints);
                            mBsplCtrPoints.clear();
                        }
                        mAllTrackPoints.add(p3);
                        mTurningPoints.add(p2);
                    }
                }
            } else {
                mAllTrackPoints.add(p3);
            }
            mComputed = false;
        }
    }

    /**
     * Returns the angle at p2 in degrees, using the law of cosines on the triangle's three side
     * lengths.
     */
    public float computeAngle(Vector3f p1, Vector3f p2, Vector3f p3) {
        float a, b, c;
        a = (float) Math.sqrt((p2.x - p1.x) * (p2.x - p1.x) + (p2.y - p1.y)
                * (p2.y - p1.y));
        b = (float) Math.sqrt((p3.x - p2.x) * (p3.x - p2.x) + (p3.y - p2.y)
                * (p3.y - p2.y));
        c = (float) Math.sqrt((p3.x - p1.x) * (p3.x - p1.x) + (p3.y - p1.y)
                * (p3.y - p1.y));
        float angleP2 = (float) (Math.pow(a, 2) + Math.pow(b, 2) - Math.pow(c,2)) / (2 * a * b);
        return (float) (Math.toDegrees(Math.acos(angleP2)));
    }

    public void updateTouchUp(float x, float y) {
        synchronized (mDrawLock) {
            // A bend still open at touch up is flushed the same way as in updateTouchTrack, with
            // the two duplicate track points removed first.
            if (mStartBsp) {
                mAllTrackPoints.remove(mAllTrackPoints.size() - 1);
                mAllTrackPoints.remove(mAllTrackPoints.size() - 1);
                getBSpline(mBsplCtrPoints);
            }
            mBsplCtrPoints.clear();
            mStartBsp = false;
            mComputed = false;
            // Makes the next frame read the framebuffer back and turn the stroke into fog texture.
            mUpdate = false;
        }
    }

    /**
     * One round of cubic B-spline subdivision: keeps the end points, adds each edge midpoint and
     * each inner vertex as (prev + 6 * cur + next) / 8. An input of n >= 3 points gives 2n - 1
     * points, e.g. (0,0),(8,0),(8,8) gives (0,0),(4,0),(7,1),(8,4),(8,8).
     */
    public void subdivideCubicBSpline(
            ArrayList<Vector3f> fromCurve, ArrayList<Vector3f> toCurve) {
        toCurve.clear();

        if (fromCurve.size() < 1) {
            return;
        }

        Vector3f pi0 = fromCurve.get(0);
        Vector3f pi1 = null;
        Vector3f pi2 = null;
        toCurve.add(pi0);
        if (fromCurve.size() == 1) {
            return;
        }
        pi1 = fromCurve.get(1);
        if (fromCurve.size() == 2) {
            toCurve.add(pi1);
            return;
        }

        toCurve.add(new Vector3f(1.f / 2.f * (pi0.x + pi1.x), 1.f / 2.f
                * (pi0.y + pi1.y), 0));
        for (int i = 1; i < fromCurve.size() - 1; i++) {
            pi0 = fromCurve.get(i - 1);
            pi1 = fromCurve.get(i);
            pi2 = fromCurve.get(i + 1);
            toCurve.add(new Vector3f(1.f / 8.f * (pi0.x + 6 * pi1.x + pi2.x),
                    1.f / 8.f * (pi0.y + 6 * pi1.y + pi2.y), 0));
            toCurve.add(new Vector3f(1.f / 2.f * (pi1.x + pi2.x), 1.f / 2.f
                    * (pi1.y + pi2.y), 0));
        }
        toCurve.add(pi2);
    }

    public void drawTrick(GL10 gl) {
        if (mAllTrackPoints.size() == 0) {
            return;
        }
        gl.glDisable(GLES10.GL_TEXTURE_2D);
        if (mAllTrackPoints != null) {
            // Subdivides only after the track changed, so unchanged frames reuse
            // mAllTrackPointsSubDivided.
            if(!mComputed){
                subdivideCubicBSpline( mAllTrackPoints ,mAllTrackPointsSubDivided);
                mComputed = true;
            }
            // Alpha 0 with GL_SRC_ALPHA / GL_ZERO blending makes the ribbon black.
            drawTrick(mAllTrackPointsSubDivided, mRadius, true, 0);
        }
    }

    /**
     * Builds a ribbon of triangles whose half-width is radius around the polyline and draws it in
     * one call, with discs at the ends and at every turning point. It returns true only on the
     * alpha >= 1 or null curve exits, which draw nothing.
     */
    public boolean drawTrick(ArrayList<Vector3f> curve, float radius, boolean cap,float alpha) {
        if (alpha >= 1.0f) {
            return true;
        }
        if (curve == null) {
            return true;
        }
        mCur = 0;
        if (curve.size() == 0) {
            return false;
        }
        Vector3f last = curve.get(0);
        if (curve.size() == 1) {
            if (cap) {
                discPoint(last.x, last.y,alpha);
            }
            return false;
        }
        // Turning points are always drawn with alpha 0, whatever alpha is passed in.
        for(int i =0;i<mTurningPoints.size();i++){
            Vector3f vv = mTurningPoints.get(i);
            discPoint(vv.x,vv.y,0);
        }
        Vector3f next = curve.get(1);
        // The segment direction rotated by 90 degrees; after normalising, plus and minus radius
        // along it give the ribbon's right and left edges.
        float dx = next.y - last.y, dy = last.x - next.x;
        float mag = (float) Math.sqrt(dx * dx + dy * dy);
        dx /= mag;
        dy /= mag;
        if (cap) {
            discPoint(last.x, last.y, alpha);
        }
        int size = curve.size();
        Vector3f right2 = new Vector3f(last.x + radius * dx, last.y + radius
                * dy, 0);
        Vector3f left2 = new Vector3f(last.x - radius * dx, last.y - radius
                * dy, 0);
        Vector3f right3 = new Vector3f(next.x + radius * dx, next.y + radius
                * dy, 0);
        Vector3f left3 = new Vector3f(next.x - radius * dx, next.y - radius
                * dy, 0);
        float[] points;
        if (curve.size() == 2) {
            // Last and cur are the first nodes
            points = new float[12 * 3];
        } else {
            // Four triangles for the first segment (36 floats), two per inner point (18 each, size
            // - 3 of them) and three for the last (27). For example, 5 points need 36 + 36 + 27 =
            // 99 floats.
            points = new float[(size - 3) * 18 + 3 * 21];
        }

        addPointsTriangle(points, right3, next, right2);
        addPointsTriangle(points, next, left3, right2);
        addPointsTriangle(points, right2, last, left3);
        addPointsTriangle(points, last, left2, left3);
        if (curve.size() == 2) {
            drawArray(points, GLES10.GL_TRIANGLES,alpha);
            discPoint(next.x, next.y,alpha);
            return false;
        }

        // Build the BSpline part.

        Vector3f nextRight2 = right3, nextLeft2 = left3;
        // Each inner point takes its offset direction from its two neighbours, which smooths the
        // ribbon edges at joins. The previous edge pair is kept in nextRight2 and nextLeft2 to
        // close each quad.
        for (int i = 2; i < curve.size() - 1; i++) {
            Vector3f last2 = curve.get(i - 1);
            Vector3f cur2 = curve.get(i);

            Vector3f next2 = curve.get(i + 1);

            dx = next2.y - last2.y;
            dy = last2.x - next2.x;
            mag = (float) Math.sqrt(dx * dx + dy * dy);
            dx /= mag;
            dy /= mag;

            right2 = new Vector3f(cur2.x + radius * dx, cur2.y + radius * dy, 0);
            left2 = new Vector3f(cur2.x - radius * dx, cur2.y - radius * dy, 0);

            addPointsTriangle(points, right2, left2, nextRight2);
            addPointsTriangle(points, nextRight2, nextLeft2, left2);

            nextRight2 = right2;
            nextLeft2 = left2;
        }

        Vector3f last2 = curve.get(curve.size() - 2);
        Vector3f cur2 = curve.get(curve.size() - 1);
        dx = cur2.y - last2.y;
        dy = last2.x - cur2.x;
        mag = (float) Math.sqrt(dx * dx + dy * dy);
        dx /= mag;
        dy /= mag;

        right2 = new Vector3f(cur2.x + radius * dx, cur2.y + radius * dy, 0);
        left2 = new Vector3f(cur2.x - radius * dx, cur2.y - radius * dy, 0);
        addPointsTriangle(points, right2, cur2, nextRight2);
        addPointsTriangle(points, cur2, left2, nextRight2);
        addPointsTriangle(points, nextRight2, left2, nextLeft2);
        drawArray(points, GLES10.GL_TRIANGLES,alpha);

        if (cap) {
            discPoint(cur2.x, cur2.y,alpha);
        }
        return false;
    }

    /**
     * Two opposite half-discs together form a full disc of radius mRadius.
     */
    public void discPoint(float x, float y,float alpha) {
        drawCap(new Vector3f(x, y, 0), 1, 0,alpha);
        drawCap(new Vector3f(x, y, 0), -1, 0,alpha);
    }

    /**
     * Draws a half-disc fan centred at origin. The fan starts at origin - mRadius * (dx, dy),
     * sweeps in steps of pi/20 and ends at origin + mRadius * (dx, dy). With dx = 1 it spans
     * angles pi to 2pi, the lower half. The 63 floats hold the centre, the start point, 18 arc
     * points and the end point.
     */
    public void drawCap(Vector3f origin, float dx, float dy,float alpha) {
        float[] points = new float[20 * 3 + 3];
        // The direction opposite (dx, dy), which is where the start point of the arc lies.
        float theta = (float) Math.atan2(-dy, -dx);

        points[0] = origin.x;
        points[1] = origin.y;
        points[2] = origin.z;

        // Add a point before origin
        Vector3f after = new Vector3f(origin.x - mRadius * dx, origin.y - mRadius
                * dy, origin.z);
        points[3] = after.x;
        points[4] = after.y;
        points[5] = after.z;

        for (int i = 1; i < 20 - 1; i++) {
            float dx2 = (float) Math.cos(theta + i * Math.PI / 20);
            float dy2 = (float) Math.sin(theta + i * Math.PI / 20);
            Vector3f point = new Vector3f(origin.x + mRadius * dx2, origin.y + mRadius
                    * dy2, 0);
            points[(i + 1) * 3] = point.x;
            points[(i + 1) * 3 + 1] = point.y;
            points[(i + 1) * 3 + 2] = point.z;
        }
        points[20 * 3] = origin.x + mRadius * dx;
        points[20 * 3 + 1] = origin.y + mRadius * dy;
        points[20 * 3 + 2] = 0;
        drawArray(points, GLES10.GL_TRIANGLE_FAN,alpha);
    }

    /**
     * Writes nine floats at mCur and advances it. The caller must size points for every triangle
     * it adds and reset mCur first.
     */
    public void addPointsTriangle(float[] points, Vector3f v1, Vector3f v2,
                                  Vector3f v3) {
        points[mCur++] = v1.x;
        points[mCur++] = v1.y;
        points[mCur++] = v1.z;

        points[mCur++] = v2.x;
        points[mCur++] = v2.y;
        points[mCur++] = v2.z;

        points[mCur++] = v3.x;
        points[mCur++] = v3.y;
        points[mCur++] = v3.z;
    }

    public void drawArray(float[] points, int M ,float alpha) {
        // Vertex data must sit in a direct buffer in native byte order for glVertexPointer, so a
        // new one is allocated for every draw.
        ByteBuffer vbb = ByteBuffer.allocateDirect(points.length * 4);
        vbb.order(ByteOrder.nativeOrder());
        FloatBuffer fb = vbb.asFloatBuffer();
        fb.put(points);
        fb.position(0);

        mGL.glMatrixMode(GL10.GL_MODELVIEW);
        mGL.glVertexPointer(3, GL10.GL_FLOAT, 0, fb);

        mGL.glColor4f(alpha,alpha,alpha,alpha);
        mGL.glEnable(GL10.GL_BLEND);
        // The destination factor is zero, so drawn pixels replace what is beneath. With alpha 0
        // they become fully transparent black.
        mGL.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ZERO);

        mGL.glPushMatrix();
        mGL.glDrawArrays(M, 0, points.length / 3);
        mGL.glPopMatrix();
    }

    public void updateTexture(){
        if(mBitmapUpdate !=null){
            // Only on MTK is the readback scaled to power-of-two sizes before upload; other
            // platforms upload it at screen size.
            if(mPlatFormInfo!=MTK){
                bindTexture(mGL, mFogTextureInfos[0].Id, mBitmapUpdate);
            }else {
                int paddedWidth = nextPowerOf2(mWidth);
                int paddedHeight = nextPowerOf2(mHeight);
                Log.v("update", "paddedWidth " + paddedWidth + " paddedHeight " + paddedHeight);
                Log.v("update", "mWidth " + mWidth + " mHeight " + mHeight);
                Bitmap.Config config = mBitmapUpdate.getConfig();
                if (config == null) {
                    config = Bitmap.Config.ARGB_8888;
                }
                Bitmap tempBitmap = Bitmap.createScaledBitmap(mBitmapUpdate, paddedWidth, paddedHeight, true);

                bindTexture(mGL, mFogTextureInfos[0].Id, tempBitmap);
            }
        }
    }
}
