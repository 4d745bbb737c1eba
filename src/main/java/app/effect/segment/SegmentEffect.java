package app.effect.segment;

/**
 * Something drawn into a target T at a progress value: a scene segment, an overlay or a sticker.
 */
public interface SegmentEffect<T> {

    boolean needsReset();

    void applyTo(T target, float progress);

    void drawFrame(T target, float progress);

    void onPrepare();

    void onRelease();

    void setRect(int left, int top, int right, int bottom);

    void setEnabled(boolean enabled);

    void setActive(boolean active);

    void start();

    void reset();

    int getDuration();

    void setListener(Listener listener);

    interface Listener {
        void onDone(boolean eof);
    }
}
