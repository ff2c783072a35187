package com.dutils.buffer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Direct buffers in the native byte order, as OpenGL needs them.
 */
public class IBufferFactory {

    /**
     * Four bytes per float, so 16 floats take 64 bytes; a negative count throws.
     */
    public static FloatBuffer newFloatBuffer(int floatCount) {
        return ByteBuffer.allocateDirect(floatCount * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }
}
