/*
 * Downloads one asset of a moment to its local file by decrypting it, saving it as is, or
 * unzipping it, and reports each status change to the session's download queue manager.
 * downloadMoment starts the inherited download. handleByteStream, called with the response stream,
 * chooses decrypt or save by isEncrypted and then extracts bundles into the moment's bundle
 * folder. A failed first attempt is retried once: thumbnails directly, other assets after retry
 * refetches the moment's download urls. cancel marks the item CANCELLED, which the completion
 * callback and both copy loops check so they stop and delete partial output.
 */
package com.selnevel.okplay.util

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.selnevel.okplay.MoshiInstance
import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.data.models.content.ContentType
import com.selnevel.okplay.data.models.moment.Moment
import com.selnevel.okplay.fromJsonOrNull
import com.selnevel.okplay.network.EndPoint
import com.selnevel.okplay.network.OKApi
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.usersession.UserSessionManager
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import javax.crypto.Cipher
import javax.crypto.CipherOutputStream
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import net.lingala.zip4j.ZipFile
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.closeQuietly
import timber.log.Timber

/**
 * Describes an object which will be added to the DownloadQueueManager for possible download.
 */
class DownloadQueueItem(private val moment: Moment, val assetType: MomentAssetType) : DownloadItem(moment.downloadUrl(assetType)) {

    val id: String
        get() = moment.id

    private val outputFile: File
        get() = moment.file(assetType)

    /**
     * Bundles count as present by their extraction folder, because handleByteStream deletes the
     * downloaded zip after extracting it.
     */
    val assetExists: Boolean
        get() {
            if (isBundle) {
                val bundleFolder = moment.bundleFolder()
                return bundleFolder.exists()
            } else {
                val file = outputFile
                return file.exists()
            }
        }

    private val isBundle: Boolean
        get() = assetType == MomentAssetType.BUNDLE

    /**
     * Bundles are never treated as encrypted, and a moment with no type counts as encrypted; among
     * typed non-bundle assets only Spotlight moments are stored without decryption.
     */
    private val isEncrypted: Boolean
        get() {
            if (isBundle) {
                return false
            }

            val momentType = moment.type ?: return true

            return momentType != ContentType.Spotlight
        }

    /**
     * Every assignment, even of the same value, forwards id, asset type, the new status and the
     * current progress to the download queue manager, when a session and manager exist.
     */
    var status: DownloadQueueItemStatus = DownloadQueueItemStatus.PENDING

        set(value) {
            field = value

            UserSessionManager.userSession?.downloadQueueManager?.notify(id, assetType, field, progress)
        }

    /**
     * Any change of value also sets status to DOWNLOADING, so each progress tick reaches the
     * manager through the status setter; assigning an equal value notifies nothing.
     */
    override var progress: Float = 0f
        set(value) {
            val oldValue = field
            field = value

            if (oldValue != value) {
                status = DownloadQueueItemStatus.DOWNLOADING
            }
        }

    /**
     * Finished or failed items are left untouched. Setting CANCELLED before cancelling the calls
     * lets the download callback and the copy loops see it and stop.
     */
    fun cancel() {
        if (status == DownloadQueueItemStatus.FINISHED || status == DownloadQueueItemStatus.FAILED) {
            return
        }

        status = DownloadQueueItemStatus.CANCELLED

        // Cancels every call queued or running on this item's client, ending the in-flight
        // request.
        client.dispatcher.cancelAll()
        // Removes whatever part of the output file was already written; for bundles the extracted
        // folder is removed as well.
        outputFile.delete()

        if (isBundle) {
            val bundleFolder = moment.bundleFolder()
            bundleFolder.deleteRecursively()
        }
    }

    fun downloadMoment(isRetry: Boolean = false) {
        status = DownloadQueueItemStatus.DOWNLOADING
        download { success ->
            if (status == DownloadQueueItemStatus.CANCELLED) {
                return@download
            }
            if (success) {
                // Setting progress first can pass through DOWNLOADING: moving from 0.97 to 1.0
                // sends a DOWNLOADING notification, then FINISHED sends another.
                progress = 1.0f
                status = DownloadQueueItemStatus.FINISHED
            } else {
                // isRetry limits this to one retry. For example, a media download fails, retry
                // refetches the moment and calls downloadMoment(true), and a second failure ends
                // in FAILED.
                if (!isRetry) {
                    // Thumbnails are downloaded again directly (unless cancelled), other assets
                    // first fetch fresh download urls.
                    if (assetType == MomentAssetType.THUMBNAIL) {
                        if (status != DownloadQueueItemStatus.CANCELLED) {
                            downloadMoment(true)
                        }
                    } else {
                        retry()
                    }
                } else {
                    status = DownloadQueueItemStatus.FAILED
                }
            }
        }
    }

    /**
     * Requests the moment again to refresh its download urls and then retries the download once.
     */
    private fun retry() {
        // The outer catch only logs; failures inside the inner try also mark the item FAILED.
        try {
            val endPoint = EndPoint.Moment
            val pathParameters = moment.id?.let { listOf(it) }
            try {
                val request = Request.Builder()
                        .method(endPoint.method.name, endPoint.requestBody(null))
                        .url(endPoint.url(pathParameters, null))
                        .build()
                FirebasePerfOkHttpClient.enqueue(OKApi.client.newCall(request), object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        // The unreachable-API popup is shown only when the device reports being
                        // online, but the item fails either way.
                        if (ConnectivityChecker.isOnline()) {
                            NavigationManager.presentApiNotReachablePopup()
                        }

                        status = DownloadQueueItemStatus.FAILED
                    }

                    @Throws(IOException::class)
                    override fun onResponse(call: Call, response: Response) {
                        response.use {
                            if (!response.isSuccessful) {
                                OKApi.parseErrorMessage(response)
                                status = DownloadQueueItemStatus.FAILED
                                return
                            }

                            val body = response.body
                            if (body == null) {
                                status = DownloadQueueItemStatus.FAILED
                                return
                            }

                            // A readable body means the API answered, so any popup shown earlier
                            // is hidden.
                            NavigationManager.apiNotReachablePopup?.hidePopup()

                            val objectResponse = MoshiInstance().adapter(Moment::class.java).lenient().fromJsonOrNull(body)
                            if (objectResponse == null) {
                                status = DownloadQueueItemStatus.FAILED
                                return
                            }

                            // Only the two download urls are copied onto the existing moment; its
                            // other fields stay as they were.
                            moment.mediaDownloadUrl = objectResponse.mediaDownloadUrl
                            moment.thumbnailDownloadUrl = objectResponse.thumbnailDownloadUrl

                            // Runs as a retry, so another failure sets FAILED instead of retrying
                            // again.
                            downloadMoment(true)
                        }
                    }
                })
            } catch (e: Exception) {
                status = DownloadQueueItemStatus.FAILED
                Timber.e(e)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Decrypts the stream with AES/CBC/PKCS5Padding using the moment's key and IV, writing
     * plaintext through a CipherOutputStream in decrypt mode. Thumbnails go to a temp file in the
     * cache dir and are copied over the output file only when complete; other assets are written
     * straight into the output file.
     */
    private fun decrypt(inputStream: InputStream, assetType: MomentAssetType) {
        var tempFile: File? = null
        val fileOutputStream: FileOutputStream

        val outputFile = outputFile

        if (assetType == MomentAssetType.THUMBNAIL) {
            val outputDir = OkPlayApplication.applicationContext().cacheDir
            tempFile = File.createTempFile("temp_moment_${moment.id}", "", outputDir)
            fileOutputStream = FileOutputStream(tempFile)
        } else {
            fileOutputStream = FileOutputStream(outputFile)
        }

        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val decodedKey = moment.encryptionKey.decode()
        val decodedIv = moment.encryptionIv.decode()

        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(decodedKey, 0, decodedKey.size, "AES"), IvParameterSpec(decodedIv))

        val cipherOutputStream = CipherOutputStream(fileOutputStream, cipher)

        try {
            val buffer = ByteArray(1024)

            var read: Int
            while (true) {
                read = inputStream.read(buffer)

                if (read == -1) {
                    break
                }

                // Checked after each 1024-byte read and before writing it, so a cancel stops
                // within one chunk and deletes both the output and temp files.
                if (status == DownloadQueueItemStatus.CANCELLED) {
                    cipherOutputStream.flush()
                    cipherOutputStream.close()
                    inputStream.close()
                    outputFile.delete()
                    tempFile?.delete()
                    return
                }

                cipherOutputStream.write(buffer, 0, read)
            }

            cipherOutputStream.flush()

            // Closing finishes the cipher, which writes the last block with its padding removed;
            // closeQuietly ignores errors from that close.
            cipherOutputStream.closeQuietly()

            // Overwrites any existing output file; for non-thumbnails tempFile is null and nothing
            // is copied.
            tempFile?.copyTo(outputFile, true)
            tempFile?.delete()

            inputStream.close()
        } catch (e: Exception) {
            // On any error the streams are closed and partial files are deleted; the error is
            // logged and not rethrown.
            Timber.e(e)

            cipherOutputStream.flush()

            cipherOutputStream.close()
            inputStream.close()
            outputFile.delete()
            tempFile?.delete()
        }
    }

    private fun save(inputStream: InputStream) {
        // Plain copy in 4096-byte chunks into a .part file, renamed to the output file once whole; a
        // cancel deletes the partial file.
        val partFile = File(outputFile.path + ".part")
        inputStream.use { input ->
            FileOutputStream(partFile).use { fileOut ->
                val bufferSize = 4096
                val buffer = ByteArray(bufferSize)

                var read: Int = inputStream.read(buffer)

                // Status is checked before each write. A 10000-byte body is written as 4096, 4096
                // and 1808 bytes with a check before each, and a cancel returns before the rename,
                // so no output file appears.
                while (read != -1) {
                    if (status == DownloadQueueItemStatus.CANCELLED) {
                        fileOut.flush()
                        fileOut.close()
                        inputStream.close()
                        partFile.delete()
                        return
                    }

                    fileOut.write(buffer, 0, read)
                    read = inputStream.read(buffer)
                }

                fileOut.flush()
                fileOut.close()
                input.close()
            }
        }
        partFile.renameTo(outputFile)
    }

    override fun handleByteStream(inputStream: InputStream) {
        try {
            if (isEncrypted) {
                decrypt(inputStream, assetType)
            } else {
                save(inputStream)
            }

            // A bundle's saved file is opened as a zip with the moment's password, extracted into
            // the bundle folder and then deleted; mkdir creates only the last level of that
            // folder.
            if (isBundle) {
                val bundleFolder = moment.bundleFolder()

                if (!bundleFolder.exists()) {
                    bundleFolder.mkdir()
                }

                val outputFile = outputFile
                val zipFile = ZipFile(outputFile, moment.password!!.toCharArray())
                zipFile.extractAll(bundleFolder.absolutePath)
                outputFile.delete()
            }
        } catch (e: Exception) {
            // Errors are logged and swallowed, so the inherited download still reports success to
            // its completion handler.
            Timber.e(e)
        }
    }
}
