/*
 * Shows a module's details in a popup built around a ViewPager2 of tabs linked to a TabLayout.
 * showPopup(item, ...) opens the base popup, stores the item and entry point, and caches the
 * module in the user session. It then builds the pager through ModuleDetailsTabsAdapter, which
 * writes the gallery page back into exploreTab. That weak reference lets the popup start fetching
 * once it is shown and tell the gallery page whether it is selected as pages change. Hiding
 * detaches the mediator and drops the adapter, so the next showPopup builds fresh pages.
 */
package com.selnevel.okplay.ui.home.popups

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.Item
import com.selnevel.okplay.databinding.PopupModuleDetailBinding
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.ui.module.ModuleDetailTabExplore
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.util.EventsManager
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.adjustAlignment
import com.selnevel.okplay.util.setVisible
import java.lang.ref.WeakReference
import timber.log.Timber

class ModuleDetailPopup(activity: AppCompatActivity) : BasePopup<PopupModuleDetailBinding>(activity) {

    /**
     * Set by the adapter when it creates the gallery page. It is weak so the popup does not keep
     * that page alive after the pager lets go of it.
     */
    var exploreTab: WeakReference<ModuleDetailTabExplore>? = null

    /**
     * setupTabs reads this, so it must be assigned first; showPopup sets it before calling
     * setupTabs.
     */
    private lateinit var item: Item

    private var entryPoint: EventsManager.EntryPoint = EventsManager.EntryPoint.Play
    private var entryPointMeta: EventsManager.EntryPointMeta? = null

    private var tabSection: TabLayout? = null
    private var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * Tablets get a transparent background; other devices get white.
     */
    init {
        popup?.setBackgroundColor(
            if (NavigationManager.isTablet) {
                ResourceUtil.getColor(R.color.transparent)
            } else {
                ResourceUtil.getColor(R.color.white)
            }
        )
    }

    override val popup: ConstraintLayout? get() {
        return binding?.popup
    }

    override val popupBg: View? get() {
        return binding?.popupBg
    }

    override val closeButton: View? get() {
        return binding?.headerClose
    }

    /**
     * Undoes setupTabs so no mediator or adapter outlives the hidden popup, then lets the base
     * class finish hiding.
     */
    override fun didHidePopup() {

        tabLayoutMediator?.detach()
        binding?.tabsViewpager?.adapter = null

        tabLayoutMediator = null
        tabSection = null

        super.didHidePopup()
    }

    override val layoutRes: Int get() {
        return R.layout.popup_module_detail
    }

    override val swipeEnabled: Boolean get() {
        return false
    }

    fun showPopup(
        item: Item,
        entryPoint: EventsManager.EntryPoint,
        entryPointMeta: EventsManager.EntryPointMeta?=null,
    ) {

        // Any exception while opening is logged and not rethrown.
        try {

            showPopup()

            this.item = item
            this.entryPoint = entryPoint
            this.entryPointMeta = entryPointMeta

            UserSessionManager.userSession?.documentsCache?.cacheModules(listOf(this.item))

            binding?.headerTitle?.text = item.title

            setupTabs()

        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Fetching starts only once the popup is visible, and only if the adapter has already created
     * the gallery page.
     */
    override fun didShowPopup() {
        super.didShowPopup()
        exploreTab?.get()?.fetch()
    }

    private fun setupTabs() {

        binding?.tabSection?.setVisible(item.isShareable)

        binding?.sectionTabLayout?.setSelectedTabIndicatorColor(
            ResourceUtil.getColor(R.color.purple)
        )

        binding?.sectionTabLayout?.setBackgroundColor(
            ResourceUtil.getColor(R.color.white)
        )

        binding?.sectionTabLayout?.setTabTextColors(
            ResourceUtil.getColor(R.color.grey_2),
            ResourceUtil.getColor(R.color.black)
        )

        // There are at most two pages, so a limit of one keeps both pages built while swiping.
        binding?.tabsViewpager?.offscreenPageLimit = 1
        binding?.tabsViewpager?.adapter = ModuleDetailsTabsAdapter(
            item,
            entryPoint,
            entryPointMeta,
            WeakReference(this)
        )

        // Position 0 is the gallery when the item is shareable, so the explore tab is told whether
        // it is the selected page.
        binding?.tabsViewpager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val isFirst = position == 0
                exploreTab?.get()?.togglePlayback(isFirst)
            }
        })

        // Tab titles come from ModuleDetailTab by position. For non-shareable items the tab
        // section was set invisible above, so the single page's title is not shown.
        tabLayoutMediator = TabLayoutMediator(
            binding?.sectionTabLayout!!,
            binding?.tabsViewpager!!
        ) { tab, position ->
            ModuleDetailTab.values().getOrNull(position)?.let {
                tab.text = it.title
            }
        }.also { it.attach() }

        binding?.sectionTabLayout?.let { tabLayout ->
            tabLayout.adjustAlignment()
        }
    }
}
