package com.veldara.photo.birthday.cake.quotes.frame.editor.kotlin.fragment

import android.media.MediaScannerConnection
import android.net.Uri

/**
 * A no-op client that scanFile needs; the scan result is ignored.
 */
class MediaScanListener : MediaScannerConnection.MediaScannerConnectionClient {
    override fun onMediaScannerConnected() {
    }

    // uri is null when the scan fails
    override fun onScanCompleted(path: String, uri: Uri?) {}
}
