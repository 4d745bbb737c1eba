/*
 * Downloads a URL into a local file as queued background work and reports progress to a
 * ResultReceiver passed in the intent. onHandleWork reads the url, outputPath, isDownload and
 * receiver extras, then copies the stream in 1024-byte chunks. While copying it sends code 8344
 * bundles whose percentage stays below 100, and after copying it sends one final 8344 with
 * progress 100 and isDownload. On an IOException it sends 8345 with the error text, closes the
 * streams and deletes the partial file. onDestroy reads the shared progress, outputPath and
 * receiver fields, and it deletes the file and sends 8345 whenever progress is still below 100.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.kotlin.service

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.os.ResultReceiver
import android.util.Log

import androidx.core.app.JobIntentService

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.URL
import java.net.URLConnection

class DownloadService : JobIntentService() {
    /**
     * Kept as fields rather than locals so that onDestroy can still reach the receiver, the file
     * path and the last percentage after onHandleWork returns.
     */
    private var receiver: ResultReceiver? = null
    private var outputPath: String = ""
    private var isDownload: Boolean = false
    private var progress: Int = 0

    override fun onHandleWork(intent: Intent) {
        // Both string extras must be present; a missing one throws here, before the try block, so
        // the IOException handler never sees it.
        val url = intent.getStringExtra("url")!!
        outputPath = intent.getStringExtra("outputPath")!!
        isDownload = intent.getBooleanExtra("isDownload", false)
        // The receiver extra must be a ResultReceiver, or this cast throws before any download
        // starts.
        receiver = intent.getParcelableExtra<Parcelable>("receiver") as ResultReceiver
        var input: InputStream? = null
        var output: OutputStream? = null
        var connection: URLConnection? = null
        try {
            val url = URL(url)
            connection = url.openConnection()

            connection.connect()
            // this will be useful so that you can show a typical 0-100%
            // progress bar
            val lengthOfFile = connection.contentLength
            // download the file
            input = BufferedInputStream(connection.getInputStream())
            output = FileOutputStream(outputPath)
            val data = ByteArray(1024)
            var total: Long = 0
            var count: Int
            // read returns the number of bytes it filled, possibly fewer than 1024, or -1 at end
            // of stream, so the write below uses count and not data.size.
            while ((input.read(data).also { count = it }) != -1) {
                total += count.toLong()
                // publishing the progress....
                val resultData = Bundle()
                // Long math keeps total * 100 from overflowing an Int on large files. For example,
                // 512 bytes of 2048 gives 512 * 100 / 2048 = 25. An unknown length (-1) reports 0.
                progress = if (lengthOfFile > 0) (total * 100 / lengthOfFile).toInt() else 0
                // When the last chunk brings total up to lengthOfFile, progress is 100 and this
                // message is skipped. Only the message after the loop carries 100 together with
                // isDownload.
                if (progress < 100) {
                    resultData.putInt("progress", progress)
                    resultData.putString("outputPath", outputPath)
                    receiver?.send(8344, resultData)
                }
                output.write(data, 0, count)
            }
            // flushing output
            output.flush()
            // closing streams
            output.close()
            input.close()
        } catch (e: IOException) {
            e.printStackTrace()
            val resultData = Bundle()
            // The error bundle carries the last percentage reached, so the receiver can tell how
            // far the download got before failing.
            resultData.putInt("progress", progress)
            resultData.putString("Error", e.toString())
            receiver?.send(8345, resultData)
            // A failed download is not reported as done; its streams are closed and its partial
            // file is not kept.
            runCatching { output?.close(); input?.close() }
            File(outputPath).delete()
            return
        }

        // Setting progress to 100 here is what stops onDestroy from deleting the file and sending 8345.
        val resultData = Bundle()
        progress = 100
        resultData.putInt("progress", progress)
        resultData.putBoolean("isDownload", isDownload)
        resultData.putString("outputPath", outputPath)
        receiver?.send(8344, resultData)
    }

    companion object {
        /**
         * Every call uses job id 1, so all downloads go through the same JobIntentService job.
         */
        fun enqueueWork(context: Context, work: Intent) {
            enqueueWork(
                context, DownloadService::class.java, 1, work
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            Log.d("DownloadService", "onDestroy: ")
            // Any exception while deleting or sending is caught and printed, so super.onDestroy
            // has already run and destruction is not interrupted.
            if (progress < 100) {
                if (File(outputPath).exists()) {
                    File(outputPath).delete();
                }
                val resultData = Bundle()
                resultData.putInt("progress", progress)
                resultData.putString("Error", "Error for doanloading")
                receiver?.send(8345, resultData)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
