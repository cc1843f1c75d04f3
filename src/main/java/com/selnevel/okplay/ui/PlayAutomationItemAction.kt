/*
 * Serves as an (Item?) -> Unit callback that shows ModulePopup for a non-null item together with
 * the stored automation download item; a null item is ignored.
 */
package com.selnevel.okplay.ui

import com.selnevel.okplay.data.models.content.Item
import com.selnevel.okplay.ui.home.popups.ModulePopup
import com.selnevel.okplay.util.AutomationDownloadItem

class PlayAutomationItemAction(private val automationItem: AutomationDownloadItem) : ((Item?) -> Unit) {
    override fun invoke(item: Item?) {
        item?.let {
            ModulePopup(NavigationManager.activity).show(it, automationItem)
        }
    }
}
