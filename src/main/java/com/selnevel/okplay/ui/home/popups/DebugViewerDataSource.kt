/*
 * Holds debug messages grouped by category in a LiveData map for the debug viewer. Messages are
 * added only on internal builds, and only while the ShowDebugViewer tweak is on. Each append runs
 * on mainScope and replaces the whole map with an updated copy. log turns log calls into
 * LOG-category messages colored by priority.
 */
package com.selnevel.okplay.ui.home.popups

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.selnevel.okplay.IS_INTERNAL_BUILD
import com.selnevel.okplay.R
import com.selnevel.okplay.util.mainScope

import kotlinx.coroutines.launch

object DebugViewerDataSource {
    val list = MutableLiveData<Map<DebugMessageCategory, List<DebugMessage>>>()

    /**
     * Categories come back in their natural sort order, and the list is empty until the first
     * message arrives.
     */
    fun getCategories(): List<DebugMessageCategory> = list.value?.keys?.toList()?.sorted() ?: emptyList()

    fun messages(category: DebugMessageCategory): List<DebugMessage> = list.value?.get(category) ?: emptyList()

    fun append(category: DebugMessageCategory, message: DebugMessage) {
        if (!IS_INTERNAL_BUILD) return
        if (DebugTweaks.ShowDebugViewer.tweak.getBoolValue() != true) return

        mainScope.launch {
            // Copies the map and the category list instead of changing them in place, so observers
            // receive a new map object.
            val value = this@DebugViewerDataSource.list.value?.toMutableMap() ?: mutableMapOf()
            val categoryList = value[category]?.toMutableList() ?: mutableListOf()
            categoryList.add(message)
            value[category] = categoryList
            this@DebugViewerDataSource.list.value = value
        }
    }

    fun log(priority: Int, tag: String?, message: String) {
        // DEBUG-priority logs are dropped. ERROR maps to red, WARN to yellow and every other
        // priority to white. A null tag becomes an empty title.
        if (!IS_INTERNAL_BUILD || priority == Log.DEBUG) return

        append(
                DebugMessageCategory.LOG,
                DebugMessage(title = tag ?: "", body = message, color = textColor(priority))
        )
    }

    private fun textColor(priority: Int) = when (priority) {
        Log.ERROR -> R.color.colorRed
        Log.WARN -> R.color.colorYellow
        else -> R.color.white
    }
}
