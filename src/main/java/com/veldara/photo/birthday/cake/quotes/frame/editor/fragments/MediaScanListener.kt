/*
 * Media scanner client whose two callbacks do nothing; scanFile receives it so a rescan can run
 * without a reaction.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.fragments

import android.media.MediaScannerConnection
import android.net.Uri

class MediaScanListener :
    MediaScannerConnection.MediaScannerConnectionClient {
    override fun onMediaScannerConnected() {
    }

    override fun onScanCompleted(path: String, uri: Uri?) {
    }
}
