/*
 * Draws a placed texture over a 0..1 time range in three phases: drawFaded at each end, and a
 * plain draw in the middle while a Fader chosen by mode advances. The Fader is built from the
 * placement's rectangles and area on reset, or at the first frame that finds none.
 */
package app.effect.segment;

import app.effect.segment.fader.Fader;
import app.effect.segment.fader.LinearFader;
import app.effect.segment.fader.RadialFader;
import app.gl.texture.Canvas2;

public class FadeSegment extends Segment {

    public int mode;
    public Fader fader;

    public FadeSegment(int duration, int mode) {
        this.length = duration;
        this.mode = mode;
    }

    @Override
    public void onReset() {
        super.onReset();
        updateFader();
    }

    @Override
    public int getLayerType() {
        return 1;
    }

    @Override
    public void drawFrame(Canvas2 offscreen, float time) {
        // An inactive segment only prepares itself and draws nothing this frame.
        if (!active) {
            onPrepare();
            return;
        }
        if (placement == null || placement.texture == null || area.isEmpty())
            return;

        if (fader == null)
            updateFader();

        // Fade-in phase: progress runs from 1 to 0, e.g. time 0.1 gives 1 - 0.5 = 0.5; mode 0
        // holds it at 0.
        if (time < 0.2d) {//前五分之一
            fader.setProgress(0);
            float progress = lerp(1, 0, time * 5);
            if (mode == 0)
                progress = 0;
            offscreen.drawFaded(placement.texture, -1, progress, placement.dstRect, area);
        } else if (time > 0.8d) {//后五分之一
            // Fade-out phase: progress runs from 0 to 1, e.g. time 0.9 gives 5 * 0.1 = 0.5.
            float progress = 5 * lerp(0, 1, (time - 0.8f));

            offscreen.drawFaded(placement.texture, -1, progress, placement.dstRect, area);
        } else {
            // Maps 0.2..0.8 onto 0..1 for the fader, e.g. time 0.5 gives 0.3 / 0.6 = 0.5.
            float progress = lerp(0, 1, 1 * (time - 0.2f) / 0.6f);
            fader.setProgress(progress);

            offscreen.drawTexture(placement.texture, placement.dstRect, area);
        }
    }

    public final float lerp(float min, float max, float ratio) {
        return min + (max - min) * ratio;
    }

    /**
     * Modes other than 0, 1 and 2 leave the current fader as it is.
     */
    public void updateFader() {
        if (placement.srcRect.isEmpty() || area.isEmpty())
            return;
        switch (mode) {
            case 0:
                fader = new RadialFader(placement.srcRect, placement.dstRect, area, 1f, 1.1f);
                break;
            case 1:
                fader = new LinearFader(placement.srcRect, placement.dstRect, area, -0.4f, 0);
                break;
            case 2:
                fader = new LinearFader(placement.srcRect, placement.dstRect, area, 0.4f, 0);
                break;
        }
    }
}
