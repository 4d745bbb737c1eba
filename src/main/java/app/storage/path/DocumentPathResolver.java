/*
 * resolvePath returns a file Uri's path as it is and splits a document id at ':' to choose a path
 * by provider authority: a path under the primary volume, a raw download path, or a lookup of the
 * _data column through dataColumn. Cases it does not match end in IllegalArgumentException, which
 * AudioPathResolver catches as a RuntimeException.
 */
package app.storage.path;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/** Turns a picked document Uri (file, external storage document, media document, downloads) into a file path. */
public final class DocumentPathResolver {
    public static final DocumentPathResolver instance = new DocumentPathResolver();

    /** Throws IllegalArgumentException when the Uri names no file this device exposes by path. */
    public String resolvePath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // An id such as primary:Music/a.mp3 splits into primary and Music/a.mp3.
            String[] id = DocumentsContract.getDocumentId(uri).split(":");
            switch (uri.getAuthority()) {
                case "com.android.externalstorage.documents":
                    if ("primary".equalsIgnoreCase(id[0]))
                        return Environment.getExternalStorageDirectory() + "/" + id[1];
                    break;
                case "com.android.providers.downloads.documents":
                    if ("raw".equals(id[0])) return id[1];
                    // The last part is taken as a numeric download id, so both 123 and x:123 give
                    // 123.
                    return dataColumn(context, ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.parseLong(id[id.length - 1])), null, null);
                case "com.android.providers.media.documents":
                    // A media document is always looked up in the audio table, with id[1] matched
                    // against _id.
                    return dataColumn(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_id=?", new String[] {id[1]});
            }
        }
        throw new IllegalArgumentException("No file path for " + uri);
    }

    static String dataColumn(Context context, Uri uri, String selection, String[] args) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[] {"_data"}, selection, args, null)) {
            // A null cursor, no row or a null value falls through to the exception below.
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) return cursor.getString(0);
        }
        throw new IllegalArgumentException("No file path for " + uri);
    }
}
