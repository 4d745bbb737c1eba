/*
 * Adapts one Android MediaPlayer to the VideoPlayer interface. A data source, which resets and
 * prepares the player, must be set before start. start runs the optional pending task and then
 * plays looping at full volume. pause and stop act only while playing, and stop re-prepares and
 * rewinds so that start can replay.
 */
package app.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

/**
 * Prepares synchronously on the calling thread. An IOException is printed and passed to
 * errorListener, if set, as MEDIA_ERROR_IO with extra 0.
 */
public class MediaPlayerWrapper implements VideoPlayer {

    public MediaPlayer player;
    public PendingTask listener;
    public MediaPlayer.OnErrorListener      errorListener;

    /**
     * execute runs the task synchronously on the caller's thread.
     */
    public abstract class PendingTask implements Runnable {
        public void execute() {
            run();
        }
    }

    public MediaPlayerWrapper() {
        player = new MediaPlayer();
    }

    @Override
    public void setDataSource(String path) {
        try {
            // reset returns the player to its idle state, so a new source can replace an earlier
            // one.
            player.reset();
            player.setDataSource(path);
            player.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            if (errorListener != null) {
                errorListener.onError(player, MediaPlayer.MEDIA_ERROR_IO, 0);
            }
        }
    }

    @Override
    public void setDataSource(Context context, Uri uri) {
        try {
            player.reset();
            player.setDataSource(context, uri);
            player.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            if (errorListener != null) {
                errorListener.onError(player, MediaPlayer.MEDIA_ERROR_IO, 0);
            }
        }
    }

    /**
     * Maps IllegalStateException, thrown when the player's state forbids the query, to false.
     * pause, start and stop then see not playing instead of an exception.
     */
    public boolean isPlaying() {
        try {
            return player.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public final void setVolume(float volume) {
        try {
            player.setVolume(volume, volume);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pause() {
        if (isPlaying()) {
            player.pause();
        }
    }

    @Override
    public void start() {
        // The task runs on every start call, even when already playing, and this class never
        // clears it.
        if (listener != null) {
            listener.execute();
        }

        if (!isPlaying()) {
            setVolume(1.0f);
            try {
                player.setLooping(true);
                player.start();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void stop() {
        if (isPlaying()) {
            player.stop();
            try {
                // A stopped MediaPlayer must be prepared again before it can start. Without this,
                // a later start would throw IllegalStateException, which start catches and prints.
                player.prepare();
                player.seekTo(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
