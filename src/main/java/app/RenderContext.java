package app;

import java.util.List;

import app.effect.segment.Segment;
import app.effect.segment.SegmentEffect;

/**
 * A scene: segments played one after another. The time index is in milliseconds, so the frame
 * rate is 1000 index units a second and the frame count is the scene's whole length.
 */
public class RenderContext<T> {

    public final List<SegmentEffect<T>> segments;
    public final SegmentLookup lookup = new SegmentLookup();

    public RenderContext(List<SegmentEffect<T>> segments) {
        this.segments = segments;
        for (SegmentEffect<T> segment : segments)
            if (segment instanceof Segment)
                ((Segment) segment).scene = (RenderContext) this;
        for (SegmentEffect<T> segment : segments)
            if (segment instanceof Segment)
                ((Segment) segment).link();
    }

    public List<SegmentEffect<T>> getSegments() {
        return segments;
    }

    public SegmentLookup getLookup() {
        return lookup;
    }

    public int getFrameRate() {
        return 1000;
    }

    public int getFrameCount() {
        int total = 0;
        for (SegmentEffect<T> segment : segments)
            total += segment.getDuration();
        return total;
    }

    /**
     * Maps a time index to the segment playing then. Segments of zero length (transitions) are
     * never current. When the current segment changes, the old one is deactivated and the new one
     * started.
     */
    public class SegmentLookup {
        public SegmentEffect<T> current;

        public SegmentEffect<T> segmentAt(int index) {
            SegmentEffect<T> found = null;
            int start = 0;
            for (SegmentEffect<T> segment : segments) {
                int duration = segment.getDuration();
                if (duration <= 0)
                    continue;
                found = segment;
                if (index < start + duration)
                    break;
                start += duration;
            }
            if (found != current) {
                if (current != null)
                    current.setActive(false);
                current = found;
                if (found != null)
                    found.start();
            }
            return found;
        }

        public int startOf(SegmentEffect<T> segment) {
            int start = 0;
            for (SegmentEffect<T> s : segments) {
                if (s == segment)
                    break;
                start += s.getDuration();
            }
            return start;
        }

        public float getProgress(SegmentEffect<T> segment, int index) {
            float progress = (float) (index - startOf(segment)) / segment.getDuration();
            return Math.max(0, Math.min(1, progress));
        }

        public SegmentEffect<T> previousSegment(int index) {
            SegmentEffect<T> at = segmentAt(index);
            SegmentEffect<T> previous = null;
            for (SegmentEffect<T> segment : segments) {
                if (segment == at)
                    return previous;
                if (segment.getDuration() > 0)
                    previous = segment;
            }
            return null;
        }
    }
}
