/*
 * Draws a segment scene onto a Canvas2 with sticker items on top, and it can first pass the scene
 * through a whole-frame video effect. Each applyFrame marks the renderer released, posts any
 * waiting release callback to the main thread, and releases a filter list queued by setFilterList
 * before drawing. Without movieFilter, the scene and stickers draw straight to the bound
 * framebuffer. With it, the scene is rendered into primaryBuffer, the effect runs, and
 * secondaryBuffer is drawn before the stickers. stateLock guards released, releaseCallback and
 * pendingFilters. movieLock guards movieFilter while the effect runs. loadStickerSequence and
 * addTextSticker add items and report the new item count through a Handler.
 */
package app.render;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.Frame;
import app.effect.segment.ImageSegment;
import app.effect.segment.SegmentEffect;
import app.effect.segment.SingleBitmapSegment;
import app.effect.segment.CloneableSegment;
import app.gl.effect.BaseVideoEffect;
import app.gl.effect.VideoEffect;
import app.gl.texture.Canvas2;
import app.gl.texture.FrameBuffer;

public abstract class StickerRenderer extends FilterPipeline<Canvas2> {

    /**
     * A list waiting to be released by the next applyFrame. It is written and taken under
     * stateLock.
     */
    public volatile List<SegmentEffect<Canvas2>> pendingFilters;
    public VideoEffect movieFilter;
    public volatile ReleaseCallback releaseCallback;
    /**
     * Offscreen buffers for the movie effect, both sized to the viewport. They stay null until
     * allocateBuffers runs and become null again after releaseBuffers.
     */
    public FrameBuffer primaryBuffer;
    public FrameBuffer secondaryBuffer;
    public Object stateLock = new Object();
    public Object movieLock = new Object();

    /**
     * Set true at the start of every applyFrame and never set back to false in these classes.
     * After the first frame, setReleaseCallback therefore runs callbacks at once.
     */
    public volatile boolean released;

    public StickerRenderer() {
    }

    /**
     * movieFilter is shared with old rather than copied. The scene, target and buffers are not
     * carried over and must be set again.
     */
    public StickerRenderer(StickerRenderer old) {
        movieFilter = old.movieFilter;

        if (old.headItem instanceof ImageSegment)
            headItem = ((ImageSegment) old.headItem).clone();

        if (old.tailItem instanceof CloneableSegment)
            tailItem = ((CloneableSegment) old.tailItem).clone();

        if (old.items != null) {
            for (int i = 0; i < old.items.size(); i++) {
                // Every item must be a SingleBitmapSegment, or the cast throws. The clones keep
                // the original order.
                items.add(i, ((SingleBitmapSegment) old.items.get(i)).clone());
            }
        }
    }

    @Override
    public void applyFrame(int index) {
        synchronized (stateLock) {
            released = true;
            if (releaseCallback != null) {
                final ReleaseCallback callback = releaseCallback;
                // The field is cleared under the lock, so a callback runs at most once even if
                // frames follow quickly.
                releaseCallback = null;

                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.execute();
                    }
                });
            }
        }

        // The list passed to setFilterList is released here on the render thread and then dropped.
        // It is taken under stateLock, so a list set meanwhile waits for the next frame.
        List<SegmentEffect<Canvas2>> filters;
        synchronized (stateLock) {
            filters = pendingFilters;
            pendingFilters = null;
        }
        // The list is released outside the lock, so setFilterList never waits for the release
        // calls.
        if (filters != null) {
            releaseFilters(filters);
        }

        // Without a movie effect, the scene and the stickers draw straight to whatever framebuffer
        // is bound.
        if (movieFilter == null) {
            super.applyFrame(index);
            super.applyStickers(index);
        } else {
            // Buffers are created on the first filtered frame, or after a release, at the current
            // viewport size.
            if (primaryBuffer == null || secondaryBuffer == null)
                allocateBuffers(viewport.width(), viewport.height());

            int[] binding = new int[1];
            // The current binding is saved so that, after the scene is drawn offscreen into
            // primaryBuffer, drawing returns to the surface or to whichever framebuffer was bound
            // before.
            GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, binding, 0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, primaryBuffer.getFramebufferId());
            super.applyFrame(index);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, binding[0]);

            target.beginFilter();

            synchronized (movieLock) {
                // This is checked again under movieLock, because setMovieFilter may set the field
                // to null between the outer check and here.
                if (movieFilter != null) {
                    movieFilter.doFilter(scene, index, primaryBuffer, secondaryBuffer);
                }
            }
            target.endFilter();

            // The filtered frame is drawn to the restored target, and the stickers unfiltered on top.
            if (secondaryBuffer != null)
                target.drawTexture(secondaryBuffer, 0, 0, viewport.width(), viewport.height());
            // The frame index is passed unchanged as the stickers' progress value.
            super.applyStickers(index);
        }
    }

    @Override
    public void invalidate() {
        // Releases at once on the calling thread. GlSurfaceRenderer overrides this to defer the
        // release to its GL thread.
        releaseResources();
    }

    @Override
    public void setFilterList(List<SegmentEffect<Canvas2>> filters) {
        synchronized (stateLock) {
            // Only stores the list. The next applyFrame releases it rather than drawing it, and a
            // second call before then replaces the first list.
            pendingFilters = filters;
        }
    }

    @Override
    public void layoutItems(int left, int top, int right, int bottom) {
        super.layoutItems(left, top, right, bottom);

        // Buffers are recreated only when they exist and the size changed. For example, buffers of
        // 1080x1920 with a layout of 0,0,720,1280 give a width of 720, which differs, so both are
        // rebuilt. Missing buffers are left to applyFrame.
        if (primaryBuffer != null &&
                (primaryBuffer.getWidth() != right - left ||
                        primaryBuffer.getHeight() != bottom - top))
            allocateBuffers(right - left, bottom - top);
    }

    public void loadStickerSequence(final Activity activity, String gifName,
                                    final RectF rectF, final Matrix matrix,
                                    float ratio, boolean fixedRatio, final Handler handler) {

        // Frames are read from cacheDir/stickers/<gif file name>/. If a name is null or the
        // directory is missing or empty, handler still gets the unchanged item count.
        if (gifName == null || rectF == null) {
            // The message's what value is the number of items, unchanged on this early return.
            handler.sendEmptyMessage(items.size());
            return;
        }

        File preparedGif = new File(gifName);
        // Only the last path component of gifName is used, so "/sdcard/a/party.gif" maps to
        // cacheDir/stickers/party.gif.
        final String path = activity.getCacheDir() + "/stickers/" + preparedGif.getName();
        File decodePath = new File(path);
        //获取文件
        if (decodePath.list() == null) {
            handler.sendEmptyMessage(items.size());
            return;
        }
        List<String> images = new ArrayList<>(Arrays.asList(decodePath.list()));
        final ArrayList<String> paths = new ArrayList<>();
        if (images.size() > 0) {
            // Frames are named img_<index>_delay_<ms>.png, each with its own delay. They are taken
            // in index order, and totalDelay is the sum of their delays. A name that does not fit
            // this pattern throws here, outside the try.
            images.sort((a, b) -> Integer.parseInt(a.split("_")[1]) - Integer.parseInt(b.split("_")[1]));
            int totalDelay = 0;
            for (String image : images) {
                // The delay is the text between the last underscore and the last dot, so
                // "img_3_delay_40.png" adds 40. The sort key, split("_")[1], is 3.
                totalDelay += Integer.parseInt(image.substring(image.lastIndexOf('_') + 1, image.lastIndexOf('.')));
                paths.add(path + "/" + image);
            }

            if (images.size() <= 0) {
                handler.sendEmptyMessage(items.size());
                return;
            }
            try {

                final SingleBitmapSegment segment =
                        new SingleBitmapSegment();

                // Only the first frame is decoded, to size the sticker. If decodeFile returns
                // null, the exception that follows is caught below and the count is still sent.
                Bitmap bmp = BitmapFactory.decodeFile(paths.get(0));
                float[] values = new float[9];
                matrix.getValues(values);

                // f is the length of the matrix's first column, which is the x scale even under
                // rotation. For example, scale 2 rotated by 90 degrees gives MSCALE_X 0 and
                // MSKEW_Y 2, so f is 2.
                float f = (float) Math.sqrt(values[Matrix.MSCALE_X] *
                        values[Matrix.MSCALE_X] +
						values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);

                // The caller's rectF is overwritten with the scaled frame size at the origin. For
                // example, a 200x100 frame with f 1.5 becomes 0,0,300,150.
                rectF.set(0, 0, bmp.getWidth() * f, bmp.getHeight() * f);


                segment.configure(paths, null, rectF, ratio, totalDelay, values, fixedRatio);

                // Bounds are set now only when a viewport size is known. Otherwise the next
                // layoutItems sets them.
                if (viewport != null && viewport.width() > 0) {
                    segment.setRect(0, 0, (int) (bmp.getWidth() * f), (int) (bmp.getHeight() * f));
                    segment.onBoundsChanged(new RectF(viewport.left, viewport.top,
                            viewport.right, viewport.bottom));
                }
                items.add(segment);
                handler.sendEmptyMessage(items.size());
            } catch (Exception ioe) {
                ioe.printStackTrace();
                // A failure adds no item, but the handler still gets the current count.
                handler.sendEmptyMessage(items.size());
            }
        } else
            handler.sendEmptyMessage(items.size());
    }

    /**
     * Draws the given bitmap as a single frame with delay 0, ratio 1 and a fixed ratio. Only
     * emptiness of text is checked; empty text adds nothing but still notifies handler. The scale
     * f is computed as in loadStickerSequence.
     */
    public void addTextSticker(String text, float textSize, int color,
                               Typeface mCurrentTf, final Matrix matrix, final Bitmap bitmap, final Handler handler) {
        if (TextUtils.isEmpty(text)) {
            handler.sendEmptyMessage(items.size());
            return;
        }
        final SingleBitmapSegment segment = new SingleBitmapSegment();

        float[] values = new float[9];
        matrix.getValues(values);

        float f = (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X] +
                values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);

        RectF rectF = new RectF(0, 0, bitmap.getWidth() * f, bitmap.getHeight() * f);

        ArrayList<Frame> bitmapList = new ArrayList<>();
        bitmapList.add(new Frame(1, bitmap, 0));
        // Unlike loadStickerSequence, the frame is passed as a list and paths is null.
        segment.configure(null, bitmapList, rectF, 1, 0, values, true);
        if (viewport != null && viewport.width() > 0) {
            segment.setRect(0, 0, (int) (bitmap.getWidth() * f), (int) (bitmap.getHeight() * f));
            segment.onBoundsChanged(new RectF(viewport.left, viewport.top,
                    viewport.right, viewport.bottom));
        }
        items.add(segment);
        handler.sendEmptyMessage(items.size());
    }

    public void setReleaseCallback(ReleaseCallback callback) {
        synchronized (stateLock) {
            // After any frame has started, the callback runs at once on the calling thread.
            // Otherwise it is held and later posted to the main thread by applyFrame.
            if (released)
                callback.execute();
            else
                releaseCallback = callback;
        }
    }

    public VideoEffect getMovieFilter() {
        return movieFilter;
    }

    public void applyBuffers() {
        // The effect learns the new buffers only if it is a BaseVideoEffect.
        if (movieFilter != null && movieFilter instanceof BaseVideoEffect)
            movieFilter.onSizeChanged(primaryBuffer, secondaryBuffer);
    }

    public final void allocateBuffers(int width, int height) {
        // Old buffers are released before being replaced, so each resize frees the previous GL
        // framebuffers.
        if (primaryBuffer != null)
            primaryBuffer.release();

        if (secondaryBuffer != null)
            secondaryBuffer.release();

        primaryBuffer = new FrameBuffer();
        primaryBuffer.setSize(width, height);

        secondaryBuffer = new FrameBuffer();
        secondaryBuffer.setSize(width, height);

        applyBuffers();
    }

    public void releaseResources() {
        // Releases the scene's segments, the items, the buffers, the movie effect and the target
        // in that order, then notifies listener last. target must be non-null here.
        List<SegmentEffect<Canvas2>> releaseFilters = scene != null && scene.getSegments() != null ?
                scene.getSegments() : null;
        releaseFilters(releaseFilters);

        releaseItems();

        releaseBuffers();

        if (movieFilter != null)
            movieFilter.release();

        target.release();

        if (listener != null)
            listener.onRelease();
    }

    public void releaseFilters(List<SegmentEffect<Canvas2>> filters) {
        if (filters != null) {
            for (SegmentEffect<Canvas2> filter : filters) {
                // Each filter is switched back on before its release.
                filter.setEnabled(true);
                filter.onRelease();
            }
        }

        if (target != null)
            target.release();
    }

    public void releaseBuffers() {
        if (primaryBuffer != null) {
            primaryBuffer.release();
            // Nulling the fields makes applyFrame allocate again and keeps a second call from
            // releasing twice.
            primaryBuffer = null;
        }

        if (secondaryBuffer != null) {
            secondaryBuffer.release();
            secondaryBuffer = null;
        }
    }

    public final void runOnMainThread(Runnable r) {
        // Posting only queues the runnable, so it runs on the main thread after this method
        // returns.
        new Handler(Looper.getMainLooper()).post(r);
    }

    public interface ReleaseCallback {
        void execute();
    }

    public void setMovieFilter(VideoEffect m) {
        // This is the lock applyFrame holds while the effect runs, so a swap waits for a running
        // doFilter to finish.
        synchronized (movieLock) {
            movieFilter = m;
            Log.d("ASASJ", "setMovieFilter: " + m);
        }
    }
}
