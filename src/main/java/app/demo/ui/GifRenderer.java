/*
 * Renders a drawable image through a GL effect onto a texture view. The constructor only decodes
 * the bitmap, and GL objects are built in onSurfaceCreated, so that callback must run before
 * onSurfaceChanged and onDrawFrame, which use the compositor and texture. Each size change sets
 * the viewports and rebuilds two view-sized framebuffers. Each frame draws the image off-screen
 * into frameBuffer, runs the effect with frameBuffer and backBuffer inside the compositor's filter
 * section, then draws backBuffer to the screen.
 */
package app.demo.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import app.gl.effect.Effect;
import app.gl.effect.ImageEffect;
import app.gl.texture.BitmapTexture;
import app.gl.texture.Compositor;
import app.gl.texture.FrameBuffer;

import com.example.birthday.render.GLTextureView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GifRenderer implements GLTextureView.Renderer {

    public Effect effect = new ImageEffect();

    public BitmapTexture imageTexture;

    public Compositor compositor;

    public FrameBuffer frameBuffer = new FrameBuffer();

    public FrameBuffer backBuffer = new FrameBuffer();

    public Bitmap sourceBitmap;

    public GLTextureView view;

    public GifRenderer(Context context,GLTextureView view) {

        sourceBitmap = BitmapFactory.decodeResource(context.getResources(), DrawableRes.ic_image_1);

        this.view = view;

    }

    @Override
    public void release() {

    }

    @Override
    public boolean onDrawFrame(GL10 gl) {

        // Binding frameBuffer sends the image draw off-screen rather than to the view.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer.getFramebufferId());

        compositor.drawTexture(imageTexture, 0, 0, imageTexture.getWidth(), imageTexture.getHeight());

        // Rebinding 0 restores the default framebuffer so the final backBuffer draw reaches the
        // view.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        //draw frameBuffer
        compositor.beginFilter();

        // frameBuffer is passed before backBuffer, and backBuffer is what gets drawn next.
        effect.doFilter(null, 0, frameBuffer, backBuffer);

        compositor.endFilter();
        compositor.drawTexture(backBuffer, 0, 0, backBuffer.getWidth(), backBuffer.getHeight());

        return true;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        effect.setViewport(0, 0, width, height);
        compositor.setViewportSize(width, height);
        // The texture takes the bitmap's own pixel size, so the image is drawn at that size from
        // the origin, not stretched to the view.
        imageTexture.setSize(sourceBitmap.getWidth(), sourceBitmap.getHeight());
        // Both buffers are freed, recreated and sized to the view on every size change.
        frameBuffer.release();
        backBuffer.release();
        frameBuffer = new FrameBuffer();
        backBuffer = new FrameBuffer();
        frameBuffer.setSize(width, height);
        backBuffer.setSize(width, height);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Created here because the GL context exists only from this callback.
        compositor = new Compositor();
        effect.init();
        frameBuffer = new FrameBuffer();
        backBuffer = new FrameBuffer();
        imageTexture = new BitmapTexture(sourceBitmap);
    }
}
