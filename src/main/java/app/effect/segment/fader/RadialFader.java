package app.effect.segment.fader;

import android.graphics.Rect;
import android.graphics.RectF;

/** Zooms into the centre of the crop window, from scale `from` to scale `to`. */
public class RadialFader extends Fader {

    public final float from, to;

    public RadialFader(Rect src, RectF window, RectF area, float from, float to) {
        super(window);
        this.from = from;
        this.to = to;
    }

    @Override
    public void setProgress(float progress) {
        float scale = from + (to - from) * progress;
        float w = start.width() / scale / 2, h = start.height() / scale / 2;
        window.set(start.centerX() - w, start.centerY() - h, start.centerX() + w, start.centerY() + h);
    }
}
