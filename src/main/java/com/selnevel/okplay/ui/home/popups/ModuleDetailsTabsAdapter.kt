/*
 * Supplies the pages of the module detail pager. Shareable items get a gallery page followed by an
 * info page; other items get only the info page. View types reuse ModuleDetailTab ordinals.
 * Creating the gallery page hands it to the popup so the popup can drive it.
 */
package com.selnevel.okplay.ui.home.popups

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.Item
import com.selnevel.okplay.databinding.ModuleDetailTabExploreBinding
import com.selnevel.okplay.databinding.ModuleDetailTabInfoBinding
import com.selnevel.okplay.ui.module.ModuleDetailTabExplore
import com.selnevel.okplay.ui.module.ModuleDetailTabInfo
import com.selnevel.okplay.util.EventsManager
import java.lang.ref.WeakReference

class ModuleDetailsTabsAdapter(

    private val module: Item,

    private val entryPoint: EventsManager.EntryPoint,

    private val entryPointMeta: EventsManager.EntryPointMeta?,

    private val popup: WeakReference<ModuleDetailPopup>

): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Shareable items get gallery and info pages; other items get the info page only.
     */
    override fun getItemCount(): Int =
        if (module.isShareable) 2 else 1

    /**
     * For example, when shareable, position 0 gives GALLERY (0) and position 1 gives INFO (1).
     * When not shareable, the single position 0 gives INFO.
     */
    override fun getItemViewType(position: Int): Int {
        return if ( module.isShareable && position == ModuleDetailTab.GALLERY.ordinal ) {
            ModuleDetailTab.GALLERY.ordinal
        }
        else {
            ModuleDetailTab.INFO.ordinal
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        return if (viewType == ModuleDetailTab.GALLERY.ordinal) {
            val binding = DataBindingUtil.inflate<ModuleDetailTabExploreBinding>(
                inflater,
                R.layout.module_detail_tab_explore,
                parent,
                false
            )
            val explore = ModuleDetailTabExplore(binding, entryPoint, entryPointMeta)
            // The popup keeps only a weak reference to this page and uses it for the fetch and
            // playback calls.
            this.popup.get()?.exploreTab = WeakReference(explore)
            explore
        }
        else {
            val binding = DataBindingUtil.inflate<ModuleDetailTabInfoBinding>(
                inflater,
                R.layout.module_detail_tab_info,
                parent,
                false
            )
            ModuleDetailTabInfo(binding, entryPoint, entryPointMeta)
        }
    }

    /**
     * Only holders that are ModuleDetailTabViewHolder receive the module.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ModuleDetailTabViewHolder)?.let {
            it.bind(module)
        }
    }

    /**
     * Lets the page react when it leaves the window.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as? ModuleDetailTabViewHolder)?.let {
            it.onDetach()
        }
    }
}
