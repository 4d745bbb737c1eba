package com.example.audiotrimmer;

import com.example.audiotrimmer.Ringdroid.soundfile.SoundFile;

/** A sound's frame gains scaled to 0..1 (against the loudest frame), the heights WaveformView draws. */
public class WaveformData {
    public final double[] heights;

    public WaveformData(SoundFile soundFile) {
        int[] gains = soundFile == null ? new int[0] : soundFile.getFrameGains();
        int max = 1;
        for (int gain : gains) max = Math.max(max, gain);
        heights = new double[gains.length];
        for (int i = 0; i < gains.length; i++) heights[i] = gains[i] / (double) max;
    }
}
