/*
 * Single-method listener told whether playback is now playing.
 */
package app.gl.effect;

public interface VideoEffectCallback {
    void onPlayingChanged(boolean isPlaying);
}
