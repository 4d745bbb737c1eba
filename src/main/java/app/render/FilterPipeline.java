/*
 * Draws a scene of segment effects onto a target of type T and adds overlay items on top, with
 * subclasses supplying the drawing trigger, invalidation and filter handling. applyFrame finds the
 * scene segment for a frame index and applies it at that segment's progress, then draws headItem.
 * applyStickers draws every overlay item and then tailItem. Both methods do nothing without a
 * scene or while disabled, and headItem, items and tailItem are drawn only when the target is a
 * Canvas2. layoutItems gives the same bounds to the scene segments, overlay items, head and tail,
 * and it records them in viewport so that setScene can lay out a new scene right away.
 */
package app.render;

import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import app.RenderContext;
import app.effect.segment.SegmentEffect;
import app.effect.segment.SingleBitmapSegment;
import app.gl.texture.Canvas2;

public abstract class FilterPipeline<T> {

    public Listener listener;

    /**
     * Volatile, so an index written by requestDraw on one thread is seen by the thread that draws
     * it.
     */
    public volatile int frameIndex;

    public RenderContext<T> scene;

    public SegmentEffect<T> selectedItem;

    public SegmentEffect<T> headItem, tailItem;

    public ArrayList<SegmentEffect<T>> items = new ArrayList<>();

    public T target;

    public boolean enabled = true;

    public Rect viewport = new Rect();

    public abstract void requestDraw(int index);

    public abstract void invalidate();

    public void applyFrame(int index) {
        if (scene == null || !enabled)
            return;
        SegmentEffect<T> current;

        RenderContext.SegmentLookup lookup = scene.getLookup();
        if ((current = lookup.segmentAt(index)) != null) {
            float progress = lookup.getProgress(current, index);
            // For a segment that needs a reset, the segment before this index is first applied at
            // progress 0, unless the lookup returns the same object.
            if (current.needsReset()) {
                SegmentEffect<T> previous = lookup.previousSegment(index);
                if (previous != null && previous != current)
                    previous.applyTo(target, 0);
            }
            current.applyTo(target, progress);
            // selectedItem keeps the last segment drawn, and it is still set when a later index
            // falls outside every segment.
            selectedItem = current;
        }

        // headItem is drawn after the scene segment, always at progress 0.
        if (headItem != null && target instanceof Canvas2)
            headItem.applyTo(target, 0);
    }

    public void applyStickers(int progress) {
        if (scene == null || !(enabled))
            return;
        if (target instanceof Canvas2) {
            // Iterating a copy keeps the loop from failing if an item is added to items while it
            // runs.
            ArrayList<SegmentEffect<T>> temp = new ArrayList<>(items);
            for (SegmentEffect<T> item : temp) {
                item.applyTo(target, progress);
            }
        }
        if (tailItem != null && target instanceof Canvas2)
            tailItem.applyTo(target, progress);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public RenderContext<T> getScene() {
        return scene;
    }

    public abstract void setFilterList(List<SegmentEffect<T>> filters);

    public void releaseItems() {
        if (headItem != null)
            headItem.onRelease();

        if (tailItem != null)
            tailItem.onRelease();

        for (SegmentEffect<T> item : items) {
            item.onRelease();
        }
    }

    public void layoutItems(int left, int top, int right, int bottom) {
        if (scene != null) {
            for (SegmentEffect<T> segment : scene.getSegments()) {
                segment.setRect(left, top, right, bottom);
            }
        }

        for (SegmentEffect<T> item : items) {
            // Every overlay item must be a SingleBitmapSegment, or this cast throws. Each item
            // keeps its own bounds as its rect and gets the full area through onBoundsChanged.
            SingleBitmapSegment sbs = (SingleBitmapSegment) item;
            RectF rect1 = sbs.getBounds();
            item.setRect((int) rect1.left, (int) rect1.top, (int) rect1.right, (int) rect1.bottom);
            sbs.onBoundsChanged(new RectF(left, top, right, bottom));
        }
        if (headItem != null)
            headItem.setRect(left, top, right, bottom);

        if (tailItem != null)
            tailItem.setRect(left, top, right, bottom);

        // viewport is set last, and setScene relies on it to repeat this layout.
        viewport.set(left, top, right, bottom);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public FilterPipeline<T> setTarget(T target) {
        this.target = target;
        return this;
    }

    public void setScene(RenderContext<T> r) {
        this.scene = r;
        // Layout is repeated only after layoutItems has run with a positive size. Until then an
        // empty Rect leaves the new scene's segments unsized.
        if (viewport.width() > 0 && viewport.height() > 0)
            layoutItems(viewport.left, viewport.top, viewport.right, viewport.bottom);
    }

    public interface Listener {
        void onRelease();
    }
}
