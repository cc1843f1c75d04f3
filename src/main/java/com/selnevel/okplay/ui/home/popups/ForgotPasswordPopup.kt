/*
 * Shows a popup that collects an email address, validates it and sends a password reset request
 * over OkHttp, reporting each outcome through the BasePopup message display. showPopup wires
 * validation on focus changes and Enter-key handling for every FormField, and binds the submit
 * button. Both the button and Enter on the last field lead to handleRequestResetPasswordMethod,
 * which validates all fields, checks connectivity, shows the loading overlay and enqueues the
 * call. OkHttp runs its callbacks on its own threads, so every UI update from them is posted
 * through mainScope, and each callback outcome hides the overlay again.
 */
package com.selnevel.okplay.ui.home.popups

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.user.PasswordResetRequest
import com.selnevel.okplay.databinding.PopupForgotpasswordBinding
import com.selnevel.okplay.network.EndPoint
import com.selnevel.okplay.network.OKApi
import com.selnevel.okplay.util.ConnectivityChecker
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.Validator
import com.selnevel.okplay.util.afterFocus
import com.selnevel.okplay.util.setOnSingleClickListener
import com.selnevel.okplay.util.validate
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber
import java.io.IOException

class ForgotPasswordPopup(activity: AppCompatActivity) :
    BasePopup<PopupForgotpasswordBinding>(activity) {

    override val layoutRes get() = R.layout.popup_forgotpassword

    override val popup: ConstraintLayout? get() = binding?.container
    override val closeButton: View? get() = binding?.headerClose
    override val popupBg: View? get() = binding?.popupBg

    override fun showPopup() {
        super.showPopup()
        setupFieldListeners()

        // Tapping anywhere on the popup body dismisses the keyboard.
        binding?.container?.setOnClickListener {
            hideKeyboard()
        }

        binding?.submitButton?.let { it.setOnSingleClickListener { handleRequestResetPasswordMethod() } }
    }

    override fun didHidePopup() {
        super.didHidePopup()
        // The keyboard is hidden after closing too, so it does not stay on screen once the popup
        // is gone.
        hideKeyboard()
    }

    /**
     * Looks the field up by its resource id under the root, so a FormField whose id is not in this
     * layout gives null and is skipped by every caller.
     */
    private fun getEditText(field: FormField): EditText? = binding?.root?.findViewById(field.fieldId)

    private fun setupFieldListeners() {
        try {
            for (field in FormField.values()) {
                getEditText(field)?.let { editText ->
                    editText.afterFocus {
                        editText.validate(field.validator, field.errorString)
                    }
                    editText.setOnKeyListener { _, keyCode, event ->
                        when {
                            keyCode == KeyEvent.KEYCODE_ENTER -> {
                                // Only the key release acts. The press returns false and is not
                                // consumed, so one Enter stroke triggers a single move or submit.
                                if (event.action == KeyEvent.ACTION_UP) {
                                    editText.clearFocus()
                                    // With EMAIL as the only field, ordinal 0 equals size 1 minus
                                    // 1, so Enter submits at once. Earlier fields in a longer enum
                                    // pass focus to the next field instead.
                                    if (field.ordinal == FormField.values().size - 1) {
                                        handleRequestResetPasswordMethod()
                                    } else {
                                        nextEditText(field)?.requestFocus()
                                    }
                                    true
                                } else false
                            }
                            else -> false
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun nextEditText(field: FormField): EditText? {
        // For EMAIL, nextIndex is 1, which is not below the size of 1, so the result is null.
        val nextIndex = field.ordinal + 1
        return if(nextIndex < FormField.values().size) {
            getEditText(FormField.values()[nextIndex])
        } else {
            null
        }
    }

    private fun validateAll(): Boolean {
        var valid = true
        try {
            // Every field is validated so each one shows its own error
            for (field in FormField.values()) {
                val editText = getEditText(field)
                // A field missing from the layout counts as valid.
                if (editText != null && !editText.validate(field.validator, field.errorString))
                    valid = false
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        return valid
    }

    private fun handleRequestResetPasswordMethod() {
        hideKeyboard()
        try {
            // Returns before any network work when a field fails, leaving its error visible.
            if(!validateAll()) return
            if(ConnectivityChecker.isOnline()) {
                // The overlay is shown only on this path, which is why every outcome below hides
                // it.
                toggleLoading(true)
                val point = EndPoint.PasswordResetRequest
                val resetRequest = PasswordResetRequest(binding?.inputEmail?.text.toString())
                try {
                    val request = Request.Builder()
                        .method(point.method.name, point.requestBody(resetRequest))
                        .url(point.url(null, null))
                        .build()
                    FirebasePerfOkHttpClient.enqueue(
                        OKApi.client.newCall(request),
                        object: Callback {
                            override fun onFailure(call: Call, e: IOException) {
                                mainScope.launch {
                                    toggleLoading(false)
                                    showErrorMessage(R.string.generic_error_message)
                                }
                            }

                            override fun onResponse(call: Call, response: Response) {
                                // use closes the response on every path, including the early
                                // return below.
                                response.use {
                                    if (!response.isSuccessful) {
                                        // Whatever the server returns, the user sees the generic
                                        // message.
                                        OKApi.parseErrorMessage(response)
                                        mainScope.launch {
                                            toggleLoading(false)
                                            showErrorMessage(R.string.generic_error_message)
                                        }
                                        return
                                    }

                                    // A successful status with no body falls to the elvis branch
                                    // and is reported as an error.
                                    response.body?.let {
                                        mainScope.launch {
                                            toggleLoading(false)
                                            // The confirmation names the entered email and then
                                            // closes the popup. Both happen on the main thread.
                                            showErrorMessage(ResourceUtil.getString(R.string.reset_password_requested_message, binding?.inputEmail?.text.toString()))
                                            hidePopup()
                                        }
                                    } ?: mainScope.launch {
                                        toggleLoading(false)
                                        showErrorMessage(R.string.generic_error_message)
                                    }
                                }
                            }
                        }
                    )
                } catch (e: Exception) {
                    // Catches failures while building or enqueuing the request, so the overlay is
                    // hidden and the user gets the generic message.
                    mainScope.launch {
                        toggleLoading(false)
                        showErrorMessage(R.string.generic_error_message)
                    }
                    Timber.e(e)
                }
            } else {
                // When offline, no overlay was shown, so only the message is needed.
                showErrorMessage(R.string.no_internet_connection)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun toggleLoading(show: Boolean) {
        try{
            if(show) {
                binding?.loadingOverlay?.visibility = View.VISIBLE
            } else {
                // GONE removes the overlay from the layout, so it stops covering and blocking the
                // form.
                binding?.loadingOverlay?.visibility = View.GONE
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Declaration order matters: ordinals decide Enter navigation and which field submits the
     * form.
     */
    enum class FormField(
        val fieldId: Int,
        val validator: Validator,
        val errorString: Int
    ) {
        EMAIL(R.id.input_email, Validator.EMAIL, R.string.invalid_email)
    }
}
