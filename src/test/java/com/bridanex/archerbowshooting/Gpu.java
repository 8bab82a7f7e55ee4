package com.bridanex.archerbowshooting;

import android.opengl.GLES20;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

import java.nio.IntBuffer;

/**
 * The stand-in for the device's GPU, which Robolectric has none of: shadows that answer the few
 * questions libGDX asks of EGL and GL with a working GL 2.0 that draws nothing.
 */
public class Gpu {

    @Implements(AndroidGraphics.class)
    public static class Graphics {
        @Implementation
        protected boolean checkGL20() {
            return true;
        }

        @Implementation
        public boolean supportsExtension(String extension) {
            return false;
        }
    }

    /** Shaders compile and programs link. */
    @Implements(GLES20.class)
    public static class Gles extends ShadowGLES20 {
        @Implementation
        protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
            if (pname == GLES20.GL_COMPILE_STATUS) params.put(params.position(), 1);
        }

        @Implementation
        protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
            if (pname == GLES20.GL_LINK_STATUS) params.put(params.position(), 1);
        }
    }
}
