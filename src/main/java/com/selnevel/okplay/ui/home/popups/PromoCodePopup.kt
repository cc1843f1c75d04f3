/*
 * Collects a promo code, checks its length and redeems it through the current user session's API.
 * The constructor scales the card to fit the window and then wires the text field and the submit
 * button, and both lead to submitPromoCode. That method validates the code, shows a loading
 * indicator and handles the API result in mainScope. On success it shows a dialog, runs the
 * callback given to showPopup(successCallback) and refreshes the profile. On failure it restores
 * the button and shows an error.
 */
package com.selnevel.okplay.ui.home.popups

import android.text.InputFilter
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.user.RedeemCodeRequest
import com.selnevel.okplay.databinding.PopupPromoCodeBinding
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.util.ConnectivityChecker
import com.selnevel.okplay.util.EventsManager
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.Validator
import com.selnevel.okplay.util.afterFocus
import com.selnevel.okplay.util.afterTextChanged
import com.selnevel.okplay.util.setOnSingleClickListener
import com.selnevel.okplay.util.validate
import kotlinx.coroutines.launch
import timber.log.Timber

class PromoCodePopup(activity: AppCompatActivity) : BasePopup<PopupPromoCodeBinding>(activity) {

    override val popupBg: View?
        get() = binding?.popupBg

    override val popup: ConstraintLayout?
        get() = binding?.popup
    override val layoutRes get() = R.layout.popup_promo_code

    override val closeButton: View?
        get() = binding?.closeButton

    /**
     * Set by showPopup(successCallback); it stays null when the popup is opened through the base
     * showPopup(), and then a successful redeem runs no callback.
     */
    private var successCallbackLambda: (() -> Unit)? = null

    var focusedField: TextView? = null

    init {
        //scale the promo-code popup to fit on screen if screen res is too low
        activity.window?.decorView?.rootView?.let { rootView ->
            val defaultSpacing = 2 * ResourceUtil.getDimension(R.dimen.default_padding)
            val availableWidth = rootView.width - defaultSpacing
            val availableHeight = rootView.height - defaultSpacing
            val rawPromoCodeWidth = ResourceUtil.getDimension(R.dimen.parent_gating_popup_width)
            val rawPromoCodeHeight = ResourceUtil.getDimension(R.dimen.parent_gating_popup_height)

            var scale = 1f
            // The smaller ratio wins: available 300 by 500 against a raw 400 by 800 gives 0.75
            // from the width, then 0.625 from the height, and coerceAtMost(scale) keeps 0.625.
            if(availableWidth < rawPromoCodeWidth) scale = (availableWidth / rawPromoCodeWidth).coerceAtMost(1f)
            if(availableHeight < rawPromoCodeHeight) scale = (availableHeight / rawPromoCodeHeight).coerceAtMost(scale)

            // The card is only ever shrunk; a card that fits keeps its default scale.
            if(scale < 1f) {
                binding?.cardView?.scaleX = scale
                binding?.cardView?.scaleY = scale
            }
        }

        setInputListener()
        setPromoCodeSubmit()
    }


    fun showPopup(successCallback: () -> Unit) {
        this.successCallbackLambda = successCallback
        showPopup()
        EventsManager.trackViewsPromoCode()
    }

    /**
     * Each entry pairs a validator with its error string, and validatePromoCode checks every entry
     * on submit, so a code must pass both the short and the long check.
     */
    private enum class PromoCodeValidation(val validator: Validator?, val errorString: Int?) {
        SHORT(Validator.PROMO_CODE_SHORT, R.string.code_too_short),
        LONG(Validator.PROMO_CODE_LONG, R.string.code_too_long),
    }

    fun setInputListener() {
        // AllCaps uppercases characters as they enter the field, whether typed or pasted.
        binding?.inputCode?.filters = arrayOf<InputFilter>(InputFilter.AllCaps())

        binding?.inputCode?.apply {
            afterFocus {
                hideKeyboard()
            }

            afterTextChanged {
                // While typing, fewer than 4 characters runs the short check and more than 19 runs
                // the long check; lengths 4 to 19 run neither check here.
                if (length() < 4) {
                    validate(Validator.PROMO_CODE_SHORT, R.string.code_too_short)
                } else if (length() > 19) {
                    validate(Validator.PROMO_CODE_LONG, R.string.code_too_long)
                }
            }

            setOnKeyListener { _, keyCode, event ->
                when (keyCode) {
                    // Only the release of Enter submits; the press returns false, so one keystroke
                    // submits once.
                    KeyEvent.KEYCODE_ENTER -> {
                        when (event.action) {
                            KeyEvent.ACTION_UP -> {
                                this.clearFocus()
                                submitPromoCode()
                                true

                            }
                            else ->
                                false
                        }
                    }
                    else -> false
                }
            }
        }
    }

    fun setPromoCodeSubmit() {
        binding?.promoCodeSubmitBtn?.apply {
            setOnSingleClickListener {
                submitPromoCode()
            }
        }
    }


    fun submitPromoCode() {
        try {
            //only call redeem api if the code is valid
            if (validatePromoCode()) {
                // The tracked code is the untrimmed text, while the request carries the trimmed
                // text, so " AB12 " is sent as "AB12".
                val promoCode = binding?.inputCode?.text.toString()
                togglePromoCodeLoading(true)
                val redeemCodeObj = RedeemCodeRequest(code = binding?.inputCode?.text.toString().trim())
                // When userSession or api is null, no request is made.
                UserSessionManager.userSession?.api?.redeemPromoCode(redeemCodeObj.code) { success, response, errorMsg ->
                    mainScope.launch {
                        if (success) {
                            response?.let {
                                EventsManager.trackRedeemPromoCode(promoCode, success)
                                // On success, errorMsg holds the text for the success dialog;
                                // without it no dialog appears, but the callback and profile
                                // refresh still run.
                                errorMsg?.let{
                                    showPromoSuccessDialog(it, response.title)
                                }
                                successCallbackLambda?.invoke()
                                // This call is what turns loading off and closes the popup after a
                                // successful redeem.
                                updateUserProfileInfo()
                            }
                        } else {
                            EventsManager.trackRedeemPromoCode(promoCode, success, errorMsg)
                            togglePromoCodeLoading(false)
                            // Falls back to a generic message when the API gives none.
                            showErrorMessage(errorMsg ?: ResourceUtil.getString(R.string.generic_error_message))
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun hidePopup() {
        hideKeyboard()
        super.hidePopup()
    }

    private fun validatePromoCode(): Boolean {
        // Starts true and any failing entry sets it false; all entries are checked so that each
        // validate call can show its own error.
        var valid = true
        try {
            PromoCodeValidation.values().forEach {
                // Entries with a null validator or error string are skipped; both current entries
                // have both.
                if (binding?.inputCode !== null && it.validator !== null && it.errorString !== null) {
                    if (!(binding?.inputCode as EditText).validate(
                            it.validator,
                            it.errorString
                        )
                    ) {
                        valid = false
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
            // An exception during validation counts as invalid, so no request is sent.
            valid = false
        }

        return valid
    }


    fun togglePromoCodeLoading(isLoading: Boolean) {
        // The button is hidden and made unclickable so that a second submit cannot start while a
        // request is running.
        if (isLoading) {
            binding?.promoCodeSubmitBtn?.isClickable = false
            binding?.promoCodeSubmitBtn?.visibility = View.GONE
            binding?.promoLoadingIndicator?.visibility = View.VISIBLE
        } else {
            binding?.promoCodeSubmitBtn?.isClickable = true
            binding?.promoLoadingIndicator?.visibility = View.GONE
            binding?.promoCodeSubmitBtn?.visibility = View.VISIBLE
        }
    }

    fun showPromoSuccessDialog(msg: String, title: String? = null) {
        try {
            NavigationManager.showDialog(
                title ?: ResourceUtil.getString(R.string.success),
                msg,
                ResourceUtil.getString(R.string.ok)
            ) { }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun updateUserProfileInfo() {
        try {
            // When offline, the profile is not refreshed, the popup stays open with the
            // no-connection error, and loading is not turned off on this path.
            if (ConnectivityChecker.isOnline()) {
                UserSessionManager.userSession?.updateProfile()
                togglePromoCodeLoading(false)
                hidePopup()
            } else {
                showErrorMessage(R.string.no_internet_connection)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }


}
