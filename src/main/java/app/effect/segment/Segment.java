package app.effect.segment;

import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;

import app.RenderContext;
import app.effect.loader.Loader;
import app.gl.texture.BitmapTexture;
import app.gl.texture.Canvas2;
import app.util.BitmapChecker;

import com.example.birthday.util.ScaleType;

/**
 * A timed part of a scene, drawn on a Canvas2. length is in milliseconds; drawFrame gets the
 * value passed to applyTo unchanged. A photo segment loads its picture from loader 0 into
 * placement, whose crop (dstRect) fits area by the placement's scale type.
 */
public abstract class Segment implements SegmentEffect<Canvas2> {

    public int length;
    public boolean active = true;
    public boolean enabled = true;
    public Placement placement;
    public RectF area = new RectF();
    /** The scene this segment belongs to. */
    public RenderContext<Canvas2> scene;
    public Listener doneListener;
    public ArrayList<Loader> loaders = new ArrayList<>();

    @Override
    public abstract void drawFrame(Canvas2 offscreen, float time);

    @Override
    public boolean needsReset() {
        return false;
    }

    @Override
    public void applyTo(Canvas2 target, float progress) {
        if (!enabled)
            return;
        if (!isReady())
            onPrepare();
        if (isReady())
            drawFrame(target, progress);
    }

    public boolean isReady() {
        return true;
    }

    public int getLayerType() {
        return 0;
    }

    public Loader getLoader(int index) {
        return index < loaders.size() ? loaders.get(index) : null;
    }

    /** Loads the photo into placement when there is none. */
    @Override
    public void onPrepare() {
        Loader loader = getLoader(0);
        if (placement != null || loader == null)
            return;
        loader.load(1, (l, bitmap) -> {
            if (!BitmapChecker.isValid(bitmap))
                return;
            placement = new Placement();
            placement.srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            placement.texture = new BitmapTexture(bitmap, true);
            onReset();
        });
    }

    /** Fits the crop window to area by the scale type. */
    public void onReset() {
        if (placement == null || placement.srcRect.isEmpty())
            return;
        Rect src = placement.srcRect;
        placement.dstRect.set(src);
        if (placement.scaleType != ScaleType.CENTER_CROP || area.isEmpty())
            return;
        float scale = Math.max(area.width() / src.width(), area.height() / src.height());
        float w = area.width() / scale, h = area.height() / scale;
        placement.dstRect.set(src.exactCenterX() - w / 2, src.exactCenterY() - h / 2,
                src.exactCenterX() + w / 2, src.exactCenterY() + h / 2);
    }

    @Override
    public void setRect(int left, int top, int right, int bottom) {
        int oldW = (int) area.width(), oldH = (int) area.height();
        area.set(left, top, right, bottom);
        onSizeChanged(right - left, bottom - top, oldW, oldH);
    }

    public void onSizeChanged(int width, int height, int oldW, int oldH) {
        if (placement != null)
            onReset();
    }

    @Override
    public void onRelease() {
        if (placement != null && placement.texture != null)
            placement.texture.release();
        placement = null;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Deactivating an active segment ends it and tells its listener. */
    @Override
    public void setActive(boolean active) {
        boolean ended = this.active && !active;
        this.active = active;
        if (ended) {
            onEnd();
            if (doneListener != null)
                doneListener.onDone(false);
        }
    }

    @Override
    public void start() {
        active = true;
        onStart();
    }

    public void onStart() {
        onPrepare();
    }

    public void onEnd() {
    }

    @Override
    public void reset() {
        onReset();
    }

    @Override
    public int getDuration() {
        return length;
    }

    public boolean isRepeatable() {
        return true;
    }

    /** Joins this segment to its neighbours once the scene is built. */
    public void link() {
    }

    public void finishTransition() {
        active = false;
        onEnd();
    }

    @Override
    public void setListener(Listener listener) {
        doneListener = listener;
    }
}
