package app.effect.segment.fader;

import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Pans across the crop window. The window shrinks to 1/(1+|d|) of its size, d the larger of dx
 * and dy, keeping its proportions, and travels |d| of its own size: towards +x/+y for a positive
 * d, towards -x/-y for a negative one. It stays centred on an axis that does not move.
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
        float scale = 1 + Math.max(Math.abs(dx), Math.abs(dy));
        float w = start.width() / scale, h = start.height() / scale;
        float left = start.left + (0.5f + Math.signum(dx) * (progress - 0.5f)) * (start.width() - w);
        float top = start.top + (0.5f + Math.signum(dy) * (progress - 0.5f)) * (start.height() - h);
        window.set(left, top, left + w, top + h);
    }
}
