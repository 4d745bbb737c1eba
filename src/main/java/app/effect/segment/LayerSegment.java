package app.effect.segment;

/** A segment drawn as a layer over the picture, such as text; it reports whether its content loaded. */
public abstract class LayerSegment extends Segment {

    public Callback listener;

    public interface Callback {
        void onResult(boolean success);
    }
}
