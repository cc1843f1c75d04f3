/*
 * Takes one recorded moment from local capture to the server. It copies the source media into
 * working files, builds a thumbnail and an optional password-protected bundle zip, and encrypts
 * the media and thumbnail with AES. It then asks the server to create the moment, PUTs each asset
 * to the URL the server returned, and commits it. upload() runs the stages in order
 * (prepareMedias, encryptMedias, uploadMedias, createMoment, uploadMoment), and each stage skips
 * output files that already exist, so a restored item resumes where it stopped. Every state change
 * goes through the status property, which forwards it to the notification helper and the session's
 * upload queue manager on the main thread, and cancel() sets a flag that the stages check.
 */
package com.selnevel.okplay.util

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.os.Build
import android.os.CancellationSignal
import android.provider.MediaStore

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.Item
import com.selnevel.okplay.data.models.content.UploadQueueData
import com.selnevel.okplay.data.models.moment.CreateMoment
import com.selnevel.okplay.data.models.moment.Moment
import com.selnevel.okplay.data.models.moment.MomentMediaType
import com.selnevel.okplay.data.models.moment.MomentStatus
import com.selnevel.okplay.data.models.moment.ShareStatus
import com.selnevel.okplay.fromJsonOrNull
import com.selnevel.okplay.network.EndPoint
import com.selnevel.okplay.network.OKApi
import com.selnevel.okplay.services.ProgressNotificationHelper
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.ui.home.popups.DebugTweaks
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.MoshiInstance
import com.selnevel.okplay.OkHttpClientInstance

import io.github.lizhangqu.coreprogress.ProgressHelper
import io.github.lizhangqu.coreprogress.ProgressUIListener

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.security.SecureRandom
import java.util.UUID

import javax.crypto.Cipher
import javax.crypto.CipherOutputStream
import javax.crypto.KeyGenerator
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.net.ssl.SSLException

import kotlinx.coroutines.launch

import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.EncryptionMethod
import net.lingala.zip4j.model.enums.CompressionMethod

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response

import timber.log.Timber

/**
 * The primary constructor serves new captures and generates fresh key material when
 * encryptionKeyString or encryptionIvString is null. The secondary constructor rebuilds an item
 * from persisted UploadQueueData, so the same momentId, key and IV are reused.
 */
class UploadQueueItem(
    val momentId: String = UUID.randomUUID().toString(),
    val mediaPath: String,
    private val momentThumbnailPath: String?,
    private val bundlePath: String?,
    var childId: String,
    private val module: Item?,
    private val timestamps: List<Float>?,
    private val duration: Float?,
    private val encryptionKeyString: String? = null,
    private val encryptionIvString: String? = null,
    private val recovered: Boolean = false,
    private var thumbnailSource: EventsManager.MomentThumbnailSource? = null
) {

    /**
     * Per-asset outcome tracked inside uploadMoment. It is separate from UploadQueueItemStatus,
     * which describes the whole item.
     */
    enum class UploadStatus {
        UPLOADING, FAILED, UPLOADED
    }

    /**
     * Created on first use and used only for the asset PUT requests; moment creation and commit go
     * through OKApi.client instead.
     */
    private val client: OkHttpClient by lazy { OkHttpClientInstance() }

    /**
     * Stored strings take priority over generation, so a restored item can still match the
     * encrypted files it wrote before. Otherwise a 256-bit key and a 16-byte IV are made from
     * SecureRandom.
     */
    private val encryptionKey: ByteArray = encryptionKeyString?.decode() ?: generateSecretKey()
    private val encryptionIv: ByteArray = encryptionIvString?.decode() ?: generateInitializationVector()

    /**
     * The caller's original capture. The working copies below are located through momentId, media
     * type, asset type and the encrypted flag, and each stage tests whether they exist to decide
     * if it still has work to do.
     */
    private val sourceMediaFile = File(mediaPath)
    internal val unencryptedMediaFile = momentId.file(sourceMediaFile.mediaType, MomentAssetType.MEDIA)
    private val encryptedMediaFile = momentId.file(sourceMediaFile.mediaType, MomentAssetType.MEDIA, true)
    private val unencryptedThumbnailFile = momentId.file(sourceMediaFile.mediaType, MomentAssetType.THUMBNAIL)
    private val encryptedThumbnailFile = momentId.file(sourceMediaFile.mediaType, MomentAssetType.THUMBNAIL, true)
    private val unencryptedBundleFile = momentId.file(sourceMediaFile.mediaType, MomentAssetType.BUNDLE)

    /**
     * In-flight PUT calls keyed by asset type, so cancel can abort them; an entry is removed once
     * its response has been handled.
     */
    private val requestCalls: MutableMap<MomentAssetType, Call> = mutableMapOf()

    /**
     * thumbnailSource is rebuilt from its stored name; the stored userId is not read back.
     */
    constructor(uploadQueueData: UploadQueueData) : this(
        momentId = uploadQueueData.momentId,
        mediaPath = uploadQueueData.mediaPath,
        momentThumbnailPath = uploadQueueData.momentThumbnailPath,
        bundlePath = uploadQueueData.bundlePath,
        childId = uploadQueueData.childId,
        module = uploadQueueData.module,
        timestamps = uploadQueueData.timestamps,
        duration = uploadQueueData.duration,
        encryptionKeyString = uploadQueueData.encryptionKey,
        encryptionIvString = uploadQueueData.encryptionIv,
        recovered = uploadQueueData.recovered,
        thumbnailSource = EventsManager.MomentThumbnailSource(uploadQueueData.thumbnailSource)
    )

    val moduleId: String?
        get() = module?.id

    /**
     * The key and IV encodings joined together. It is used as the zip password for the bundle, so
     * it changes whenever the key or IV changes.
     */
    private val password: String
        get() = encryptionKey.encode() + encryptionIv.encode()

    /**
     * Returns null when the ForceGenerateThumbnail debug tweak is on. generateThumbnail then
     * ignores the caller-supplied image and builds one from the video.
     */
    private val sourceThumbnailFile: File?
        get() {
            if (DebugTweaks.ForceGenerateThumbnail.tweak.getBoolValue() == true) {
                return null
            }
            return if (momentThumbnailPath.isNullOrEmpty()) null else File(momentThumbnailPath)
        }

    /**
     * Only an explicit false from remote config disables bundles; any other value keeps the stored
     * bundlePath. Every bundle step checks this property rather than bundlePath.
     */
    private val effectiveBundlePath: String?
        get() = if (RemoteConfigUtil.getEnableBundleUpload() == false) null else bundlePath

    /**
     * Last percent reported for the media PUT; updateNotification reads it when status becomes
     * UPLOADING.
     */
    var mediaUploadProgress: Float = 0f

    var status: UploadQueueItemStatus = UploadQueueItemStatus.PENDING
        set(value) {
            field = value
            // The field is written at once, so reads on the calling thread see the new value
            // immediately. The notification and queue-manager updates are posted to the main
            // thread, even when status changes on IO or OkHttp threads.
            performOnMainThread {
                updateNotification(value)
                UserSessionManager.userSession?.uploadQueueManager?.updateStatus(this, value)
            }
        }

    /**
     * PREPARING opens the notification, UPLOADING pushes mediaUploadProgress, and FINISHED and
     * FAILED close it as success or failure. Every other state leaves the notification unchanged.
     */
    private fun updateNotification(status: UploadQueueItemStatus) {
        when (status) {
            UploadQueueItemStatus.PREPARING -> ProgressNotificationHelper.start(momentId)
            UploadQueueItemStatus.UPLOADING -> ProgressNotificationHelper.setProgress(momentId, mediaUploadProgress)
            UploadQueueItemStatus.FINISHED -> ProgressNotificationHelper.setComplete(momentId, true)
            UploadQueueItemStatus.FAILED -> ProgressNotificationHelper.setComplete(momentId, false)
            else -> Unit
        }
    }

    /**
     * Checked between stages, inside the encryption loop and before each PUT; nothing in this
     * class clears it once set.
     */
    var isCancelled: Boolean = false

    /**
     * With remove=true the working files are deleted and the item leaves the queue without a
     * FAILED status. Otherwise the files are kept and the item is marked FAILED, so a later
     * upload() can reuse whatever was already prepared or encrypted.
     */
    fun cancel(remove: Boolean = false) {
        isCancelled = true
        requestCalls.forEach { (_, call) -> call.cancel() }

        if (remove) {
            cleanUp()
            UserSessionManager.userSession?.uploadQueueManager?.removeItem(this)
        } else {
            status = UploadQueueItemStatus.FAILED
        }
    }

    /**
     * Deletes only working copies; the caller's source media file and the bundle folder are left
     * in place.
     */
    private fun cleanUp() {
        encryptedMediaFile.delete()
        encryptedThumbnailFile.delete()
        unencryptedThumbnailFile.delete()
        unencryptedMediaFile.delete()
        unencryptedBundleFile.delete()
    }

    /**
     * Valid only while the original capture exists; working copies are not considered.
     */
    fun isValid(): Boolean = sourceMediaFile.exists()

    /**
     * Copies the recorded media into the gallery off the main thread and hands its path back on
     * the main thread.
     */
    fun saveVideoFile(completion: (path: String?) -> Unit) {
        ioScope.launch {
            // Saves the original capture, not the working copy.
            MomentUtil.saveMediaToGallery(sourceMediaFile)
            mainScope.launch { completion(sourceMediaFile.path) }
        }
    }

    /**
     * Persists the encoded key and IV alongside the paths, so the secondary constructor can
     * restore an item whose encrypted files are already on disk.
     */
    fun getUploadQueueData(): UploadQueueData = UploadQueueData(
        momentId = momentId,
        userId = UserSessionManager.userSession?.user?.id,
        mediaPath = mediaPath,
        momentThumbnailPath = momentThumbnailPath,
        bundlePath = bundlePath,
        childId = childId,
        module = module,
        timestamps = timestamps,
        duration = duration,
        encryptionKey = encryptionKey.encode(),
        encryptionIv = encryptionIv.encode(),
        recovered = recovered,
        thumbnailSource = thumbnailSource?.name
    )

    /**
     * Built from local state only. size is the encrypted media file's length, which is 0 if that
     * file does not exist yet, and the upload URLs are empty. prepareBundle uses it to locate the
     * bundle folder.
     */
    val pendingMoment: Moment
        get() = Moment(
            id = momentId,
            child = UserSessionManager.userSession?.child(childId),
            user = UserSessionManager.userSession?.user,
            moduleId = moduleId,
            module = module,
            description = null,
            mediaType = encryptedMediaFile.absoluteFile.mediaType,
            size = encryptedMediaFile.length().toInt(),
            encryptionIv = encryptionIv.encode(),
            encryptionKey = encryptionKey.encode(),
            mediaDownloadUrl = null,
            thumbnailDownloadUrl = null,
            bundleDownloadUrl = null,
            capturedAt = encryptedMediaFile.modifiedDateISO,
            mediaUploadUrl = "",
            thumbnailUploadUrl = "",
            bundleUploadUrl = null,
            reactions = null,
            timestamps = timestamps,
            status = MomentStatus.PENDING.value,
            duration = duration,
            shareStatus = ShareStatus.DEFAULT,
            private = null,
            thumbnailUrl = null,
            streamingUrl = null
        )

    /**
     * Runs the whole pipeline on ioScope. The processing trace covers preparation and encryption
     * only. An unverified user is stopped after encryption with FAILED, and the encrypted files
     * are kept for a later attempt. A cancel between steps returns without touching status,
     * because cancel has already set it.
     */
    fun upload() {
        PerformanceMetricsUtil.startTrace(PerformanceMetricsUtil.TraceType.MomentProcessing)
        try {
            ioScope.launch {
                prepareMedias {
                    if (isCancelled) {
                        return@prepareMedias
                    }

                    // Must follow prepareMedias, since it encrypts the working media and thumbnail
                    // that step produces.
                    encryptMedias()

                    if (UserSessionManager.userUnverified) {
                        status = UploadQueueItemStatus.FAILED
                        return@prepareMedias
                    }

                    if (isCancelled) {
                        return@prepareMedias
                    }

                    PerformanceMetricsUtil.stopTrace(
                        PerformanceMetricsUtil.TraceType.MomentProcessing,
                        TraceParam(momentId = momentId, mediaType = unencryptedMediaFile.mediaType.type)
                    )

                    uploadMedias()
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
            status = UploadQueueItemStatus.FAILED
        }
    }

    /**
     * Second half of the pipeline; it is also callable on its own when the files are already
     * prepared and encrypted. The Moment returned by the server carries the upload URLs. A null
     * Moment marks the item FAILED and ends the upload trace with success=false.
     */
    internal fun uploadMedias() {
        if (isCancelled) {
            return
        }
        PerformanceMetricsUtil.startTrace(PerformanceMetricsUtil.TraceType.MomentUpload)

        createMoment { moment ->
            if (isCancelled) {
                return@createMoment
            }

            moment?.let { moment ->
                ioScope.launch {
                    if (isCancelled) {
                        return@launch
                    }
                    // CREATED records that the server record exists before any asset bytes are
                    // sent.
                    status = UploadQueueItemStatus.CREATED

                    // uploadMoment reports once all assets have finished. true becomes FINISHED
                    // and false becomes FAILED, and the trace records the outcome.
                    uploadMoment(moment) { success ->
                        status = if (success) UploadQueueItemStatus.FINISHED else UploadQueueItemStatus.FAILED
                        PerformanceMetricsUtil.stopTrace(
                            PerformanceMetricsUtil.TraceType.MomentUpload,
                            TraceParam(momentId = momentId, mediaType = unencryptedMediaFile.mediaType.type, success = success)
                        )
                    }
                }
            } ?: run {
                status = UploadQueueItemStatus.FAILED
                PerformanceMetricsUtil.stopTrace(
                    PerformanceMetricsUtil.TraceType.MomentUpload,
                    TraceParam(momentId = momentId, mediaType = unencryptedMediaFile.mediaType.type, success = false)
                )
            }
        }
    }

    /**
     * Each step is skipped when its output already exists, so a resumed item does not redo work.
     * completion runs only once a thumbnail exists: at once when it was already present, otherwise
     * from generateThumbnail's callback.
     */
    private fun prepareMedias(completion: () -> Unit) {
        status = UploadQueueItemStatus.PREPARING

        if (!unencryptedMediaFile.exists()) {
            // Copies rather than moves, so the capture stays intact until uploadFinished decides
            // whether to delete it.
            this.sourceMediaFile.copyTo(unencryptedMediaFile, true)
        }

        // The zip is built only when bundles are enabled and no zip is left from an earlier
        // attempt.
        if (effectiveBundlePath != null && !unencryptedBundleFile.exists()) {
            prepareBundle(unencryptedBundleFile)
        }

        if (!unencryptedThumbnailFile.exists()) {
            generateThumbnail(unencryptedMediaFile) {
                status = UploadQueueItemStatus.PREPARED
                completion()
            }
        } else {
            status = UploadQueueItemStatus.PREPARED
            completion()
        }
    }

    /**
     * Each top-level entry of the bundle directory is copied into the moment's bundle folder and
     * added to the target zip without compression (STORE), AES-encrypted with password.
     */
    private fun prepareBundle(target: File) {
        val bundlePath = effectiveBundlePath ?: return

        val tempFile = File(bundlePath)
        val bundleFolder = pendingMoment.bundleFolder()
        bundleFolder.mkdir()

        val parameters = ZipParameters()
        parameters.compressionMethod = CompressionMethod.STORE
        parameters.isEncryptFiles = true
        parameters.encryptionMethod = EncryptionMethod.AES

        // listFiles returns null when bundlePath is not a directory. The method then returns with
        // an empty bundle folder and no zip.
        val files = tempFile.listFiles() ?: return

        files.forEach { file ->
            val name = file.name
            file.copyRecursively(File(bundleFolder, name), true)
            if (file.isDirectory) {
                // A new ZipFile handle is opened for each entry, and each call appends to the same
                // target archive, protected by the key-and-IV password.
                ZipFile(target, password.toCharArray()).addFolder(file, parameters)
            } else {
                ZipFile(target, password.toCharArray()).addFile(file, parameters)
            }
        }
    }

    /**
     * With freshly generated key material, existing encrypted files cannot have been made with
     * this key, so they are deleted and rebuilt. With a restored key and IV, finished encrypted
     * files are reused.
     */
    internal fun encryptMedias() {
        if (encryptionKeyString == null || encryptionIvString == null) {
            encryptedMediaFile.delete()
            encryptedThumbnailFile.delete()
        }

        if (!encryptedMediaFile.exists()) {
            encrypt(encryptionKey, encryptionIv, unencryptedMediaFile, encryptedMediaFile)
        }

        if (!encryptedThumbnailFile.exists()) {
            encrypt(encryptionKey, encryptionIv, unencryptedThumbnailFile, encryptedThumbnailFile)
        }
    }

    /**
     * Streams inputFile through AES/CBC/PKCS5Padding in 1 KB reads, and the output grows to the
     * next multiple of 16 bytes. A 2500-byte input is read as 1024, 1024 and 452 bytes and
     * produces 2512 bytes. A 2496-byte input gains a full 16-byte padding block and also gives
     * 2512.
     */
    private fun encrypt(inKey: ByteArray, inIv: ByteArray, inputFile: File, outputFile: File) {
        var inKey = inKey
        var inIv = inIv
        // With the UploadCorruptMoment debug tweak on, a random key and IV replace the ones
        // registered with the server, so the uploaded file cannot be decrypted with the stored
        // key.
        if (DebugTweaks.UploadCorruptMoment.tweak.getBoolValue() == true) {
            inKey = generateSecretKey()
            inIv = generateInitializationVector()
        }
        val `is` = FileInputStream(inputFile)
        val os = FileOutputStream(outputFile)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val keySpec = SecretKeySpec(inKey, 0, inKey.size, "AES")
        val ivSpec = IvParameterSpec(inIv)
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
        val cos = CipherOutputStream(os, cipher)
        val buffer = ByteArray(1024)
        var read = `is`.read(buffer)
        while (read != -1) {
            // The partial output is deleted because encryptMedias treats any existing encrypted
            // file as finished; a truncated file would otherwise be uploaded on the next attempt.
            if (isCancelled) {
                cos.flush()
                cos.close()
                `is`.close()
                outputFile.delete()
                return
            }
            cos.write(buffer, 0, read)
            read = `is`.read(buffer)
        }
        cos.flush()
        cos.close()
        `is`.close()
    }

    /**
     * Registers the moment with the server, sending the encoded key and IV, the capture time and
     * the size of the encrypted media. The callback gets the parsed Moment or null, and nothing is
     * retried here. The outer catch resets status to PENDING while the inner one leaves it at
     * UPLOADING. Either way the null result makes uploadMedias set FAILED.
     */
    private fun createMoment(callback: (Moment?) -> Unit) {
        try {
            status = UploadQueueItemStatus.UPLOADING
            val endPoint = EndPoint.MomentCreate

            val input = CreateMoment(
                encryptedMediaFile.modifiedDateISO,
                childId,
                encryptionIv.encode(),
                encryptionKey.encode(),
                id = momentId,
                mediaType = encryptedMediaFile.mediaType.type,
                moduleId = module?.id,
                size = encryptedMediaFile.length().toInt(),
                timestamps = timestamps,
                duration = duration
            )

            try {
                val request = Request.Builder()
                    .method(endPoint.method.name, endPoint.requestBody(input))
                    .url(endPoint.url(null, null))
                    .build()
                OKApi.client.newCall(request).enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        // The unreachable-server popup is shown only when the device reports being
                        // online, so a plain loss of connectivity fails without the popup.
                        if (ConnectivityChecker.isOnline()) {
                            NavigationManager.presentApiNotReachablePopup()
                        }
                        callback(null)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // use closes the response on every branch, including the early return.
                        response.use {
                            if (!response.isSuccessful) {
                                OKApi.parseErrorMessage(response)
                                callback(null)
                                return
                            }
                            val body = response.body
                            if (body == null) {
                                callback(null)
                            } else {
                                NavigationManager.apiNotReachablePopup?.hidePopup()
                                // Parsed leniently. A null result takes the same failure path in
                                // uploadMedias as a failed request.
                                val moment = MoshiInstance().adapter(Moment::class.java).lenient().fromJsonOrNull(body)
                                callback(moment)
                            }
                        }
                    }
                })
            } catch (e: Exception) {
                callback(null)
                Timber.e(e)
            }
        } catch (e: Exception) {
            status = UploadQueueItemStatus.PENDING
            callback(null)
            Timber.e(e)
        }
    }

    /**
     * Starts the bundle PUT first, only when a bundle is enabled and the server gave a bundle URL,
     * then media, then thumbnail. Each upload call waits on its PUT, so the PUTs run one after
     * another on the calling thread, and each commit answers later through OkHttp's callback. The
     * callbacks write into these local variables and pass all three to uploadFinished.
     */
    internal fun uploadMoment(moment: Moment, callback: (Boolean) -> Unit) {
        var mediaUploadStatus = UploadStatus.UPLOADING
        var thumbnailUploadStatus = UploadStatus.UPLOADING
        // Starts as UPLOADED so an item without a bundle is never held back waiting for one.
        var bundleUploadStatus = UploadStatus.UPLOADED

        if (effectiveBundlePath != null && moment.bundleUploadUrl != null) {
            bundleUploadStatus = UploadStatus.UPLOADING
            upload(moment, MomentAssetType.BUNDLE) { uploadStatus, error ->
                bundleUploadStatus = uploadStatus
                uploadFinished(moment, mediaUploadStatus, thumbnailUploadStatus, bundleUploadStatus, error, callback)
            }
        }

        upload(moment, MomentAssetType.MEDIA, true) { uploadStatus, error ->
            mediaUploadStatus = uploadStatus
            uploadFinished(moment, mediaUploadStatus, thumbnailUploadStatus, bundleUploadStatus, error, callback)
        }
        upload(moment, MomentAssetType.THUMBNAIL) { uploadStatus, error ->
            thumbnailUploadStatus = uploadStatus
            uploadFinished(moment, mediaUploadStatus, thumbnailUploadStatus, bundleUploadStatus, error, callback)
        }
    }

    /**
     * Calls back only when no asset is still UPLOADING, and any FAILED among the three gives
     * false. Example without a bundle: the media commit lands first while the thumbnail is still
     * UPLOADING, so nothing happens. When the thumbnail commit lands as UPLOADED, the callback
     * gets true.
     */
    internal fun uploadFinished(
        moment: Moment,
        mediaUploadStatus: UploadStatus,
        thumbnailUploadStatus: UploadStatus,
        bundleUploadStatus: UploadStatus,
        errorMsg: String? = null,
        callback: (Boolean) -> Unit
    ) {
        if (mediaUploadStatus != UploadStatus.UPLOADING &&
            thumbnailUploadStatus != UploadStatus.UPLOADING &&
            bundleUploadStatus != UploadStatus.UPLOADING
        ) {
            if (mediaUploadStatus == UploadStatus.FAILED ||
                thumbnailUploadStatus == UploadStatus.FAILED ||
                bundleUploadStatus == UploadStatus.FAILED
            ) {
                callback(false)
            } else {
                callback(true)
                // After success the source capture is deleted, unless it is itself the working
                // copy or the module popup asks to keep it for now.
                if (sourceMediaFile.path != unencryptedMediaFile.path) {
                    val modulePopup = NavigationManager.modulePopup
                    if (modulePopup == null || !modulePopup.shouldDeferMediaDelete(this)) {
                        sourceMediaFile.delete()
                    }
                }

                // With a bundle enabled and bundle playback on, the unencrypted working media is
                // deleted as well; otherwise it stays on disk.
                if (effectiveBundlePath != null && RemoteConfigUtil.getEnableBundlePlayback()) {
                    unencryptedMediaFile.delete()
                }
            }
        }
    }

    /**
     * Uploads one asset to its server-issued URL and, after a successful PUT, commits it through
     * MomentCommit. The callback gets UPLOADED only after the commit responds with a body, and
     * FAILED with an optional message otherwise. The bundle is sent from unencryptedBundleFile
     * because its protection comes from the zip password, not from encrypt.
     */
    private fun upload(moment: Moment, assetType: MomentAssetType, showProgress: Boolean = false, callback: (UploadStatus, String?) -> Unit) {
        val file: File
        val uploadUrl: String?

        when (assetType) {
            MomentAssetType.MEDIA -> {
                file = encryptedMediaFile
                uploadUrl = moment.mediaUploadUrl
            }
            MomentAssetType.THUMBNAIL -> {
                file = encryptedThumbnailFile
                uploadUrl = moment.thumbnailUploadUrl
            }
            MomentAssetType.BUNDLE -> {
                file = unencryptedBundleFile
                uploadUrl = moment.bundleUploadUrl
            }
            else -> {
                file = encryptedMediaFile
                uploadUrl = moment.mediaUploadUrl
            }
        }

        // A missing URL fails the asset at once, without any network call.
        if (uploadUrl == null) {
            callback(UploadStatus.FAILED, null)
            return
        }

        val requestBodyImpl = file.asRequestBody("application/octet-stream".toMediaTypeOrNull())

        // Progress ticks update mediaUploadProgress and reassert UPLOADING only for the call made
        // with showProgress, which uploadMoment passes for media alone. A FAILED status is never
        // overwritten, so a cancel during the PUT keeps its status.
        val requestBody = ProgressHelper.withProgress(requestBodyImpl, object : ProgressUIListener() {
            override fun onUIProgressChanged(
                numBytes: Long,
                totalBytes: Long,
                percent: Float,
                speed: Float
            ) {
                if (showProgress) {
                    mediaUploadProgress = percent
                    if (status != UploadQueueItemStatus.FAILED) {
                        status = UploadQueueItemStatus.UPLOADING
                    }
                }
            }
        })
        val request = Request.Builder()
            .put(requestBody)
            .url(uploadUrl)
            .build()

        // Checked after the request is built but before it is sent, so a cancel between assets
        // stops the remaining PUTs.
        if (isCancelled) {
            callback(UploadStatus.FAILED, "upload canceled")
            return
        }

        try {
            val call = client.newCall(request)

            // keep reference to call to cancel later.
            requestCalls[assetType] = call

            // Synchronous, so the calling thread waits for the PUT. A call aborted by cancel
            // surfaces as an IOException and lands in the catch blocks below.
            call.execute().use { response ->
                if (response.isSuccessful) {
                    val commitEndPoint = EndPoint.MomentCommit
                    // The commit URL is filled with the moment id and the asset's type string.
                    val params = listOf(moment.id, assetType.type)
                    try {
                        val commitRequest = Request.Builder()
                            .method(commitEndPoint.method.name, commitEndPoint.requestBody(null))
                            .url(commitEndPoint.url(params, null))
                            .build()
                        OKApi.client.newCall(commitRequest).enqueue(object : Callback {
                            override fun onFailure(call: Call, e: IOException) {
                                if (ConnectivityChecker.isOnline()) {
                                    NavigationManager.presentApiNotReachablePopup()
                                }
                                callback(UploadStatus.FAILED, null)
                            }

                            override fun onResponse(call: Call, response: Response) {
                                response.use {
                                    if (!response.isSuccessful) {
                                        callback(UploadStatus.FAILED, OKApi.parseErrorMessage(response))
                                        return
                                    }
                                    if (response.body == null) {
                                        callback(UploadStatus.FAILED, null)
                                    } else {
                                        NavigationManager.apiNotReachablePopup?.hidePopup()
                                        callback(UploadStatus.UPLOADED, null)
                                        // The uploaded file is removed only after a successful
                                        // commit, so a later attempt must rebuild it through
                                        // prepareMedias or encryptMedias. Assets that failed keep
                                        // their files for reuse.
                                        file.delete()
                                    }
                                }
                            }
                        })
                    } catch (e: Exception) {
                        callback(UploadStatus.FAILED, null)
                        Timber.e(e)
                    }
                } else {
                    callback(UploadStatus.FAILED, response.message)
                }

                requestCalls.remove(assetType)
            }
        } catch (e: SocketException) {
            callback(UploadStatus.FAILED, e.message)
        } catch (e: SSLException) {
            callback(UploadStatus.FAILED, e.message)
        } catch (e: SocketTimeoutException) {
            callback(UploadStatus.FAILED, e.message)
            Timber.e(e)
        } catch (e: Exception) {
            callback(UploadStatus.FAILED, e.message)
            Timber.e(e)
        }
    }

    /**
     * Tries sources in order and records the one used in thumbnailSource: the caller's thumbnail
     * file, a Glide frame, the first frame via MediaMetadataRetriever on API 28+, ThumbnailUtils,
     * and finally a black bitmap of the video's size. Non-video media is copied as its own
     * thumbnail. An exception here is only logged, and completion is not called.
     */
    private fun generateThumbnail(mediaFile: File, completion: () -> Unit) {
        try {
            val existingThumbnail = sourceThumbnailFile
            if (existingThumbnail != null && existingThumbnail.exists()) {
                thumbnailSource = EventsManager.MomentThumbnailSource.Unity
                existingThumbnail.copyTo(unencryptedThumbnailFile, true)
                completion()
                return
            }

            when (mediaFile.mediaType) {
                MomentMediaType.VIDEO -> {
                    generateThumbnailWithGlide(mediaFile) { bitmap ->
                        if (bitmap == null || bitmap.width <= 0 || bitmap.height <= 0) {
                            // Reached when Glide delivered nothing usable: a null bitmap, or one
                            // with a non-positive width or height.
                            var glideBitmap: Bitmap? = null
                            if (Build.VERSION.SDK_INT >= 28) {
                                val mediaMetadataRetriever = MediaMetadataRetriever()
                                try {
                                    mediaMetadataRetriever.setDataSource(mediaFile.path)
                                    glideBitmap = mediaMetadataRetriever.getFrameAtIndex(0)
                                    thumbnailSource = EventsManager.MomentThumbnailSource.MediaMetadataRetriever
                                } catch (e: NumberFormatException) {
                                    thumbnailSource = EventsManager.MomentThumbnailSource.ThumbnailUtils
                                    glideBitmap = generateThumbnailWithUtil(mediaFile)
                                } catch (e: Exception) {
                                    thumbnailSource = EventsManager.MomentThumbnailSource.ThumbnailUtils
                                    glideBitmap = generateThumbnailWithUtil(mediaFile)
                                } finally {
                                    mediaMetadataRetriever.release()
                                }
                            } else {
                                thumbnailSource = EventsManager.MomentThumbnailSource.ThumbnailUtils
                                glideBitmap = generateThumbnailWithUtil(mediaFile)
                            }

                            if (glideBitmap == null) {
                                thumbnailSource = EventsManager.MomentThumbnailSource.BlackThumbnail
                                // Last resort, so a thumbnail file exists for encryptMedias. Its
                                // dimensions come from the video itself.
                                val size = with(MomentUtil) { mediaFile.getVideoSize() }
                                glideBitmap = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888)
                                glideBitmap?.eraseColor(ResourceUtil.getColor(R.color.black))
                            }
                            generateThumbnail(glideBitmap)
                        } else {
                            thumbnailSource = EventsManager.MomentThumbnailSource.Glide
                            generateThumbnail(bitmap)
                        }
                        completion()
                    }
                }
                else -> {
                    this.unencryptedMediaFile.copyTo(unencryptedThumbnailFile, true)
                    completion()
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * On Android Q and later the File-and-Size overload is used with the video's size; older
     * versions use the path overload with FULL_SCREEN_KIND. Any exception yields null, which leads
     * the caller to the black-bitmap fallback.
     */
    private fun generateThumbnailWithUtil(mediaFile: File): Bitmap? = try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ThumbnailUtils.createVideoThumbnail(java.io.File(mediaFile.path), with(MomentUtil) { File(mediaFile.path).getVideoSize() }, CancellationSignal())
        } else {
            ThumbnailUtils.createVideoThumbnail(mediaFile.path, MediaStore.Images.Thumbnails.FULL_SCREEN_KIND)
        }
    } catch (e: Exception) {
        null
    }

    /**
     * Glide decodes a frame of the video file into a bitmap, and completion gets null when the
     * load fails. onLoadCleared does nothing; the delivered bitmap is later recycled by
     * generateThumbnail after being written.
     */
    private fun generateThumbnailWithGlide(mediaFile: File, completion: (Bitmap?) -> Unit) {
        GlideInstance().asBitmap()
            .load(mediaFile)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    completion(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) = Unit
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    completion(null)
                }
            })
    }

    /**
     * Writes the bitmap as JPEG at quality 100, then recycles it, so callers must not use it
     * afterwards. A null bitmap still creates the thumbnail file, left empty.
     */
    private fun generateThumbnail(bitmap: Bitmap?) {
        try {
            val out = FileOutputStream(this.unencryptedThumbnailFile)
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, out)
            bitmap?.recycle()
            out.flush()
            out.close()
        } catch (e: IOException) {
            Timber.e(e)
        }
    }

    /**
     * A 256-bit key is 32 bytes, which selects AES-256 in encrypt.
     */
    private fun generateSecretKey(): ByteArray {
        val keyGenerator = KeyGenerator.getInstance("AES")
        keyGenerator.init(256, SecureRandom())
        val key = keyGenerator.generateKey()
        return key.encoded
    }

    private fun generateInitializationVector(): ByteArray {
        // 16 bytes matches the AES block size that CBC requires for its IV.
        val iv = ByteArray(16)
        SecureRandom().nextBytes(iv)
        return iv
    }
}
