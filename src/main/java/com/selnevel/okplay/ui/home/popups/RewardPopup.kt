/*
 * Shows the user's reward feed and token balance in a popup coloured by RewardTheme.currentTheme.
 * init applies the theme, scales the card on tablets, attaches a RewardSectionAdapter and
 * registers for session notifications before filling the UI from any cached feed. didShowPopup
 * shows the loading indicator when no feed is cached and asks the session to fetch rewards. A
 * RewardFeedUpdated notification reruns loadUI, which hands the new feed to the adapter and hides
 * the indicator. didHidePopup detaches the adapter and unregisters the listener, so no updates
 * reach the popup after it closes.
 */
package com.selnevel.okplay.ui.home.popups

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.RewardFeed
import com.selnevel.okplay.databinding.PopupRewardBinding
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.usersession.ObserveKey
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.usersession.UserSessionNotification
import com.selnevel.okplay.util.Notification
import com.selnevel.okplay.util.NotificationListener
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.setVisible
import io.noties.markwon.core.spans.CustomTypefaceSpan

class RewardPopup(activity: AppCompatActivity) : BasePopup<PopupRewardBinding>(activity), NotificationListener {
    override val popup: ConstraintLayout?
        get() = binding?.popup
    override val popupBg: View?
        get() = binding?.popupBg
    override val closeButton: View?
        get() = binding?.headerClose
    override val layoutRes: Int
        get() = R.layout.popup_reward

    init {
        // On tablets the full-screen popup stays transparent and only the scaled card carries the
        // theme colour. On phones the whole popup is painted in the theme background.
        popup?.setBackgroundColor(if (NavigationManager.isTablet) ResourceUtil.getColor(R.color.transparent) else RewardTheme.currentTheme.getBackgroundColor())
        updateTheme()
        if (NavigationManager.isTablet) {
            scalePopup(R.dimen.modal_dialog_width, R.dimen.modal_dialog_height, binding?.container)
        }
        binding?.recyclerView?.let {
            it.setVisible(true)
            it.layoutManager = LinearLayoutManager(OkPlayApplication.applicationContext())
            it.adapter = RewardSectionAdapter()
        }
        UserSessionManager.userSession?.notifier?.addListener(this)
        loadUI()
    }

    override fun handleNotification(notification: Notification) {
        // Anything that is not a UserSessionNotification casts to null and falls through to the
        // empty else, so it is ignored.
        when ((notification as? UserSessionNotification)?.key) {
            ObserveKey.RewardFeedUpdated -> loadUI()
            else -> {}
        }
    }

    private fun withAlpha(drawable: Drawable, alpha: Float): Drawable {
        drawable.alpha = (alpha * 255).toInt()
        return drawable
    }

    private fun updateTheme() {
        binding?.container?.setCardBackgroundColor(RewardTheme.currentTheme.getBackgroundColor())
        binding?.headerTitle?.setTextColor(RewardTheme.currentTheme.getTintColor())
        binding?.headerClose?.imageTintList = ColorStateList.valueOf(RewardTheme.currentTheme.getTintColor())
        binding?.headerDivider?.alpha = RewardTheme.currentTheme.getDividerAlpha()
    }

    private fun getRewardFeed(): RewardFeed? = UserSessionManager.userSession?.rewardFeed
    private fun getAdapter(): RewardSectionAdapter? = binding?.recyclerView?.adapter as? RewardSectionAdapter
    /**
     * The indicator is hidden even when the feed is still null, as happens during init.
     * didShowPopup then shows it again until the fetch triggers a RewardFeedUpdated notification.
     */
    private fun loadUI() {
        updateTitle()
        getAdapter()?.rewardFeed = getRewardFeed()
        binding?.loadingIndicator?.setVisible(false)
    }

    override fun didShowPopup() {
        super.didShowPopup()
        if (getRewardFeed() == null) {
            binding?.loadingIndicator?.setVisible(true)
        }
        UserSessionManager.userSession?.fetchRewards()
    }

    /**
     * The listener is removed before the base class runs, so a late RewardFeedUpdated cannot call
     * loadUI on the closed popup.
     */
    override fun didHidePopup() {
        binding?.recyclerView?.adapter = null
        UserSessionManager.userSession?.notifier?.removeListener(this)
        super.didHidePopup()
    }

    private fun updateTitle() {
        // Without a session or account, the balance falls back to 0, and the plural for 0 is used.
        val tokenBalance = UserSessionManager.userSession?.userAuthModel?.account?.tokenBalance ?: 0
        val balanceText = ResourceUtil.getQuantityString(R.plurals.reward_balance_token, tokenBalance)
        val completeText = ResourceUtil.getString(R.string.reward_balance, balanceText)
        val span = SpannableString(completeText)
        // The span bounds come from where the formatted balance sits inside the full sentence. For
        // example, if balanceText is "5 tokens" inside "You have 5 tokens", balanceStart is 9 and
        // both spans cover 9 to 17.
        val balanceStart = completeText.indexOf(balanceText)
        // The bold typeface is added only when the font resource loads, but the highlight colour
        // span below is always applied.
        ResourcesCompat.getFont(OkPlayApplication.applicationContext(), R.font.montserrat_bold)?.let { typeface ->
            span.setSpan(CustomTypefaceSpan(typeface), balanceStart, balanceStart + balanceText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        span.setSpan(ForegroundColorSpan(RewardTheme.currentTheme.getHighlightTextColor()), balanceStart, balanceStart + balanceText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding?.headerTitle?.text = span
    }
}
