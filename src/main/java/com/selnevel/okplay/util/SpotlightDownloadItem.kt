/*
 * Downloads a media file into the app cache under the last segment of its URL path and saves it to
 * the gallery through MomentUtil. A file already in the cache is saved again without any download.
 * handleByteStream writes a byte stream to a .part file and then renames it to the final name, so
 * a file with the final name only appears once its stream has been read to the end.
 */
package com.selnevel.okplay.util

import com.selnevel.okplay.OkPlayApplication
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.URI

class SpotlightDownloadItem(private val downloadUrl: String) : DownloadItem(downloadUrl) {

    /// Where to download
    private fun getOutputFile(): File {
        val url = URI(downloadUrl)
        // The URI path excludes any query string, and File(...).name keeps only its last segment.
        // For example, a path of /a/b/clip.mp4 gives clip.mp4, so two URLs that end in the same
        // name share one cache file.
        val fileName = File(url.path).name

        val dir = File(OkPlayApplication.applicationContext().cacheDirectory().absolutePath)
        return File(dir, fileName)
    }

    /// Download
    override fun download(completionHandler: (Boolean) -> Unit) {
        // A cached file from an earlier download is reused: it is saved to the gallery and
        // reported as success without a network call.
        if (getOutputFile().exists()) {
            MomentUtil.saveMediaToGallery(getOutputFile())
            completionHandler(true)
            return
        }

        super.download { success ->
            if (success) {
                MomentUtil.saveMediaToGallery(getOutputFile())
            }

            completionHandler(success)
        }
    }

    override fun handleByteStream(inputStream: InputStream) {
        val partFile = File(getOutputFile().path + ".part")
        inputStream.use { inputS ->
            FileOutputStream(partFile).use { out ->
                val bufferSize = 4 * 1024
                var endOfFile = false
                val buffer = ByteArray(bufferSize)
                // read returns -1 at the end of the stream, and each earlier read returns a chunk
                // of at most 4096 bytes, which is written as it is.
                var bytes = inputStream.read(buffer)

                while (!endOfFile) {
                    if (bytes >= 0) {
                        out.write(buffer, 0, bytes)
                        bytes = inputStream.read(buffer)
                    } else {
                        endOfFile = true
                    }
                }

                out.flush()
                out.close()
                inputS.close()
            }
        }
        // Moving the finished .part file to the final name is what lets the exists() check in
        // download find it next time.
        partFile.renameTo(getOutputFile())
    }
}
