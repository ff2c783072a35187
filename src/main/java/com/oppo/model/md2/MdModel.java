/*
 * Wraps a model held in a native library called "model_jni", which is loaded once for the class.
 * Load reads the stream into a byte array and passes it, with a shared Config, to the native
 * loader. The loader returns an integer handle that is kept in mRef, and Load then allocates float
 * buffers sized from the model's triangle count. Most later methods forward mRef to a native call:
 * the fill methods write into the RenderBuffer, and the getters rewind a buffer before returning
 * it. Texture, region and shadow-colour buffers are filled lazily and guarded by flags, which
 * setters reset. Load must succeed before any other method that uses mRef.
 */
package com.oppo.model.md2;

import com.dutils.buffer.IBufferFactory;
import com.dutils.math.Vector3f;

import java.io.InputStream;
import java.nio.Buffer;
import java.nio.FloatBuffer;

public class MdModel
{
    private static final boolean LOGD = false;
    private static final String TAG = "MdModel";
    public static final int KEY_FRAME_RIGHT_BOTTOM = 0;
    
    /**
     * One instance is reused for every native call. Load sets compressed, reverseNormal,
     * enableShadow, enableBack and regionFrame, and the fillRenderBuffer overloads set the
     * remaining fields, so values from earlier calls stay in place.
     */
    public static class Config
    {
        public boolean compressed;
        public boolean reverseNormal;
        public boolean enableNormal;
        public float scaleX;
        public float scaleY;
        public boolean enableShadow;
        public boolean enableBack;
        public int regionFrame;
        public boolean init;
        public float width;
        public float height;
        public float scale;
    }
    
    /**
     * Load allocates these buffers. normalBackBuffer stays null unless enableBack was passed, and
     * both shadow buffers stay null unless enableShadow was passed, so their getters throw
     * NullPointerException otherwise.
     */
    public static class RenderBuffer
    {
        public FloatBuffer vertexBuffer;
        public FloatBuffer texCoordBuffer;
        public FloatBuffer normalBuffer;
        public FloatBuffer normalBackBuffer;
        public FloatBuffer vertexShadowBuffer;
        public FloatBuffer colorShadowBuffer;
    }
    
    private Config mConfig;
    private RenderBuffer mRenderBuffer;
    /**
     * Native handle written by md2LoadModel through its one-element out array. It is zero until a
     * Load succeeds.
     */
    private int mRef;
    /**
     * Each flag marks its lazily filled buffer as current. When a flag is false, the next getter
     * call refills that buffer.
     */
    private boolean mRegionVertexInit;
    private boolean mRegionCoordInit;
    private boolean mRegionNormalInit;
    private boolean mCoordInit;
    private boolean mShadowColorInit;
    private FloatBuffer mpRegionBufVertices;
    private FloatBuffer mpRegionBufTextureCoords;
    private FloatBuffer mpRegionBufNormal;
    /**
     * These 12 floats exactly fill the 12-float region texture buffer allocated in Load.
     */
    private float[] mRegionCoordData = new float[] {
       0.0f, 0.0f, 1.0f, 
       0.0f, 0.0f, 1.0f, 
       1.0f, 0.0f, 1.0f, 
       1.0f, 0.0f, 1.0f 
    };
    private Vector3f mvCenter;
    private float mfRadius;
    private int mTextureId;
    /**
     * Scratch array that md2GetSphereCenter fills. It is then copied into mvCenter, so
     * getSphereCenter returns the same Vector3f instance each time.
     */
    private float[] mCenter;

    public MdModel()
    {
        mConfig = new Config();
        mRenderBuffer = new RenderBuffer();
        mvCenter = new Vector3f();
        mCenter = new float[3];
    }
    
    public boolean Load(InputStream in, boolean reverseNormal)
    {
        // Uses uncompressed textures, no back normals, region or shadow buffers, and region frame
        // 0.
        return Load(in, reverseNormal, false, false, false, 0);
    }
    
    public boolean Load(InputStream in, boolean reverseNormal, boolean enableBack, boolean enableRegion, boolean enableShadow)
    {
        return Load(in, reverseNormal, enableBack, enableRegion, enableShadow, 0);
    }

    public boolean Load(InputStream in, boolean reverseNormal, boolean enableBack, boolean enableRegion,
            boolean enableShadow, int regionFrame)
    {
        // This overload always requests compressed textures.
        return Load(in, true, reverseNormal, enableBack, enableRegion, enableShadow, regionFrame);
    }
    
    public boolean Load(InputStream in, boolean bCompressedTex, boolean reverseNormal,
            boolean enableBack, boolean enableRegion, boolean enableShadow, int regionFrame)
    {
        try
        {
            // The stream's available count is taken as the model size, one read fills the array,
            // and that same length is passed to the native loader.
            int len = in.available();
            byte[] data = new byte[len];
            in.read(data);
            
            // A one-element array lets the native loader return the handle alongside its status
            // code.
            int[] refAddr = new int[1];
            mConfig.compressed = bCompressedTex;
            mConfig.reverseNormal = reverseNormal;
            mConfig.enableShadow = enableShadow;
            mConfig.enableBack = enableBack;
            mConfig.regionFrame = regionFrame;
            // A non-zero status means the load failed: mRef keeps its previous value and no
            // buffers are allocated.
            if (0 != md2LoadModel(len, data, mConfig, refAddr))
            {
                return false;
            }
            mRef = refAddr[0];
        }
        catch (Exception e)
        {
            // Any exception, I/O included, is reported as a false return.
            e.printStackTrace();
            return false;
        }
        
        // This call needs the mRef set above. Each triangle has 3 vertices, so there are 9 floats
        // for positions and normals and 6 for texture coordinates; for example, 100 triangles need
        // 900 and 600 floats.
        int nSize = getNumTriangles();
        mRenderBuffer.vertexBuffer = IBufferFactory.newFloatBuffer(nSize * 9);
        // Clears the cache so the next getTextureCoordsBuf fetches coordinates for the newly
        // loaded model.
        mCoordInit = false;
        mRenderBuffer.texCoordBuffer = IBufferFactory.newFloatBuffer(nSize * 6);
        mRenderBuffer.normalBuffer = IBufferFactory.newFloatBuffer(nSize * 9);
        if (enableBack)
        {
            mRenderBuffer.normalBackBuffer = IBufferFactory.newFloatBuffer(nSize * 9);
        }
        if (enableRegion)
        {
            mRegionVertexInit = false;
            // The region buffers have fixed sizes: 18 floats for vertices and normals and 12 for
            // texture coordinates, independent of the triangle count.
            mpRegionBufVertices = IBufferFactory.newFloatBuffer(18);
            mRegionNormalInit = false;
            mpRegionBufNormal = IBufferFactory.newFloatBuffer(18);
            mRegionCoordInit = false;
            mpRegionBufTextureCoords = IBufferFactory.newFloatBuffer(12);
        }
        if (enableShadow)
        {
            mRenderBuffer.vertexShadowBuffer = IBufferFactory.newFloatBuffer(nSize * 9);
            // Shadow colours take 12 floats per triangle, that is 4 per vertex; 100 triangles need
            // 1200.
            mRenderBuffer.colorShadowBuffer = IBufferFactory.newFloatBuffer(nSize * 12);
        }
        return true;
    }
    
    public int getNumTriangles()
    {
        return md2GetNumTriangles(mRef);
    }
    
    public void setFrame(float frame)
    {
        md2SetFrame(mRef, frame);
    }
    
    public float getCurrentFrames()
    {
        return md2GetCurrentFrames(mRef);
    }
    
    public int getTotalFrames() 
    {
        return md2GetTotalFrames(mRef);
    }
    
    public void fillRenderBuffer(boolean enableNormal, float scaleX, float scaleY)
    {
        // The settings go through the shared Config, which the native fill reads together with the
        // RenderBuffer.
        mConfig.enableNormal = enableNormal;
        mConfig.scaleX = scaleX;
        mConfig.scaleY = scaleY;
        md2FillRenderBuffer(mRef, mConfig, mRenderBuffer);
    }
    
    /**
     * Same as the other fill, but it stores the init, width, height and scale settings and calls
     * the second native fill routine.
     */
    public void fillRenderBuffer(boolean enableNormal, boolean init, float width, float height, float scale)
    {
        mConfig.enableNormal = enableNormal;
        mConfig.init = init;
        mConfig.width = width;
        mConfig.height = height;
        mConfig.scale = scale;
        md2FillRenderBufferII(mRef, mConfig, mRenderBuffer);
    }
    
    public boolean containsAnimation()
    {
        // A model with a single frame, or none, reports no animation.
        return getTotalFrames() > 1;
    }
    
    public void setDirtFlag(boolean flag)
    {
        md2SetDirtFlag(mRef, flag);
    }
    
    // vertex
    public FloatBuffer getVertexBuf()
    {
        // Rewinds the buffer so the caller reads from element 0.
        mRenderBuffer.vertexBuffer.position(0);
        return mRenderBuffer.vertexBuffer;
    }
    
    public FloatBuffer getTextureCoordsBuf()
    {
        // The coordinates are fetched once per Load. The buffer is rewound before the native write
        // and again afterwards so the returned buffer starts at 0.
        if (!mCoordInit)
        {
            mRenderBuffer.texCoordBuffer.position(0);
            md2GetTextureCoordsBuffer(mRef, mRenderBuffer.texCoordBuffer);
            mRenderBuffer.texCoordBuffer.position(0);
            mCoordInit = true;
        }

        return mRenderBuffer.texCoordBuffer;
    }
    
    public FloatBuffer getNormalBuf()
    {
        mRenderBuffer.normalBuffer.position(0);
        return mRenderBuffer.normalBuffer;
    }
    
    public FloatBuffer getBackNormalBuf()
    {
        mRenderBuffer.normalBackBuffer.position(0);
        return mRenderBuffer.normalBackBuffer;
    }
    
    public FloatBuffer getRegionVertexBuf()
    {
        // The buffer exists only if enableRegion was passed to Load. It is refilled after
        // clearRegionBuffer.
        if (!mRegionVertexInit)
        {
            mpRegionBufVertices.position(0);
            md2GetRegionVertexBuffer(mRef, mpRegionBufVertices);
            mRegionVertexInit = true;
        }
        return mpRegionBufVertices;
    }
    
    public FloatBuffer getRegionNormalBuf()
    {
        if (!mRegionNormalInit)
        {
            mpRegionBufNormal.position(0);
            md2GetRegionNormalBuffer(mRef, mpRegionBufNormal);
            mRegionNormalInit = true;
        }
        return mpRegionBufNormal;
    }
    
    public FloatBuffer getRegionTextureCoordsBuf()
    {
        if (!mRegionCoordInit)
        {
            mpRegionBufTextureCoords.position(0);
            // The put advances the position to 12, so the rewind on the next line is needed before
            // the buffer is read.
            mpRegionBufTextureCoords.put(mRegionCoordData);
            mpRegionBufTextureCoords.position(0);
            mRegionCoordInit = true;
        }
        return mpRegionBufTextureCoords;
    }
    
    /**
     * Only the flags are cleared. The next call to each region getter refills its buffer from
     * native code or from mRegionCoordData.
     */
    public void clearRegionBuffer()
    {
        mRegionVertexInit = false;
        mRegionNormalInit = false;
        mRegionCoordInit = false;
    }
    
    // shadow
    public FloatBuffer getShadowVertexBuf()
    {
        mRenderBuffer.vertexShadowBuffer.position(0);
        return mRenderBuffer.vertexShadowBuffer;
    }
    
    public FloatBuffer getShadowColorBuf()
    {
        // The shadow colours are cached until setShadowHeight or setShadowParameters changes the
        // native shadow state.
        if (!mShadowColorInit)
        {
            mRenderBuffer.colorShadowBuffer.position(0);
            md2GetShadowColorBuffer(mRef, mRenderBuffer.colorShadowBuffer);
            mRenderBuffer.colorShadowBuffer.position(0);
            mShadowColorInit = true;
        }
        return mRenderBuffer.colorShadowBuffer;
    }
    
    public void setShadowHeight(float height)
    {
        md2SetShadowHeight(mRef, height);
        // Changing the height invalidates the cached colours, so getShadowColorBuf fetches them
        // again.
        mShadowColorInit = false;
    }
    
    public void setShadowParameters(float color, float alpha)
    {
        md2SetShadowParameters(mRef, color, alpha);
        mShadowColorInit = false;
    }
    
    public Vector3f getSphereCenter()
    {
        // The native call writes three floats into mCenter, and they are copied into the shared
        // vector.
        md2GetSphereCenter(mRef, mCenter);
        mvCenter.set(mCenter);
        return mvCenter;
    }
    
    public float getSphereRadius()
    {
        return md2GetSphereRadius(mRef);
    }
    
    public void setTextureId(int tex)
    {
       mTextureId = tex;
    }
    
    public int getTextureId()
    {
        return mTextureId;
    }
    
    public void setKeyVertex(int keyVertex)
    {
        md2SetKeyVertex(mRef, keyVertex);
    }
    
    public void setKeyPosition(float x, float y)
    {
        md2SetKeyPosition(mRef, x, y);
    }
    
    public float getMinCoordinate(float fValue, int index, int[] pos)
    {
        return md2GetMinCoordinate(mRef, fValue, index, pos);
    }
    
    public float getMaxCoordinate(float fValue, int index, int[] pos)
    {
        return md2GetMaxCoordinate(mRef, fValue, index, pos);
    }
    
    public float getFrame(int index, int triangle, float coordinate)
    {
        return md2GetFrame(mRef, index, triangle, coordinate);
    }
    
    public void releaseModel()
    {
        // Passes the handle to the native release call. mRef keeps its value afterwards.
        md2ReleaseModel(mRef);
    }
    
    static
    {
        // Runs at class initialisation, before any native method can be bound. If the library is
        // missing, an UnsatisfiedLinkError is thrown then.
        System.loadLibrary("model_jni");
    }
    /**
     * Every native method except the loader takes the handle that md2LoadModel returned.
     */
    private native int md2LoadModel(int length, byte[] data, Config config, int[] refAddr);
    private native int md2GetNumTriangles(int ref);
    private native void md2SetFrame(int ref, float frame);
    private native float md2GetCurrentFrames(int ref);
    private native int md2GetTotalFrames(int ref);
    private native void md2FillRenderBuffer(int ref, Config config, RenderBuffer renderBuffer);
    private native void md2FillRenderBufferII(int ref, Config config, RenderBuffer renderBuffer);
    private native void md2GetTextureCoordsBuffer(int ref, Buffer buffer);
    private native void md2GetRegionVertexBuffer(int ref, Buffer buffer);
    private native void md2GetRegionNormalBuffer(int ref, Buffer buffer);
    private native void md2SetDirtFlag(int ref, boolean flag);
    private native void md2GetShadowColorBuffer(int ref, Buffer buffer);
    private native void md2SetShadowHeight(int ref, float height);
    private native void md2SetShadowParameters(int ref, float color, float alpha); 
    private native void md2GetSphereCenter(int ref, float[] center);
    private native float md2GetSphereRadius(int ref);
    private native void md2SetKeyVertex(int ref, int keyVertexIndex);
    private native void md2SetKeyPosition(int ref, float x, float y);
    private native float md2GetMinCoordinate(int ref, float fValue, int index, int[] pos);
    private native float md2GetMaxCoordinate(int ref, float fValue, int index, int[] pos);
    private native float md2GetFrame(int ref, int index, int triangle, float coordinate);
    private native void md2ReleaseModel(int ref);
}
