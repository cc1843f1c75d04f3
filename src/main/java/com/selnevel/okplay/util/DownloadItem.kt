/*
 * Fetches a URL asynchronously through an OkHttp client wrapped with Firebase Performance tracing,
 * tracks progress, and passes the response body stream to an overridable hook. download builds the
 * request and enqueues it. On a successful response the body is wrapped by ProgressHelper so that
 * each progress update writes progress, and then handleByteStream consumes the stream before the
 * completion handler gets true. Every failure path reports false instead of throwing, and
 * subclasses take part by overriding progress and handleByteStream.
 */
package com.selnevel.okplay.util

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.selnevel.okplay.OkHttpClientInstance
import io.github.lizhangqu.coreprogress.ProgressHelper
import io.github.lizhangqu.coreprogress.ProgressUIListener
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

/**
 * Describes an object which might be predownloaded before consumption.
 */
open class DownloadItem(private val downloadUrl: String?) {

    /**
     * Open so a subclass can react to each update; in this class only the progress listener in
     * download writes it.
     */
    open var progress: Float = 0f

    /**
     * Called from inside the response callback while the response is still open, so the stream is
     * only readable until that callback's use block closes the response. Empty by default, so a
     * plain DownloadItem discards the body.
     */
    @Throws(IOException::class)
    open fun handleByteStream(inputStream: InputStream) {
    }

    val client: OkHttpClient = OkHttpClientInstance()

    /**
     * Downloads the contents of the given url and hands them to [handleByteStream].
     *
     * @param completionHandler  A closure to indicate the success of the network request.
     */
    open fun download(completionHandler: (success: Boolean) -> Unit) {
        try {
            val downloadUrl = downloadUrl
            // A null URL fails immediately, without any network call.
            if (downloadUrl == null) {
                completionHandler(false)
                return
            }

            val request = Request.Builder().url(downloadUrl).build()
            FirebasePerfOkHttpClient.enqueue(client.newCall(request), object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    completionHandler(false)
                }

                @Throws(IOException::class)
                override fun onResponse(call: Call, response: Response) {
                    response.use {
                        if (!response.isSuccessful) {
                            completionHandler(false)
                            return
                        }

                        val responseBody = ProgressHelper.withProgress(response.body, object : ProgressUIListener() {
                            override fun onUIProgressChanged(numBytes: Long, totalBytes: Long, percent: Float, speed: Float) {
                                progress = percent
                            }
                        })

                        if (responseBody != null) {
                            handleByteStream(responseBody.byteStream())
                            // Reached only if handleByteStream returned normally, so true means
                            // the hook finished, not that anything was stored.
                            completionHandler(true)
                        } else {
                            completionHandler(false)
                        }
                    }
                }
            })
        } catch (e: Exception) {
            // Catches synchronous errors such as a malformed URL rejected by Request.Builder.url;
            // errors raised later in the async callbacks are not caught here.
            completionHandler(false)
            Timber.e(e)
        }
    }
}
