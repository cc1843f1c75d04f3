/*
 * Holds in-memory lookups for the moments and content modules of a session, plus a parental-review
 * counter that reports its changes through the current session. Moments are keyed by id. Modules
 * share one map, so they can be found by id or by key. getRandomModule picks a supported module:
 * when the device is offline it draws first from offline content, and otherwise, or when that
 * yields nothing, from the cached modules.
 */
package com.selnevel.okplay.usersession

import com.selnevel.okplay.data.models.content.ContentType
import com.selnevel.okplay.data.models.content.Item
import com.selnevel.okplay.data.models.content.SectionFeed
import com.selnevel.okplay.data.models.moment.Moment
import com.selnevel.okplay.util.ConnectivityChecker
import com.selnevel.okplay.util.Notifier
import com.selnevel.okplay.util.mainScope
import kotlinx.coroutines.launch

class DocumentsCache {
    /**
     * Setting the same value again sends nothing. Going from 3 to 3 skips the notify, while going
     * from 3 to 4 sends InParentalReviewCount, but only if a session exists.
     */
    var inParentalReview = 0
        set(value) {
            val shouldNotify = field != value
            field = value
            if (shouldNotify) {
                UserSessionManager.userSession?.notify(ObserveKey.InParentalReviewCount)
            }
        }

    val totalMomentsInReviewCount get() = inParentalReview

    private val momentsMap = mutableMapOf<String, Moment>()

    /**
     * A moment whose id is already cached replaces the earlier entry.
     */
    fun cacheMoments(moments: List<Moment>) {
        moments.forEach { moment ->
            momentsMap[moment.id] = moment
        }
    }

    fun deleteMoment(momentId: String) {
        momentsMap.remove(momentId)
    }

    fun getMoment(momentId: String) = momentsMap[momentId]

    // modules

    private val modulesMap = mutableMapOf<String, Item>()
    val notifier = Notifier<MomentShareStatusNotification>()

    fun cacheFeed(feed: SectionFeed) {
        feed.sections.filter { it.contentType === ContentType.Module }.forEach { cacheModules(it.items) }
    }

    /**
     * Each item is stored twice, under its id and under its key as strings, so getModule accepts
     * either. A null id or key becomes the entry "null".
     */
    fun cacheModules(modules: List<Item>?) {
        modules?.forEach {
            modulesMap["${it.id}"] = it
            modulesMap["${it.key}"] = it
        }
    }


    fun getModule(idOrKey: String) = modulesMap[idOrKey]

    /**
     * Offline, the callback arrives later from mainScope. Online, it runs at once on the caller's
     * thread.
     */
    fun getRandomModule(excludingModuleId: String? = null, callback: (Item?) -> Unit) {
        if (!ConnectivityChecker.isOnline()) {
            UserSessionManager.offlineHelper.getOfflineContent { offlineContents ->
                mainScope.launch {
                    val item = getRandom(offlineContents, excludingModuleId)
                    if (item == null) {
                        callback(getRandom(modulesMap.values.toList(), excludingModuleId))
                    } else callback(item)
                }
            }
        } else callback(getRandom(modulesMap.values.toList(), excludingModuleId))
    }

    /**
     * Example: from three items where one has the excluded id and one is notSupported, only the
     * third remains and is returned. An empty filtered list gives null.
     */
    private fun getRandom(list: List<Item>, excludingModuleId: String? = null): Item? {
        // Search a supported module that is not the excluded module
        val modules = list.filter { it.id != excludingModuleId && it.notSupported.not() }
        if (modules.isEmpty()) return null
        return modules.random()
    }
}
