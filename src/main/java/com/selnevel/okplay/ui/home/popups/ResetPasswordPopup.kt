/*
 * Shows a popup form where the user enters and confirms a new password, which is submitted
 * together with the reset token given at construction. showPopup wires focus and key listeners on
 * each field and the reset button, and both the button and pressing Enter on the last field lead
 * to handleResetPasswordMethod. That method checks that the two entries match and pass the
 * password validator, then checks connectivity. It then enqueues an OkHttp request through the
 * Firebase Performance wrapper. The callback's outcome is posted to the main scope by onResult,
 * which hides the loading overlay and either opens login or shows an error.
 */
package com.selnevel.okplay.ui.home.popups

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.user.PasswordReset
import com.selnevel.okplay.databinding.PopupResetpasswordBinding
import com.selnevel.okplay.network.EndPoint
import com.selnevel.okplay.network.OKApi
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.util.ConnectivityChecker
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.Validator
import com.selnevel.okplay.util.afterFocus
import com.selnevel.okplay.util.mainScope
import com.selnevel.okplay.util.setOnSingleClickListener
import com.selnevel.okplay.util.validate
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber
import java.io.IOException

/**
 * The token is sent unchanged as the first value of the PasswordReset request body.
 */
class ResetPasswordPopup(activity: AppCompatActivity, private val resetPasswordToken: String): BasePopup<PopupResetpasswordBinding>(activity) {

    /**
     * These three views are read through binding on each access, so they are null whenever binding
     * is null.
     */
    override val popup get() = binding?.container
    override val closeButton get() = binding?.headerClose
    override val popupBg get() = binding?.popupBg

    override val layoutRes: Int get() = R.layout.popup_resetpassword

    /**
     * Listeners are attached after super.showPopup(), and every lookup goes through binding, so a
     * null binding means nothing is attached.
     */
    override fun showPopup() {
        super.showPopup()
        setupFieldListeners()
        binding?.container?.setOnClickListener { hideKeyboard() }
        binding?.buttonResetPassword?.setOnSingleClickListener {
            handleResetPasswordMethod()
        }
    }

    /**
     * Returns the edit text of this [FormField]
     */
    private fun FormField.editText(): EditText? = binding?.root?.findViewById(fieldId)

    /**
     * Returns the edit text of the [FormField] following this one
     */
    @Suppress("WeakerAccess")
    internal fun FormField.nextEditText(): EditText? {
        // Follows declaration order: PASSWORD (ordinal 0) gives CONFIRMPASSWORD's field, while
        // CONFIRMPASSWORD (ordinal 1) gives next = 2, which equals the size of 2, so the result is
        // null.
        val next = ordinal + 1
        return if (next < FormField.values().size) FormField.values()[next].editText() else null
    }

    /**
     * Sets up the field listener to listen for field selection
     */
    private fun setupFieldListeners() {
        try {
            FormField.values().forEach {
                it.editText()?.apply {
                    // Listen for when the field comes in/out of focus
                    afterFocus {
                        // Each focus change re-runs the field's own validator and shows its error
                        // string if the value fails.
                        validate(it.validator, it.errorString)
                    }

                    // Listen for key presses, to handle when the keyboard "next" action is pressed
                    setOnKeyListener { _, keyCode, event ->
                        if (keyCode == KeyEvent.KEYCODE_ENTER) {
                            // Only the key-up half of Enter is acted on, so one press moves focus
                            // or submits once; the key-down event falls through and returns false.
                            if (event.action == KeyEvent.ACTION_UP) {
                                clearFocus()

                                // Focus next field if possible
                                if (it.ordinal != FormField.values().size - 1) {
                                    it.nextEditText()?.requestFocus()
                                // If not, we are at the last element in order and should attempt the reset
                                } else {
                                    handleResetPasswordMethod()
                                }

                                // Returning true consumes the Enter release so the EditText does
                                // not also handle it.
                                return@setOnKeyListener true
                            }
                        }

                        return@setOnKeyListener false
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Validates all the fields on the view
     * @return whether the form is valid
     */
    private fun validateAll(): Boolean {
        var valid = true
        try {
            // Validate the forms
            valid = binding!!.inputNewPassword.text.toString()==binding!!.inputConfirmPassword.text.toString()
            if(!valid){
             showErrorMessage(ResourceUtil.getString(R.string.confirm_password_must_match))
             return false
            }
            // There is no early exit here, so every field runs its validator and shows its own
            // error even after one has already failed.
            FormField.values().forEach { it.editText()?.apply { if (!validate(it.validator, it.errorString)) valid = false } }
        } catch (e: Exception) {
            Timber.e(e)
        }

        return valid
    }
    internal fun handleResetPasswordMethod() {
        hideKeyboard()
        try {
            // Ensure the form is valid before attempting the reset
            if (validateAll()) {
                // Ensure they are online before attempting to submit
                if (ConnectivityChecker.isOnline()) {
                    toggleLoading(true)
                    val point = EndPoint.PasswordReset
                    val reset = PasswordReset(resetPasswordToken, binding?.inputNewPassword?.text.toString(), binding?.inputConfirmPassword?.text.toString())

                    // Shows the outcome of the request on the main thread
                    fun onResult(success: Boolean, errorMessage: String?) {
                        mainScope.launch {
                            toggleLoading(false)
                            if (success) {
                                showErrorMessage(R.string.reset_password_success_message)
                                NavigationManager.dismissAllPopups()
                                NavigationManager.presentLogin()
                            } else {
                                // Display general error if the server gave none
                                if(errorMessage.isNullOrEmpty())
                                {
                                    showErrorMessage(R.string.generic_error_message)}
                                else {
                                showErrorMessage(errorMessage)}
                            }
                        }
                    }

                    try {
                        // The HTTP method and body come from the endpoint definition, with the
                        // reset object as its payload.
                        val request = Request.Builder()
                            .method(point.method.name, point.requestBody(reset))
                            .url(point.url(null, null))
                            .build()
                        // The call is enqueued asynchronously, so this method returns while the
                        // loading overlay is still showing.
                        FirebasePerfOkHttpClient.enqueue(OKApi.client.newCall(request), object : Callback {
                            override fun onFailure(call: Call, e: IOException) {
                                onResult(false, null)
                            }

                            override fun onResponse(call: Call, response: Response) {
                                // use closes the response on every branch, including after the
                                // error body is parsed.
                                response.use {
                                    if (!response.isSuccessful) {
                                        onResult(false, OKApi.parseErrorMessage(response))
                                    } else if (response.body != null) {
                                        onResult(true, null)
                                    } else {
                                        onResult(false, null)
                                    }
                                }
                            }
                        })
                    } catch (e: Exception) {
                        // If building or enqueueing the request throws, onResult still runs, so
                        // the overlay is hidden and the generic error appears.
                        onResult(false, null)
                        Timber.e(e)
                    }
                } else {
                    showErrorMessage(R.string.no_internet_connection)
                }
            }
        } catch (e: Exception) { Timber.e(e) }
    }

    /**
     * Toggles the loading overlay
     */

    internal fun toggleLoading(show: Boolean) {
        try {
            // GONE rather than INVISIBLE, so the hidden overlay takes no layout space.
            if (show) binding?.loadingOverlay?.visibility = View.VISIBLE else binding?.loadingOverlay?.visibility = View.GONE
        } catch (e: Exception) { Timber.e(e) }
    }

    /**
     * The reset password form
     */
    enum class FormField(val fieldId: Int, val validator: Validator, val errorString: Int) {
        /**
         * Declaration order sets the Enter-key focus chain and decides which field submits, so
         * reordering these entries changes that behaviour.
         */
        PASSWORD(R.id.input_new_password, Validator.PASSWORD, R.string.invalid_password),
        CONFIRMPASSWORD(R.id.input_confirm_password, Validator.PASSWORD, R.string.invalid_password)
    }
}
