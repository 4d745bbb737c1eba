/*
 * Each time the surface becomes available, a new GLThread is built around that SurfaceTexture and
 * the current renderer. Size changes, render requests, pause state and shutdown reach it through
 * synchronized calls that wake its wait loop. The thread owns the whole EGL lifetime: it creates
 * display, config, context and window surface, calls onSurfaceCreated once, draws one frame per
 * wake-up, and tears everything down after release once finish is called. The renderer must be set
 * before the surface appears, and requestRender, onPause and onResume do nothing while no thread
 * exists.
 */
package com.example.birthday.render;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.TextureView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * A TextureView that renders with its own GL thread and GLES 2.0 context. It draws when its
 * surface appears or changes size and on requestRender; onPause holds drawing until onResume.
 */
public class GLTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    public interface Renderer {
        /**
         * Called once per GLThread, right after its context is made current.
         */
        void onSurfaceCreated(GL10 gl, EGLConfig config);

        /**
         * Called before the next draw whenever a positive size was requested since the last frame.
         */
        void onSurfaceChanged(GL10 gl, int width, int height);

        /** Returns whether a frame was drawn and is to be shown. */
        boolean onDrawFrame(GL10 gl);

        /** Runs on the GL thread before the context goes away. */
        void release();
    }

    public Renderer renderer;
    /**
     * Null before the surface appears and after it is destroyed.
     */
    public GLThread thread;

    public GLTextureView(Context context) {
        this(context, null);
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setRenderer(Renderer renderer) {
        this.renderer = renderer;
    }

    /** Hosts a GLSurfaceView renderer, such as the engine's GlSurfaceRenderer. */
    public void setRenderer(final GLSurfaceView.Renderer r) {
        setRenderer(new Renderer() {
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                r.onSurfaceCreated(gl, config);
            }

            public void onSurfaceChanged(GL10 gl, int width, int height) {
                r.onSurfaceChanged(gl, width, height);
            }

            // A GLSurfaceView renderer reports nothing, so every frame is swapped.
            public boolean onDrawFrame(GL10 gl) {
                r.onDrawFrame(gl);
                return true;
            }

            public void release() {
            }
        });
    }

    public void requestRender() {
        if (thread != null)
            thread.request(0, 0);
    }

    public void onPause() {
        if (thread != null)
            thread.setPaused(true);
    }

    public void onResume() {
        // Resuming also draws a frame at once, because setPaused sets drawRequested.
        if (thread != null)
            thread.setPaused(false);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Without a renderer no thread starts, and a later setRenderer does not start one for this
        // surface.
        if (renderer == null)
            return;
        thread = new GLThread(surface, renderer);
        // Queued before start, so the first pass runs onSurfaceChanged with the surface size and
        // then draws.
        thread.request(width, height);
        thread.start();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (thread != null)
            thread.request(width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // finish only flags the thread and wakes it; the thread does its EGL teardown on its own.
        if (thread != null)
            thread.finish();
        thread = null;
        // Returning true tells TextureView to release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    public static class GLThread extends Thread {
        /**
         * Named EGL values that EGL10 lacks, used to ask for a GLES 2.0 config and context.
         */
        private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098, EGL_OPENGL_ES2_BIT = 4;
        public final SurfaceTexture surface;
        public final Renderer renderer;
        private int width, height;
        /**
         * Guarded by this thread's monitor: request, setPaused and finish write these from the UI
         * thread, and the loop in run reads and clears them.
         */
        private boolean sizeChanged, drawRequested, paused, done;

        GLThread(SurfaceTexture surface, Renderer renderer) {
            super("GLTextureView");
            this.surface = surface;
            this.renderer = renderer;
        }

        /** A size of 0 keeps the size and only asks for a frame. */
        synchronized void request(int w, int h) {
            // Non-positive sizes keep the last size; requestRender passes 0, 0.
            if (w > 0 && h > 0) {
                width = w;
                height = h;
                sizeChanged = true;
            }
            drawRequested = true;
            notifyAll();
        }

        synchronized void setPaused(boolean paused) {
            this.paused = paused;
            // A pause change counts as a draw request; while paused it waits, so resume draws
            // immediately.
            drawRequested = true;
            notifyAll();
        }

        synchronized void finish() {
            // done wins over pause and pending draws: the loop breaks as soon as it wakes.
            done = true;
            notifyAll();
        }

        @Override
        public void run() {
            EGL10 egl = (EGL10) EGLContext.getEGL();
            EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            egl.eglInitialize(display, new int[2]);
            EGLConfig[] configs = new EGLConfig[1];
            // Asks for one 8-bit RGBA config that can render GLES 2.0; configs[0] serves both the
            // context and the surface.
            egl.eglChooseConfig(display, new int[]{EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8,
                    EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_ALPHA_SIZE, 8,
                    EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT, EGL10.EGL_NONE}, configs, 1, new int[1]);
            EGLContext context = egl.eglCreateContext(display, configs[0], EGL10.EGL_NO_CONTEXT,
                    new int[]{EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE});
            EGLSurface eglSurface = egl.eglCreateWindowSurface(display, configs[0], surface, null);
            // The context stays current on this thread for the whole loop, so renderer calls need
            // no further setup.
            egl.eglMakeCurrent(display, eglSurface, eglSurface, context);
            GL10 gl = (GL10) context.getGL();
            renderer.onSurfaceCreated(gl, configs[0]);
            try {
                while (true) {
                    int w, h;
                    boolean changed;
                    synchronized (this) {
                        // Sleeps while paused or with nothing requested; finish wakes it even when
                        // paused.
                        while (!done && (paused || !drawRequested))
                            wait();
                        if (done)
                            break;
                        // The request is taken and cleared under the lock and drawing runs outside
                        // it, so UI-thread calls never wait for a frame; a request made mid-frame
                        // sets the flag again and causes one more frame.
                        drawRequested = false;
                        changed = sizeChanged;
                        sizeChanged = false;
                        w = width;
                        h = height;
                    }
                    if (changed)
                        renderer.onSurfaceChanged(gl, w, h);
                    // Buffers are swapped only when the renderer reports a drawn frame.
                    if (renderer.onDrawFrame(gl))
                        egl.eglSwapBuffers(display, eglSurface);
                }
            } catch (InterruptedException ignored) {
            } finally {
                // release runs first while the context is still current; then EGL is unbound and
                // destroyed in reverse order of creation.
                renderer.release();
                egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
                egl.eglDestroySurface(display, eglSurface);
                egl.eglDestroyContext(display, context);
                egl.eglTerminate(display);
            }
        }
    }
}
