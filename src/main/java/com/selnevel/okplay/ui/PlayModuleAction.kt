/*
 * Serves as an (Item?) -> Unit callback that wraps a non-null item, the stored entry point and its
 * optional meta in ModulePlayInfo for NavigationManager to play; a null item is ignored.
 */
package com.selnevel.okplay.ui

import com.selnevel.okplay.data.models.content.Item
import com.selnevel.okplay.util.EventsManager
import com.selnevel.okplay.util.ModulePlayInfo

class PlayModuleAction(private val entryPoint: EventsManager.EntryPoint, private val entryPointMeta: EventsManager.EntryPointMeta?) : ((Item?) -> Unit) {
    override fun invoke(item: Item?) {
        item?.let {
            NavigationManager.playModule(
                ModulePlayInfo(it, entryPoint, entryPointMeta)
            )
        }
    }
}
