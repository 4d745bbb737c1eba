/*
 * run encodes the audio first, then builds the video encoder and an EGL window surface on its
 * input surface, makes that surface current on this thread and steps time from 0 by frameMs,
 * drawing, stamping and swapping each frame before draining what the encoder has ready.
 * encodeAudio fills audioFormat, audioData and audioInfos. drainVideo reads those fields when the
 * encoder reports its output format: it adds both tracks, starts the muxer and writes all buffered
 * audio before any video sample. muxer, videoTrack and videoSamples are shared between run and
 * drainVideo, so drainVideo needs run to have created the muxer. The EGL objects, encoder, input
 * surface, muxer and renderer resources are released in run's finally block whether the export
 * succeeded or threw.
 */
package app.render;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import app.storage.path.FloatValueListener;

/**
 * Saves a show as an MP4 on its own thread: the renderer draws every frame through EGL into a
 * MediaCodec H.264 encoder's input surface, and the music, re-encoded to AAC and looped to the
 * video's length, is muxed beside it. Progress goes 0..100 to the listener; the callback gets the
 * file on the main thread, or null when encoding failed (the file is then deleted).
 */
public class VideoExporter extends Thread {
    /**
     * MIME type the video encoder is created for and configured with in run.
     */
    public static final String VIDEO_MIME = "video/avc";
    /**
     * MIME type of the AAC encoder in encodeAudio and of the format it reports for the muxer.
     */
    public static final String AUDIO_MIME = "audio/mp4a-latm";
    /**
     * Wait passed to every dequeue call here, 10 ms. With MAX_IDLE at 300, a drain at the end
     * gives up after roughly 300 × 10 ms = 3 s of empty polls in a row.
     */
    public static final long TIMEOUT_US = 10000;
    /** Empty polls after the end of input before an encoder that never ends counts as failed. */
    public static final int MAX_IDLE = 300;
    /**
     * Attribute key that run sets to 1 in the eglChooseConfig list, asking for a config whose
     * surfaces can feed the encoder.
     */
    public static final int EGL_RECORDABLE_ANDROID = 0x3142;

    /**
     * Draws one frame for a given time when requestDraw is called; run switches it to manual
     * rendering and sets its viewport to the export size.
     */
    public final GlSurfaceRenderer renderer;
    /**
     * duration and frameMs are milliseconds, and the loop renders ceil(duration / frameMs) frames:
     * 3000 ms at 40 ms gives frames at 0, 40, … 2960, 75 in all. frameMs must be above 0, or the
     * frame-rate division in run throws and the export fails.
     */
    public final int width, height, duration, frameMs;
    public final String audioPath;
    public final File output;
    public final FloatValueListener listener;
    public final Callback callback;

    /**
     * Created in run before the frame loop and started by drainVideo once the video format is
     * known; null until run creates it.
     */
    public MediaMuxer muxer;
    /**
     * Muxer track index for video, set on the format-changed event; -1 until then.
     */
    public int videoTrack = -1;
    /**
     * Counts real video samples written; run treats an export that wrote none as failed.
     */
    public int videoSamples;
    /**
     * AAC format saved by encodeAudio. It stays null when there is no music, and drainVideo then
     * adds no audio track.
     */
    public MediaFormat audioFormat;
    /**
     * All the encoded audio is held in memory, each entry paired by index with audioInfos, because
     * samples can only be written after muxer.start, which waits for the video format.
     */
    public final List<byte[]> audioData = new ArrayList<>();
    public final List<MediaCodec.BufferInfo> audioInfos = new ArrayList<>();

    public interface Callback {
        void onExportDone(File file);
    }

    /** width and height are rounded down to whole 16-pixel blocks, as encoders want them. */
    public VideoExporter(GlSurfaceRenderer renderer, int width, int height, int duration, int frameMs,
                         String audioPath, File output, FloatValueListener listener, Callback callback) {
        this.renderer = renderer;
        // Integer division floors: a width of 1080 gives 1080 / 16 * 16 = 1072, while 720 stays
        // 720.
        this.width = width / 16 * 16;
        this.height = height / 16 * 16;
        this.duration = duration;
        this.frameMs = frameMs;
        this.audioPath = audioPath;
        this.output = output;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Becomes true only when the end drain finishes with at least one video sample; every
        // other path leaves it false, so the file is deleted.
        boolean done = false;
        MediaCodec encoder = null;
        Surface input = null;
        // The no-object sentinels let the finally block tell which EGL objects were really created
        // before a failure.
        EGLDisplay display = EGL14.EGL_NO_DISPLAY;
        EGLContext context = EGL14.EGL_NO_CONTEXT;
        EGLSurface surface = EGL14.EGL_NO_SURFACE;
        try {
            // The audio comes first: the muxer starts only once both track formats are known.
            if (audioPath != null && !audioPath.isEmpty())
                encodeAudio();
            MediaFormat format = MediaFormat.createVideoFormat(VIDEO_MIME, width, height);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            format.setInteger(MediaFormat.KEY_BIT_RATE, 4000000);
            // Integer frame rate derived from the frame step: 40 ms gives 1000 / 40 = 25.
            format.setInteger(MediaFormat.KEY_FRAME_RATE, 1000 / frameMs);
            // The interval is in seconds, so there is one key frame per second.
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
            encoder = MediaCodec.createEncoderByType(VIDEO_MIME);
            encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            // The input surface has to be created after configure and before start; the encoder
            // then takes frames from this surface rather than from input buffers.
            input = encoder.createInputSurface();
            encoder.start();

            display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
            int[] version = new int[2];
            // The major and minor EGL versions are written into version[0] and version[1].
            if (!EGL14.eglInitialize(display, version, 0, version, 1))
                throw new IllegalStateException("eglInitialize");
            EGLConfig[] configs = new EGLConfig[1];
            // Asks for one RGBA 8-bit, OpenGL ES 2 config that can be recorded; configs[0] is then
            // used for both the context and the surface.
            EGL14.eglChooseConfig(display, new int[]{EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8,
                    EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8,
                    EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL_RECORDABLE_ANDROID, 1,
                    EGL14.EGL_NONE}, 0, configs, 0, 1, new int[1], 0);
            context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT,
                    new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
            // The EGL window surface wraps the encoder's input surface, so each eglSwapBuffers
            // hands one finished frame to the encoder.
            surface = EGL14.eglCreateWindowSurface(display, configs[0], input, new int[]{EGL14.EGL_NONE}, 0);
            if (!EGL14.eglMakeCurrent(display, surface, surface, context))
                throw new IllegalStateException("eglMakeCurrent");

            // The muxer is created here but not started; drainVideo starts it once both track
            // formats have been added.
            muxer = new MediaMuxer(output.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            // Frames draw synchronously on this thread, into this context.
            renderer.setManualRender(true);
            renderer.resetGlState(true);
            renderer.setViewport(width, height);
            // time is each frame's start in ms, and the last frame starts below duration.
            for (int time = 0; time < duration; time += frameMs) {
                renderer.requestDraw(time);
                // The stamp is in nanoseconds: 40 ms becomes 40 000 000 ns, which the encoder
                // carries into the sample's presentation time.
                EGLExt.eglPresentationTimeANDROID(display, surface, time * 1000000L);
                EGL14.eglSwapBuffers(display, surface);
                // The non-blocking drain empties the output that is ready, so the encoder's
                // buffers keep freeing up while frames go in.
                drainVideo(encoder, false);
                // Progress for the frame just drawn: 1500 of 3000 ms gives 50. Since time stays
                // below duration, this loop never reports 100.
                listener.onValueChanged(100f * time / duration);
            }
            // Ends the surface input; the encoder then emits a buffer flagged end of stream, which
            // the blocking drain below waits for.
            encoder.signalEndOfInputStream();
            // A finished drain is not enough on its own: if no video sample was written, the
            // export counts as failed.
            done = drainVideo(encoder, true) && videoSamples > 0;
            // muxer.stop throws if drainVideo never started the muxer; the catch below then resets
            // done to false.
            muxer.stop();
        } catch (Exception e) {
            e.printStackTrace();
            done = false;
        } finally {
            // The renderer's resources are released before eglMakeCurrent below detaches the
            // context.
            if (renderer.target != null)
                renderer.releaseResources();
            if (display != EGL14.EGL_NO_DISPLAY) {
                // The surface and context are detached from this thread before they are destroyed.
                EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
                if (surface != EGL14.EGL_NO_SURFACE)
                    EGL14.eglDestroySurface(display, surface);
                if (context != EGL14.EGL_NO_CONTEXT)
                    EGL14.eglDestroyContext(display, context);
                EGL14.eglTerminate(display);
            }
            if (encoder != null)
                encoder.release();
            if (input != null)
                input.release();
            // A failure while releasing the muxer is only logged, so the delete and callback below
            // still run.
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Partial output is removed on any failure.
        if (!done)
            output.delete();
        // A final copy of the outcome, for the lambda.
        final File result = done ? output : null;
        // The callback runs on the main thread after all of this thread's cleanup: it gets the
        // file, or null.
        new Handler(Looper.getMainLooper()).post(() -> callback.onExportDone(result));
    }

    /**
     * Moves encoded frames to the muxer; true once the end of stream came out. Without end, it
     * returns as soon as the encoder has nothing more for now.
     */
    public boolean drainVideo(MediaCodec encoder, boolean end) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int idle = 0;
        while (true) {
            // Each poll waits up to TIMEOUT_US.
            int index = encoder.dequeueOutputBuffer(info, TIMEOUT_US);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // Mid-export, the first empty poll returns false at once. At the end, polling
                // continues and gives up with false on the 301st empty poll in a row; idle resets
                // only when a buffer comes out.
                if (!end || ++idle > MAX_IDLE)
                    return false;
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // Handled when the encoder reports its output format: video is added first, then
                // audio if any, the muxer starts, and all buffered audio is written at once.
                videoTrack = muxer.addTrack(encoder.getOutputFormat());
                int audioTrack = audioFormat == null ? -1 : muxer.addTrack(audioFormat);
                muxer.start();
                for (int i = 0; i < audioData.size(); i++)
                    muxer.writeSampleData(audioTrack, ByteBuffer.wrap(audioData.get(i)), audioInfos.get(i));
            } else if (index >= 0) {
                idle = 0;
                // Codec-config buffers hold stream setup that the output format already carries,
                // so only real frames with data reach the muxer and the count.
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0) {
                    muxer.writeSampleData(videoTrack, encoder.getOutputBuffer(index), info);
                    videoSamples++;
                }
                // Each dequeued buffer is released, written or not, so the encoder can reuse it.
                encoder.releaseOutputBuffer(index, false);
                // The end flag can come on a buffer that has data, and that data is written before
                // returning.
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0)
                    return true;
            }
        }
    }

    /** Decodes the music, looping it, and encodes the video's length of it to AAC in memory. */
    public void encodeAudio() throws Exception {
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec decoder = null, encoder = null;
        try {
            extractor.setDataSource(audioPath);
            MediaFormat source = null;
            // Picks the first track whose MIME starts with audio/.
            for (int i = 0; i < extractor.getTrackCount() && source == null; i++) {
                if (extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME).startsWith("audio/")) {
                    extractor.selectTrack(i);
                    source = extractor.getTrackFormat(i);
                }
            }
            if (source == null)
                throw new IllegalStateException("no audio track in " + audioPath);
            // The source's sample rate and channel count carry straight over to the AAC format, so
            // no resampling happens.
            int rate = source.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            int channels = source.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            decoder = MediaCodec.createDecoderByType(source.getString(MediaFormat.KEY_MIME));
            decoder.configure(source, null, null, 0);
            decoder.start();
            MediaFormat format = MediaFormat.createAudioFormat(AUDIO_MIME, rate, channels);
            format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            format.setInteger(MediaFormat.KEY_BIT_RATE, 128000);
            encoder = MediaCodec.createEncoderByType(AUDIO_MIME);
            encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            encoder.start();

            // Target audio length in microseconds: 3000 ms gives 3 000 000 µs.
            long endUs = duration * 1000L;
            // Decoded PCM is taken as 16-bit: 44 100 Hz stereo makes 44100 × 2 × 2 = 176 400 bytes
            // per second.
            long bytesPerSecond = rate * channels * 2L;
            long pcmBytes = 0;
            byte[] pcm = null;
            int pcmPos = 0;
            // readSinceSeek controls the restart below; decoderEnd stops feeding the decoder,
            // pcmEnd marks the decoder's last output and encoderEnd marks that the end flag was
            // queued to the encoder.
            boolean readSinceSeek = false, decoderEnd = false, pcmEnd = false, encoderEnd = false;
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            // Each pass does four steps, each with one bounded poll: it feeds the decoder, takes
            // one decoded chunk, feeds the encoder from that chunk and collects one encoded
            // buffer.
            while (true) {
                if (!decoderEnd) {
                    int in = decoder.dequeueInputBuffer(TIMEOUT_US);
                    if (in >= 0) {
                        ByteBuffer buffer = decoder.getInputBuffer(in);
                        int size = extractor.readSampleData(buffer, 0);
                        // At the end the music starts over, unless it gave nothing since the last start.
                        if (size < 0 && readSinceSeek) {
                            extractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                            readSinceSeek = false;
                            size = extractor.readSampleData(buffer, 0);
                        }
                        // Reached only when the file gives nothing even right after a restart, so
                        // the decoder is ended instead of being restarted without end.
                        if (size < 0) {
                            decoder.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            decoderEnd = true;
                        } else {
                            // The decoder's timestamps jump back after each restart. The encoder
                            // input is stamped with timeUs, taken from the byte count, so looped
                            // audio keeps rising times.
                            decoder.queueInputBuffer(in, 0, size, extractor.getSampleTime(), 0);
                            extractor.advance();
                            readSinceSeek = true;
                        }
                    }
                }
                // Only one decoded chunk is held at a time, and the decoder is polled again only
                // after the encoder has taken all of it.
                if (pcm == null && !pcmEnd) {
                    int out = decoder.dequeueOutputBuffer(info, TIMEOUT_US);
                    if (out >= 0) {
                        // An empty buffer, such as a bare end-of-stream one, leaves pcm null.
                        if (info.size > 0) {
                            ByteBuffer buffer = decoder.getOutputBuffer(out);
                            buffer.position(info.offset);
                            pcm = new byte[info.size];
                            buffer.get(pcm);
                            pcmPos = 0;
                        }
                        decoder.releaseOutputBuffer(out, false);
                        pcmEnd = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                    }
                }
                // Time is derived from the PCM bytes already queued: 352 800 bytes at 176 400 per
                // second is 2 000 000 µs.
                long timeUs = pcmBytes * 1000000L / bytesPerSecond;
                // Audio ends once the video's length is covered, or when the decoded music ran out
                // with no chunk left in hand.
                boolean last = timeUs >= endUs || (pcm == null && pcmEnd);
                if (!encoderEnd && (pcm != null || last)) {
                    int in = encoder.dequeueInputBuffer(TIMEOUT_US);
                    if (in >= 0) {
                        // The end flag goes in an empty buffer stamped with the final time;
                        // decoderEnd is also set so no further music is read.
                        if (last) {
                            encoder.queueInputBuffer(in, 0, 0, timeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            encoderEnd = true;
                            decoderEnd = true;
                        } else {
                            ByteBuffer buffer = encoder.getInputBuffer(in);
                            // A chunk larger than the encoder's buffer is spread over several
                            // passes, with pcmPos marking how far it got.
                            int size = Math.min(buffer.remaining(), pcm.length - pcmPos);
                            buffer.put(pcm, pcmPos, size);
                            encoder.queueInputBuffer(in, 0, size, timeUs, 0);
                            pcmPos += size;
                            pcmBytes += size;
                            if (pcmPos == pcm.length)
                                pcm = null;
                        }
                    }
                }
                // Polled on every pass, so encoded output is drained while input is still going
                // in.
                int out = encoder.dequeueOutputBuffer(info, TIMEOUT_US);
                if (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // Saved for drainVideo to add as the audio track.
                    audioFormat = encoder.getOutputFormat();
                } else if (out >= 0) {
                    if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0) {
                        ByteBuffer buffer = encoder.getOutputBuffer(out);
                        buffer.position(info.offset);
                        // The data is copied out because the codec buffer is reused once released;
                        // the copy starts at offset 0, which matches the set call below.
                        byte[] data = new byte[info.size];
                        buffer.get(data);
                        MediaCodec.BufferInfo sample = new MediaCodec.BufferInfo();
                        sample.set(0, info.size, info.presentationTimeUs, info.flags);
                        audioData.add(data);
                        audioInfos.add(sample);
                    }
                    encoder.releaseOutputBuffer(out, false);
                    // Returns only when the encoder gives its end flag; the finally block then
                    // releases the extractor and both codecs.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0)
                        return;
                }
            }
        } finally {
            extractor.release();
            if (decoder != null)
                decoder.release();
            if (encoder != null)
                encoder.release();
        }
    }
}
