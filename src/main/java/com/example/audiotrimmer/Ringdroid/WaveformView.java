/*
 * onDraw takes one value from data.heights per pixel column, scales it by half the view height and
 * draws a vertical bar mirrored about the middle, with selectedPaint between start and end and
 * unselectedPaint elsewhere. It then draws the two marker lines and calls the listener's onDraw.
 * onTouchEvent passes down, move and up to the listener and consumes events only once a listener
 * is set. setSoundFile, applyDensity and setParameters each trigger a redraw.
 */
package com.example.audiotrimmer.Ringdroid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.example.audiotrimmer.WaveformData;
import com.example.audiotrimmer.Ringdroid.soundfile.SoundFile;

/**
 * Draws a sound's waveform fitted to the view's width, the part between the start and end markers highlighted, and
 * reports touches to its listener in view x.
 */
public class WaveformView extends View {
    public interface WaveformListener {
        void onTouchStart(float x);
        void onTouchMove(float x);
        void onTouchEnd();
        void onFling(float x);
        void onDraw();
        void onZoomIn();
        void onZoomOut();
    }

    private final Paint selectedPaint = new Paint();
    private final Paint unselectedPaint = new Paint();
    private final Paint markerPaint = new Paint();
    private WaveformData data;
    private WaveformListener listener;
    private float density = 1f;
    /**
     * Marker x positions in view pixels; the columns with start <= x < end use selectedPaint.
     */
    private int start, end;

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectedPaint.setColor(Color.rgb(0x2e, 0x7d, 0x32));
        unselectedPaint.setColor(Color.GRAY);
        markerPaint.setColor(Color.RED);
    }

    public void setListener(WaveformListener listener) {
        this.listener = listener;
    }

    public void setSoundFile(SoundFile soundFile) {
        data = new WaveformData(soundFile);
        invalidate();
    }

    public void applyDensity(float density) {
        this.density = density;
        // Marker lines are 2 density units wide: a density of 3 gives 6 px.
        markerPaint.setStrokeWidth(2 * density);
        invalidate();
    }

    /** The marked part, in pixels of this view. */
    public void setParameters(int start, int end) {
        this.start = start;
        this.end = end;
        invalidate();
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.heights.length == 0) return;
        int w = getWidth(), mid = getHeight() / 2;
        for (int x = 0; x < w; x++) {
            // Column x reads index x * n / w, so n = 500 heights over w = 1000 px reads each
            // height twice. A height of 1 reaches the top and bottom edges.
            float h = (float) data.heights[x * data.heights.length / w] * mid;
            canvas.drawLine(x, mid - h, x, mid + h, x >= start && x < end ? selectedPaint : unselectedPaint);
        }
        canvas.drawLine(start, 0, start, getHeight(), markerPaint);
        canvas.drawLine(end, 0, end, getHeight(), markerPaint);
        if (listener != null) listener.onDraw();
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: listener.onTouchStart(event.getX()); break;
            case MotionEvent.ACTION_MOVE: listener.onTouchMove(event.getX()); break;
            case MotionEvent.ACTION_UP: listener.onTouchEnd(); break;
        }
        // Returns true for every action once a listener is set, so the rest of the gesture keeps
        // coming to this view.
        return true;
    }
}
