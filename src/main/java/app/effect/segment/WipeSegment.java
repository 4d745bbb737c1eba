/*
 * Wipes a texture into view across a line in a normalized -1..1 space, using a mask renderer that
 * keeps the band between two parallel edges. The line runs through a start point and an end point.
 * A linear wipe shifts it by distance, and a radial one grows from center out to radius. init
 * derives slope, intercept and extent, and drawFrame turns them into two edge offsets as time
 * moves through a lead-in, a spread, a pause and a final spread. An attached effect is created
 * when first needed, drawn at full progress on each frame, and activated in onStart.
 */
package app.effect.segment;

import android.graphics.PointF;
import android.graphics.RectF;

import app.effect.renderer.MaskRenderer;
import app.gl.texture.Canvas2;
import app.gl.texture.StrokeStyle;
import app.video.editor.assets.AssetLoader;

public class WipeSegment extends Segment {

    /**
     * Time span, on the 0..1 time scale, over which the edges spread; it is shared by every
     * instance.
     */
    public static float EDGE_RATIO = 0.4f;


    public PointF startPoint;
    public PointF endPoint;

    /**
     * For vertical or horizontal lines slope is 0 and intercept holds the line's x or y position;
     * otherwise intercept is the y-intercept.
     */
    public float slope;
    public float intercept;
    /**
     * Intercept distance from the wipe line to the farthest corner of the -1..1 square, which the
     * edges reach at full progress.
     */
    public float extent;
    public boolean slanted;
    public MaskRenderer renderer;
    public boolean drawn;

    public float delay = 0.3f;
    public StrokeStyle strokeStyle;
    public float margin;

    public float edgeLow;
    public float edgeHigh;

    public SegmentEffect effect;

    // Direction type:
    private static final int LINEAR = 1;
    private static final int RADIAL = 0;

    public int direction;

    // Used for linear sliding:
    public float distance;

    // Used for radial sliding:
    public float radius;
    public PointF center;

    public WipeSegment(float startX, float startY, float endX, float endY, float distance) {
        renderer = new MaskRenderer();

        direction = LINEAR;
        length = 1200;
        this.distance = distance;
        init(startX, startY, endX, endY);
    }

    public WipeSegment(float startX, float startY, float endX, float endY, float centerX, float centerY) {
        renderer = new MaskRenderer();

        direction = RADIAL;
        length = 1200;
        center = new PointF(centerX, centerY);

        // The radius is the farther endpoint's distance from center, e.g. center (0,0), start
        // (0.3,0.4) at 0.5 and end (-1,0) at 1 give 1. The distance field stays 0 in this mode.
        double distance = Math.max(
            Math.sqrt(Math.pow(startX - centerX, 2) + Math.pow(startY - centerY, 2)),
            Math.sqrt(Math.pow(endX - centerX, 2) + Math.pow(endY - centerY, 2))
        );
        radius = (float) distance;

        init(startX, startY, endX, endY);
    }

    @Override
    public void onSizeChanged(int width, int height, int prevWidth, int prevHeight) {
        super.onSizeChanged(width, height, prevWidth, prevHeight);
        drawn = false;
    }

    @Override
    public void drawFrame(Canvas2 offscreen, float time) {
        ensureEffect(offscreen);
        if (!active) {
            return;
        }
        if (placement != null) {
            placement.canDraw(offscreen);
        }

        if (time <= delay) { // Draw first frame before wiping.
            // Progress runs 0..1 over the delay, e.g. time 0.15 with delay 0.3 draws the line at
            // 0.5.
            drawByDirection(offscreen, time / delay);
        } else if (time <= delay + EDGE_RATIO + 0.3f) { // Wipe until last frame appears.
            float progress;
            // With the default delay of 0.3: times 0.3..0.5 give 0..0.5, times 0.5..0.8 hold 0.5,
            // and times 0.8..1.0 give 0.5..1.0, e.g. time 0.9 gives (0.9 - 0.6) / 0.4 = 0.75.
            if (time < delay + EDGE_RATIO * 0.5f) { // Slide in before 1/2 time point.
                progress = (time - delay) / EDGE_RATIO;
            } else if (time <= delay + 0.5f * EDGE_RATIO + 0.3f) { // Stop between 1/2 ~ 1/2+0.3 time point.
                progress = 0.5f;
            } else {
                // Shrink edges after 1/2+0.3 time point.
                progress = (time - 0.3f - delay) / EDGE_RATIO;
            }

            float width = Math.min(area.width(), area.height());
            // Half-width of the masked band: extent plus the margin term divided by the shorter
            // side of the area, scaled by progress.
            float right = extent + margin * 4 / width;
            right *= progress;

            float offset;
            if (direction == RADIAL)
                offset = intercept;
            else
                offset = intercept + 1.0f * distance;

            // The two edges straddle the line's final position, which a linear wipe shifts by the
            // full distance.
            edgeHigh = offset + right;
            edgeLow = offset - right;

            drawWithMask(offscreen);
            drawEdges(offscreen, progress);
        } else {// Draw last frame after wiping.
            drawWithMask(offscreen);
        }
    }

    /**
     * Draws one edge at the given offset, which is its x for a vertical line, its y for a
     * horizontal one and the y-intercept otherwise.
     */
    public final void drawEdge(Canvas2 offscreen, float offset) {
        float startX = startPoint.x;
        float endX = endPoint.x;
        float startY;
        float endY;
        if (startPoint.x == endPoint.x) { // Invalid line, vertical
            startX = offset;
            endX = offset;
            startY = startPoint.y;
            endY = endPoint.y;
        } else if (startPoint.y == endPoint.y) { // Invalid line, horizontal
            startY = offset;
            endY = offset;
        } else {
            // Slanted edge spans well beyond the [-1, 1] range.
            startX = -3f;
            endX = 3f;
            startY = slope * startX + offset;
            endY = slope * endX + offset;
        }
        // Translate and then flip y axis
        offscreen.drawStroke(
                ((startX - 1) / 2 + 1)* area.width(), -(startY - 1) / 2 * area.height(),
                ((endX - 1) / 2 + 1)*area.width(), -(endY - 1) / 2 * area.height(),
                strokeStyle
        );
    }

    public final void drawWithMask(Canvas2 offscreen) {
        if (placement==null || !placement.canDraw(offscreen)) {
            return;
        }
        // The renderer is reset and given bounds once per size: onSizeChanged clears drawn so the
        // next call redoes it, and an empty area skips drawing.
        if (!drawn && !this.area.isEmpty()) {
            renderer.reset();
            renderer.setBounds((int) area.left, (int) area.top, (int) area.right, (int) area.bottom);
            drawn = true;
        }
        if (drawn) {
            offscreen.beginLayer();
            // Both edges share the line's slope, so the mask keeps the band between two parallel
            // lines.
            renderer.setEdges(slope, edgeHigh, slope, edgeLow, slanted);
            renderer.render(
                0, placement.texture.getTextureId(),
                placement.srcRect, new RectF(placement.dstRect), area
            );
            offscreen.endLayer();
        }
    }

    public final void drawByDirection(Canvas2 offscreen, float progress) {
        if (direction == LINEAR)
            drawLinear(offscreen, progress);
        else if (direction == RADIAL)
            drawRadial(offscreen, progress);
    }

    public final void drawLinear(Canvas2 offscreen, float progress) {
        float startX;
        float endX;
        float startY;
        float endY;
        float offset = intercept + progress * distance;

        if (startPoint.x == endPoint.x) { // Invalid line, vertical
            startX = offset;
            endX = offset;
            startY = startPoint.y;
            endY = endPoint.y;
        } else if (startPoint.y == endPoint.y) { // Invalid line, horizontal
            startY = offset;
            endY = offset;
            startX = startPoint.x;
            endX = endPoint.x;
        } else {
            startX = startPoint.x;
            endX = endPoint.x;
            startY = slope * startX + offset;
            endY = slope * endX + offset;
        }
        // Maps -1..1 to pixels with y flipped: x -1 maps to 0 and x 1 to the width, while y 1 maps
        // to 0 and y -1 to the height.
        offscreen.drawStroke(
                ((startX - 1) / 2 + 1)* area.width(), -(startY - 1) / 2 * area.height(),
                ((endX - 1) / 2 + 1)*area.width(), -(endY - 1) / 2 * area.height(),
                strokeStyle
        );
    }

    public final void drawRadial(Canvas2 offscreen, float progress) {
        float dist = radius * progress;

        float centerX;
        float centerY;
        float x1;
        float x2;
        float y1;
        float y2;

        if (startPoint.x == endPoint.x) { // Invalid line, vertical
            centerX = center.x;

            x1 = centerX;
            x2 = centerX;
            y1 = center.y + dist;
            y2 = center.y - dist;
        } else if (startPoint.y == endPoint.y) { // Invalid line, horizontal
            centerY = center.y;

            x1 = center.x + dist;
            x2 = center.x - dist;
            y1 = centerY;
            y2 = centerY;
        } else {
            // cos(atan(slope)) turns the half-length along the line into an x offset, so the
            // segment measures 2 * dist along the line; each y is read off the wipe line.
            double cosAlpha = Math.cos(Math.atan(slope));
            float padding = (float) (dist * cosAlpha);
            x1 = center.x + padding;
            y1 = slope * x1 + intercept;
            x2 = center.x - padding;
            y2 = slope * x2 + intercept;
        }
        offscreen.drawStroke(
                ((x1 - 1) / 2 + 1)* area.width(), -(y1 - 1) / 2 * area.height(),
                ((x2 - 1) / 2 + 1)*area.width(), -(y2 - 1) / 2 * area.height(),
                strokeStyle
        );
    }

    // 绘制边
    public final void drawEdges(Canvas2 offscreen, float ratio) {
        drawEdge(offscreen, edgeHigh);
        drawEdge(offscreen, edgeLow);
    }

    public final void ensureEffect(Canvas2 offscreen) {
        // The effect is created here or in onPrepare and drawn at full progress on every frame,
        // even while this segment is inactive.
        if (effect == null)
            effect = Placement.getInstance().create(this);
        if (effect != null)
            effect.drawFrame(offscreen, 1.0f);
    }

    // Sets up the wipe line, stroke style and mask renderer.
    public final void init(float startX, float startY, float endX, float endY) {
        startPoint = new PointF(startX, startY);
        endPoint = new PointF(endX, endY);

        slanted = startX != endX;

        strokeStyle = new StrokeStyle();
        strokeStyle.setStyle(0);
        // Stroke width in pixels is 5 scaled by the asset scale and rounded, e.g. scale 2.75 gives
        // 14.
        margin = (int) (5 * AssetLoader.getInstance().getScale() + 0.5f);
        strokeStyle.setWidth(margin);
        // Slope and intercept must exist before computeExtent runs, and the constructors set
        // direction and distance before calling init.
        computeSlope();
        computeExtent();
        renderer.setReversed(false);
    }

    public final void computeSlope() {
        if (startPoint.x == endPoint.x) {
            slope = 0;
            intercept = startPoint.x;
        } else if (startPoint.y == endPoint.y) {
            slope = 0;
            intercept = startPoint.y;
        } else {
            slope = (endPoint.y - startPoint.y) / (endPoint.x - startPoint.x);
            // Equals endY - slope * endX, e.g. points (0,0) and (1,2) give slope 2 and intercept
            // 0.
            intercept = endPoint.y + (endPoint.y * endPoint.x - startPoint.y * endPoint.x) / (startPoint.x - endPoint.x);
        }
    }

    public final void computeExtent() {
        float x;

        if (startPoint.x == endPoint.x) {
            x = startPoint.x;
            if (direction != RADIAL)
                x += distance;
            // The farther of the two borders from the line's position, e.g. 0.2 gives max(1.2,
            // 0.8) = 1.2.
            extent = Math.max(Math.abs(x - -1f), Math.abs(1f - x));
            return;
        }

        if (startPoint.y == endPoint.y) {
            x = startPoint.y;
            if (direction != RADIAL)
                x += distance;
            extent = Math.max(Math.abs(x - -1f), Math.abs(1f - x));
            return;
        }

        // Solve maximum distance given the line and four points -- (1, 1), (1, -1), (-1 1), (-1, -1):
        float a;
        float b;
        float c;

        // Coefficients of ax + by + c = 0: the radial case uses the line through both points, and
        // the linear case uses the line shifted by distance.
        if (direction == RADIAL) {
            a = endPoint.y - startPoint.y;
            b = startPoint.x - endPoint.x;
            c = endPoint.x * startPoint.y - startPoint.x * endPoint.y;
        } else {
            a = slope;
            b = -1f;
            c = intercept + distance;
        }
        float d = (float) Math.sqrt(a * a + b * b);
//        先求距离
        float z1 = Math.abs(-1*a + 1*b + c) / d;
        float z2 = Math.abs(1*a + 1*b + c) / d;
        float z4 = Math.abs(1*a - 1*b + c) / d;
        float z3 = Math.abs(-1*a - 1*b + c) / d;

        // The largest of the four corner distances.
        float maxDist = Math.max(Math.max(Math.max(z1, z2), z3), z4);

        // Each branch below gives the intercept of a line with the same slope through the farthest
        // corner, e.g. corner (1, -1) gives -1 - slope.
        float intersectionX;
        if (slanted) {
            x = slope;
        } else {
            x = 1;
        }
//        转换成x

        if (maxDist == z1) {
            intersectionX = 1-(1* -x);
        } else if (maxDist == z2) {
            intersectionX = 1-(1*x);
        } else {
            intersectionX = -1-(maxDist == z4 ? 1 * x : -1 * x);
        }
        // Example: slope 1, intercept 0 and distance 0.5 make corner (1, -1) the farthest, at
        // intercept -2, so extent is |-2 - 0.5| = 2.5.
        extent = Math.abs(intersectionX - (intercept + distance));
    }

    public SegmentEffect skipDelay() {
        // With no delay the lead-in is skipped, so the spread starts at time 0 and ends at 0.7.
        delay = 0;
        return this;
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        // The effect is created here but kept inactive until onStart activates and starts it.
        if (effect == null)
            effect = Placement.getInstance().create(this);
        if (effect != null)
            effect.setActive(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (effect != null) {
            effect.setActive(true);
            effect.start();
        }
    }

}
