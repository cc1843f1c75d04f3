/*
 * Fills the header row of the inbox list with one of the set-up prompts, choosing the title,
 * subtitle, button label and tap actions from the SetUpPrompts value passed to bind. For the
 * notification and email prompts, createHeaderNotificationString builds the subtitle by putting
 * highlighted phrases into a formatted resource string and bolding each one. Taps open app
 * notification settings, request a verification email and toast the result, or open the
 * subscription screen. The holder keeps no state of its own, so every bind rewrites the texts,
 * close-button visibility and listeners of the recycled views.
 */
package com.selnevel.okplay.ui.home.tabs.inbox

import android.text.Spannable
import android.text.SpannableString
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.toSpannable
import androidx.recyclerview.widget.RecyclerView
import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.R
import com.selnevel.okplay.databinding.InboxNotificationHeaderItemBinding
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.util.EventsManager
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.activeSharedPreferences
import com.selnevel.okplay.util.mainScope
import com.selnevel.okplay.util.openAppNotificationSettings
import com.selnevel.okplay.util.setOnSingleClickListener
import com.selnevel.okplay.util.toastLong
import io.noties.markwon.core.spans.CustomTypefaceSpan
import kotlinx.coroutines.launch

class InboxHeaderItemViewHolder(private val binding: InboxNotificationHeaderItemBinding): RecyclerView.ViewHolder(binding.root) {



    /**
     * Each branch sets the close button's visibility itself because a recycled row may still show
     * the button from an earlier EnableNotifications bind. The old close listener stays attached,
     * but only on a hidden view.
     */
    fun bind(notifications : SetUpPrompts) {
        when(notifications){
            SetUpPrompts.EnableNotifications ->{
                binding.inboxHeaderItemTitle.text = ResourceUtil.getString(R.string.inbox_notification_title)
                binding.inboxHeaderItemSubTitle.text = createHeaderNotificationString(notifications)
                binding.inboxHeaderItemActionBtnText.text = ResourceUtil.getString(R.string.inbox_notification_button)
                binding.closeInboxNotificationBtn.visibility = View.VISIBLE
                binding.closeInboxNotificationBtn.setOnSingleClickListener{
                    // This only records the dismissal in shared preferences, and nothing in this
                    // holder removes the row. The tap does nothing when activeSharedPreferences is
                    // null.
                    activeSharedPreferences?.setEnableNotificationInboxStatusToggleOff(true)
                }
                binding.inboxHeaderItemActionBtn.setOnSingleClickListener{
                    // The home fragment is reached through a reference whose get() may return
                    // null, so the tap does nothing when the fragment is gone or has no context.
                    NavigationManager.homeFragment?.get()?.context?.let {
                        it.openAppNotificationSettings()
                    }
                }
            }
            SetUpPrompts.EmailVerification ->{
                binding.inboxHeaderItemTitle.text = ResourceUtil.getString(R.string.inbox_verification_title)
                binding.inboxHeaderItemSubTitle.text = createHeaderNotificationString(notifications)
                binding.inboxHeaderItemActionBtnText.text = ResourceUtil.getString(R.string.inbox_verification_button)
                binding.closeInboxNotificationBtn.visibility = View.GONE
                binding.inboxHeaderItemActionBtn.setOnSingleClickListener{
                    // With no user session the tap has no effect. Otherwise the callback's success
                    // flag picks which toast text is shown.
                    UserSessionManager.userSession?.requestVerificationEmail{success->
                        if(success){
                            mainScope.launch{
                                OkPlayApplication.applicationContext().toastLong(ResourceUtil.getString(R.string.verification_email_send_success))
                            }
                        } else OkPlayApplication.applicationContext().toastLong(ResourceUtil.getString(R.string.verification_email_send_failure))
                    }
                }
            }
            SetUpPrompts.CreateFreeAccount ->{
                binding.inboxHeaderItemTitle.text = ResourceUtil.getString(R.string.inbox_create_account_title)
                binding.inboxHeaderItemSubTitle.text = ResourceUtil.getString(R.string.inbox_create_account_body)
                binding.inboxHeaderItemActionBtnText.text = ResourceUtil.getString(R.string.inbox_create_account_button)
                binding.closeInboxNotificationBtn.visibility = View.GONE
                binding.inboxHeaderItemActionBtn.setOnSingleClickListener{
                    // Opens the subscription flow, passing the inbox as the entry point.
                    NavigationManager.presentSubscription(entryPoint = EventsManager.EntryPoint.Inbox)
                }
            }
            else-> { }
        }
    }
    /**
     * Returns the bolded subtitle for the two prompts that have one. Any other value gives an
     * empty Spannable, which bind never asks for because CreateFreeAccount uses a plain string.
     */
    private fun createHeaderNotificationString(promptType: SetUpPrompts): Spannable {
        return when(promptType){
            SetUpPrompts.EnableNotifications -> {
                val notificationSoundOn = ResourceUtil.getString(R.string.inbox_notification_body_1)
                val onScreenPrompts = ResourceUtil.getString(R.string.inbox_notification_body_2)
                val liveStartAlerts = ResourceUtil.getString(R.string.inbox_notification_body_3)
                // The phrases are put into the body format string first, so their offsets can then
                // be found by searching the finished text.
                val body = ResourceUtil.getString(R.string.inbox_notification_body, notificationSoundOn, onScreenPrompts, liveStartAlerts)
                val spannableString: Spannable = SpannableString(body)
                val bodySpannables = arrayOf(
                    notificationSoundOn,
                    onScreenPrompts,
                    liveStartAlerts,
                )
                // Render each highlighted phrase of the body in bold
                bodySpannables.forEach { string ->
                    val start = body.indexOf(string)
                    // indexOf gives only the first match, and gives -1 when the formatted body
                    // does not contain the phrase, in which case that phrase stays plain. For
                    // example, a 9-character phrase found at index 14 gets a span over 14 to 23.
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the bold
                    // run.
                    if (start >= 0 && (string == notificationSoundOn || string == onScreenPrompts || string == liveStartAlerts)) {
                        // When getFont returns null, the phrase is left unstyled instead of
                        // failing.
                        val font = ResourcesCompat.getFont(OkPlayApplication.applicationContext(), R.font.montserrat_bold)
                        font?.let {
                            spannableString.setSpan(CustomTypefaceSpan(it), start, start + string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                }
                return spannableString
            }
            SetUpPrompts.EmailVerification -> {
                val reverifyingEmail = ResourceUtil.getString(R.string.inbox_verification_body_1)
                val caseNumber = ResourceUtil.getString(R.string.inbox_verification_body_2)
                val verificationBody = ResourceUtil.getString(R.string.inbox_verification_body, reverifyingEmail, caseNumber)
                val verifySpannableBody: Spannable = SpannableString(verificationBody)
                val verificationSpannable = arrayOf(
                    reverifyingEmail,
                    caseNumber
                )
                // Render each highlighted phrase of the body in bold
                verificationSpannable.forEach { strings ->
                    val startPoint = verificationBody.indexOf(strings)
                    // This uses the same first-match search for the two verification phrases, and
                    // a phrase missing from the formatted body is skipped.
                    if (startPoint >= 0 && (strings == reverifyingEmail || strings == caseNumber)) {
                        val font = ResourcesCompat.getFont(OkPlayApplication.applicationContext(), R.font.montserrat_bold)
                        font?.let {
                            verifySpannableBody.setSpan(CustomTypefaceSpan(it), startPoint, startPoint + strings.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                }
                return verifySpannableBody
            }
            else -> {
                "".toSpannable()
            }

        }

    }

}
