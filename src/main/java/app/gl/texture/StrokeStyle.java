package app.gl.texture;

import android.graphics.Color;

/** How Canvas2.drawStroke draws a line: style 0 is a solid line of width pixels in color. */
public class StrokeStyle {
    public int style;
    public float width = 1;
    public int color = Color.WHITE;

    public void setStyle(int style) {
        this.style = style;
    }

    public void setWidth(float width) {
        this.width = width;
    }
}
