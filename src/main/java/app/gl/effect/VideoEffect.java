/*
 * The calls an effect such as BaseVideoEffect answers: draw into an output buffer, react to player
 * preparation and size changes, and pause, resume or release playback.
 */
package app.gl.effect;

import android.os.Handler;
import app.RenderContext;
import app.gl.texture.FrameBuffer;

public interface VideoEffect {

    void doFilter(RenderContext renderContext, int passIndex, FrameBuffer inputBuffer, FrameBuffer outputBuffer);

    void onPrepared(Handler animationHandler);

    void setLooping(boolean forever);

    void onSizeChanged(FrameBuffer mSourceBuffer, FrameBuffer mTargetBuffer);

    void onPause();

    void onResume();

    void release();
}
