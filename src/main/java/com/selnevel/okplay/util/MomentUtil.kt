/*
 * Helpers for moment files: clearing cached data, encrypting a file with AES-CBC, copying media
 * into the device gallery through MediaStore, and reading video size or readability.
 * saveMediaToGallery picks a collection from the file's extension-based mediaType, builds the base
 * row with contentValues and copies bytes with saveMediaToStream. On Android Q and later it writes
 * through a pending MediaStore row, while older versions copy into a folder on external storage
 * and then register that path. Failures while saving are logged, not thrown.
 */
package com.selnevel.okplay.util

import android.content.ContentValues
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Size
import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.moment.MomentMediaType
import com.selnevel.okplay.usersession.UserSessionManager
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.Cipher
import javax.crypto.CipherOutputStream
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import timber.log.Timber

object MomentUtil {

     /**
      * Uploads are cancelled first, then the cache and local directories are deleted, then a
      * per-user folder under the platform cacheDir. A null session skips both the cancel and the
      * per-user folder.
      */
     fun clearCache() {
        UserSessionManager.userSession?.uploadQueueManager?.cancelAll()
        OkPlayApplication.applicationContext().cacheDirectory().deleteRecursively()
        OkPlayApplication.applicationContext().localDirectory().deleteRecursively()
        UserSessionManager.userSession?.user?.id?.let { userId ->
            File(OkPlayApplication.applicationContext().cacheDir.toString() + "/" + userId).deleteRecursively()
        }
    }

    @Throws(IOException::class, NoSuchAlgorithmException::class, NoSuchPaddingException::class,
        InvalidKeyException::class, InvalidAlgorithmParameterException::class)
    /**
     * The key must be a valid AES length (16, 24 or 32 bytes) and the IV 16 bytes, or init throws.
     * PKCS5 padding rounds the output up to the next multiple of 16 bytes, for example 1000 bytes
     * in gives 1008 out and 1024 bytes in gives 1040 out.
     */
    fun encrypt(encryptionKey: ByteArray, encryptionIv: ByteArray, inputFile: File, outputFile: File) {
        val fis = FileInputStream(inputFile)
        val fos = FileOutputStream(outputFile)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(
            Cipher.ENCRYPT_MODE,
            SecretKeySpec(encryptionKey, 0, encryptionKey.size, "AES"),
            IvParameterSpec(encryptionIv)
        )
        val cos = CipherOutputStream(fos, cipher)
        val data = ByteArray(1024)
        var read: Int
        while (fis.read(data).also { read = it } != -1) {
            cos.write(data, 0, read)
        }
        cos.flush()
        // Closing the cipher stream writes the final padded block and also closes the file output
        // stream.
        cos.close()
        fis.close()
    }

    fun saveMediaToGallery(sourceFile: File) {
        try {
            val folderName = ResourceUtil.getString(R.string.moment_save_folder_name)
            val context = OkPlayApplication.applicationContext()

            // Only VIDEO goes to the video collection; IMAGE and UNKNOWN both go to images.
            val collection = when (sourceFile.mediaType) {
                MomentMediaType.VIDEO -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                else -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }

            // RELATIVE_PATH and IS_PENDING exist only from API 29, which is why this branch is
            // limited to Q and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val directory = when (sourceFile.mediaType) {
                    MomentMediaType.VIDEO -> Environment.DIRECTORY_MOVIES
                    else -> Environment.DIRECTORY_PICTURES
                }
                val values = contentValues(sourceFile)
                values.apply {
                    put(MediaStore.MediaColumns.RELATIVE_PATH, "$directory/$folderName")
                    // A pending row stays hidden from other apps until its bytes are written.
                    put(MediaStore.MediaColumns.IS_PENDING, true)
                    // lastModified is in milliseconds, which is the unit DATE_TAKEN uses.
                    put(MediaStore.Video.VideoColumns.DATE_TAKEN, sourceFile.lastModified())
                }
                val uri = context.contentResolver.insert(collection, values)

                // If insert returns null, nothing is written and no row is published.
                uri?.let {
                    // A failed copy throws here, so the row stays pending and is not published.
                    saveMediaToStream(sourceFile, context.contentResolver.openOutputStream(uri))

                    // Clearing the pending flag publishes the finished item in the gallery.
                    values.put(MediaStore.MediaColumns.IS_PENDING, false)
                    context.contentResolver.update(uri, values, null, null)
                }
            } else {
                val folder = File(
                    Environment.getExternalStorageDirectory().toString() +
                            File.separator + folderName
                )
                if (!folder.exists()) {
                    folder.mkdirs()
                }
                // The copy keeps the source file name, and FileOutputStream replaces any file
                // already saved under that name.
                val saveFile = File(folder, sourceFile.name)
                saveMediaToStream(sourceFile, FileOutputStream(saveFile))

                val values = contentValues(sourceFile)
                // On these older versions the DATA column holds the real file path that MediaStore
                // indexes.
                values.put(MediaStore.Images.Media.DATA, saveFile.absolutePath)

                context.contentResolver.insert(collection, values)
            }
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    /**
     * Both branches set the same columns. DATE_ADDED is in seconds, so 1234567 ms becomes 1234.
     */
    private fun contentValues(file: File) : ContentValues {
        val values = ContentValues()
        val mimeType = file.mimeType
        when (file.mediaType) {
            MomentMediaType.VIDEO -> {
                values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
            }
            else -> {
                values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
            }
        }
        return values
    }

    /**
     * A null stream is a no-op. The stream passed in is closed here, and errors are logged and
     * then rethrown.
     */
    private fun saveMediaToStream(file: File, out: OutputStream?) {
        out?.let {
            var input: FileInputStream? = null
            try {
                input = FileInputStream(file)
                // Copies in 4096-byte chunks until read returns -1.
                val buf = ByteArray(4096)
                var bytesRead: Int
                while (input.read(buf).also { bytesRead = it } != -1) {
                    out.write(buf, 0, bytesRead)
                }
                out.flush()
            } catch (ex: Exception) {
                Timber.e(ex)
                throw ex
            } finally {
                input?.close()
                // The output stream is closed even when the copy fails, before the exception
                // reaches the caller.
                out.close()
            }
        }
    }

    /**
     * A missing width or height comes out as 0, so a file with no video track gives a Size of 0 x
     * 0. A non-numeric value throws NumberFormatException, and a setDataSource failure also
     * reaches the caller. The retriever is released in every case.
     */
    fun File.getVideoSize(): Size {
        val retriever = MediaMetadataRetriever()
        try {
        retriever.setDataSource(this.path)
        val videoWidth = retriever.extractMetadata(
            MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
        )?.toInt() ?: 0
        val videoHeight = retriever.extractMetadata(
            MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
        )?.toInt() ?: 0

        return Size(videoWidth, videoHeight)
        } finally {
            retriever.release()
        }
    }

    /**
     * Returns true only when setDataSource throws; frames are never decoded, so a file that opens
     * but has damaged content still counts as not corrupt.
     */
    fun File.isCorruptVideo(): Boolean {
        val mmr = MediaMetadataRetriever()
        return try {
            mmr.setDataSource(this.path)
            false
        } catch (e: Exception) {
            true
        } finally {
            mmr.release()
        }
    }

}
