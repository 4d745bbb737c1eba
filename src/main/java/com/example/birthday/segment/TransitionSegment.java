package com.example.birthday.segment;

import java.util.List;

import app.effect.segment.Segment;
import app.effect.segment.SegmentEffect;

/**
 * Bridges the segments placed directly before and after it. It has zero duration and is never
 * repeated.
 */
public abstract class TransitionSegment<PRE extends SegmentEffect, NEXT extends SegmentEffect>
        extends Segment {

    public PRE previous;
    public NEXT next;

    @Override
    public boolean isRepeatable() {
        return false;
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public void link() {
        // The scene's list is raw, so the casts below are checked only against SegmentEffect. A
        // wrong concrete subtype fails later, where it is used.
        List segments = scene.getSegments();

        int i = segments.indexOf(this);
        // Requires an index from 1 to size-2. If this segment appears twice, indexOf finds the
        // first occurrence.
        if (i <= 0 || i == (segments.size() - 1)) {
             throw new TransitionSegmentException("TransitionSegment must be in the middle of two other Segments");
        }

        previous = (PRE) segments.get(i - 1);
        next = (NEXT) segments.get(i + 1);

        if (previous instanceof TransitionSegment || next instanceof TransitionSegment) {
             throw new TransitionSegmentException("TransitionSegment must be in the middle of two other Segments");
        }

        // Finish the transition once the next segment reports it is done, then detach.
        next.setListener(new SegmentEffect.Listener() {

            @Override
            public void onDone(boolean eof) {

                finishTransition();
                // Clearing the listener makes finishTransition run once per link.
                next.setListener(null);
            }
        });

        // The next segment starts before the previous one is deactivated.
        next.start();
        previous.setActive(false);
    }

    @Override
    public void onEnd() {
        super.onEnd();
        // previous is still null if link never ran or threw before assigning it.
        if (previous != null) {
            previous.setActive(true);
            previous.reset();
        }
    }

    public static class TransitionSegmentException extends RuntimeException {

        public TransitionSegmentException(String message) {
            super(message);
        }
    }
}
