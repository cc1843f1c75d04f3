/*
 * Holds the base row holder for sections, a helper that wraps sections in view models, and two
 * Item extensions that turn a tap into one navigation call chosen by the item's content type. Both
 * extensions build the navigation context the same way. The entry point comes from the section,
 * and Program and Module fall back to Play. The entry point meta is copied with the tapped
 * position through withItemIndex. They differ for Module, which is played by performAction but
 * opened as a detail screen by performSubAction. Only performAction gives Activity items a
 * deep-link step.
 */
package com.selnevel.okplay.ui.section

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.selnevel.okplay.data.models.content.ContentType
import com.selnevel.okplay.data.models.content.Item
import com.selnevel.okplay.data.models.content.Section
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.util.DeepLinkHandlerUtil
import com.selnevel.okplay.util.EventsManager
import com.selnevel.okplay.util.ModulePlayInfo

/**
 * Base of the section rows of SectionedRecyclerAdapter: holds the row's binding and binds a
 * section view model to it.
 */
abstract class SectionBaseViewHolder<B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Subclasses copy the given view model's data into binding.
     */
    abstract fun bind(sectionViewModel: SectionViewModel)
}

/**
 * Wraps each section in a view model; the first one hides its divider.
 */
val List<Section>.sectionViewModels: List<SectionViewModel>
    get() {
        val list = map { SectionViewModel(it) }
        // Only the first wrapper gets the flag; an empty section list returns an empty list and
        // sets nothing.
        list.firstOrNull()?.hideDivider = true
        return list
    }

fun Item.performAction(section: Section?, position: Int) {
    when (type) {
        ContentType.Article -> NavigationManager.presentWebView(this)
        ContentType.Program -> NavigationManager.presentProgram(this, section?.entryPoint ?: EventsManager.EntryPoint.Play)
        ContentType.Module -> {
            val entryPoint = section?.entryPoint ?: EventsManager.EntryPoint.Play
            // Null when either the section or its meta is null; otherwise the meta carries the
            // tapped item's position.
            val entryPointMeta = section?.entryPointMeta?.withItemIndex(position)
            val info = ModulePlayInfo(this, entryPoint, entryPointMeta)
            NavigationManager.playModule(info)
        }
        ContentType.Activity -> {
            // A self link that the handler accepts (returns true) ends the tap here; a missing
            // link or a false result falls through to presentModules.
            if (links?.self?.href?.let { DeepLinkHandlerUtil.handleAuthenticatedDeepLink(it) } == true) {
                return
            }
            // No Play fallback here, so entryPoint stays null when the section is null or has
            // none.
            val entryPoint = section?.entryPoint
            val entryPointMeta = section?.entryPointMeta?.withItemIndex(position)
            NavigationManager.presentModules(this, entryPoint, entryPointMeta)
        }
        else -> {
            val entryPoint = section?.entryPoint
            val entryPointMeta = section?.entryPointMeta?.withItemIndex(position)
            NavigationManager.presentModules(this, entryPoint, entryPointMeta)
        }
    }
}

/**
 * Same routing as performAction, except Module opens presentModuleDetail and Activity has no
 * deep-link step, so it reaches the else branch.
 */
fun Item.performSubAction(section: Section?, position: Int) {
    when (type) {
        ContentType.Article -> NavigationManager.presentWebView(this)
        ContentType.Program -> NavigationManager.presentProgram(this, section?.entryPoint ?: EventsManager.EntryPoint.Play)
        ContentType.Module -> {
            val entryPoint = section?.entryPoint ?: EventsManager.EntryPoint.Play
            val entryPointMeta = section?.entryPointMeta?.withItemIndex(position)
            NavigationManager.presentModuleDetail(this, entryPoint, entryPointMeta)
        }
        else -> {
            val entryPoint = section?.entryPoint
            val entryPointMeta = section?.entryPointMeta?.withItemIndex(position)
            NavigationManager.presentModules(this, entryPoint, entryPointMeta)
        }
    }
}
