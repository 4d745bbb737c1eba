/*
 * Renders a text bitmap with a text renderer inside the segment's area; the bitmap is fetched
 * asynchronously through loader 0. onPrepare starts the load, and its callback creates the texture
 * and text bounds and reports success to the listener. drawFrame depends on that texture being
 * present. Size changes resize and reset the renderer.
 */
package app.effect.segment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;

import app.effect.loader.Loader;
import app.effect.renderer.Renderer;
import app.effect.renderer.TextRenderer;
import app.gl.texture.BitmapTexture;
import app.gl.texture.Canvas2;
import app.util.BitmapChecker;

public class TextSegment extends LayerSegment {

    public BitmapTexture texture;
    public RectF textBounds = new RectF();

    public Renderer renderer;
    public RectF drawBounds = new RectF();

    /**
     * Fixes the segment length at 2200 and creates the renderer that drawFrame uses.
     */
    public TextSegment(int back) {
        length = 2200;
        TextPaint paint = new TextPaint();
        paint.setColor(Color.RED);
        paint.setTextSize(32 * 2.75f);
        renderer = new TextRenderer();
    }

    @Override
    public void onSizeChanged(int width, int height, int oldW, int oldH) {
        super.onSizeChanged(width, height, oldW, oldH);
        renderer.setBounds(0, 0, width, height);
        renderer.reset();
    }

    @Override
    public void onReset() {

    }

    @Override
    public void drawFrame(Canvas2 offscreen, float time) {
        // The renderer gets the area's size anchored at the origin and the text rectangle
        // truncated to whole pixels, and rendering is wrapped in a layer.
        drawBounds.set(0, 0, area.width(), area.height());
        if (!texture.isReady()) {
            texture.draw(offscreen);
        }
        Rect rect = new Rect();
        rect.set((int) textBounds.left, (int)textBounds.top, (int)textBounds.right, (int)textBounds.bottom);
        offscreen.beginLayer();
        renderer.render(time, texture.getTextureId(), rect, textBounds, drawBounds);
        offscreen.endLayer();
    }



    @Override
    public boolean isReady() {
        return texture != null && texture.isReady();
    }

    @Override
    public int getLayerType() {
        return 1;
    }



    @Override
    public void onPrepare() {
        Loader loader = getLoader(0);
        if (loader != null) {
            loader.load(4, new Loader.LoadCallback() {
                @Override
                public void onLoaded(Loader loader, Bitmap result) {
                    // Runs before the texture and bounds change; a bitmap that fails BitmapChecker
                    // keeps the old texture and reports false.
                    onReset();
                    boolean success = false;
                    if (BitmapChecker.isValid(result)) {
                        texture = new BitmapTexture(result);
                        textBounds.set(0, 0, result.getWidth(), result.getHeight());
                        success = true;
                    }
                    Callback listener = TextSegment.this.listener;
                    if (listener != null) {
                        listener.onResult(success);
                    }
                }
            });
        }
    }

    @Override
    public void onRelease() {
        if (texture != null)
            texture.release();
    }
}
