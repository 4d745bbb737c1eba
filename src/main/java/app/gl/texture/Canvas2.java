package app.gl.texture;

import android.graphics.RectF;

/**
 * The drawing target of the render pipeline: pixel coordinates with y down over the viewport,
 * and a transform stack (save, restore, rotate in degrees, multiplyMatrix).
 */
public interface Canvas2 {

    void setViewportSize(int width, int height);

    /** Draws the crop of texture into dst. */
    void drawTexture(Renderable texture, RectF crop, RectF dst);

    /** Draws the whole texture into the rect at x, y. */
    void drawTexture(Renderable texture, int x, int y, int width, int height);

    /** As drawTexture, faded: 0 is fully shown, 1 hidden. */
    void drawFaded(Renderable texture, int mode, float fade, RectF crop, RectF dst);

    void drawStroke(float x1, float y1, float x2, float y2, StrokeStyle style);

    void save();

    void restore();

    void rotate(float degrees);

    void multiplyMatrix(float[] matrix, int offset);

    void beginLayer();

    void endLayer();

    /** Brackets a filter pass that binds its own framebuffer and viewport. */
    void beginFilter();

    void endFilter();

    void release();
}
