/*
 * Runs a password reset screen that takes a reset token from the fragment arguments, checks the
 * new password twice and sends it to the server. The token is stored on the view model in init and
 * read back when the request is built. Submitting starts from the button or from Enter on the last
 * field and goes through handleResetPasswordMethod. That method validates, checks connectivity,
 * shows the loading overlay and enqueues an OkHttp call. Its callbacks run off the main thread, so
 * each outcome posts UI work through mainScope to hide the overlay and show a message, or to show
 * a toast and open the login screen.
 */
package com.selnevel.okplay.ui.recoverPassword

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.selnevel.okplay.MainActivity
import com.selnevel.okplay.MoshiInstance
import com.selnevel.okplay.R
import com.selnevel.okplay.base.BaseFragment
import com.selnevel.okplay.data.models.user.PasswordReset
import com.selnevel.okplay.databinding.FragmentResetPasswordBinding
import com.selnevel.okplay.network.EndPoint
import com.selnevel.okplay.network.OKApi
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.util.ConnectivityChecker
import com.selnevel.okplay.util.Validator
import com.selnevel.okplay.util.afterFocus
import com.selnevel.okplay.util.getNotchHeight
import com.selnevel.okplay.util.mainScope
import com.selnevel.okplay.util.navigateSafe
import com.selnevel.okplay.util.validate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber
import java.io.IOException

/**
 * Binds FragmentResetPasswordBinding to ResetPasswordViewModel. All view access goes through the
 * nullable binding, so calls made after the view is gone do nothing instead of throwing.
 */
class ResetPasswordFragment : BaseFragment<FragmentResetPasswordBinding, ResetPasswordViewModel>(
    ResetPasswordViewModel::class
) {

    override fun getLayoutRes(): Int = R.layout.fragment_reset_password

    override fun init() {
        // Once the layout is drawn, apply the notch height as top padding of the container view.
        try {
            if (isAdded) {
                // The listener is never removed, so the notch padding is applied again on every
                // layout pass, not only the first.
                binding?.root?.viewTreeObserver?.addOnGlobalLayoutListener { adjustForNotch() }
            }
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }

        // Without a reset_token argument, the view model's token is left as it was and is sent
        // unchanged with the request.
        arguments?.let {
            it.getString("reset_token")?.let { resetToken ->
                lifecycleScope.launch(Dispatchers.Main) {
                    viewModel.resetPasswordToken = resetToken
                }
            }
        }
        setToolbar()
        setupFieldListeners()
        binding?.toolbarTop?.setOnClickListener { hideKeyboard() }
        binding?.container?.setOnClickListener { hideKeyboard() }

        binding?.buttonResetPassword?.setOnClickListener {
            handleResetPasswordMethod()
        }
    }

    private fun adjustForNotch() {
        if (isAdded) {
            val notchHeight = activity?.getNotchHeight()
            notchHeight?.let {
                binding?.container?.setPadding(0, it, 0, 0)
            }
        }
    }

    private fun setToolbar() {
        binding?.toolbarTop?.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
    }

    /**
     * Declaration order matters: ordinal drives focus movement, and the last constant is treated
     * as the submit field. Both fields use the same PASSWORD validator and error string, so
     * matching is checked separately in validateAll.
     */
    enum class FormField(val fieldId: Int, val validator: Validator, val errorString: Int) {
        PASSWORD(R.id.input_new_password, Validator.PASSWORD, R.string.invalid_password),
        CONFIRMPASSWORD(R.id.input_confirm_password, Validator.PASSWORD, R.string.invalid_password)
    }

    private fun FormField.editText(): EditText? {
        return binding?.root?.findViewById(fieldId)
    }

    /**
     * Resolves the next field by ordinal. PASSWORD (0) gives CONFIRMPASSWORD, since 1 < 2.
     * CONFIRMPASSWORD (1) gives null, since 2 < 2 is false.
     */
    private fun FormField.nextEditText(): EditText? =
        if (ordinal + 1 < FormField.values().size) FormField.values()[ordinal + 1].editText() else null

    private fun setupFieldListeners() {
        try {
            for (field in FormField.values()) {
                field.editText()?.let {
                    // Each field is checked with its own validator and error string through the
                    // afterFocus hook, so problems show while the user moves between fields.
                    it.afterFocus {
                        it.validate(field.validator, field.errorString)
                    }
                    // Only Enter on key-up is consumed (returns true); key-down and other keys
                    // return false and pass through. Focus is cleared first, then either moves to
                    // the next field or triggers a submit from the last one.
                    it.setOnKeyListener { _, keyCode, event ->
                        if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                            it.clearFocus()
                            if (field.ordinal == FormField.values().size - 1) {
                                handleResetPasswordMethod()
                            } else {
                                field.nextEditText()?.requestFocus()
                            }
                            true
                        } else {
                            false
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Returns false when the passwords differ, showing only the match message and skipping
     * per-field checks. If the match check throws, the current result (true) is returned.
     * Otherwise every field is validated.
     */
    private fun validateAll(): Boolean {
        var result = true
        try {
            val valuesMatched: Boolean = binding?.inputNewPassword?.text?.toString()
                ?.equals(binding?.inputConfirmPassword?.text.toString())!!
            if (!valuesMatched) {
                result = false
                // Example: "secret1" against "secret2" fails here, and neither field gets its own
                // validator error.
                showErrorMessage(getString(R.string.confirm_password_must_match))
                return false
            }
        } catch (e: Exception) {
            Timber.e(e)
            return result
        }

        // The loop does not stop at the first failure, so each invalid field gets its error marked
        // in one pass.
        for (field in FormField.values()) {
            try {
                field.editText()?.let {
                    val valid = it.validate(field.validator, field.errorString)
                    if (!valid) {
                        result = false
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
                return result
            }
        }
        return result
    }

    private fun gotoLogin() {
        try {
            navigateSafe(
                ResetPasswordFragmentDirections.actionResetPasswordFragmentToLoginFragment()
            )
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Any exception from validation is logged and dropped, leaving the screen as it was.
     */
    private fun handleResetPasswordMethod() {
        hideKeyboard()
        try {
            if (validateAll()) {
                if (ConnectivityChecker.isOnline()) {
                    // The overlay is shown only once a request is about to be sent. Each failure
                    // path below posts toggleLoading(false) to hide it again.
                    toggleLoading(true)
                    val endPoint = EndPoint.PasswordReset
                    val passwordReset = PasswordReset(
                        viewModel.resetPasswordToken,
                        binding?.inputNewPassword?.text.toString(),
                        binding?.inputConfirmPassword?.text.toString()
                    )
                    try {
                        // The HTTP method, body and URL all come from EndPoint.PasswordReset. The
                        // body is built from the token and both typed passwords.
                        val request = Request.Builder()
                            .method(endPoint.method.name, endPoint.requestBody(passwordReset))
                            .url(endPoint.url(null, null))
                        // The call is enqueued through the Firebase Performance wrapper, so it
                        // runs asynchronously and is traced. Callbacks arrive on an OkHttp worker
                        // thread.
                        FirebasePerfOkHttpClient.enqueue(
                            OKApi.client.newCall(request.build()),
                            object : Callback {
                                override fun onFailure(call: Call, e: IOException) {
                                    // An IOException while the device reports being online is
                                    // taken as the API being unreachable, and the popup is shown.
                                    // The overlay is hidden and a generic error is shown either
                                    // way.
                                    if (ConnectivityChecker.isOnline()) {
                                        NavigationManager.presentApiNotReachablePopup()
                                    }
                                    mainScope.launch {
                                        toggleLoading(false)
                                        showErrorMessage(R.string.generic_error_message)
                                    }
                                }

                                override fun onResponse(call: Call, response: Response) {
                                    // use closes the response on every path, including the early
                                    // return after an unsuccessful status.
                                    response.use {
                                        if (!response.isSuccessful) {
                                            // The error reason is read here, before the coroutine
                                            // is launched, because the response is closed once the
                                            // use block ends.
                                            val reason = OKApi.parseErrorMessage(response)
                                            mainScope.launch {
                                                toggleLoading(false)
                                                // A server reason that is null or empty falls back
                                                // to the generic message.
                                                if (!reason.isNullOrEmpty()) {
                                                    showErrorMessage(reason)
                                                } else {
                                                    showErrorMessage(R.string.generic_error_message)
                                                }
                                            }
                                            return
                                        }
                                        val data = response.body
                                        if (data == null) {
                                            mainScope.launch {
                                                toggleLoading(false)
                                                showErrorMessage(R.string.generic_error_message)
                                            }
                                        } else {
                                            // A successful body clears any api-not-reachable popup
                                            // left from an earlier failure, then shows the success
                                            // toast and navigates to login.
                                            NavigationManager.apiNotReachablePopup?.hidePopup()
                                            if (Void::class.java == Void::class.java) {
                                                mainScope.launch {
                                                    toggleLoading(false)
                                                    showToastMessage(R.string.reset_password_success_message)
                                                    gotoLogin()
                                                }
                                            } else {
                                                MoshiInstance().adapter(Void::class.java).lenient()
                                                    .fromJson(data.string())
                                                mainScope.launch {
                                                    toggleLoading(false)
                                                    showToastMessage(R.string.reset_password_success_message)
                                                    gotoLogin()
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        )
                    } catch (e: Exception) {
                        // Failures while building or enqueuing the request get the same cleanup as
                        // a network failure: the overlay is hidden and a generic error is shown.
                        mainScope.launch {
                            toggleLoading(false)
                            showErrorMessage(R.string.generic_error_message)
                        }
                        Timber.e(e)
                    }
                } else {
                    // When offline, no request is made and the overlay is never shown.
                    showErrorMessage(R.string.no_internet_connection)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun toggleLoading(show: Boolean) {
        try {
            // Errors from changing visibility are logged instead of thrown, so callback paths can
            // call this at any time.
            binding?.loadingOverlay?.visibility =
                if (show) View.VISIBLE else View.GONE
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun hideKeyboard() {
        try {
            // The isAdded check comes first because requireContext throws once the fragment is
            // detached.
            if (!isAdded) {
                return
            }
            val imm =
                requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Uses the root view's window token to close the soft keyboard, then hides system UI
            // again when the host is MainActivity.
            imm.hideSoftInputFromWindow(binding?.root?.windowToken, 0)
            // hide system UI
            (activity as? MainActivity)?.hideSystemUI()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
