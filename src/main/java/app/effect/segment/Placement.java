package app.effect.segment;

import android.graphics.Rect;
import android.graphics.RectF;

import app.gl.texture.Canvas2;
import app.gl.texture.Renderable;

import com.example.birthday.util.ScaleType;

/**
 * A segment's texture, the source size (srcRect) and the crop window drawn from it (dstRect).
 */
public class Placement {

    public Rect srcRect = new Rect();
    public RectF dstRect = new RectF();
    public ScaleType scaleType = ScaleType.CENTER_CROP;
    public Renderable texture;

    /** Uploads the texture if needed; true when it can be drawn. */
    public boolean canDraw(Canvas2 canvas) {
        if (texture == null)
            return false;
        if (!texture.isReady())
            texture.draw(canvas);
        return texture.isReady();
    }

    private static final Factory FACTORY = new Factory();

    public static Factory getInstance() {
        return FACTORY;
    }

    /** Gives a transition the segment it plays over: the one before it in its scene. */
    public static class Factory {
        public SegmentEffect create(Segment owner) {
            if (owner.scene == null)
                return null;
            int i = owner.scene.getSegments().indexOf(owner);
            return i > 0 ? owner.scene.getSegments().get(i - 1) : null;
        }
    }
}
