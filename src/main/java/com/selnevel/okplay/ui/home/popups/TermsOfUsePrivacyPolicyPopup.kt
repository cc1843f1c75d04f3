/*
 * Shows a popup asking the user to accept changed terms of use and privacy policy. On construction
 * it scales the popup, builds a header whose terms and privacy words are links opening web views
 * with URLs from remote config, and wires the accept and reject buttons. Accept sends the
 * ProfileAcceptTerms request when online; a success response that parses as a User updates the
 * session and hides the popup, while failures show an error message. Reject asks for confirmation,
 * then logs out and hides the popup. UI work from network callbacks is launched on mainScope.
 */
package com.selnevel.okplay.ui.home.popups

import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.selnevel.okplay.MoshiInstance
import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.user.User
import com.selnevel.okplay.databinding.PopupTouPpBinding
import com.selnevel.okplay.fromJsonOrNull
import com.selnevel.okplay.network.EndPoint
import com.selnevel.okplay.network.OKApi
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.util.ConnectivityChecker
import com.selnevel.okplay.util.RemoteConfigUtil
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.mainScope
import com.selnevel.okplay.util.setOnSingleClickListener
import io.noties.markwon.core.spans.CustomTypefaceSpan
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber
import java.io.IOException

class TermsOfUsePrivacyPolicyPopup(private val activity: AppCompatActivity) : BasePopup<PopupTouPpBinding>(activity) {
  override val layoutRes get() = R.layout.popup_tou_pp

  override val addNotchPadding = true
  override val popup: ConstraintLayout? get() = binding?.touPpPopup
  /**
   * No background view is handed to BasePopup; touPpPopupBg is shown and hidden directly in
   * didShowPopup and didHidePopup.
   */
  override val popupBg: View? get() = null
  override val swipeEnabled = false
  /**
   * The reject button also serves as the close button.
   */
  override val closeButton: View? get() = binding?.rejectTouPp

  init {
    scalePopup(R.dimen.tou_pp_popup_width, R.dimen.tou_pp_popup_height, binding?.container)
    setupTouPpTitle()
    setupButtonClicks()
  }

  private fun setupButtonClicks() {
    binding?.acceptTouPp?.setOnSingleClickListener {
      submitAcceptance()
    }
    binding?.rejectTouPp?.setOnSingleClickListener {
      NavigationManager.showDialog(
        R.string.tou_privacy_logout_title,
        R.string.are_you_sure,
        R.string.log_out,
        R.string.cancel
      ) {
        // Only the positive button logs out; cancelling leaves this popup open.
        if(it == AlertDialog.BUTTON_POSITIVE) {
          UserSessionManager.logout()
          hidePopup()
        }
      }
    }
  }

  private fun setupTouPpTitle() {
    try {
      val terms = ResourceUtil.getString(R.string.terms)
      val privacy = ResourceUtil.getString(R.string.privacy)
      val confirmMessageToShow = ResourceUtil.getString(R.string.tou_and_privacy_policy_changed, terms,privacy)
      val stringsToLink = arrayOf(terms, privacy)

      val spannableString = SpannableString(confirmMessageToShow)
      // Only the first occurrence of each link text gets styled and made clickable
      for(string in stringsToLink) {
        // For example, if the message is "Our Terms and Privacy changed" and terms is "Terms",
        // index is 4 and the spans cover 4 to 9; text not found (index -1) is left plain.
        val index = confirmMessageToShow.indexOf(string)
        if(index >= 0) {
          val typeface = ResourcesCompat.getFont(OkPlayApplication.applicationContext(), R.font.montserrat_semi_bold)
          // If the font can't be loaded, none of the spans are set, so that text is not clickable
          // at all.
          typeface?.let {
            spannableString.setSpan(CustomTypefaceSpan(it), index, string.length + index, SPAN_EXCLUSIVE_EXCLUSIVE)

            if(string == terms || string == privacy) {
              val clickableSpan = object: ClickableSpan() {
                override fun onClick(view: View) {
                  hideKeyboard()
                  // If the terms and privacy strings are equal, both links open the terms URL.
                  val url = if(string == terms) {
                    RemoteConfigUtil.getTosUrl()
                  } else {
                    RemoteConfigUtil.getPrivacyUrl()
                  }
                  NavigationManager.presentWebView(url, string)
                }
              }
              spannableString.setSpan(clickableSpan, index, string.length + index, SPAN_EXCLUSIVE_EXCLUSIVE)
              spannableString.setSpan(ForegroundColorSpan(ResourceUtil.getColor(R.color.purple)), index, string.length + index, SPAN_EXCLUSIVE_EXCLUSIVE)
            }
          }
        }
      }

      binding?.touPpHeader?.text = spannableString
      binding?.touPpHeader?.linksClickable = true
      // ClickableSpan only gets taps when the TextView has LinkMovementMethod.
      binding?.touPpHeader?.movementMethod = LinkMovementMethod.getInstance()
    } catch (e: Exception) {
      Timber.e(e)
    }
  }

  private fun submitAcceptance() {
    try {
      // When offline, only a toast is shown and no request is made.
      if(ConnectivityChecker.isOnline()) {
        acceptanceApiCall()
      } else {
        NavigationManager.presentNoInternetToast()
      }
    } catch(e: Exception) {
      Timber.e(e)
    }
  }

  override fun didShowPopup() {
    mainScope.launch {
      super.didShowPopup()

      binding?.touPpPopupBg?.visibility = View.VISIBLE
    }
  }

  override fun didHidePopup() {
    super.didHidePopup()
    mainScope.launch {
      binding?.touPpPopupBg?.visibility = View.GONE
      hideKeyboard()
    }
  }

  private fun acceptanceApiCall() {
    try {
      val endPoint = EndPoint.ProfileAcceptTerms
      try {
        val builder = Request.Builder()
          .method(endPoint.method.name, endPoint.requestBody(null))
          .url(endPoint.url(null, null))
        val call = OKApi.client.newCall(builder.build())
        FirebasePerfOkHttpClient.enqueue(call, object : Callback {
          override fun onFailure(call: Call, e: IOException) {
            // The API-not-reachable popup appears only when the device is online, so the cause is
            // the server; the error message is shown in both cases.
            if(ConnectivityChecker.isOnline()) {
              NavigationManager.presentApiNotReachablePopup()
            }
            mainScope.launch {
              showErrorMessage(R.string.generic_error_message)
            }
          }

          override fun onResponse(call: Call, response: Response) {
            // use closes the response and its body once handling ends.
            response.use {
              if (response.isSuccessful) {
                val body = response.body
                if (body != null) {
                  // A reply with a body shows the API is reachable again, so any open unreachable
                  // popup is dismissed.
                  NavigationManager.apiNotReachablePopup?.hidePopup()
                  // Lenient parsing; if the body doesn't parse, userFromJson is null, nothing is
                  // shown and the popup stays open.
                  val userFromJson = MoshiInstance().adapter(User::class.java)
                    .lenient()
                    .fromJsonOrNull(body)
                  mainScope.launch {
                    if (userFromJson != null) {
                      // Passes the new user, the current session user as the previous one, and
                      // true.
                      UserSessionManager.userSession?.updateUserAndNotify(
                        userFromJson,
                        UserSessionManager.userSession?.user,
                        true
                      )
                      hidePopup()
                    }
                  }
                } else {
                  mainScope.launch {
                    showErrorMessage(R.string.generic_error_message)
                  }
                }
              } else {
                // A server-supplied message is preferred; an empty or missing one falls back to
                // the generic error.
                val message = OKApi.parseErrorMessage(response)
                mainScope.launch {
                  if (!message.isNullOrEmpty()) {
                    showErrorMessage(message)
                  } else {
                    showErrorMessage(R.string.generic_error_message)
                  }
                }
              }
            }
          }
        })
      } catch(e: Exception) {
        mainScope.launch {
          showErrorMessage(R.string.generic_error_message)
        }
        Timber.e(e)
      }
    } catch (e: Exception) {
      Timber.e(e)
      // Unlike the inner catch, this calls showErrorMessage directly rather than through
      // mainScope.
      showErrorMessage(R.string.generic_error_message)
    }
  }
}
