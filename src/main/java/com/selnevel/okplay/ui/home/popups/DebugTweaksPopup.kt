/*
 * Shows a popup that lists every DebugTweaks entry under its category header, with a switch for
 * Boolean tweaks and a tappable row for the rest. The init block installs a RecyclerAdapter that
 * rebuilds the category-to-tweaks map on every call to count, type or bind a position. Categories
 * appear in the order they first occur in the enum, and tweaks keep enum order within a category.
 * Toggling a switch stores the new value, runs postAction and, if restartApp is set, exits the
 * activity 200 ms later. Tapping a row runs performAction, whose callback refreshes the shown
 * value.
 */
package com.selnevel.okplay.ui.home.popups

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.selnevel.okplay.R
import com.selnevel.okplay.databinding.MenuHeaderBinding
import com.selnevel.okplay.databinding.MenuItemBinding
import com.selnevel.okplay.databinding.PopupDebugTweaksBinding
import com.selnevel.okplay.ui.NavigationManager

import okhttp3.internal.toImmutableList
import okhttp3.internal.toImmutableMap

class DebugTweaksPopup(activity: AppCompatActivity) : BasePopup<PopupDebugTweaksBinding>(activity){

    init {
        // If binding is null, the safe calls skip this, and no adapter is installed.
        binding?.recyclerView?.adapter = RecyclerAdapter()
    }

    /**
     * These overrides give BasePopup the views and layout of popup_debug_tweaks, and each view
     * getter returns null while binding is null.
     */
    override val popup: ConstraintLayout? get() = binding?.popup

    override val popupBg: View? get() = binding?.popupBg

    override val closeButton: View? get() = binding?.headerClose

    override val layoutRes: Int get() = R.layout.popup_debug_tweaks

    private class RecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * getItemViewType and onCreateViewHolder must use the same two constants: one for category
         * headers and one for tweak rows.
         */
        private val ITEM_VIEW_TYPE_HEADER = -1
        private val ITEM_VIEW_TYPE_ITEM = -2

        /**
         * Builds an insertion-ordered map from category to tweaks by copying and extending a
         * category's list, or by starting a one-element list. Example: A (cat X), B (cat Y), C
         * (cat X) gives X -> [A, C], Y -> [B].
         */
        private fun getGroupedTweaks(): Map<String, List<DebugTweaks>> {
            val groupedTweaks = mutableMapOf<String, List<DebugTweaks>>()
            DebugTweaks.values().forEach { tweak ->
                groupedTweaks[tweak.tweak.category]?.toMutableList()?.apply {
                    add(tweak)
                    groupedTweaks[tweak.tweak.category] = toImmutableList()
                } ?: kotlin.run { groupedTweaks[tweak.tweak.category] = listOf(tweak) }
            }
            return groupedTweaks.toImmutableMap()
        }

        /**
         * One row for each category header plus one for each tweak; the example above gives 2 + 3
         * = 5 rows.
         */
        override fun getItemCount() = getGroupedTweaks().size + DebugTweaks.values().size

        // Flattened positions: each category header is followed by its tweaks.
        private fun getItem(position: Int): Any? {
            // Walks the same map that getItemCount counts, moving count past each header and each
            // tweak. With X -> [A, C], Y -> [B], positions 0 to 4 resolve to X, A, C, Y, B.
            var count = 0
            for (entry in getGroupedTweaks()) {
                if (count == position) {
                    return entry.key
                } else {
                    ++count
                }
                for (item in entry.value) {
                    if (count == position) {
                        return item
                    } else {
                        ++count
                    }
                }
            }
            // Reached only for a position at or beyond getItemCount.
            return null
        }

        /**
         * Headers resolve to the String category key and rows to a DebugTweaks value. A null from
         * getItem falls into the else branch and throws.
         */
        override fun getItemViewType(position: Int): Int {
            return when (getItem(position)) {
                is String -> ITEM_VIEW_TYPE_HEADER
                is DebugTweaks -> ITEM_VIEW_TYPE_ITEM
                else -> throw ClassCastException("Unknown viewType for $position")
            }
        }

        /**
         * Inflates menu_header or menu_item through data binding without attaching it to parent,
         * because RecyclerView adds the view itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                ITEM_VIEW_TYPE_HEADER -> {
                    val binding = DataBindingUtil.inflate<MenuHeaderBinding>(inflater, R.layout.menu_header, parent, false)
                    HeaderViewHolder(binding)
                }
                ITEM_VIEW_TYPE_ITEM -> {
                    val binding = DataBindingUtil.inflate<MenuItemBinding>(inflater, R.layout.menu_item, parent, false)
                    ItemViewHolder(binding)
                }
                else -> throw ClassCastException("Unknown viewType $viewType")
            }
        }

        /**
         * Resolves the position again and binds only when the item's type matches the holder; on a
         * mismatch the holder stays unbound.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is HeaderViewHolder -> (getItem(position) as? String)?.let { holder.bind(it) }
                is ItemViewHolder -> (getItem(position) as? DebugTweaks)?.let { holder.bind(it) }
            }
        }

        class HeaderViewHolder(private val headerBinding: MenuHeaderBinding) : RecyclerView.ViewHolder(headerBinding.root){
            fun bind(header: String) {
                headerBinding.menuHeaderText.setText(header)
            }
        }

        class ItemViewHolder(private val itemBinding: MenuItemBinding) : RecyclerView.ViewHolder(itemBinding.root){
            /**
             * Rows are recycled, so each branch resets the visibility, the value text and the
             * click listeners that the other branch may have set.
             */
            fun bind(tweak: DebugTweaks) {
                itemBinding.titleLabel.setText(tweak.tweak.name)
                if (tweak.tweak.value is Boolean) {
                    itemBinding.arrowIcon.visibility = View.GONE
                    itemBinding.toggleSwitch.visibility = View.VISIBLE
                    itemBinding.value.setText("")
                    itemBinding.menuItem.setOnClickListener(null)
                    // A null Boolean value leaves the switch in whatever checked state the
                    // recycled view had.
                    tweak.tweak.getBoolValue()?.let { itemBinding.toggleSwitch.isChecked = it }
                    itemBinding.toggleSwitch.setOnClickListener {
                        (tweak.tweak as DebugTweak<Boolean>).value = itemBinding.toggleSwitch.isChecked
                        tweak.tweak.postAction?.invoke()
                        if (tweak.tweak.restartApp) {
                            // Posted to the main looper to run 200 ms later, after this handler
                            // and postAction have returned.
                            Handler(Looper.getMainLooper()).postDelayed({ NavigationManager.exitActivity(true) }, 200)
                        }
                    }
                } else {
                    itemBinding.arrowIcon.visibility = View.VISIBLE
                    itemBinding.toggleSwitch.visibility = View.GONE
                    itemBinding.value.setText(tweak.tweak.getStringValue())
                    // The lambda given to performAction reads getStringValue again, so the row
                    // shows the value after the action.
                    itemBinding.menuItem.setOnClickListener {
                        tweak.tweak.performAction {
                            itemBinding.value.setText(tweak.tweak.getStringValue())
                            if (tweak.tweak.restartApp) {
                                Handler(Looper.getMainLooper()).postDelayed({ NavigationManager.exitActivity(true) }, 200)
                            }
                        }
                    }
                }
            }
        }
    }
}
