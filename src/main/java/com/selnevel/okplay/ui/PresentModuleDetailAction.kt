/*
 * Serves as an (Item?) -> Unit callback that opens the module detail screen for a non-null item.
 * It passes along the entry point, optional meta and fullscreen flag fixed at construction, and
 * ignores a null item.
 */
package com.selnevel.okplay.ui

import com.selnevel.okplay.data.models.content.Item
import com.selnevel.okplay.util.EventsManager

class PresentModuleDetailAction(
    private val entryPoint: EventsManager.EntryPoint,
    private val entryPointMeta: EventsManager.EntryPointMeta?,
    private val fullscreen: Boolean
) : ((Item?) -> Unit) {
    override fun invoke(item: Item?) {
        item?.let {
            NavigationManager.presentModuleDetail(
                it,
                entryPoint,
                entryPointMeta,
                fullscreen
            )
        }
    }
}
