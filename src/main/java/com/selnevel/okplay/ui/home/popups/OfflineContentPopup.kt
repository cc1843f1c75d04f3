/*
 * Lists offline sections in a dark-styled popup with a toggle that sorts item titles.
 * showPopup(entryPoint) resets the sort, shows the popup, subscribes to user-session notifications
 * and loads the sections. didHidePopup undoes the adapter and the subscription. The ascending flag
 * is shared by the sort button and updateSection, so every reload applies the current direction.
 */
package com.selnevel.okplay.ui.home.popups

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.Section
import com.selnevel.okplay.databinding.PopupCollectionBinding
import com.selnevel.okplay.ui.section.SectionedRecyclerAdapter
import com.selnevel.okplay.ui.section.sectionViewModels
import com.selnevel.okplay.usersession.ObserveKey
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.usersession.UserSessionNotification
import com.selnevel.okplay.util.EventsManager
import com.selnevel.okplay.util.Notification
import com.selnevel.okplay.util.NotificationListener
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.mainScope
import com.selnevel.okplay.util.reload
import com.selnevel.okplay.util.setVisible
import kotlin.comparisons.compareValues
import kotlinx.coroutines.launch
import timber.log.Timber

class OfflineContentPopup(activity: AppCompatActivity) : BasePopup<PopupCollectionBinding>(activity),
    NotificationListener {

    /**
     * Sort direction for item titles, where true means A to Z. The sort header flips it, and it is
     * reset to true on each showPopup(entryPoint).
     */
    private var ascending: Boolean = true

    override val layoutRes: Int get() {
        return R.layout.popup_collection
    }

    override val popup: ConstraintLayout? get() {
        return binding?.moduleDetailsPopup
    }

    override val popupBg: View? get() {
        return binding?.popupBg
    }

    override val closeButton: View? get() {
        return binding?.headerClose
    }

    init {
        try {
            // Each tap flips the direction and swaps the icon (sort_asc for ascending, sort
            // otherwise). It then refetches and re-sorts the sections.
            binding?.headerSort?.setOnClickListener {
                ascending = !ascending
                val drawable = if (ascending) R.drawable.sort_asc else R.drawable.sort
                binding?.headerSort?.setImageDrawable(ResourceUtil.getDrawable(drawable))
                updateSection()
            }
            setupDarkThemeUI()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun setupDarkThemeUI() {
        binding?.headerTitle?.text = ResourceUtil.getString(R.string.offline_content)
        binding?.moduleDetailsPopup?.setBackgroundColor(ResourceUtil.getColor(R.color.black))
        binding?.headerTitle?.setTextColor(ResourceUtil.getColor(R.color.white))
        binding?.headerClose?.setColorFilter(ResourceUtil.getColor(R.color.white))
        binding?.headerSort?.setColorFilter(ResourceUtil.getColor(R.color.white))
        binding?.headerDivider?.setBackgroundColor(ResourceUtil.getColor(R.color.grey_1))
        binding?.nestedScrollView?.setPadding(0, 0, 0, 0)
        binding?.modulesRecyclerview?.setPadding(0, 0, 0, 0)
    }

    override fun didHidePopup() {
        try {
            // Pairs with showPopup(entryPoint), which adds the listener, so a hidden popup stops
            // reacting to session changes and drops its adapter.
            binding?.modulesRecyclerview?.adapter = null
            UserSessionManager.userSession?.notifier?.removeListener(this)
            super.didHidePopup()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun showPopup(entryPoint: EventsManager.EntryPoint) {
        try {
            // Every opening starts ascending, whatever direction was left from the previous time.
            ascending = true
            binding?.headerSort?.setImageDrawable(ResourceUtil.getDrawable(R.drawable.sort_asc))
            showPopup()
            UserSessionManager.userSession?.notifier?.addListener(this)
            updateSection()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun handleNotification(notification: Notification) {
        if (notification !is UserSessionNotification) {
            return
        }
        // Only these two session keys reload the list. Other keys and any non-session notification
        // are ignored.
        when (notification.key) {
            ObserveKey.IsSuperCreator,
            ObserveKey.Favorites -> binding?.modulesRecyclerview?.reload()
            else -> {}
        }
    }


    private fun updateSection() {
        binding?.loadingIndicator?.setVisible(true)
        // Sections arrive in a callback. Items are sorted in place on each section object first,
        // and the view updates are then launched on mainScope.
        UserSessionManager.offlineHelper.getOfflineSections { sections ->
            // Sort each section's items by title in the selected direction
            for (section: Section in sections) {
                // Descending swaps the lambda's parameter names, so compareValues sees the pair
                // reversed: titles B, A, C become C, B, A. compareValues ranks null lowest, so
                // null titles come first when ascending and last when descending. A null items
                // list stays null.
                if (!ascending) {
                    section.items =
                        section.items?.sortedWith(Comparator { item2, item1 -> compareValues(item1.title, item2.title) })
                } else {
                    section.items =
                        section.items?.sortedWith(Comparator { item1, item2 -> compareValues(item1.title, item2.title) })
                }
            }
            mainScope.launch {
                // An empty section list shows the placeholder. A new layout manager and a fresh
                // adapter are set on every load, replacing the previous list.
                binding?.placeholder?.setVisible(sections.size == 0)
                binding?.loadingIndicator?.setVisible(false)
                binding?.modulesRecyclerview?.let {
                    it.layoutManager =
                        LinearLayoutManager(OkPlayApplication.applicationContext(), LinearLayoutManager.VERTICAL, false)
                    it.adapter = SectionedRecyclerAdapter(sections.sectionViewModels)
                }
            }
        }
    }
}
