/*
 * Acts as the GLSurfaceView.Renderer for a StickerRenderer that draws into a GLTextureView. When a
 * surface is created, all GL-backed objects are released and a new Compositor target is set. A
 * size change sets the GL viewport and the item layout. Each frame clears to opaque black and
 * draws frameIndex. requestDraw asks the view to render or draws on the calling thread. invalidate
 * defers a full release to the next frame on the GL thread.
 */
package app.render;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.example.birthday.render.GLTextureView;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import app.effect.segment.SegmentEffect;
import app.gl.texture.Canvas2;
import app.gl.texture.Compositor;

public class GlSurfaceRenderer extends StickerRenderer implements GLSurfaceView.Renderer {
    public GLTextureView surfaceView;
    /**
     * Set true when a surface is created and never cleared in this class. requestDraw and
     * invalidate check it before asking the view to render.
     */
    public volatile boolean surfaceReady;
    public boolean manualRender = false;
	public AtomicBoolean redrawRequested = new AtomicBoolean(false);

    public GlSurfaceRenderer() {
	}

	public GlSurfaceRenderer(GlSurfaceRenderer old) {
		super(old);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        surfaceReady = true;
		// Surface重建时手动释放全部资源
	    if (movieFilter != null) {
			movieFilter.release();
        }
        for (SegmentEffect<Canvas2> item : items) {
            item.onRelease();
        }
        if (headItem != null) {
            headItem.onRelease();
        }
        if (tailItem != null) {
            tailItem.onRelease();
        }
        releaseBuffers();
        // Buffers are released before resetGl, so the next applyFrame with a movie filter
        // allocates them again.
        resetGl();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        setViewport(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
		// The flag is cleared before drawing, so an invalidate that arrives during this frame is
		// kept for the next one. This frame is then followed by a full release.
		if (redrawRequested.get()) {
			redrawRequested.set(false);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            applyFrame(frameIndex);
			// 释放元素,滤镜
            releaseResources();
		} else {
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            applyFrame(frameIndex);
		}
    }

    /** Draws through view from now on. */
    public void setSurfaceView(GLTextureView view) {
        surfaceView = view;
        view.setRenderer(this);
    }

    public void resize(int w, int h) {
        if (movieFilter != null)
            layoutItems(0, 0, w, h);
    }

    public void releaseRenderer() {
        releaseResources();
    }

    public boolean isSurfaceReady() {
        return surfaceReady;
    }

    public void setManualRender(boolean manualRender) {
        this.manualRender = manualRender;
    }

    @Override
    public void requestDraw(int index) {
        this.frameIndex = index;
        // Before any surface exists, or in manual mode, the frame is drawn at once on the calling
        // thread with a null GL argument, which onDrawFrame does not read.
        if (!surfaceReady || manualRender) {
            onDrawFrame(null);
        } else {
            surfaceView.requestRender();
        }
    }

	@Override
	public void invalidate() {
		// 在下一帧绘制时于GL线程上释放资源
		if (surfaceView != null) {
			redrawRequested.set(true);
			if (surfaceReady) {
				surfaceView.requestRender();
			}
		}
	}

    public void setViewport(int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        // target must already be set. resetGl sets it in onSurfaceCreated, which GLSurfaceView
        // runs before onSurfaceChanged.
        target.setViewportSize(width, height);
        layoutItems(0, 0, width, height);
    }

    public void resetGl() {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        setTarget(new Compositor());

        if (selectedItem != null)
            selectedItem.onPrepare();
    }

    public void resetGlState(boolean old) {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
	    setTarget(new Compositor());

	    if (selectedItem != null)
			selectedItem.onPrepare();
    }
}
