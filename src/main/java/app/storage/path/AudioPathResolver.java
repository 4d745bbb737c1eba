/*
 * getAudioPath first asks DocumentPathResolver.dataColumn for the Uri's _data path. When that
 * throws any RuntimeException, it copies the Uri's stream into the app cache and returns the path
 * of the copy.
 */
package app.storage.path;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The fallback for picked audio: the Uri's "_data" column when the provider has one, else a copy of the stream in
 * cacheDir/audio.
 */
public final class AudioPathResolver {
    public static final AudioPathResolver instance = new AudioPathResolver();

    public String getAudioPath(Context context, Uri uri) throws IOException {
        try {
            return DocumentPathResolver.dataColumn(context, uri, null, null);
        } catch (RuntimeException e) {
            // Only the final name of the last segment is kept, so a segment a/b.mp3 gives b.mp3; a
            // Uri with no segment is named audio.
            String name = uri.getLastPathSegment() == null ? "audio" : new File(uri.getLastPathSegment()).getName();
            File out = new File(context.getCacheDir(), "audio/" + name);
            // Copies with the same name share one file, and the later copy overwrites it.
            out.getParentFile().mkdirs();
            try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) os.write(buffer, 0, n);
            }
            return out.getPath();
        }
    }
}
