/*
 * Shows a login popup that either signs the user in silently with a supplied token or displays an
 * email/password form. The form fields are described by a private enum whose declaration order
 * drives focus movement and submission on Enter, and validation runs on focus changes and again
 * before submitting. Submission flows from handleUserLoginMethod to submitLogin, which enqueues an
 * OkHttp request and routes each network outcome through a local handleResult that switches back
 * to mainScope. A successful result creates the user session and fetches rewards on ioScope, then
 * dismisses all popups. Listeners are attached in setupUI and replaced when the popup hides.
 */
package com.selnevel.okplay.ui.home.popups

import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.selnevel.okplay.MoshiInstance
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.user.LoginData
import com.selnevel.okplay.data.models.user.UserAuthModel
import com.selnevel.okplay.databinding.PopupLoginBinding
import com.selnevel.okplay.fromJsonOrNull
import com.selnevel.okplay.network.EndPoint
import com.selnevel.okplay.network.OKApi
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.util.ConnectivityChecker
import com.selnevel.okplay.util.Validator
import com.selnevel.okplay.util.afterFocus
import com.selnevel.okplay.util.setOnSingleClickListener
import com.selnevel.okplay.util.validate
import java.io.IOException
import kotlin.io.use
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

class LoginPopup(private val activity: AppCompatActivity) : BasePopup<PopupLoginBinding>(activity) {

    override val popup: ConstraintLayout? get() = binding?.container

    override val closeButton: View? get() = binding?.headerClose

    override val popupBg: View? get() = binding?.popupBg

    override val layoutRes get() = R.layout.popup_login

    /**
     * With a token, the form is shown only if the token login fails, which happens when the
     * completion receives false. Without a token, the form is shown straight away.
     */
    fun showPopup(token: String? = null) {
        if (token != null) {
            processAuthToken(token) { didLogin ->
                if (!didLogin) {
                    super.showPopup()
                    setupUI()
                }
            }
        } else {
            super.showPopup()
            setupUI()
        }
    }

    private fun setupUI() {
        // Setup fields first
        setupFieldListeners()

        // setup buttons
        setSignInButtonListener()
        setPreviousSignInClickListener()

        // setup links
        binding?.forgotPasswordLink?.setOnSingleClickListener { NavigationManager.presentForgotPassword() }

        // Tapping the popup background outside the fields dismisses the soft keyboard.
        binding?.container?.setOnClickListener { hideKeyboard() }
    }

    override fun didHidePopup() {
        super.didHidePopup()
        hideKeyboard()
        // Swaps the validating focus callback for a no-op and clears the key listeners, so a
        // hidden popup's fields no longer validate or submit.
        removeFieldListeners()
    }

    /**
     * Declaration order is significant. The ordinal picks the next field for Enter, and the last
     * entry triggers submission, so a field added after PASSWORD would become the submitting
     * field.
     */
    private enum class FormField(val fieldId: Int, val validator: Validator, val errorString: Int) {
        EMAIL(R.id.login_input_email, Validator.REQUIRED, R.string.invalid_required),
        PASSWORD(R.id.login_input_password, Validator.REQUIRED, R.string.invalid_required)
    }

    private fun FormField.editText(): EditText? {
        return binding?.root?.findViewById<EditText>(this.fieldId)
    }

    private fun FormField.nextEditText(): EditText? {
        // For example, EMAIL (ordinal 0) gives 0 + 1 < 2, so it returns PASSWORD's EditText.
        // PASSWORD (ordinal 1) gives 2 < 2, which is false, so it returns null.
        return if (this.ordinal + 1 < FormField.values().size) FormField.values()[this.ordinal + 1].editText()
        else {
            null
        }
    }

    private fun setupFieldListeners() {
        try {
            FormField.values().forEach { field ->
                field.editText()?.let {
                    it.afterFocus {
                        it.validate(field.validator, field.errorString)
                    }
                    // Only the ACTION_UP of Enter is consumed. The key-down event and every other
                    // key return false, so they keep their default handling.
                    it.setOnKeyListener { view, i, keyEvent ->
                        if (i == KeyEvent.KEYCODE_ENTER) {
                            if (keyEvent.action == KeyEvent.ACTION_UP) {
                                it.clearFocus()
                                if (field.ordinal == FormField.values().size - 1) {
                                    // Last field focused, so now submit
                                    handleUserLoginMethod()
                                } else {
                                    // Go to next field
                                    field.nextEditText()?.requestFocus()
                                }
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

    private fun removeFieldListeners() {
        try {
            FormField.values().forEach { field ->
                field.editText()?.let {
                    it.afterFocus {
                        // Do nothing, replaces the validating focus callback
                    }
                    it.setOnKeyListener(null)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun validateAll(): Boolean {
        var isValid = true
        // Every field is validated without stopping at the first failure, so each invalid field
        // gets its own error. A field whose EditText is not found is skipped and counts as valid.
        FormField.values().forEach { field -> field.editText()?.let { if (!it.validate(field.validator, field.errorString)) isValid = false} }
        return isValid
    }

    private fun setSignInButtonListener() {
        binding?.buttonSignIn?.setOnClickListener {
            handleUserLoginMethod()
        }
    }

    private fun setPreviousSignInClickListener() {
        binding?.prevSignInLink?.setOnClickListener {
            try {
                hideKeyboard()
                // Clears the keyboard first, then hands the link to an external browser. If no
                // activity can handle the intent, the exception is logged and ignored.
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/sso_offboard"))
                activity.startActivity(browserIntent)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    private fun handleUserLoginMethod() {
        try {
            hideKeyboard()
            // An invalid form stops here with no request. If the device is offline, an error is
            // shown instead of sending the request.
            if (validateAll()) {
                if (ConnectivityChecker.isOnline()) {
                    val email = binding?.loginInputEmail?.text.toString()
                    val password = binding?.loginInputPassword?.text.toString()
                    submitLogin(email, password)
                } else {
                    showErrorMessage(R.string.no_internet_connection)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Only the token path passes a completion. It is invoked on mainScope after the loading
     * overlay is hidden, with true exactly when a UserAuthModel was obtained.
     */
    private fun submitLogin(email: String, password: String, completion: ((Boolean) -> Unit)? = null) {
        try {
            toggleLoading(true)
            hideKeyboard()

            // Delivers the login result on the main scope
            fun handleResult(userResult: UserAuthModel?, errorMessage: String?) {
                // OkHttp delivers its callbacks off the main thread, so all UI work here is posted
                // to mainScope.
                mainScope.launch {
                    toggleLoading(false)
                    if (userResult != null) {
                        updateUiWithUser(userResult)
                    } else if (errorMessage.isNullOrEmpty()) {
                        showErrorMessage(R.string.generic_error_message)
                    } else {
                        showErrorMessage(errorMessage)
                    }
                    completion?.invoke(userResult != null)
                }
            }

            val endPoint = EndPoint.Login
            try {
                val request = Request.Builder()
                    .method(endPoint.method.name, endPoint.requestBody(LoginData(email, password)))
                    .url(endPoint.url(null, null))
                    .build()
                // The call is wrapped so that Firebase Performance records it. enqueue returns
                // immediately, and the result arrives in the callback below.
                FirebasePerfOkHttpClient.enqueue(OKApi.client.newCall(request), object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        handleResult(null, null)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // use closes the response on every path, including the early return for an
                        // unsuccessful status.
                        response.use {
                            if (!response.isSuccessful) {
                                // A non-2xx status shows the server's parsed error message, or the
                                // generic one if that message is null or empty.
                                handleResult(null, OKApi.parseErrorMessage(response))
                                return
                            }
                            val body = response.body
                            if (body != null) {
                                val userResult = MoshiInstance().adapter(UserAuthModel::class.java).fromJsonOrNull(body)
                                handleResult(userResult, null)
                            } else {
                                handleResult(null, null)
                            }
                        }
                    }
                })
            } catch (e: Exception) {
                // If building or enqueuing the request throws, the loading overlay is still hidden
                // and the generic error is shown.
                handleResult(null, null)
                Timber.e(e)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun updateUiWithUser(model: UserAuthModel) {
        // The session is created before rewards are fetched. Popups are dismissed on the main
        // thread only after both steps have run.
        ioScope.launch {
            UserSessionManager.createUserSession(model)
            UserSessionManager.fetchRewards()
            mainScope.launch { NavigationManager.dismissAllPopups() }
        }
    }

    /**
     * Visibility changes are posted to mainScope, so this can be called from any thread.
     */
    private fun toggleLoading(show: Boolean) {
        mainScope.launch {
            if (show) {
                binding?.loadingOverlay?.visibility = View.VISIBLE
            } else {
                binding?.loadingOverlay?.visibility = View.GONE
            }
        }
    }

    private fun processAuthToken(token: String, completion: (Boolean) -> Unit) {
        // The token is sent as the password, with the literal "token" as the email, through the
        // same endpoint. This skips form validation and the connectivity check.
        submitLogin("token", token, completion)
    }
}
