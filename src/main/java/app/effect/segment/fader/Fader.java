package app.effect.segment.fader;

import android.graphics.RectF;

/**
 * Moves a crop window (the RectF it is given) over progress 0..1, starting from the window it
 * had when the fader was made.
 */
public abstract class Fader {

    public final RectF window;
    public final RectF start;

    public Fader(RectF window) {
        this.window = window;
        this.start = new RectF(window);
    }

    public abstract void setProgress(float progress);
}
