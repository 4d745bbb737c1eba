/*
 * Opens a file, picks the first track whose MIME type starts with "video/", selects it on the
 * extractor and configures a decoder of that type to render into the given Surface.
 * DecoderController.run drives that codec on a thread of its own: it feeds extractor samples into
 * input buffers, takes decoded frames, sleeps until each frame's presentation time against a
 * wall-clock anchor, and releases the frame to the surface. pause, resume and release change flags
 * under the controller's monitor and wake the waiting loop. The codec and extractor are released
 * when run ends.
 */
package app.gl;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.view.Surface;

import java.io.File;
import java.io.IOException;

/**
 * Decodes the first video track of a file into a Surface, frame by frame at the file's own pace.
 * A DecoderController runs it on its own thread.
 */
public class VideoDecoder {

    public final MediaExtractor extractor = new MediaExtractor();
    public final MediaCodec codec;
    public final DecoderConfig config;

    public VideoDecoder(File file, Surface outputSurface, DecoderConfig config) throws IOException {
        this.config = config;
        extractor.setDataSource(file.getPath());
        MediaFormat format = null;
        // The format != null test ends the scan at the first video track, so later video tracks
        // are never selected.
        for (int i = 0; i < extractor.getTrackCount() && format == null; i++) {
            MediaFormat f = extractor.getTrackFormat(i);
            String mime = f.getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith("video/")) {
                extractor.selectTrack(i);
                format = f;
            }
        }
        // Only the extractor exists at this point, so it is released here; the caller gets no
        // object it could release.
        if (format == null) {
            extractor.release();
            throw new IOException("No video track in " + file);
        }
        codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
        codec.configure(format, outputSurface, null, 0);
    }

    /** Told when the first frame is on the surface and when the file ends. */
    public interface DecoderListener {
        default void onPrepared() {
        }

        default void onEnd() {
        }
    }

    public static class DecoderController implements Runnable {
        public final VideoDecoder decoder;
        public final DecoderListener listener;
        /**
         * The caller's thread writes these flags and the decoder thread reads them. pause, resume
         * and release also change them under the monitor, so a waiting loop wakes up.
         */
        public volatile boolean loop, paused, released;
        public Thread thread;

        public DecoderController(VideoDecoder decoder, DecoderListener listener) {
            this.decoder = decoder;
            this.listener = listener;
        }

        public void setLoop(boolean loop) {
            this.loop = loop;
        }

        /**
         * Each call makes a new thread running the same codec, so call it once.
         */
        public void start() {
            thread = new Thread(this, "VideoDecoder");
            thread.start();
        }

        public synchronized void pause() {
            paused = true;
        }

        public synchronized void resume() {
            paused = false;
            notifyAll();
        }

        public synchronized void release() {
            released = true;
            notifyAll();
        }

        @Override
        public void run() {
            MediaCodec codec = decoder.codec;
            MediaExtractor extractor = decoder.extractor;
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            long timeout = decoder.config.timeoutUs;
            boolean inputDone = false, first = true;
            long startNs = -1;
            // The codec is started on the decoder thread, and the finally block below stops it
            // there.
            codec.start();
            try {
                while (!released) {
                    synchronized (this) {
                        // After each wake-up startNs is cleared, so the clock re-anchors on the
                        // next frame and the paused time does not count as lateness.
                        while (paused && !released) {
                            wait();
                            startNs = -1;
                        }
                    }
                    if (!inputDone) {
                        // Waits up to timeoutUs for a free input buffer; a negative index means
                        // none was free and the loop goes on to output.
                        int in = codec.dequeueInputBuffer(timeout);
                        if (in >= 0) {
                            int size = extractor.readSampleData(codec.getInputBuffer(in), 0);
                            // readSampleData is negative at the end of the track. One empty buffer
                            // carrying the end-of-stream flag is queued, and no input is sent
                            // after it.
                            if (size < 0) {
                                codec.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                                inputDone = true;
                            } else {
                                codec.queueInputBuffer(in, 0, size, extractor.getSampleTime(), 0);
                                extractor.advance();
                            }
                        }
                    }
                    // Negative results, such as try-again or a format change notice, carry no
                    // frame, so the loop starts over.
                    int out = codec.dequeueOutputBuffer(info, timeout);
                    if (out < 0)
                        continue;
                    // Anchors the clock on the first frame. A frame with pts 2,000,000 µs seen at
                    // time N gives startNs = N − 2e9 ns, so the frame at 2,040,000 µs is shown at
                    // N + 40 ms.
                    if (startNs < 0)
                        startNs = System.nanoTime() - info.presentationTimeUs * 1000;
                    // Integer division truncates to whole milliseconds. A late frame gets waitMs ≤
                    // 0 and is released at once, not dropped.
                    long waitMs = (startNs + info.presentationTimeUs * 1000 - System.nanoTime()) / 1_000_000;
                    if (waitMs > 0)
                        Thread.sleep(waitMs);
                    // Only buffers holding data are rendered; the empty end-of-stream buffer is
                    // returned without drawing.
                    codec.releaseOutputBuffer(out, info.size > 0);
                    if (first && info.size > 0) {
                        first = false;
                        listener.onPrepared();
                    }
                    // On a loop, the seek, the flush (which drops pending buffers) and the reset
                    // input and clock restart playback. first stays false, so onPrepared is not
                    // fired again.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        if (!loop) {
                            listener.onEnd();
                            break;
                        }
                        extractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                        codec.flush();
                        inputDone = false;
                        startNs = -1;
                    }
                }
            } catch (InterruptedException ignored) {
            } finally {
                codec.stop();
                codec.release();
                extractor.release();
            }
        }
    }
}
