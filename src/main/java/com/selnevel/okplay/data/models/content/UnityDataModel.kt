/*
 * Builds an ActivityModule from an Item and can swap the splash URL for a local file path fetched
 * through Glide, blocking until the fetch ends.
 */
package com.selnevel.okplay.data.models.content

import com.bumptech.glide.request.FutureTarget
import com.selnevel.okplay.util.GlideInstance
import com.selnevel.okplay.util.ioScope
import java.io.File
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The nullable title and domainKey pass through toString, so a missing value gives the text null.
 * Missing image URLs become empty strings.
 */
fun Item.activityModule(useCachedSplash: Boolean = false) = ActivityModule(
    id = this.id.toString(),
    key = this.key.toString(),
    title = this.activity?.title.toString(),
    thumbnailUrl = this.thumbnailUrls?.landscape ?: "",
    splashUrl = this.cachedSplashUrl(useCachedSplash) ?: "",
    domainKey = this.domainKey?.name.toString(),
    skillKey = this.skillKey.toString(),
    cards = emptyList(),
    activityId = this.activity?.id
)

fun Item.cachedSplashUrl(cached: Boolean): String? {
    if(!cached) {
        return this.splash
    }
    val futureTarget: FutureTarget<File> = GlideInstance().asFile().load(this.splash).submit()
    // The caller waits here until the coroutine counts down, whether the fetch succeeded or
    // failed, so path is settled before it is returned.
    val latch = CountDownLatch(1)

    var path = this.splash
    ioScope.launch {
        try {
            val data: File?  = futureTarget.get()
            path = data!!.path
        } catch (e: Exception) {
            // keep the remote splash url when the cached file is unavailable
        }
        latch.countDown()
    }
    try {
        latch.await()
    } catch (e: InterruptedException) {
        Timber.e(e)
    }
    return path
}
