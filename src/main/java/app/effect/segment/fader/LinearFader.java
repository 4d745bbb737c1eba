package app.effect.segment.fader;

import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Pans across the crop window. The window shrinks to 1/(1+|d|) of its size on each axis that
 * moves, and travels |d| of its own size: towards +x/+y for a positive d, towards -x/-y for a
 * negative one.
 */
public class LinearFader extends Fader {

    public final float dx, dy;

    public LinearFader(Rect src, RectF window, RectF area, float dx, float dy) {
        super(window);
        this.dx = dx;
        this.dy = dy;
    }

    @Override
    public void setProgress(float progress) {
        float w = start.width() / (1 + Math.abs(dx)), h = start.height() / (1 + Math.abs(dy));
        float left = start.left + (dx >= 0 ? progress : 1 - progress) * (start.width() - w);
        float top = start.top + (dy >= 0 ? progress : 1 - progress) * (start.height() - h);
        window.set(left, top, left + w, top + h);
    }
}
