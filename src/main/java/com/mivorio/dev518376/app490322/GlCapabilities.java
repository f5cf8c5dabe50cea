/*
 * Finds the device's largest GL texture size and caches it in a static field. It builds a
 * short-lived EGL display, a 4x4 pbuffer surface and a context, and makes the context current. It
 * then reads GL_MAX_TEXTURE_SIZE and tears everything down. On API 17 and up it uses EGL14 with an
 * OpenGL ES 2.0 context; below that it uses the EGL10 interface with an ES 1.x context. Any step
 * that fails throws, the exception is swallowed, and the cached value stays 0.
 */
package com.mivorio.dev518376.app490322;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES10;
import android.opengl.GLES20;
import android.os.Build;

import javax.microedition.khronos.egl.EGL10;

public final class GlCapabilities {
    /**
     * Cached result, where 0 means not yet known; it is set only after a probe completes.
     */
    private static int maxTextureSize;

    public static int getMaxTextureSize() {
        // A cached 0 triggers a new probe, so after a failure each later call tries again rather
        // than remembering the failure.
        if (maxTextureSize == 0) {
            try {
                // The EGL14 class is available from API 17, so older devices take the EGL10
                // branch.
                if (Build.VERSION.SDK_INT >= 17) {
                    int[] maxSize = new int[1];

                    EGLDisplay dpy = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
                    if (dpy == EGL14.EGL_NO_DISPLAY) {
                        throw new RuntimeException("eglGetDisplay failed");
                    }
                    // eglInitialize writes the major version into vers[0] and the minor into
                    // vers[1], using offsets 0 and 1 into the same array.
                    int[] vers = new int[2];
                    if (!EGL14.eglInitialize(dpy, vers, 0, vers, 1)) {
                        throw new RuntimeException("eglInitialize failed");
                    }
                    // Requests an RGB colour buffer on the main layer that can render ES 2.0 and
                    // back a pbuffer; EGL_NONE ends the list.
                    int[] attribList = new int[]{
                            EGL14.EGL_COLOR_BUFFER_TYPE, EGL14.EGL_RGB_BUFFER,
                            EGL14.EGL_LEVEL, 0,
                            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                            EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
                            EGL14.EGL_NONE
                    };
                    EGLConfig[] configs = new EGLConfig[1];
                    int[] numConfigs = new int[1];
                    // Only one slot is passed, so at most the first matching config is returned.
                    EGL14.eglChooseConfig(dpy, attribList, 0, configs, 0, configs.length, numConfigs, 0);
                    // numConfigs is the match count, so zero means no config fits and configs[0]
                    // would be unusable.
                    if (numConfigs[0] == 0) {
                        // TROUBLE! No config found.
                        throw new RuntimeException("chooseConfig failed");
                    }
                    EGLConfig config = configs[0];

                    // Configure context for OpenGL ES 2.0.
                    int[] attrib_list = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
                            EGL14.EGL_NONE
                    };
                    // A tiny off-screen pbuffer exists only so that a context can be made current;
                    // its size has no effect on the limit being queried.
                    int[] surfaceAttribs = {EGL14.EGL_WIDTH, 4, EGL14.EGL_HEIGHT, 4, EGL14.EGL_NONE};
                    EGLSurface surface = EGL14.eglCreatePbufferSurface(dpy, config, surfaceAttribs, 0);
                    if (surface == EGL14.EGL_NO_SURFACE) {
                        throw new RuntimeException("eglCreatePbufferSurface failed");
                    }

                    EGLContext context =
                            EGL14.eglCreateContext(dpy, config, EGL14.EGL_NO_CONTEXT,
                                    attrib_list, 0);
                    // Check for success.
                    int error = EGL14.eglGetError();
                    // The EGL error is read straight after eglCreateContext, so it reflects that
                    // call and not an earlier one.
                    if (error != EGL14.EGL_SUCCESS) {
                        throw new RuntimeException("eglCreateContext: EGL error: 0x" +
                                Integer.toHexString(error));
                    }
                    if (context == EGL14.EGL_NO_CONTEXT || context == null) {
                        throw new RuntimeException("eglCreateContext failed");
                    }
                    // GL queries need a current context; without this step glGetIntegerv would
                    // have no context to read.
                    if (!EGL14.eglMakeCurrent(dpy, surface, surface, context)) {
                        throw new RuntimeException("eglMakeCurrent failed");
                    }
                    GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxSize, 0);
                    // Unbinding before destroying means the surface and context are no longer
                    // current when they are freed, and the display is terminated last.
                    EGL14.eglMakeCurrent(dpy, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE,
                            EGL14.EGL_NO_CONTEXT);
                    EGL14.eglDestroySurface(dpy, surface);
                    EGL14.eglDestroyContext(dpy, context);
                    EGL14.eglTerminate(dpy);

                    maxTextureSize = maxSize[0];
                } else {
                    // The pre-17 path repeats the same probe through the older javax.microedition
                    // EGL10 API.
                    int[] maxSize = new int[1];

                    EGL10 egl = (EGL10) javax.microedition.khronos.egl.EGLContext.getEGL();
                    javax.microedition.khronos.egl.EGLDisplay dpy = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
                    if (dpy == EGL10.EGL_NO_DISPLAY) {
                        throw new RuntimeException("eglGetDisplay failed");
                    }
                    int[] vers = new int[2];
                    if (!egl.eglInitialize(dpy, vers)) {
                        throw new RuntimeException("eglInitialize failed");
                    }
                    // Unlike the EGL14 list, this one sets no renderable type, which matches the
                    // ES 1.x context created below.
                    int[] attribList = new int[]{
                            EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RGB_BUFFER,
                            EGL10.EGL_LEVEL, 0,
                            EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
                            EGL10.EGL_NONE
                    };
                    javax.microedition.khronos.egl.EGLConfig[] configs = new javax.microedition.khronos.egl.EGLConfig[1];
                    int[] numConfigs = new int[1];
                    egl.eglChooseConfig(dpy, attribList, configs, configs.length, numConfigs);
                    if (numConfigs[0] == 0) {
                        // TROUBLE! No config found.
                        throw new RuntimeException("chooseConfig failed");
                    }
                    javax.microedition.khronos.egl.EGLConfig config = configs[0];

                    // Configure context for OpenGL ES 1.x.
                    int[] attrib_list = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 1,
                            EGL10.EGL_NONE
                    };
                    // Same 4x4 off-screen surface as the EGL14 branch, used only to make the
                    // context current.
                    int[] surfaceAttribs = {EGL10.EGL_WIDTH, 4, EGL10.EGL_HEIGHT, 4, EGL10.EGL_NONE};
                    javax.microedition.khronos.egl.EGLSurface surface = egl.eglCreatePbufferSurface(dpy, config, surfaceAttribs);
                    if (surface == EGL10.EGL_NO_SURFACE) {
                        throw new RuntimeException("eglCreatePbufferSurface failed");
                    }

                    javax.microedition.khronos.egl.EGLContext context =
                            egl.eglCreateContext(dpy, config, EGL10.EGL_NO_CONTEXT,
                                    attrib_list);
                    // Check for success.
                    int error = egl.eglGetError();
                    // As in the other branch, the error code is checked before the context handle
                    // itself.
                    if (error != EGL10.EGL_SUCCESS) {
                        throw new RuntimeException("eglCreateContext: EGL error: 0x" +
                                Integer.toHexString(error));
                    }
                    if (context == EGL10.EGL_NO_CONTEXT || context == null) {
                        throw new RuntimeException("eglCreateContext failed");
                    }
                    if (!egl.eglMakeCurrent(dpy, surface, surface, context)) {
                        throw new RuntimeException("eglMakeCurrent failed");
                    }
                    // The context is ES 1.x here, so the limit is read through GLES10 rather than
                    // GLES20.
                    GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
                    egl.eglMakeCurrent(dpy, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE,
                            EGL10.EGL_NO_CONTEXT);
                    egl.eglDestroySurface(dpy, surface);
                    egl.eglDestroyContext(dpy, context);
                    egl.eglTerminate(dpy);

                    maxTextureSize = maxSize[0];
                }
            } catch (Exception ignored) {}
        }
        // Returns 0 whenever the probe has never completed.
        return maxTextureSize;
    }
}
