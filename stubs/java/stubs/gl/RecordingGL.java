/*
 * Stand-in for the GPU's OpenGL ES 1.x driver (javax.microedition.khronos.opengles.GL10), which no
 * host here has: a plain renderer stand-in that draws nothing and records, per draw call, the mode,
 * the bound texture, the model translation and the vertices, and counts the read-backs. It hands
 * out texture names 1, 2, 3 ... in the order they are made and answers 0 (no error) otherwise.
 */
package stubs.gl;

import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class RecordingGL {

    /** One glDrawArrays: its mode, texture, the translation of the matrix multiplied in and the vertices. */
    public static class Draw {
        public int mode;
        public int texture;
        public float x;
        public float y;
        public float[] vertices;
    }

    public final List<Draw> draws = new ArrayList<Draw>();
    public int readPixels;
    private int nextTexture = 1;
    private int texture;
    private float x;
    private float y;
    private FloatBuffer vertices;

    public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
            (proxy, method, args) -> {
                switch (method.getName()) {
                    case "glGenTextures":
                        int[] ids = (int[]) args[1];
                        for (int i = 0; i < (Integer) args[0]; i++) {
                            ids[(Integer) args[2] + i] = nextTexture++;
                        }
                        break;
                    case "glBindTexture":
                        texture = (Integer) args[1];
                        break;
                    // Real GL pushes a copy of the matrix. Here glPushMatrix resets the
                    // translation to 0, 0, and glPopMatrix restores nothing.
                    case "glPushMatrix":
                        x = 0;
                        y = 0;
                        break;
                    case "glMultMatrixf":
                        if (args[0] instanceof FloatBuffer) {
                            x = ((FloatBuffer) args[0]).get(12);
                            y = ((FloatBuffer) args[0]).get(13);
                        }
                        break;
                    case "glVertexPointer":
                        vertices = ((FloatBuffer) args[3]).duplicate();
                        break;
                    case "glDrawArrays":
                        Draw draw = new Draw();
                        draw.mode = (Integer) args[0];
                        draw.texture = texture;
                        draw.x = x;
                        draw.y = y;
                        // Unlike GL, this ignores first and the pointer's size, and copies count
                        // times three floats from the start.
                        draw.vertices = new float[(Integer) args[2] * 3];
                        vertices.position(0);
                        vertices.get(draw.vertices);
                        draws.add(draw);
                        break;
                    case "glReadPixels":
                        readPixels++;
                        break;
                    default:
                        break;
                }
                Class<?> type = method.getReturnType();
                return type == int.class ? Integer.valueOf(0) : type == boolean.class ? Boolean.FALSE : null;
            });

    /** The draws of triangle strips (the textured meshes) with one of the textures, in draw order. */
    public List<Draw> of(int... textures) {
        List<Draw> out = new ArrayList<Draw>();
        for (Draw draw : draws) {
            for (int t : textures) {
                if (draw.texture == t && draw.mode == GL10.GL_TRIANGLE_STRIP) {
                    out.add(draw);
                }
            }
        }
        return out;
    }
}
