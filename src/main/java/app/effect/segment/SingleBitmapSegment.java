/*
 * Shows one image per frame and draws it into bounds under a rotation and translation matrix. The
 * image is picked by elapsed time from a list of image files, or taken from the first of a list of
 * frames. configure must run first: it stores the sources and builds the matrix from a transform
 * array. Each drawFrame decodes or fetches a bitmap, replaces the previous texture placement under
 * the instance lock, then draws. Bitmaps decoded from files are recycled when they are replaced
 * and on release, while bitmaps taken from frames are not.
 */
package app.effect.segment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.Matrix;
import android.util.Log;

import app.Frame;
import app.gl.texture.BitmapTexture;
import app.gl.texture.Canvas2;

import com.example.birthday.util.ScaleType;

import java.util.ArrayList;

public class SingleBitmapSegment extends Segment implements Cloneable {

    public ArrayList<Frame> frames;
    public Bitmap frameBitmap;
    public ArrayList<String> paths;
    public RectF bounds;
    public float scale;
    public float[] matrix;
    public float[] transform;
    public int duration;
    public int segmentLength;
    public boolean fromFrames;

    public SingleBitmapSegment() {
    }

    public RectF getBounds() {
        return bounds;
    }

    @Override
    public void drawFrame(Canvas2 offscreen, float time) {
        if (!fromFrames && frameBitmap != null)
            frameBitmap.recycle();
        // The time is truncated to a whole number before the lookup, so fractions of a unit never
        // change the chosen file.
        frameBitmap = loadFrame((int) time);//加载固定间隔帧
        Log.d("SingleBitmapSegment", "drawFrame: "+frameBitmap);


        synchronized (this) {
            if (frameBitmap != null && bounds != null) {
                // A new texture is made on every frame, and the previous one is released first.
                if (placement != null)
                    placement.texture.release();

                BitmapTexture texture = new BitmapTexture(frameBitmap);//创建新的中间纹理
                texture.setRecycleOnRelease(false);

                placement = new Placement();
                placement.srcRect = new Rect(0, 0, frameBitmap.getWidth(), frameBitmap.getHeight());
                placement.dstRect.set(placement.srcRect);
                placement.scaleType = ScaleType.FIT_XY;
                placement.texture = texture;
                onReset();
            }
        }
        if (!active) {//未激活，直接返回
            return;
        }
        // Draw content.
        if (placement!=null && placement.canDraw(offscreen)) {
            offscreen.save();
            offscreen.multiplyMatrix(matrix, 0);
            offscreen.drawTexture(placement.texture, placement.dstRect, bounds);
            offscreen.restore();
        }
    }

    @Override
    public void onRelease() {
        super.onRelease();
        if (frames != null && placement != null)
            placement.texture.release();
        // The last bitmap decoded from a file is recycled, as drawFrame does with each earlier one.
        if (!fromFrames && frameBitmap != null)
            frameBitmap.recycle();
    }

    @Override
    public SingleBitmapSegment clone() {
        SingleBitmapSegment segment = new SingleBitmapSegment();
        // The copy shares the lists and the transform array, and it receives paths only when there
        // are no frames.
        if(frames==null){
            segment.configure(paths, frames, bounds, scale, duration, transform, fromFrames);
        }else {
            segment.configure(null, frames, bounds, scale, duration, transform, fromFrames);
        }

        return segment;
    }

    public Bitmap loadFrame(int elapsedTime) {
        if (!fromFrames) {
            if (duration <= 0)
                throw new RuntimeException("Segment duration must >0!");
            // Equivalent to elapsedTime % duration, e.g. 2500 with duration 1000 gives 500.
            int modTime = elapsedTime - elapsedTime / duration * duration;
            int index = paths.size();
            int startTime = 0;
            if (modTime >= duration) {
                index = index - 1;
                return BitmapFactory.decodeFile(paths.get(index));
            }
            // Every file covers its own length, the number between its last '_' and '.'. With
            // lengths 100, 300 and 200, a modTime of 450 falls in 400..600, which is index 2.
            for (int i = 0; i < paths.size(); i++) {
                int fileLength = lengthOf(paths.get(i));
                if (modTime >= startTime && modTime < startTime + fileLength) {
                    return BitmapFactory.decodeFile(paths.get(i));
                }
                startTime += fileLength;
            }
            // Times past the sum of all file lengths fall back to the first file.
            Log.e("SingleBitmapSegment", "getCurrentSegment 出错,elapsedTime:" + elapsedTime + " 返回第一个片段");
            return BitmapFactory.decodeFile(paths.get(0));
        } else {
            // Frame mode always shows the first frame's bitmap, whatever the time.
            return frames.get(0).getBitmap();
        }
    }

    public void configure(ArrayList<String> paths, ArrayList<Frame> frames, RectF bounds, float scale, int duration, float[] transform, boolean fromFrames) {
        this.frames = frames;
        this.bounds = new RectF(bounds);
        this.scale = scale;
        this.duration = duration;
        this.transform = transform;
        this.fromFrames = fromFrames;
        this.paths = paths;

        synchronized (this) {
            placement = null;
        }
        if (paths != null && !fromFrames) {
            // The length of each file is encoded between the last '_' and the extension.
            segmentLength = lengthOf(paths.get(0));
        }

        matrix = new float[16];
        // The rotation angle comes from elements 0 and 1 of the transform, e.g. 0 and 1 give atan2
        // = pi/2, which rounds to 90 degrees. Elements 2 and 5 are the translation, so the array
        // needs at least six entries.
        double rotation = Math.atan2(transform[1], transform[0]);
        // Radians to degrees.
        float degree = Math.round(rotation * 57.29577951308232);

        Matrix.setIdentityM(matrix, 0);
        Matrix.translateM(matrix, 0, transform[2], transform[5], 0);
        // The rotation is applied with the opposite sign, about the z axis.
        Matrix.rotateM(matrix, 0, -degree, 0, 0, 1);
    }

    /**
     * Parses the digits between the last '_' and the last '.', e.g. "clip_250.jpg" gives 250;
     * non-numeric text there makes parseInt throw NumberFormatException.
     */
    public static int lengthOf(String path) {
        return Integer.parseInt(path.substring(path.lastIndexOf('_') + 1, path.lastIndexOf('.')));
    }

    public void onBoundsChanged(RectF bounds) {
    }

    @Override
    public void onPrepare() {
        Log.d("SingleBitmapSegment", "onPrepare: ");
        onReset();
    }
}
