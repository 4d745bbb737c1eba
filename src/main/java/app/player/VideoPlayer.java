/*
 * Minimal playback contract: load a source by path or Uri, then start, pause or stop.
 */
package app.player;

import android.content.Context;
import android.net.Uri;

public interface VideoPlayer {
    void setDataSource(String path);

    void setDataSource(Context context, Uri uri);

    void pause();

    void start();

    void stop();
}
