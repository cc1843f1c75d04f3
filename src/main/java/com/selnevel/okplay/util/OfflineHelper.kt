/*
 * Stores, finds and clears items kept for offline play through an injected local database use
 * case, running that work on ioScope. canPlayItem answers true at once when online. Offline, it
 * looks the item up by id and reports on mainScope whether a stored copy exists.
 * getOfflineSections builds on getOfflineContent and wraps any stored items in one vertical
 * section. Completions fed by collected flows may fire once per emission.
 */
package com.selnevel.okplay.util

import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.R
import com.selnevel.okplay.data.domain.local.PlayContentLocalDBUseCase
import com.selnevel.okplay.data.models.content.ContentType
import com.selnevel.okplay.data.models.content.Item
import com.selnevel.okplay.data.models.content.LayoutType
import com.selnevel.okplay.data.models.content.OfflineContent
import com.selnevel.okplay.data.models.content.Section
import com.selnevel.okplay.data.models.content.SectionType
import org.koin.core.KoinComponent
import org.koin.core.inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class OfflineHelper : KoinComponent {

    private val playContentLocalDBUseCase: PlayContentLocalDBUseCase by inject()

    /**
     * The UnityCache/Shared folder is deleted only after the database entries are cleared, within
     * the same coroutine.
     */
    fun clearOfflineContent() {
        ioScope.launch {
            playContentLocalDBUseCase.clearOfflineContents()
            deleteUnityCacheFolder()
        }
    }

    fun addOfflineContent(item: Item) {
        ioScope.launch {
            // An item without an id is skipped silently, since the id keys the stored entry.
            item.id?.let {
                playContentLocalDBUseCase.addOfflineContent(OfflineContent(it, item))
            }
        }
    }

    /**
     * Keeps each module for offline play, as addOfflineContent does for one.
     */
    fun downloadModules(items: List<Item>) {
        items.forEach { addOfflineContent(it) }
    }

    fun canPlayItem(item: Item?, completion: (Boolean) -> Unit) {
        if (ConnectivityChecker.isOnline()) {
            completion(true)
        } else {
            // A null item or id reports false at once on the calling thread, while a found id
            // reports later on mainScope.
            item?.id?.let { id ->
                findOfflineContentById(id) {
                    mainScope.launch { completion(it != null) }
                }
            } ?: completion(false)
        }
    }

    private fun findOfflineContentById(id: String, function: (item: Item?) -> Unit) {
        ioScope.launch {
            playContentLocalDBUseCase.findOfflineContentById(id).collect {
                function(it?.item)
            }
        }
    }

    private fun deleteUnityCacheFolder() {
        val file =
            OkPlayApplication.applicationContext().getExternalFilesDir("UnityCache/Shared")
        // getExternalFilesDir can return null when external storage is unavailable, and then
        // nothing is deleted.
        file?.deleteRecursively()
    }

    fun getOfflineContent(completion: (List<Item>) -> Unit) {
        ioScope.launch {
            // A null list from the store is passed on as an empty list.
            playContentLocalDBUseCase.getOfflineContents().collect { items ->
                completion(items?.map { it.item } ?: emptyList())
            }
        }
    }

    fun getOfflineSections(completion: (List<Section>) -> Unit) {
        getOfflineContent {
            val sections = mutableListOf<Section>()
            // With no stored items, completion gets an empty list rather than an empty section.
            if (it.isNotEmpty()) {
                Section(
                    it,
                    null,
                    ResourceUtil.getString(R.string.offline_recently_played),
                    null,
                    null,
                    null,
                    contentType = ContentType.Module,
                    layoutType = LayoutType.Vertical,
                    sectionType = SectionType.OfflineRecentlyPlayed.name
                ).apply {
                    entryPoint = EventsManager.EntryPoint.Offline
                    sections.add(this)
                }
            }
            completion(sections)
        }
    }
}
