package app.effect.segment;

import app.gl.texture.Canvas2;

/** A tail item that a renderer copy can clone. */
public interface CloneableSegment {
    SegmentEffect<Canvas2> clone();
}
