/*
 * Renders an OpenGL ES 1.x rain animation over an icon workspace: 35 background streaks, two large
 * drops sliding down the glass, drops that bead on icons and then fall, and one small drop per
 * icon. The surface callbacks load textures and set a camera in which the z=0 plane maps one unit
 * to one pixel, with the origin at the screen centre and y pointing up. Each onDrawFrame draws
 * those layers, may spawn an icon drop, advances all state and schedules the next frame about 45
 * ms later. The icon callback supplies icon rectangles, edge distances and workspace states, which
 * gate spawning, resets and free fall.
 */
package com.oppo.liveweather;

import android.content.Context;
import android.graphics.Rect;
import android.opengl.GLU;
import android.os.SystemClock;
import android.util.Log;

import com.dutils.math.RandomUtil;
import com.dutils.math.Vector3f;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLRainFallRender extends LiveWeatherGLRender {

    private static final String TAG = "GLRainFallRender";
    private static final boolean DEBUG = false;

    /**
     * Reference screen height: texture sizes and screen-drop speeds are multiplied by actualHeight
     * / 1920, so a surface 2400 pixels tall draws them 1.25 times larger.
     */
    private static final float DEFAULT_HEIGHT = 1920;

    /**
     * Base size in pixels of an icon drop at density 3; onSurfaceCreated scales it by density / 3,
     * so density 2 gives about 26.7 by 37.3.
     */
    private static final int ICON_RAINDROP_HEIGHT = 56;
    private static final int ICON_RAINDROP_WIDTH = 40;
    /**
     * initTexture reads asset index 0 up to each *_TYPES count, so no count may exceed the length
     * of its asset name array.
     */
    private static final int SCREEN_RAINDROP_TYPES = 3;
    private static final int RAINDROP_TYPES = 2;
    private static final int RAINDROP_NUM = 35;
    private static final int SCREEN_DROP_NUM = 2;
    private static final int ICON_DROP_NUM = 8;
    private static final int ICON_DROP_TYPES = 1;
    private static final int SMALL_ICON_DROP_TYPES = 1;
    private static final int SMALL_ICON_DROP_NUM = 1;
    private static final float SMALL_ICON_DROP_X_OFFSET_ADJUST_RATIO=1;
    private static final int WORKSPACE_PAGEDVIEW_NUM = 9;
    /**
     * Base vertical speed per frame of a screen drop; getScreenDropSpeed swings between 0 and
     * twice this value.
     */
    private static final float AMPLITUDE = -4.0f;
    private static final float TIME_PERIOD = 6.0f;
    /**
     * These bounds are multiplied by 1920 to give a screen drop's lifetime in milliseconds, 9600
     * to 17280, because its time advances by the elapsed milliseconds of each frame.
     */
    private static final float TIME_PERIOD_MAX = 9.0f;
    private static final float TIME_PERIOD_MIN = 5.0f;
    private static final float SIZE_CHANGE_ZONE = 2;
    /**
     * Vertical speed a small icon drop starts with, and the change added to its speed on every
     * frame while it free-falls.
     */
    private static final float SMALL_ICON_DROP_ACCELERATION=-54.0f;
    /**
     * Pixels a small drop is moved inward when its icon lies within this distance of the left or
     * right workspace edge.
     */
    private static final int EDGE_RESERVED=12;
    /**
     * Offset read at the end of each frame.
     */
    private float mLastOffset = 0;
    /**
     * For each icon index, the int x positions of icon drops currently alive on that icon; used to
     * keep new drops at least one drop width apart, and cleared once the last free-falling drop is
     * gone.
     */
    private HashMap<Integer,ArrayList<Integer>> mHas = new  HashMap<Integer,ArrayList<Integer>>();
    /**
     * Icon drop size in pixels, set in onSurfaceCreated from the display density.
     */
    private float iconRainWidth = 0;

    private float iconRainHeight = 0;

    /**
     * Height of the icon rectangle last picked for spawning; generateRaindrop divides by half of
     * it to get a drop's creep duration.
     */
    private int iconHeight = 0;

    private Random mRandom = new Random();
    /**
     * Gravity shared by icon drops in their free-fall phase: -10 per frame squared, so a drop
     * falls n*n*5 pixels in n frames.
     */
    private Vector3f mAccele = new Vector3f(0, -10.0f, 0);

    /**
     * Field initialisers, including the arrays declared further down, run after super() and before
     * this body, so the arrays already exist here and only need filling.
     */
    GLRainFallRender(Context context, LiveWeatherGLView glView) {
        super(context, glView);
        for (int i = 0; i < RAINDROP_NUM; i++) {
            mGLRaindrops[i] = new GLRaindrop();// mGLRaindrops
        }
        for (int i = 0; i < SCREEN_DROP_NUM; i++) {      

            mGLRainScreendrops[i] = new GLScreenRaindrop();// mGLRainScreendrops
        }
    }

    private ArrayList<GLIconRaindrop> mGLRainNowIcondrops = new ArrayList<GLIconRaindrop>();
    private ArrayList<GLIconSmallRaindrop> mGLSmallIconDrops = new ArrayList<GLIconSmallRaindrop>();

    // texture
    private TextureInfo[] mTextureInfos = new TextureInfo[RAINDROP_TYPES];
    /**
     * Each array is filled by initTexture, and its index matches the index into the asset name
     * array of the same kind.
     */
    private TextureInfo[] mScreenDropTextureInfos = new TextureInfo[SCREEN_RAINDROP_TYPES];
    private TextureInfo[] mIconDropTextureInfos = new TextureInfo[ICON_DROP_TYPES];
    private TextureInfo[] mSmallIconDropTextureInfos = new TextureInfo[SMALL_ICON_DROP_TYPES];

    /**
     * Set once the workspace starts moving while icon drops exist; while set, no new icon drop
     * spawns and none swells, until updateIconRaindrops sees the list empty and clears it.
     */
    private boolean isFreeFalling = false;
    /**
     * Horizontal pixels per frame added to free-falling icon drops: plus or minus 15 when the
     * offset passed in exceeds 30 in size, otherwise 0.
     */
    private float xOffset = 0;
    /**
     * Scratch vectors reused by updateIconRaindrops for every drop so no vector is allocated per
     * frame.
     */
    Vector3f tempposition = null;
    Vector3f tempspeed = new Vector3f();
    Vector3f accele = new Vector3f();
    Vector3f temSpeed = new Vector3f();

    private String[] mTextureAsserts = { "raindrop_0.png", "raindrop_1.png" };
    private String[] mScreenDropTextureAsserts = { "Drops_Screen1.png", "Drops_Screen2.png", "Drops_Screen3.png" };
    private String[] mSmallIconDropTextureAsserts = { "small_icon_rain.png" };
    private String[] mIconDropTextureAsserts = { "Drops_Icon1.png" };

    /** inner class **/
    private SmallIconDropAttr mSmallIconDropAttr = new SmallIconDropAttr();
    /**
     * Scratch attribute holders refilled on every initSmallIconDrop and initScreenRaindrops call
     * rather than allocated per drop.
     */
    private ScreenRainDropsAtts mScreenRainDropsAtts = new ScreenRainDropsAtts();

    class SmallIconDropAttr {
        Vector3f dspeed = new Vector3f();
        Vector3f position = new Vector3f();
        Vector3f endPosition = new Vector3f();
        Vector3f halfPosition = new Vector3f();
        Vector3f rotation = new Vector3f();

    }

    class ScreenRainDropsAtts {
        Vector3f dspeed = new Vector3f();
        Vector3f position = new Vector3f();
        float timePeriod = 0.0f;
        Vector3f rotation = new Vector3f();

    }

    /**
     * Fixed pools filled once in the constructor and re-initialised in place afterwards.
     */
    private GLRaindrop[] mGLRaindrops = new GLRaindrop[RAINDROP_NUM];
    /**
     * Icon count captured when the renderer is built; changeSmallIconDropStateToFreeFall iterates
     * this many entries.
     */
    private int mSmallIconNum = getSmallIconNum();
    private GLScreenRaindrop[] mGLRainScreendrops = new GLScreenRaindrop[SCREEN_DROP_NUM];

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Vertex and texture-coordinate arrays stay enabled for the life of the surface, so every
        // drop's onDraw can submit both.
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

        // texture
        gl.glEnable(GL10.GL_TEXTURE_2D);
        // GL_MODULATE multiplies the texel by the current colour, so a colour alpha set before
        // drawing scales the texture's alpha.
        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

        // Textures load here, after the context exists and before onSurfaceChanged runs the init
        // methods that read their Id, Width and Height.
        initTexture(gl);
        
        // Example: density 3 gives 40 by 56 pixels.
        iconRainWidth = (mContext.getResources().getDisplayMetrics().density / 3) * ICON_RAINDROP_WIDTH;
        iconRainHeight = (mContext.getResources().getDisplayMetrics().density / 3) * ICON_RAINDROP_HEIGHT;

    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {

        // Resizes the small-drop pool to the current icon count first, so the indexes passed to
        // initSmallIconDrop are valid.
        initSmallIconList();
        // Drops are re-placed only when the size really changes, using the new width and height
        // because mWidth and mHeight are updated afterwards.
        if (mWidth != width || mHeight != height) {
            // Small drops are placed on icons here only when the workspace is static and no icon
            // is being dragged.
            if(this.isWorkspaceStatic()&&!mIconCallBack.isIconOnDrag()) {
            for (int i = 0; i < mGLSmallIconDrops.size(); i++) {              
                initSmallIconDrop(i, width, height);               
            }

            }
            initRaindrops(width, height);

        }
        mWidth = width;
        mHeight = height;

        gl.glViewport(0, 0, width, height);
        float ratio = (float) width / height;

        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        // A 45-degree vertical field of view with near plane 1 and far plane 5000.
        GLU.gluPerspective(gl, 45.0f, ratio, 1.0f, 5000f);

        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
        // 1.2071067 is 0.5 / tan(22.5 degrees), so from this distance the z=0 plane spans exactly
        // height units vertically; with the matching aspect ratio one unit equals one pixel.
        // Example: height 1920 puts the eye at z 2317.7.
        float eyeZ = height * 1.2071067f;
        GLU.gluLookAt(gl, 0.0f, 0.0f, eyeZ, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f);

    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Start time used at the end to shorten the delay before the next frame.
        long drawStartTime = SystemClock.uptimeMillis();
        super.onDrawFrame(gl);
        // set alpha to zero
        gl.glClearColor(0f, 0f, 0f, 0f);
        // The clear colour set just above has zero alpha, so pixels without a drop stay fully
        // transparent.
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

        // Offset read once and used for both drawing and the updates below.
        float offset= getOffset(); 
        float halfWidth=mWidth/2;
        float halfHeight=mHeight/2;
        // draw small drops
        
        for(int i=0;i<mGLSmallIconDrops.size();i++){          
          // Drops whose random spot did not land on an icon with room stay hidden until re-placed.
          if(!mGLSmallIconDrops.get(i).getIsIconDropInvalid()) {            
            mGLSmallIconDrops.get(i).onDraw(gl,mGLAlpha);
          }
        }
      //draw rain drops
        for (int i = 0; i < RAINDROP_NUM; i++) {
            // Half sizes are passed because coordinates are centred on the middle of the screen.
            if (checkInViewport(mGLRaindrops[i],halfWidth,halfHeight)) {
                mGLRaindrops[i].setScreenOffsetX(offset);
                mGLRaindrops[i].onDraw(gl,mGLAlpha);

            }
        }
        //draw screen drops
        for (int i = 0; i < SCREEN_DROP_NUM; i++) {
            if(checkInViewport(mGLRainScreendrops[i],halfWidth, halfHeight)){
                mGLRainScreendrops[i].onDraw(gl,mGLAlpha);

            }
          
        }

        // draw Icon drops
        int iconDropNum=mGLRainNowIcondrops.size();
        // iconDropNum, taken just above, is incremented on a successful spawn so the draw loop
        // below also draws the new drop.
        if(mIconCallBack != null){
            ArrayList<Rect> tmpIconRectsList = mIconCallBack.getIconRects();
            if (tmpIconRectsList != null) {
                int iconRectsNum = tmpIconRectsList.size();
                // At most 8 icon drops live at once, and none spawn while the workspace moves or
                // earlier drops are still free-falling.
                if (iconDropNum < ICON_DROP_NUM && iconRectsNum != 0 && this.isWorkspaceStatic()&&!isFreeFalling) {             
                    // The chosen index also keys mHas.
                    int index=RandomUtil.intRange(0, iconRectsNum);              
                    Rect tempRect = tmpIconRectsList.get(index);
                    // Stored for generateRaindrop, which runs later in this block.
                    this.iconHeight=tempRect.bottom-tempRect.top;
                    int x = RandomUtil.intRange(tempRect.left,tempRect.right);
                    int y = RandomUtil.intRange(tempRect.top,tempRect.bottom);
                    // The random point lies inside the icon rectangle; the converted pair newXY is
                    // where the drop is placed and what mHas records, while the unconverted point
                    // is passed to getEdgeForPos.
                    int[] newXY=changeXYReverse(x,y);
                    int[] edges=mIconCallBack.getEdgeForPos(x, y);
                    // Spawn gate: the upper bound is (int)(3000 / (icons * 45)) + 1 and only a
                    // draw of 0 passes, so more icons shrink the range. Example: 10 icons give
                    // 3000 / 450 = 6.67, truncated to 6, bound 7; above 66 icons the bound is 1.
                    if(edges != null&& (RandomUtil.intRange(0, (int) (3000f / (iconRectsNum * 45)) + 1)) < 1){
                        boolean isToGenerate = true;
                      ArrayList<Integer> ids=mHas.get(new Integer(index));
                      // Rejects points closer to a side than half a drop: edges[0] and edges[2]
                      // are checked against half the width, edges[1] and edges[3] against half the
                      // height.
                      if(edges[0]<iconRainWidth/2.0f||edges[1]<iconRainHeight/2.0f||edges[2]<iconRainWidth/2.0f||
                          edges[3]<iconRainHeight/2.0f){
                        isToGenerate=false;
                      }
                      // Rejects an x strictly within one drop width of a drop already on the same
                      // icon. Example: width 40 and an existing drop at 100 block 61 to 139.
                      if(ids != null&&isToGenerate) {
                        for (int i = 0; i < ids.size(); i++) {
                          if (newXY[0] > ids.get(i).intValue() - iconRainWidth
                              && newXY[0] < ids.get(i).intValue() + iconRainWidth) {
                            isToGenerate = false;
                            break;
                          }
                        } 
                      }
                      if(isToGenerate == true) {
                        // edges[3] becomes the distance the drop creeps down before it swells.
                        mGLRainNowIcondrops.add(generateRaindrop(index, mWidth, mHeight,newXY[0],newXY[1],edges[3]));
                        if(ids == null) {
                          ArrayList<Integer> newIds = new ArrayList<Integer>();
                          newIds.add(newXY[0]);
                          mHas.put(new Integer(index),newIds);
                          
                        }
                        else {
                          ids.add(newXY[0]);
                        }
                        iconDropNum++;
                      }

                     
                    }
                }
            }
        }
        
        // Draws every icon drop, including one spawned this frame.
        for(int i=0;i<iconDropNum;i++){   
            mGLRainNowIcondrops.get(i).onDraw(gl, mGLAlpha);
              
        }
        
        // update draw speed, time, size, and random factor
        long frameTime = updateDrawTime(45);
        // Only updateScreenRaindrops uses the elapsed time; the small and icon drops move by fixed
        // steps per call.
        updateSmallIcondrops(frameTime, offset);
        updateScreenRaindrops(frameTime);
        updateIconRaindrops(frameTime, offset);
        // Stored after the updates; getOffset also sets mIsUpdatedOffset under mLock.
        mLastOffset = getOffset();
        //calculate the draw time
        long drawEndTime = SystemClock.uptimeMillis();
        // Frame budget of 45 ms: the draw duration is subtracted and the delay clamped at 0.
        // Example: a 12 ms draw requests the next frame in 33 ms, a 60 ms draw requests it at
        // once.
        int renderingTime = 45;
    long drawTakesTime = (drawEndTime - drawStartTime);
    renderingTime = renderingTime - (int) drawTakesTime;
    // calculate the time to refresh
    renderingTime = renderingTime > 0 ? renderingTime : 0;
    requestRenderDelayed(renderingTime);
    }

    @Override
    public void setOffset(float x) {
    super.setOffset(x *1);
    }

    @Override
    public float getOffset() {
    // Reading the offset and setting the flag happen as one step under the shared lock.
    synchronized (mLock) {
      mIsUpdatedOffset = true;
      return mOffset;
    }
    }

    /**
     * Re-initialises every background streak for a new surface size and restarts both screen
     * drops.
     */
    private void initRaindrops(int width, int height) {

        for (int i = 0; i < RAINDROP_NUM; i++) {
            mGLRaindrops[i].setRainDropAlgorithm(width, height);

            // Depth tags split the 35 streaks by index: 35 / 3.5 = 10 gives indexes 0 to 9 tag 0,
            // 35 / 1.75 = 20 gives 10 to 19 tag 2, and 20 to 34 get tag 1.
            if (i < (RAINDROP_NUM / 3.5)) {
                mGLRaindrops[i].setTagRainDropDepth(0);
            } else if (i < RAINDROP_NUM / 1.75) {
                mGLRaindrops[i].setTagRainDropDepth(2);
            } else {
                mGLRaindrops[i].setTagRainDropDepth(1);
            }

            // Size tracks the surface: 1080 by 1920 gives 16.2 by about 255.4 units.
            float randomWidth = 0.015f * width;
            float randomHeight = 0.133f * height;
            int randomId = mGLRaindrops[i].randomTextureValue();
            mGLRaindrops[i].setWidth(randomWidth);
            mGLRaindrops[i].setHeight(randomHeight);
            mGLRaindrops[i].setAdaptRotateHeight(randomHeight); 
            // buildMesh comes after the size setters so the mesh is built at the new size.
            mGLRaindrops[i].buildMesh();
            mGLRaindrops[i].setTextureId(mTextureInfos[randomId].Id);

        }

        for (int i = 0; i < SCREEN_DROP_NUM; i++) {
            initScreenRaindrops(i, width, height);
        }

    }

    /**
     * Creates one icon drop at a GL position with a fall distance in pixels; it starts
     * transparent, at scale 1 and at half the density-scaled icon-drop size.
     */
    private GLIconRaindrop generateRaindrop(int index,int width,int height,float positionX, float positionY,float distance){
      GLIconRaindrop iconraindrop = new GLIconRaindrop();
      Vector3f dspeed = new Vector3f();
      Vector3f position = new Vector3f();
      Vector3f rotate = new Vector3f();
      dspeed.x = 0 ;
      // Initial downward speed per frame between 0.001 and 0.002 of the width: 1080 gives -1.08 to
      // -2.16.
      dspeed.y = RandomUtil.floatRange(-width * 0.001f, -width * 0.002f);
      dspeed.z = 0.0f;
      position.x = positionX;
      position.y = positionY;
      position.z=0.0f;
      rotate.x=0.0f;
      rotate.y=0.0f;
      rotate.z=0.0f;
      iconraindrop.distance=distance; 
      iconraindrop.setAlpha(0.0f);
      iconraindrop.scale=1.0f;        
      iconraindrop.setDspeed(dspeed);
      iconraindrop.setPosition(position);
      iconraindrop.setInitialSpeed(dspeed);
      iconraindrop.setRotation(rotate);
      iconraindrop.setInitialPosition(position);
      iconraindrop.mFrameCount=0;
      iconraindrop.setAccele(mAccele);
      iconraindrop.setWidth(iconRainWidth/2);
      iconraindrop.setHeight(iconRainHeight/2);
      iconraindrop.isConstantSpeedEnd=false;
      // Creep length in frames: distance over half the icon height, times 60. Example: distance
      // 120 and iconHeight 160 give 120 / 80 * 60 = 90 frames; results under 10 become 30.
      iconraindrop.timeSpend=(int) ((distance/(iconHeight/2)) * 60);
      if(iconraindrop.timeSpend<10){
          iconraindrop.timeSpend=30;
      }
      iconraindrop.buildMesh();
      iconraindrop.setTextureId(mIconDropTextureInfos[0].Id);
      // mIndex keys mHas, so the drop's x entry can be removed when it dies.
      iconraindrop.mIndex = index;
      return iconraindrop;
      
    }
  /**
   * Places a screen drop in its half of the screen above the top edge with a new lifetime and
   * texture; changes nothing while the toggle bar is open or there is no callback.
   */
  private void initScreenRaindrops(int whichone, int width, int height) {
    if (mIconCallBack != null && !this.mIconCallBack.isToggleBarOpen()) {
      this.mScreenRainDropsAtts.dspeed.x = 0.0f;// no horizontal speed
      this.mScreenRainDropsAtts.dspeed.y = AMPLITUDE;
      this.mScreenRainDropsAtts.dspeed.z = 0.0f;
      // Drop 0 gets x in the left half and drop 1 in the right, with 10% margins: width 1080 gives
      // -486 to -54 and 54 to 486.
      this.mScreenRainDropsAtts.position.x = RandomUtil.floatRange((width / 2) * (whichone + 0.1f) - 0.5f * width,
          (float) (((width / 2) * (whichone + 0.9)) - 0.5f * width));
      // 0.6 to 0.8 of the height is above the top edge at 0.5 of the height, so the drop slides
      // into view.
      this.mScreenRainDropsAtts.position.y = RandomUtil.floatRange(height * 0.6f, height * 0.8f);
      this.mScreenRainDropsAtts.position.z = 2.0f;
      // Lifetime of 9600 to 17280 ms, since time advances by real milliseconds.
      this.mScreenRainDropsAtts.timePeriod = RandomUtil.floatRange(1920 * TIME_PERIOD_MIN, 1920 * TIME_PERIOD_MAX);
      this.mScreenRainDropsAtts.rotation.x = 0.0f;// Floating
                                                   // angle
      this.mScreenRainDropsAtts.rotation.y = 0.0f;
      this.mScreenRainDropsAtts.rotation.z = -this.mScreenRainDropsAtts.dspeed.x * 0.5f;
      int tmpId = 0;
      // One branch starts at index 1, so index 0 is picked less often than the others.
      if (RandomUtil.flipCoin()) { // random in two type droplets
        tmpId = RandomUtil.intRange(1, 3);

      } else {
        tmpId = RandomUtil.intRange(0, 3);
      }
      this.mGLRainScreendrops[whichone].setAlpha(1.0f);
      this.mGLRainScreendrops[whichone].setDspeed(this.mScreenRainDropsAtts.dspeed);
      this.mGLRainScreendrops[whichone].setPosition(this.mScreenRainDropsAtts.position);
      this.mGLRainScreendrops[whichone].setTimePeriod(this.mScreenRainDropsAtts.timePeriod);
      this.mGLRainScreendrops[whichone].setTime(0);
      this.mGLRainScreendrops[whichone].setRotation(this.mScreenRainDropsAtts.rotation);
      this.mGLRainScreendrops[whichone].setImageHeight(this.mScreenDropTextureInfos[tmpId].Height);// resize
      // Sizes scale with height / 1920: a 100 by 150 texture on a surface 2400 tall becomes 125 by
      // 187.5.
      this.mGLRainScreendrops[whichone].setWidth(mScreenDropTextureInfos[tmpId].Width / DEFAULT_HEIGHT * height);
      this.mGLRainScreendrops[whichone].setHeight(mScreenDropTextureInfos[tmpId].Height / DEFAULT_HEIGHT * height);
      this.mGLRainScreendrops[whichone].buildMesh();
      this.mGLRainScreendrops[whichone].setTextureId(this.mScreenDropTextureInfos[tmpId].Id);
        }

    }
    
  /**
   * Grows or shrinks the pool to getSmallIconNum, adding fresh drops at the end or removing from
   * the end.
   */
  private void initSmallIconList(){
    int listsize=mGLSmallIconDrops.size();
    int iconNum=getSmallIconNum();
    if(listsize !=iconNum){
      if(listsize<iconNum){       
          for(int i=0;i<(iconNum-listsize);i++){             
              this.mGLSmallIconDrops.add(new GLIconSmallRaindrop());             
          }
      }else{
          for(int i=listsize;i>iconNum;i--){              
              this.mGLSmallIconDrops.remove(i-1);              
          }
      }
    }
    
  }
    
    /**
     * Picks a random spot anywhere on screen; if it lies on an icon with room below, sets a
     * two-stage path from there down to just above the icon bottom, otherwise marks the drop
     * invalid so it is hidden.
     */
    private void initSmallIconDrop(int whichone, int width, int height) {

         
        this.mSmallIconDropAttr.dspeed.x = 0.0f;
        this.mSmallIconDropAttr.dspeed.y = SMALL_ICON_DROP_ACCELERATION;
        this.mSmallIconDropAttr.dspeed.z = 0.0f;

        this.mSmallIconDropAttr.position.x = RandomUtil.floatRange(-0.5f * width,0.5f*width );
        this.mSmallIconDropAttr.position.y = RandomUtil.floatRange(-0.5f * height, 0.5f*height);
        this.mSmallIconDropAttr.position.z = 0.0f;
        // Converts the centred GL point to top-left pixel coordinates with y down for
        // getEdgeForPos. Example: width 1080 and height 1920 turn GL (0, 0) into (540, 960).
        int launcherX=(int)(mSmallIconDropAttr.position.x+0.5f*width);
        int launcherY=-(int)(mSmallIconDropAttr.position.y-0.5f*height);
        boolean isSmallIconDropInvalid=false;    
        if(this.mIconCallBack != null){
          int[] iconPos=this.mIconCallBack.getEdgeForPos(launcherX,launcherY);    
          // A null result or any zero edge distance counts as off-icon.
          if(iconPos!=null&&iconPos[0]!=0&&iconPos[1]!=0&&iconPos[2]!=0&&iconPos[3]!=0){
            this.mSmallIconDropAttr.endPosition.x=this.mSmallIconDropAttr.position.x; 
            // End y lies iconPos[3] below the start, raised by 4 plus the texture height. Example:
            // start 300, iconPos[3] 100 and texture height 20 give end 224 and half 262.
            this.mSmallIconDropAttr.endPosition.y=this.mSmallIconDropAttr.position.y-iconPos[3]+4.0f+mSmallIconDropTextureInfos[whichone%SMALL_ICON_DROP_TYPES].Height;
            this.mSmallIconDropAttr.endPosition.z=this.mSmallIconDropAttr.position.z; 
            this.mSmallIconDropAttr.halfPosition.x=this.mSmallIconDropAttr.position.x; 
            this.mSmallIconDropAttr.halfPosition.y=(this.mSmallIconDropAttr.endPosition.y+this.mSmallIconDropAttr.position.y)/2; 
            this.mSmallIconDropAttr.halfPosition.z=this.mSmallIconDropAttr.position.z;
            // x is shifted after halfPosition and endPosition were taken; only their y is used in
            // updateSmallIcondrops.
            if(iconPos[0]<EDGE_RESERVED){//the icon is at the left edge of workspace
              this.mSmallIconDropAttr.position.x=this.mSmallIconDropAttr.position.x+EDGE_RESERVED;
            }else if(iconPos[2]<EDGE_RESERVED){             
              this.mSmallIconDropAttr.position.x=this.mSmallIconDropAttr.position.x-EDGE_RESERVED;
            }
            // An end above the start means the icon has too little room below, so the drop is
            // invalid.
            if(this.mSmallIconDropAttr.endPosition.y>this.mSmallIconDropAttr.position.y){
              isSmallIconDropInvalid=true;
            }
          }else{
            isSmallIconDropInvalid=true;
            }
                
        this.mSmallIconDropAttr.rotation.x = 0.0f;// angle
        this.mSmallIconDropAttr.rotation.y = 0.0f;
        this.mSmallIconDropAttr.rotation.z = -this.mSmallIconDropAttr.dspeed.x * 0.5f;

        // Starts transparent, not free-falling and at speed -54; updateSmallIcondrops fades it in
        // from there.
        this.mGLSmallIconDrops.get(whichone).setAlpha(0.0f); 
        this.mGLSmallIconDrops.get(whichone).setDspeed(this.mSmallIconDropAttr.dspeed);
        this.mGLSmallIconDrops.get(whichone).setIsFreeFall(false);
        this.mGLSmallIconDrops.get(whichone).setIsIconDropInvalid(isSmallIconDropInvalid);       
        this.mGLSmallIconDrops.get(whichone).setPosition(this.mSmallIconDropAttr.position);
        this.mGLSmallIconDrops.get(whichone).setEndPosition(this.mSmallIconDropAttr.endPosition);
        this.mGLSmallIconDrops.get(whichone).setHalfPosition(this.mSmallIconDropAttr.halfPosition);
        this.mGLSmallIconDrops.get(whichone).setScale(0.8f);
        this.mGLSmallIconDrops.get(whichone).setRotation(this.mSmallIconDropAttr.rotation);
        this.mGLSmallIconDrops.get(whichone).setWidth(mSmallIconDropTextureInfos[whichone%SMALL_ICON_DROP_TYPES].Width*0.8f /DEFAULT_HEIGHT * height);
        this.mGLSmallIconDrops.get(whichone).setHeight(mSmallIconDropTextureInfos[whichone%SMALL_ICON_DROP_TYPES].Height*0.8f /DEFAULT_HEIGHT * height);
        this.mGLSmallIconDrops.get(whichone).buildMesh();
        this.mGLSmallIconDrops.get(whichone).setTextureId(this.mSmallIconDropTextureInfos[whichone%SMALL_ICON_DROP_TYPES].Id);
        }

    }

    // load the all the res
    private void initTexture(GL10 gl) {
        for (int i = 0; i < RAINDROP_TYPES; i++) {
            mTextureInfos[i] = loadTexture(gl, mTextureAsserts[i]);
        }
        for (int i = 0; i < SCREEN_RAINDROP_TYPES; i++) {
            mScreenDropTextureInfos[i] = loadTexture(gl, mScreenDropTextureAsserts[i]);
        }
        for (int i = 0; i < ICON_DROP_TYPES; i++) {
            mIconDropTextureInfos[i] = loadTexture(gl, mIconDropTextureAsserts[i]);
        }
        for (int i = 0; i < SMALL_ICON_DROP_TYPES; i++) {
            mSmallIconDropTextureInfos[i] = loadTexture(gl, mSmallIconDropTextureAsserts[i]);
        }

    }

    /**
     * Advances both screen drops by the elapsed milliseconds: they slide and fade along their
     * period and restart once 62.5% of it has passed.
     */
    private void updateScreenRaindrops(long drawTime) {

        float mFrameCount = drawTime / (1000.0f / 60);

        for (int i = 0; i < SCREEN_DROP_NUM; i++) {
            GLScreenRaindrop screenDropGlRaindrop = mGLRainScreendrops[i];
            Vector3f screenDropPosition = screenDropGlRaindrop.getPosition(); 
          // While the drop is still above the top edge and the toggle bar is open or no callback
          // exists, initScreenRaindrops changes nothing, so the drop waits there with its time
          // stopped.
          if (screenDropPosition.y - screenDropGlRaindrop.getImageHeight() > 0.5 * mHeight && (this.mIconCallBack == null ||this.mIconCallBack.isToggleBarOpen())){
                initScreenRaindrops(i, mWidth, mHeight);    
        }else{
                float timePeriod = screenDropGlRaindrop.getTimePeriod();
                float time = screenDropGlRaindrop.getTime();
                time = time + (float) drawTime;
                screenDropGlRaindrop.setTime(time);
                float mSrcAlpha = screenDropGlRaindrop.getAlpha();
                // Up to 0.625 of the period the drop moves; getAlpha holds 1 until half the
                // period, then fades linearly to 0 at 0.625.
                if (time <= timePeriod * 0.625f){// period
                    float curalpha = getAlpha(time, timePeriod);
                    screenDropGlRaindrop.setAlpha(curalpha);
                    Vector3f screenDropspeed = screenDropGlRaindrop.getDspeed();
                    screenDropspeed.x = 0;
                    // Speed is recomputed from time on each frame rather than accumulated.
                    screenDropspeed.y = getScreenDropSpeed(time, timePeriod);
                    screenDropspeed.z = 0;
                    screenDropPosition.add(screenDropspeed);
                    screenDropspeed.set(screenDropspeed);
                }else{
                    initScreenRaindrops(i, mWidth, mHeight);
                }
            }
        }

    }

    /**
     * Moves each icon drop through three phases: a creep down its fall distance with constant
     * deceleration, a swell from scale 1 to 2, then a free fall from where the swell ended.
     */
    private void updateIconRaindrops(long framedraw,float xSpeed) {
        for (int i = 0; i < mGLRainNowIcondrops.size(); i++){

            // A drag removes every icon drop at once; mHas keeps its entries.
            if(this.mIconCallBack.isIconOnDrag()){
              this.mGLRainNowIcondrops.clear();
              break;
            }

            // The first movement of the workspace switches all drops to free fall; an offset over
            // 30 in size gives xOffset its sign times 15, e.g. -45 gives -15, while smaller
            // offsets leave it 0, so this block runs again on later passes.
            if(!this.isWorkspaceStatic()&&xOffset==0){
              isFreeFalling=true;             
                if(Math.abs(xSpeed)>30){
                  xOffset=xSpeed/Math.abs(xSpeed)*15;
                }else{
                  xOffset = 0;
                  }
            }
            GLIconRaindrop glRaindrop = mGLRainNowIcondrops.get(i);
            tempposition = glRaindrop.getPosition();
            tempspeed.set(glRaindrop.getDspeed());

            temSpeed = glRaindrop.getInitialSpeed();
          float distance = distanceY(tempposition.y,
              glRaindrop.getInitialPosition().y);

            // Creep phase: with t = n * delta, position = start + v*t + a*t*t/2 where a = v*v /
            // (2d). Since delta = 2d / (-v * T), at n = T the drop has moved exactly d and its
            // speed v + a*t is 0. Example: d 120, v -1.5 and T 90 give delta 1.78 and a 0.0094.
            if (distance < glRaindrop.distance && glRaindrop.isConstantSpeedEnd==false) {
              glRaindrop.mFrameCount++;
              float delta=2 * glRaindrop.distance /
                  (-glRaindrop.getDspeed().y * glRaindrop.timeSpend);
              tempspeed.scale(glRaindrop.mFrameCount * delta);
              accele.set(0, (glRaindrop.getDspeed().y* glRaindrop.getDspeed().y )/ (2 * glRaindrop.distance), 0);
              accele.scale(glRaindrop.mFrameCount * delta * glRaindrop.mFrameCount * delta / 2);
              tempspeed.add(accele);
              tempspeed.add(glRaindrop.getInitialPosition());
              tempposition.set(tempspeed);
              // Reaching T frames ends the creep even if the distance test would still pass.
              if (glRaindrop.mFrameCount == glRaindrop.timeSpend) {
                glRaindrop.isConstantSpeedEnd = true;
              }
            }
            else {
              // Swell phase: scale and source alpha each gain 0.01 per frame, so scale goes from 1
              // to 2 in 100 frames; the position is saved as the fall origin and the frame count
              // restarts.
              if (glRaindrop.scale < 2 && !this.isFreeFalling) {

                glRaindrop.setTempPostion(tempposition);
                glRaindrop.mSrcAlpha += 0.01f;
                glRaindrop.scale += 0.01f;
                 glRaindrop.setWidth(iconRainWidth/2*glRaindrop.scale);
                 glRaindrop.setHeight(iconRainHeight/2*glRaindrop.scale);
                glRaindrop.buildMesh();
                glRaindrop.mFrameCount = 0;
              }
              else {
                if(glRaindrop.isConstantSpeedEnd==true){
                  glRaindrop.isConstantSpeedEnd=false;
                }
                // Free fall from the saved origin: y drops by n*n*5 under the -10 gravity, e.g. 80
                // after 4 frames.
                Vector3f temPositon = glRaindrop.getTempPostion();
                glRaindrop.mFrameCount++;
                accele.set(glRaindrop.getAccele());
                // In free fall the current x distance from the origin is kept and xOffset is then
                // added, so x drifts by xOffset each frame, and the drop tilts by an angle taken
                // from that drift and the fall term.
                if(this.isFreeFalling){
                  tempspeed.set(tempposition.x - temPositon.x, 0, 0);
                }else{
                    tempspeed.set(0,0, 0);
                  }
                accele.scale(
                    (glRaindrop.mFrameCount * glRaindrop.mFrameCount) / 2.0f);
                tempspeed.add(accele);
                tempspeed.add(temPositon);

                tempposition.set(tempspeed);
                if(this.isFreeFalling){
                                 tempposition.x += xOffset;
                                 glRaindrop.getRotation().z = (float) Math.atan((xOffset / (accele.y * glRaindrop.mFrameCount)));
                }
           }
            }
            
            
            // A drop dies below the bottom edge, or while the workspace moves and it is still
            // fully transparent; its mHas entry is found by the int of its initial x, which is the
            // value stored at spawn.
            if (tempposition.y < -this.mHeight/2 || (!this.isWorkspaceStatic()&&glRaindrop.mSrcAlpha==0.0f)) {

                this.mGLRainNowIcondrops.remove(i);
                ArrayList<Integer> ids = mHas.get(glRaindrop.mIndex);
                if (ids != null) {
                  for (int j = 0; j < ids.size(); j++) {
                    if (ids.get(j).equals(new Integer((int) glRaindrop.getInitialPosition().x))) {
                      ids.remove(j);
                      break;
                    }
                  }
                }
                // Steps back because remove shifted the next drop into slot i.
                i--;
              }

        }
        
        // Once every drop has gone after a free fall, the spawn bookkeeping is reset so spawning
        // can resume.
        if(this.mGLRainNowIcondrops.size()==0&&isFreeFalling){
          mHas.clear();
          isFreeFalling = false;
          xOffset=0;
        }
    }

  /**
   * Advances each small drop by fixed steps per call: hidden on drag, re-placed when invalid, free
   * fall once the workspace scrolls or moves, otherwise a fade-in descent, a slowing and growing
   * stage, then a fade-out before re-placement.
   */
  private void updateSmallIcondrops(long draw,float xSpeed) {
 
    float mFrameCount = draw / (1000.0f / 60);

    
    // The pool size is synced only while static, so icon count changes take effect once the
    // workspace settles.
    if(this.isWorkspaceStatic()){
      initSmallIconList();
    }
        for (int i = 0; i < mGLSmallIconDrops.size(); i++) {
            GLIconSmallRaindrop smallIconDrop = mGLSmallIconDrops.get(i);
          if(this.mIconCallBack != null && this.mIconCallBack.isIconOnDrag()){
            smallIconDrop.setAlpha(0.0f); 
            smallIconDrop.setIsFreeFall(true);
          }else if(smallIconDrop.getIsIconDropInvalid()&&this.isWorkspaceStatic()){
           initSmallIconDrop(i, mWidth, mHeight);
          }else{
               Vector3f smallIconDropPosition = smallIconDrop.getPosition();
                Vector3f smallIconDropEndPosition = smallIconDrop.getEndPosition();
                Vector3f smallIconDropHalfPosition = smallIconDrop.getHalfPosition();
               float  smallIconDropAlpha = smallIconDrop.getAlpha();  
               boolean isFreeFall=smallIconDrop.getIsFreeFall();
               Vector3f smallIconDropspeed = smallIconDrop.getDspeed();
               // Free fall starts when the offset exceeds 2.1 in size or the workspace is not
               // static; x speed is the offset's sign times 13 above 40, else 0.3 of it, e.g. 20
               // gives 6.
               if((!isFreeFall&&(( xSpeed > 2.1f)|| (xSpeed < -2.1f)))||(!this.isWorkspaceStatic()&&!isFreeFall)){
                 smallIconDrop.setIsFreeFall(true);                
                 smallIconDrop.setAlpha(1.0f); 

                 isFreeFall=true;
                 if(Math.abs(xSpeed)>40){
                   smallIconDropspeed.x = xSpeed/Math.abs(xSpeed)*13;
                 }else{
                   smallIconDropspeed.x = xSpeed*0.3f; 
                 }
                 smallIconDropspeed.y=0.0f;
                }
               if(!isFreeFall){
                smallIconDropspeed.x=0.0f; 
               }
                if(isFreeFall){
                    // Speed gains -54 per frame, so from a start at 0 y moves by -54, -162, -324
                    // and so on; alpha drops 0.017 per frame, and the drop is re-placed once the
                    // value read falls below -1, about 118 frames after alpha 1.
                    smallIconDropspeed.y += SMALL_ICON_DROP_ACCELERATION;
                    smallIconDropspeed.z = 0;
                    smallIconDropPosition.add(smallIconDropspeed);
                    smallIconDropspeed.set(smallIconDropspeed);
                    smallIconDrop.setDspeed(smallIconDropspeed);  
                    smallIconDrop.setAlpha(smallIconDropAlpha-0.017f);              
                    if(smallIconDropAlpha<-1.0f&&this.isWorkspaceStatic()){
                      initSmallIconDrop(i, mWidth, mHeight);
                      }
                    }else{   
                      // Upper stage: alpha = 1 - (y - half) / (half - end), 0 at the start and 1
                      // at halfway, moving 1.2 per frame. Example: start 300, half 262 and end 224
                      // take about 32 frames.
                      if(smallIconDropspeed.y <0&&smallIconDropPosition.y>smallIconDropHalfPosition.y){
                           float unitAlpha=(smallIconDropPosition.y-smallIconDropHalfPosition.y)/(smallIconDropHalfPosition.y-smallIconDropEndPosition.y);                                                              
                           float dsAlpha=1.0f-unitAlpha;           
                           smallIconDrop.setAlpha(dsAlpha);
                           smallIconDropspeed.y = getSmallIconDropSpeed();
                           smallIconDropspeed.z = 0;
                           smallIconDropPosition.add(smallIconDropspeed);
                           smallIconDropspeed.set(smallIconDropspeed);
                           smallIconDrop.setDspeed(smallIconDropspeed);
                        }else if(smallIconDropspeed.y <0&&smallIconDropPosition.y<smallIconDropHalfPosition.y&&smallIconDropPosition.y>smallIconDropEndPosition.y){
                          smallIconDrop.setAlpha(1.0f);
                          float unitScale=(smallIconDropHalfPosition.y-smallIconDropPosition.y)/(smallIconDropHalfPosition.y-smallIconDropEndPosition.y);                                                     
                          smallIconDrop.setScale((float) (0.8+(1.0-0.8)*unitScale));
                          smallIconDrop.setWidth(iconRainWidth*smallIconDrop.getScale());
                          smallIconDrop.setHeight(iconRainHeight*smallIconDrop.getScale());
                          smallIconDrop.buildMesh();                       
                          smallIconDropspeed.y += 0.05f;
                          if(smallIconDropspeed.y>0){
                            smallIconDropspeed.y=0;
                          }
                          smallIconDropspeed.z = 0;
                          smallIconDropPosition.add(smallIconDropspeed);
                          smallIconDropspeed.set(smallIconDropspeed);
                          smallIconDrop.setDspeed(smallIconDropspeed); 
                        }else if(smallIconDropspeed.y ==0||smallIconDropPosition.y<smallIconDropEndPosition.y){
                          smallIconDrop.setAlpha(smallIconDropAlpha-0.02f);
                          if(smallIconDropAlpha<0&&this.isWorkspaceStatic()){
                            initSmallIconDrop(i, mWidth, mHeight);
                          }
                        }else{
                                             
                           // Remaining cases, such as y exactly at halfway, keep moving at 1.2 per
                           // frame.
                           smallIconDropspeed.y = getSmallIconDropSpeed();
                           smallIconDropspeed.z = 0;
                           smallIconDropPosition.add(smallIconDropspeed);
                           smallIconDropspeed.set(smallIconDropspeed);
                           smallIconDrop.setDspeed(smallIconDropspeed);                  
                               
                           
                         }

                    }
               
            }
        }
  }
    /**
     * Marks the first mSmallIconNum drops as free-falling; synchronized on this renderer.
     */
    private synchronized void changeSmallIconDropStateToFreeFall(){   
        for(int i=0;i<mSmallIconNum;i++){
            GLIconSmallRaindrop smallIconDrop = mGLSmallIconDrops.get(i);
            smallIconDrop.setIsFreeFall(true);
        }
    }
    private float getScreenDropSpeed(float time, float timePeriod) {

        // Speed = -4 * (sin(2*pi*t/P) + 1) scaled by height / 1920, and 0 after 0.75 P. On a
        // surface 1920 tall: -4 at t 0, -8 at P/4, -4 at P/2; updateScreenRaindrops stops calling
        // at 0.625 P, so the drop always moves down.
        return (time < 0.75f * timePeriod) ? (float) ((AMPLITUDE * (Math.sin(Math.PI * 2 / timePeriod * time) + 1) * mHeight / (DEFAULT_HEIGHT))) : 0;

    }

    private float getSmallIconDropSpeed() {

      return -1.2f;

  }
    private float getAlpha(float time, float timePeriod) {

        // The middle test amounts to t > 5P/8, where alpha is 0. Example: P 9600 and t 5400 give 1
        // - 600 / 1200 = 0.5.
        return time < (0.5f * timePeriod) ? 1 : (time - timePeriod > (0 - 3 * timePeriod / 8) ? 0 : 1 - (time - (0.5f
                * timePeriod)) / (0.125f * timePeriod));

    }
    private float getSmallIconDropAlpha() {
        return 1.0f;  
    }
    
    /**
     * Never returns 0, so the small-drop pool always keeps at least one drop.
     */
    private int getSmallIconNum(){
        int iconnum = 1;
        if(mIconCallBack != null){
            iconnum = mIconCallBack.getIconNum();
        }
        if(iconnum == 0) iconnum = 1;
        return iconnum;
    }

    /**
     * Static only with a callback in steady state, toggle bar closed and no scroll; a missing
     * callback is logged and treated as not static.
     */
    private boolean isWorkspaceStatic() {
        boolean isStatic = false;
        if(mIconCallBack != null){

              if(mIconCallBack.isSteadyState()
                 && !mIconCallBack.isToggleBarOpen()
                 && !mIconCallBack.isInScrollState()) {
                  isStatic = true;
              }
        } else {
          Log.e(TAG, "error mIconCallBack = null");
        }

        return isStatic;
    }
    /**
     * Empties the pool, removing from the end.
     */
    public void removeSmallIconDrops(){
      if(this.mGLSmallIconDrops!=null){
         int listsize=mGLSmallIconDrops.size();         
          for(int i=0;i<listsize;i++){         
              this.mGLSmallIconDrops.remove(listsize-i-1);              
          }
  }

    }
    /**
     * Clears the screen x offset of every background streak.
     */
    public void resetRenderOffset(){
        for(int i=0;i<RAINDROP_NUM;i++){
            mGLRaindrops[i].resetScreenOffsetX();            
        }
    }
  /**
   * Unsigned vertical distance, so the creep test holds whichever way the drop moves.
   */
  private float distanceY(float y1, float y2){
    return Math.abs(y2 - y1);
  }
}
