/*
 * Lets a user ask for a password-reset email. init sets up notch padding, back navigation,
 * keyboard dismissal and per-field validation driven by the FormField enum. Submitting validates
 * every field, checks connectivity, then sends the email asynchronously through OKApi's OkHttp
 * client with Firebase Performance tracing. The callbacks run off the main thread, so every view
 * change is posted through mainScope. Success shows a toast and navigates to login or onboarding
 * depending on the session, failures hide the loading overlay and show a generic error, and
 * onResume hands pending deep links to DeepLinkHandlerUtil.
 */
package com.selnevel.okplay.ui.forgotPassword

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.selnevel.okplay.MainActivity
import com.selnevel.okplay.R
import com.selnevel.okplay.base.BaseFragment
import com.selnevel.okplay.data.models.user.PasswordResetRequest
import com.selnevel.okplay.databinding.FragmentForgotPasswordBinding
import com.selnevel.okplay.network.EndPoint
import com.selnevel.okplay.network.OKApi
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.util.ConnectivityChecker
import com.selnevel.okplay.util.DeepLinkHandlerUtil
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.Validator
import com.selnevel.okplay.util.afterFocus
import com.selnevel.okplay.util.getNotchHeight
import com.selnevel.okplay.util.mainScope
import com.selnevel.okplay.util.navigateSafe
import com.selnevel.okplay.util.validate
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber
import java.io.IOException

class ForgotPasswordFragment :
    BaseFragment<FragmentForgotPasswordBinding, ForgotPasswordViewModel>(ForgotPasswordViewModel::class) {
    
    /**
     * Each entry ties a view id to its validator and error string. Declaration order is the focus
     * order used by nextEditText and the Enter-key handler, and validateAll checks every entry, so
     * a new entry gets validation and focus handling without other changes.
     */
    enum class FormField(val fieldId: Int, val validator: Validator, val errorString: Int) {
        EMAIL(R.id.input_email, Validator.EMAIL, R.string.invalid_email),
    }
    
    override fun getLayoutRes(): Int {
        return R.layout.fragment_forgot_password
    }
    
    override fun init() {
        
        // The layout setup is wrapped so an IllegalStateException from touching the view tree is
        // logged instead of crashing init.
        try {
            if (isAdded) {
                val vto = binding?.root?.viewTreeObserver
                // This listener is never removed, so it runs on every layout pass and reapplies
                // the padding each time; the inner isAdded check covers passes that happen after
                // the fragment is detached.
                vto?.addOnGlobalLayoutListener {
                    if (isAdded) {
                        val notchHeight = activity?.getNotchHeight()
                        notchHeight?.let {
                            // The notch height becomes the container's top padding, which pushes
                            // the content below the display cutout.
                            binding?.container?.setPadding(0, it, 0, 0)
                        }
                    }
                }
            }
        } catch (e: java.lang.IllegalStateException) {
            Timber.e(e)
        }

        // Set up toolbar
        setToolbar()
        
        // Set up field listeners
        setupFieldListeners()
        
        // Touch listeners to dismiss keyboard
        binding?.toolbarTop?.setOnClickListener { hideKeyboard() }
        // Tapping the toolbar or the empty background dismisses the keyboard.
        binding?.container?.setOnClickListener { hideKeyboard() }
        
        // Set up submit button
        binding?.submitButton?.setOnClickListener { handleRequestResetPasswordMethod() }
    }
    
    /**
     * Sets up the toolbar with back navigation
     */
    private fun setToolbar() {
        binding?.toolbarTop?.setNavigationOnClickListener {
            // The back arrow goes to login through the generated navigation action rather than by
            // popping the back stack.
            gotoLogin()
        }
    }
    
    /**
     * Helper function to get EditText from FormField
     */
    private fun editText(field: FormField): EditText? {
        // The view is looked up from the root on each call. It returns null when the binding is
        // gone or the id is not in the layout, and callers then skip that field.
        return binding?.root?.findViewById(field.fieldId)
    }
    
    /**
     * Helper function to get next EditText in sequence
     */
    private fun nextEditText(field: FormField): EditText? {
        val nextIndex = field.ordinal + 1
        // With only EMAIL (ordinal 0), nextIndex is 1, which is not below the size of 1, so the
        // result is null.
        return if (nextIndex < FormField.values().size) editText(FormField.values()[nextIndex]) else null
    }
    
    /**
     * Sets up listeners for all fields to handle focus and validation
     */
    private fun setupFieldListeners() {
        // Set up listeners for each field
        try {
            FormField.values().forEach { field ->
                editText(field)?.let { editText ->
                    // Validation on focus change
                    editText.afterFocus {
                        // Uses the same validator and error string as validateAll, so the error
                        // shown here matches the one shown on submit.
                        editText.validate(field.validator, field.errorString)
                    }
                    
                    // Handle return key presses
                    editText.setOnKeyListener { _, keyCode, event ->
                        if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                            editText.clearFocus()
                            
                            // If last field, attempt submission
                            if (field.ordinal == FormField.values().size - 1) {
                                // Since EMAIL is the only field and therefore always last, Enter
                                // in it submits the form.
                                handleRequestResetPasswordMethod()
                            } else {
                                // Focus on next field
                                val nextField = nextEditText(field)
                                nextField?.requestFocus()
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
     * Validates all fields in the form
     */
    private fun validateAll(): Boolean {
        // Starts true and is only ever cleared. Every field is validated even after one fails, so
        // each invalid field shows its own error. A field whose EditText is not found is skipped
        // and counts as valid.
        var isValid = true

        try {
            FormField.values().forEach { field ->
                editText(field)?.let { editText ->
                    if (!editText.validate(field.validator, field.errorString)) {
                        isValid = false
                    }
                }
            }

        } catch (e: Exception) {
            Timber.e(e)
        }

        return isValid
    }
    
    /**
     * Navigates to login screen
     */
    private fun gotoLogin() {
        try {
            navigateSafe(ForgotPasswordFragmentDirections.actionForgotPasswordFragmentToLoginFragment())
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
    
    /**
     * Navigates to onboarding screen
     */
    private fun gotoOnboarding() {
        try {
            navigateSafe(ForgotPasswordFragmentDirections.actionForgotPasswordFragmentToOnboardingFragment())
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Handles password reset request submission
     */
    private fun handleRequestResetPasswordMethod() {
        // The keyboard is hidden first so any validation errors or the loading overlay are not
        // covered by it.
        hideKeyboard()

        try {
            // Validate all fields
            if (validateAll()) {
                // Check if we have an internet connection
                if (ConnectivityChecker.isOnline()) {
                    // Show loading state
                    toggleLoading(true)

                    val api = OKApi
                    val point = EndPoint.PasswordResetRequest
                    val request = PasswordResetRequest(binding?.inputEmail?.text.toString())

                    try {
                        // The HTTP method name and serialized body come from the endpoint
                        // definition, so the request shape is set by
                        // EndPoint.PasswordResetRequest.
                        val builder = Request.Builder()
                            .method(point.method.name, point.requestBody(request))
                            .url(point.url(null, null))

                        // The call is enqueued asynchronously, and its callbacks arrive on an
                        // OkHttp background thread, which is why each UI update below is launched
                        // on mainScope.
                        FirebasePerfOkHttpClient.enqueue(
                            api.client.newCall(builder.build()),
                            object : Callback {
                                override fun onFailure(call: Call, e: IOException) {
                                    // The API-unreachable popup appears only while the device
                                    // reports being online, so a lost connection does not show it.
                                    // In both cases the loading overlay is hidden and the generic
                                    // error appears.
                                    if (ConnectivityChecker.isOnline()) {
                                        NavigationManager.presentApiNotReachablePopup()
                                    }

                                    mainScope.launch {
                                        toggleLoading(false)
                                        showErrorMessage(R.string.generic_error_message)
                                    }
                                }

                                override fun onResponse(call: Call, response: Response) {
                                    // use closes the response once the block ends, including on
                                    // the early return for a missing body.
                                    response.use {
                                        if (!response.isSuccessful) {
                                            // Parse error response
                                            OKApi.parseErrorMessage(response)

                                            mainScope.launch {
                                                toggleLoading(false)
                                                showErrorMessage(R.string.generic_error_message)
                                            }
                                        } else {
                                            val body = response.body
                                            // A successful status with no body is handled like a
                                            // failure.
                                            if (body == null) {
                                                // Empty response body
                                                mainScope.launch {
                                                    toggleLoading(false)
                                                    showErrorMessage(R.string.generic_error_message)
                                                }
                                                return
                                            }

                                            // Hide the API-not-reachable popup
                                            NavigationManager.apiNotReachablePopup?.hidePopup()

                                            mainScope.launch {
                                                toggleLoading(false)
                                                showToastMessage(
                                                    ResourceUtil.getString(
                                                        R.string.reset_password_requested_message,
                                                        binding?.inputEmail?.text.toString()
                                                    )
                                                )
                                                
                                                // Logged-out users go back to login, while logged-in
                                                // users go to onboarding.
                                                if (UserSessionManager.isLoggedIn.not()) {
                                                    gotoLogin()
                                                } else {
                                                    gotoOnboarding()
                                                }
                                            }
                                        }
                                    }
                                }
                            })
                    } catch (e: Exception) {
                        // An error while building or enqueueing the request resets the UI the same
                        // way a network failure does.
                        mainScope.launch {
                            toggleLoading(false)
                            showErrorMessage(R.string.generic_error_message)
                        }
                        Timber.e(e)
                    }
                } else {
                    // Show no connection message
                    showErrorMessage(R.string.no_internet_connection)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
    
    
    /**
     * Toggles loading state UI
     */
    private fun toggleLoading(isLoading: Boolean) {
        try {
            // GONE removes the overlay from layout entirely rather than leaving an invisible view
            // that still takes up space.
            binding?.loadingOverlay?.visibility = if (isLoading) View.VISIBLE else View.GONE
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Hides keyboard and system UI
     */
    private fun hideKeyboard() {
        try {
            // Check if the fragment is attached
            if (!isAdded) {
                // requireContext throws when the fragment is detached, so the method returns early
                // in that case.
                return
            }
            
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The window token comes from the binding root, so nothing is hidden if the binding is
            // already gone.
            imm.hideSoftInputFromWindow(binding?.root?.windowToken, 0)
            (activity as? MainActivity)?.hideSystemUI()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
    
    override fun onResume() {
        // Pending unauthenticated deep links are checked on every resume, after the superclass has
        // finished its own resume work.
        super.onResume()
        
        // Handle any pending deeplinks
        DeepLinkHandlerUtil.handleUnauthenticatedDeeplinkIfNeeded(this)
    }
}
