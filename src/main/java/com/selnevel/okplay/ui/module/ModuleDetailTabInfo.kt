/*
 * Shows the info tab of a module's detail popup: a vertical list of the module's play details
 * under a header, plus share and favorite buttons that each carry a one-time tooltip. bind stores
 * the module, wires the list and its divider, sets up both buttons, takes a first
 * viewed-percentage reading and then raises it on every scroll. The favorite button flips the
 * module's flag, asks the user session to toggle it and redraws at once, while the class also
 * listens to the session notifier so any Favorites notification redraws it too. onDetach drops the
 * adapter and unregisters that listener, undoing what bind set up.
 */
package com.selnevel.okplay.ui.module

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.Item
import com.selnevel.okplay.databinding.ModuleDetailTabInfoBinding
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.ui.home.popups.ModuleDetailTab
import com.selnevel.okplay.ui.home.popups.ModuleDetailTabViewHolder
import com.selnevel.okplay.usersession.ObserveKey
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.usersession.UserSessionNotification
import com.selnevel.okplay.usersession.isFavorited
import com.selnevel.okplay.util.EventsManager
import com.selnevel.okplay.util.Notification
import com.selnevel.okplay.util.NotificationListener
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.Tooltip
import com.selnevel.okplay.util.setHidden
import com.selnevel.okplay.util.setOnSingleClickListener
import com.selnevel.okplay.util.setVisible
import com.selnevel.okplay.views.DividerLineDecoration

import kotlin.math.max

import timber.log.Timber

/**
 * entryPoint and entryPointMeta are not used here directly; they are handed to the list adapter,
 * which passes them to the header row.
 */
class ModuleDetailTabInfo(
    private val binding: ModuleDetailTabInfoBinding, private val entryPoint: EventsManager.EntryPoint,
    private val entryPointMeta: EventsManager.EntryPointMeta?
) : ModuleDetailTabViewHolder(binding), NotificationListener {

    /**
     * Null until bind runs; while null, updateFavoriteButton falls to its unfavorited branch and
     * shows the grey style.
     */
    private var module: Item? = null

    override val recyclerView: RecyclerView
        get() = binding.recycleView

    override val tab: ModuleDetailTab
        get() = ModuleDetailTab.INFO

    override fun bind(module: Item) {
        this.module = module

        val context = OkPlayApplication.applicationContext()

        binding.recycleView.layoutManager = LinearLayoutManager(context)
        // Divider rows use the section_divider drawable between the play detail entries.
        val decoration = DividerLineDecoration()
        decoration.setDrawable(ResourceUtil.getDrawable(R.drawable.section_divider))
        binding.recycleView.addItemDecoration(decoration)

        binding.recycleView.adapter = PlayDetailRecyclerAdapter(module, entryPoint, entryPointMeta)

        setupShareModuleButton(module)
        setupFavoriteButton(module)

        // A first reading is taken here so that a list that fits on screen, and so never scrolls,
        // still records a value.
        viewedPercentage = EventsManager.run { binding.recycleView.viewedPercentage() }

        setUpScrollListener()
    }

    /**
     * Clearing the adapter releases the rows; removing the listener matters because
     * setupFavoriteButton registered this holder with the session notifier.
     */
    override fun onDetach() {
        recyclerView.adapter = null
        UserSessionManager.userSession?.notifier?.removeListener(this)
    }

    private fun setUpScrollListener() {
        binding.recycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Runs on every scroll step; taking the max means scrolling back up never lowers the
            // value, e.g. readings of 40, then 80, then 60 leave 80.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Update the viewed percentage to be the max viewed percentage
                viewedPercentage =
                    max(viewedPercentage, EventsManager.run { binding.recycleView.viewedPercentage() })
            }
        })
    }

    /**
     * Highest viewed percentage seen since bind; it starts at 0 and bind replaces it with the
     * first reading.
     */
    private var viewedPercentage = 0

    /**
     * A click marks the share tooltip done and hides it before building the share intent; any
     * exception while wiring is logged rather than thrown, so bind still goes on to the favorite
     * button.
     */
    private fun setupShareModuleButton(module: Item) {
        try {
            binding.shareModuleButton.setOnSingleClickListener {
                Tooltip.ShareModule.completed = true
                updateShareModuleButtonTooltip()
                NavigationManager.createModuleShareIntent(module)
            }

            setupShareModuleButtonTooltip()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun setupFavoriteButton(module: Item) {
        binding.favoriteButton.setOnSingleClickListener {
            // The local flag is flipped first so the redraw just below shows the new state without
            // waiting on the session; with no user session only this local flag changes.
            module.favorited = !module.isFavorited

            UserSessionManager.userSession?.toggleFavorite(module)

            updateFavoriteButton()

            Tooltip.Favorite.completed = true
            updateFavoriteButtonTooltip()
        }

        updateFavoriteButton()
        setupFavoriteButtonTooltip()

        // Registration only happens when a session exists at bind time, and onDetach removes it.
        UserSessionManager.userSession?.notifier?.addListener(this)
    }

    /**
     * Anything other than a UserSessionNotification with the Favorites key is ignored.
     */
    override fun handleNotification(notification: Notification) {
        if (notification !is UserSessionNotification) return

        when (notification.key) {
            ObserveKey.Favorites -> updateFavoriteButton()
            else -> {}
        }
    }

    /**
     * Picks the selected icon on a red card when the module is favorited, else the normal icon on
     * grey_6; drawing errors are logged, not thrown.
     */
    internal fun updateFavoriteButton() {
        try {
            if (module?.isFavorited == true) {
                binding.favoriteIcon.setImageDrawable(
                    ResourceUtil.getDrawable(R.drawable.icon_favorite_selected)
                )
                binding.favoriteButton.setCardBackgroundColor(ResourceUtil.getColor(R.color.red))
            } else {
                binding.favoriteIcon.setImageDrawable(
                    ResourceUtil.getDrawable(R.drawable.icon_favorite_normal)
                )
                binding.favoriteButton.setCardBackgroundColor(ResourceUtil.getColor(R.color.grey_6))
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Each child lookup is null-safe, so a missing view in the tooltip layout is skipped; the body
     * is made visible and the bubble and arrow take the red drawables. Tapping the tooltip marks
     * it done, the same as tapping the button.
     */
    private fun setupFavoriteButtonTooltip() {
        binding.favoriteTooltip.findViewById<TextView>(R.id.activation_msg_title)?.apply {
            text = ResourceUtil.getString(R.string.favorite_tooltip_title)
        }

        binding.favoriteTooltip.findViewById<TextView>(R.id.activation_msg_body)?.apply {
            text = ResourceUtil.getString(R.string.favorite_tooltip_body)
            setVisible(true)
        }

        binding.favoriteTooltip.findViewById<LinearLayout>(R.id.activation_msg_bubble)?.apply {
            background = ResourceUtil.getDrawable(R.drawable.activation_bubble_red)
        }

        binding.favoriteTooltip.findViewById<ImageView>(R.id.activation_down_arrow)?.apply {
            setImageDrawable(ResourceUtil.getDrawable(R.drawable.activation_down_arrow_red))
        }

        binding.favoriteTooltip.setOnClickListener {
            Tooltip.Favorite.completed = true
            updateFavoriteButtonTooltip()
        }

        updateFavoriteButtonTooltip()
    }

    /**
     * Once Tooltip.Favorite is completed, the border highlight and the tooltip are both hidden on
     * every later bind.
     */
    internal fun updateFavoriteButtonTooltip() {
        val completed = Tooltip.Favorite.completed

        binding.favoriteBorder.setHidden(completed)
        binding.favoriteTooltip.setHidden(completed)
    }

    /**
     * Unlike the favorite tooltip, this one sets only its texts and keeps the layout's default
     * bubble and arrow drawables.
     */
    private fun setupShareModuleButtonTooltip() {
        binding.shareModuleTooltip.findViewById<TextView>(R.id.activation_msg_title)?.apply {
            text = ResourceUtil.getString(R.string.share_module_tooltip_title)
        }

        binding.shareModuleTooltip.findViewById<TextView>(R.id.activation_msg_body)?.apply {
            text = ResourceUtil.getString(R.string.share_module_tooltip_body)
            setVisible(true)
        }

        binding.shareModuleTooltip.setOnSingleClickListener {
            Tooltip.ShareModule.completed = true
            updateShareModuleButtonTooltip()
        }

        updateShareModuleButtonTooltip()
    }

    /**
     * Mirrors updateFavoriteButtonTooltip, using the ShareModule completion flag.
     */
    private fun updateShareModuleButtonTooltip() {
        val completed = Tooltip.ShareModule.completed

        binding.shareModuleBorder.setHidden(completed)
        binding.shareModuleTooltip.setHidden(completed)
    }
}
