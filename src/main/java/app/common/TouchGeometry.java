/*
 * Helpers read the first two pointers of a MotionEvent and pass their coordinates to the shared
 * INSTANCE, which returns the distance or the angle between them.
 */
package app.common;

import android.view.MotionEvent;

public final class TouchGeometry {
    public static final TouchGeometry INSTANCE = new TouchGeometry();

    /**
     * Works in double and narrows to float. For example, (0,0) to (3,4) gives sqrt(9+16) = 5, and
     * swapping the two points gives the same result.
     */
    public final float distance(float x1, float y1, float x2, float y2) {
        double startX = x1;
        double endX = x2;
        double dx = startX - endX;
        double startY = y1;
        double endY = y2;
        double dy = startY - endY;
        return (float) Math.sqrt((dx * dx) + (dy * dy));
    }


    /**
     * Gives the degrees of the vector from the second point to the first, in the range -180 to
     * 180. For example, (0,0) and (1,1) give atan2(-1,-1) = -135.
     */
    public final float angle(float x1, float y1, float x2, float y2) {
        double startX = x1;
        double endX = x2;
        double dx = startX - endX;
        double startY = y1;
        double endY = y2;
        return (float) Math.toDegrees(Math.atan2(startY - endY, dx));
    }

    /**
     * Returns 0 for a null event or for fewer than two pointers; pointers past index 1 are
     * ignored.
     */
    public static float getTouchDistance(MotionEvent motionEvent) {
        if (motionEvent == null || motionEvent.getPointerCount() < 2) {
            return 0.0f;
        }
        return INSTANCE.distance(motionEvent.getX(0), motionEvent.getY(0), motionEvent.getX(1), motionEvent.getY(1));
    }

    /**
     * The 0 fallback cannot be told apart from a real angle of 0.
     */
    public static float getTouchAngle(MotionEvent motionEvent) {
        if (motionEvent == null || motionEvent.getPointerCount() < 2) {
            return 0.0f;
        }
        return INSTANCE.angle(motionEvent.getX(0), motionEvent.getY(0), motionEvent.getX(1), motionEvent.getY(1));
    }
}
