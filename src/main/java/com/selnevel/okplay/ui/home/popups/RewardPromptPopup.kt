/*
 * Shows a reward popup built from one Section. It turns off dismissal, swipe and notch padding,
 * sizes and scales the container, and fills the title, markdown subtitle, image and an optional
 * action button. A three-column grid of the section's items appears only when there are items. All
 * view setup runs in init through the nullable binding from BasePopup. When the popup is shown,
 * the Collect voice-over plays, guarded by the Tooltip.RewardClaimVO completed flag.
 */
package com.selnevel.okplay.ui.home.popups

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.Section
import com.selnevel.okplay.databinding.PopupRewardPromptBinding
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.util.AudioUtil
import com.selnevel.okplay.util.DeepLinkHandlerUtil
import com.selnevel.okplay.util.EventsManager
import com.selnevel.okplay.util.ImageSize
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.Tooltip
import com.selnevel.okplay.util.VO
import com.selnevel.okplay.util.load
import com.selnevel.okplay.util.setOnSingleClickListener
import com.selnevel.okplay.util.setVisible
import io.noties.markwon.Markwon

class RewardPromptPopup(activity: AppCompatActivity, private val section: Section): BasePopup<PopupRewardPromptBinding>(activity) {

    override val layoutRes: Int get() = R.layout.popup_reward_prompt
    override val closeButton: View? get() = null
    override val popup: ConstraintLayout? get() = binding?.popup
    override val popupBg: View? get() = binding?.popupBg
    override val dismissable: Boolean get() = false
    override val addNotchPadding: Boolean get() = false
    override var swipeEnabled: Boolean = false

    override fun didShowPopup() {
        super.didShowPopup()
        // The flag is set right after playing, so later showings skip the Collect voice-over for
        // as long as the flag stays true.
        if (!Tooltip.RewardClaimVO.completed) {
            AudioUtil.play(VO.Collect)
            Tooltip.RewardClaimVO.completed = true
        }
    }

    init {
        // This uses the same empty-items test as the grid at the end, so the container gets the
        // daily height exactly when the grid is visible.
        val height = if (section.items.isNullOrEmpty()) R.dimen.reward_popup_height else R.dimen.reward_popup_height_daily
        binding?.container?.layoutParams?.let {
            it.height = ResourceUtil.getDimensionPixelSize(height)
            // The params object is assigned back to the view so the changed height takes effect.
            binding?.container?.layoutParams = it
        }

        // The same height resource chosen above is passed, so the scaling matches the container
        // height that was just set.
        scalePopup(R.dimen.reward_popup_width, height, binding?.container)

        binding?.titleLabel?.text = section.title
        // The subtitle is rendered as markdown into the label. A null subtitle leaves the label's
        // existing text untouched.
        binding?.subtitleLabel?.let { label ->
            section.subtitle?.let { subtitle ->
                val markwon = Markwon.create(OkPlayApplication.applicationContext())
                markwon.setMarkdown(label, subtitle)
            }
        }

        // With no related link, the button keeps its layout text and gets no click listener.
        section.links?.related?.let {
            binding?.actionButton?.text = it.meta?.title
            binding?.actionButton?.setOnSingleClickListener {
                AudioUtil.play(VO.TokenCollect)
                // The popup is hidden before the deep link is handled. A link without an href only
                // closes the popup.
                hidePopup()
                it.href?.let { href ->
                    DeepLinkHandlerUtil.handleAuthenticatedDeepLink(href, EventsManager.EntryPoint.Rewards)
                }
            }
        }

        // If the section has no square thumbnail, this falls back to the selected child's avatar.
        // Either image is circle-cropped.
        binding?.imageView?.load(section.thumbnailUrls?.square ?: UserSessionManager.userSession?.selectedChild?.avatarUrl, circleCrop = true, override = ImageSize.Square.size(2))

        if (section.items.isNullOrEmpty()) {
            binding?.recyclerView?.setVisible(false)
        } else {
            binding?.recyclerView?.setVisible(true)
            binding?.recyclerView?.let {
                it.setVisible(true)
                // Three columns here match the count given to ItemSpacingDecoration below.
                val layoutManager = GridLayoutManager(it.context, 3)
                it.layoutManager = layoutManager
                it.adapter = DailyRewardAdapter(section)
                it.addItemDecoration(ItemSpacingDecoration(3))
            }
        }
    }
}
