/*
 * create reads the file either as a PCM WAV, parsing its chunks directly, or through
 * MediaExtractor and MediaCodec for any other format. Both paths end in mix, which fills samples
 * with the mono signal, and create then computes frameGains. create returns null when the reader
 * gives up or the listener stops it. writeWav cuts a frame range back out of samples into a new
 * mono WAV at the same sampleRate.
 */
package com.example.audiotrimmer.Ringdroid.soundfile;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A decoded sound: 16-bit PCM mixed to mono, cut into frames of SAMPLES_PER_FRAME samples with one gain (peak) each.
 * PCM WAV files are read directly; other formats go through MediaExtractor/MediaCodec.
 */
public class SoundFile {
    /**
     * Samples per gain frame; writeWav also counts its range in these frames.
     */
    public static final int SAMPLES_PER_FRAME = 1024;

    public interface ProgressListener {
        /** Returns false to stop loading. */
        boolean reportProgress(double fractionComplete);
    }

    private int sampleRate;
    private short[] samples;
    /**
     * Peak absolute sample of each frame; the last frame may be partial.
     */
    private int[] frameGains;

    public static SoundFile create(String path, ProgressListener listener) throws IOException {
        File file = new File(path);
        if (!file.exists()) throw new java.io.FileNotFoundException(path);
        SoundFile soundFile = new SoundFile();
        // The reader is chosen by the .wav extension alone, in any letter case; every other file
        // goes to decode.
        boolean done = path.toLowerCase().endsWith(".wav") ? soundFile.readWav(file, listener) : soundFile.decode(file, listener);
        // samples stays null if the reader returned before mixing.
        if (!done || soundFile.samples == null) return null;
        soundFile.computeGains();
        return soundFile;
    }

    public int getNumFrames() {
        return frameGains.length;
    }

    public int[] getFrameGains() {
        return frameGains;
    }

    private boolean readWav(File file, ProgressListener listener) throws IOException {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            // The whole file is read into memory and then parsed at absolute offsets.
            byte[] bytes = new byte[(int) in.length()];
            in.readFully(bytes);
            ByteBuffer buf = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
            if (buf.getInt(0) != 0x46464952 || buf.getInt(8) != 0x45564157) return false; // "RIFF", "WAVE"
            // Defaults that apply if the data chunk comes before any fmt chunk.
            int channels = 1, bits = 16, pos = 12;
            while (pos + 8 <= bytes.length) {
                int id = buf.getInt(pos), size = buf.getInt(pos + 4);
                if (id == 0x20746d66) { // "fmt "
                    if (buf.getShort(pos + 8) != 1) return false; // PCM only
                    // The fmt fields sit at fixed offsets from the chunk start: channels at +10,
                    // rate at +12 and bits per sample at +22.
                    channels = buf.getShort(pos + 10);
                    sampleRate = buf.getInt(pos + 12);
                    bits = buf.getShort(pos + 22);
                } else if (id == 0x61746164) { // "data"
                    if (bits != 16) return false;
                    buf.position(pos + 8);
                    // The limit clips a data size that would run past the end of the file.
                    buf.limit(Math.min(bytes.length, pos + 8 + size));
                    mix(buf.slice().order(ByteOrder.LITTLE_ENDIAN), channels);
                    // Progress is reported once, as complete, and the listener's answer becomes
                    // the result.
                    return listener == null || listener.reportProgress(1.0);
                }
                // Chunks are padded to even length: a size of 7 advances 8 + 7 + 1 = 16 bytes.
                pos += 8 + size + (size & 1);
            }
            return false;
        }
    }

    private boolean decode(File file, ProgressListener listener) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(file.getPath());
        MediaFormat format = null;
        for (int i = 0; i < extractor.getTrackCount() && format == null; i++) {
            MediaFormat f = extractor.getTrackFormat(i);
            if (f.getString(MediaFormat.KEY_MIME).startsWith("audio/")) {
                extractor.selectTrack(i);
                format = f;
            }
        }
        if (format == null) return false;
        int channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        // Without a duration, progress is never reported, so the listener cannot stop decoding.
        long duration = format.containsKey(MediaFormat.KEY_DURATION) ? format.getLong(MediaFormat.KEY_DURATION) : 0;
        MediaCodec codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
        codec.configure(format, null, null, 0);
        codec.start();
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        boolean inputDone = false;
        try {
            while (true) {
                if (!inputDone) {
                    int in = codec.dequeueInputBuffer(10000);
                    if (in >= 0) {
                        int size = extractor.readSampleData(codec.getInputBuffer(in), 0);
                        if (size < 0) {
                            codec.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            codec.queueInputBuffer(in, 0, size, extractor.getSampleTime(), 0);
                            extractor.advance();
                            // The fraction is the next sample's time over the track length; a
                            // false answer stops decoding, and the result is false.
                            if (listener != null && duration > 0 && !listener.reportProgress(extractor.getSampleTime() / (double) duration))
                                return false;
                        }
                    }
                }
                int out = codec.dequeueOutputBuffer(info, 10000);
                if (out >= 0) {
                    ByteBuffer buffer = codec.getOutputBuffer(out);
                    // Each output chunk is copied whole; an empty end buffer adds nothing.
                    byte[] chunk = new byte[info.size];
                    buffer.position(info.offset);
                    buffer.get(chunk);
                    pcm.write(chunk);
                    codec.releaseOutputBuffer(out, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) break;
                } else if (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // The decoder can output a different channel count than the track declared,
                    // and mix uses the last count reported.
                    channels = codec.getOutputFormat().getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                }
            }
        } finally {
            codec.stop();
            codec.release();
            extractor.release();
        }
        mix(ByteBuffer.wrap(pcm.toByteArray()).order(ByteOrder.LITTLE_ENDIAN), channels);
        return true;
    }

    /** Mixes interleaved 16-bit PCM down to mono. */
    private void mix(ByteBuffer pcm, int channels) {
        // Trailing bytes that don't fill a whole mono sample are dropped: 10 bytes of stereo give
        // 10 / 2 / 2 = 2 samples.
        samples = new short[pcm.remaining() / 2 / channels];
        for (int i = 0; i < samples.length; i++) {
            int sum = 0;
            // The sum is an int, so full-scale shorts don't overflow before dividing.
            for (int c = 0; c < channels; c++) sum += pcm.getShort();
            // Channels are averaged: left 1000 and right -200 give 400.
            samples[i] = (short) (sum / channels);
        }
    }

    private void computeGains() {
        // The count rounds up: 2500 samples make (2500 + 1023) / 1024 = 3 frames.
        frameGains = new int[(samples.length + SAMPLES_PER_FRAME - 1) / SAMPLES_PER_FRAME];
        for (int i = 0; i < samples.length; i++)
            frameGains[i / SAMPLES_PER_FRAME] = Math.max(frameGains[i / SAMPLES_PER_FRAME], Math.abs((int) samples[i]));
    }

    /** Writes frames [startFrame, startFrame + numFrames) as a 16-bit mono PCM WAV file. */
    public void writeWav(File out, int startFrame, int numFrames) throws IOException {
        // Both bounds clamp to the sample count: with 2500 samples, startFrame 2 and numFrames 5
        // write samples 2048 to 2500, which is 452 samples.
        int from = Math.min(samples.length, startFrame * SAMPLES_PER_FRAME);
        int to = Math.min(samples.length, (startFrame + numFrames) * SAMPLES_PER_FRAME);
        // A 44-byte header plus 2 bytes per sample.
        ByteBuffer buf = ByteBuffer.allocate(44 + (to - from) * 2).order(ByteOrder.LITTLE_ENDIAN);
        // Header for one channel of 16-bit PCM: the byte rate is sampleRate * 2, the block align
        // is 2, and the RIFF size 36 + data is the file length minus 8.
        buf.putInt(0x46464952).putInt(36 + (to - from) * 2).putInt(0x45564157)
                .putInt(0x20746d66).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(sampleRate).putInt(sampleRate * 2).putShort((short) 2).putShort((short) 16)
                .putInt(0x61746164).putInt((to - from) * 2);
        for (int i = from; i < to; i++) buf.putShort(samples[i]);
        try (DataOutputStream os = new DataOutputStream(new FileOutputStream(out))) {
            os.write(buf.array());
        }
    }
}
