/*
 * Shows the sign-up screen, where the user enters a name, an email and a password, and creates an
 * account on the server. Input is checked field by field as focus leaves each field, and all
 * fields are checked again on submit. A valid form is sent as an OkHttp request built from
 * EndPoint.Register. The reply comes back on an OkHttp worker thread, so every outcome goes
 * through onRegistrationResult, which moves the UI work onto mainScope. On success the user
 * session is created and the app navigates home. The two fine-print texts are spannables whose
 * bold, clickable words open web views.
 */
package com.selnevel.okplay.ui.registration

import android.content.Context
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.selnevel.okplay.MainActivity
import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.R
import com.selnevel.okplay.base.BaseFragment
import com.selnevel.okplay.data.models.user.RegisterNewUser
import com.selnevel.okplay.data.models.user.UserAuthModel
import com.selnevel.okplay.databinding.FragmentRegistrationBinding
import com.selnevel.okplay.network.EndPoint
import com.selnevel.okplay.network.OKApi
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.util.AppsFlyerUtil
import com.selnevel.okplay.util.ConnectivityChecker
import com.selnevel.okplay.util.DeepLinkHandlerUtil
import com.selnevel.okplay.util.EventsManager
import com.selnevel.okplay.util.RemoteConfigUtil
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.Validator
import com.selnevel.okplay.util.afterFocus
import com.selnevel.okplay.util.getNotchHeight
import com.selnevel.okplay.util.mainScope
import com.selnevel.okplay.util.navigateSafe
import com.selnevel.okplay.util.setOnSingleClickListener
import com.selnevel.okplay.util.validate
import com.selnevel.okplay.MoshiInstance
import io.noties.markwon.core.spans.CustomTypefaceSpan
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber
import java.io.IOException

/**
 * Views are always reached through the nullable binding with safe calls, so a call made after the
 * view is gone is skipped rather than crashing.
 */
class RegistrationFragment : BaseFragment<FragmentRegistrationBinding, RegistrationViewModel>(RegistrationViewModel::class) {

    override fun getLayoutRes(): Int {
        return R.layout.fragment_registration
    }

    /**
     * The global layout listener runs on every layout pass and applies the notch height as top
     * padding each time. It checks isAdded again inside the callback because a layout pass can
     * come after the fragment is detached.
     */
    override fun init() {
        try {
            if (isAdded) {

                binding?.root?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {

                        if (isAdded) {

                            this@RegistrationFragment.activity?.let {
                                val notchHeight = it.getNotchHeight()
                                if (notchHeight != null) {
                                    binding?.layout?.setPadding(0, notchHeight, 0, 0)
                                }
                            }
                        }
                    }
                })

            }
        } catch (e: IllegalStateException) {
            // Only IllegalStateException is caught here, and it is logged, so a failure while
            // adding the listener does not stop the setup calls that follow.
            Timber.e(e)
        }

        setupToolbar()
        setupFieldListeners()
        setContinueButtonClickListener()
        addKidSafeClickListener()
        addKidSafeFinePrints()
        updateFinePrints()

        // Tapping the toolbar, the container or the scroll view background dismisses the keyboard.
        binding?.toolbarTop?.setOnClickListener { hideKeyboard() }
        binding?.container?.setOnClickListener { hideKeyboard() }
        binding?.registerScrollView?.setOnClickListener { hideKeyboard() }
    }

    override fun onDestroyView() {
        // The keyboard is hidden and the key listeners are cleared before the base class does its
        // own view teardown.
        hideKeyboard()
        removeFieldListeners()
        super.onDestroyView()
    }

    /**
     * TOOLBAR
     */
    private fun setupToolbar() {
        binding?.toolbarTop?.setNavigationOnClickListener {
            hideKeyboard()
            // The back arrow leaves registration by navigating to onboarding through navigateSafe.
            navigateSafe(RegistrationFragmentDirections.actionRegistrationFragmentToOnboardingFragment())
        }
    }

    /**
     * FORM VALIDATION
     */
    enum class FormField(val fieldId: Int, val validator: Validator?, @StringRes val errorString: Int?) {
        /**
         * The order of the entries is the keyboard order. Enter on NAME moves to EMAIL, Enter on
         * EMAIL moves to PASSWORD, and Enter on the last entry submits. Reordering the entries
         * changes both. A field whose validator or errorString is null is never validated.
         */
        NAME(R.id.input_name, Validator.REQUIRED, R.string.invalid_name),
        EMAIL(R.id.input_email, Validator.EMAIL, R.string.invalid_email),
        PASSWORD(R.id.input_password, Validator.PASSWORD, R.string.invalid_password)
    }

    private fun editText(field: FormField): EditText? {
        // Returns null when the binding or the view is absent, and callers skip such fields.
        return binding?.root?.findViewById(field.fieldId)
    }

    /**
     * If there are no more EditTexts left, returns null
     */
    private fun nextEditText(field: FormField): EditText? {
        // EMAIL has ordinal 1, so index is 2 and PASSWORD is returned. PASSWORD has ordinal 2, so
        // index 3 is not below the size of 3 and null is returned.
        val index = field.ordinal + 1
        return if (index < FormField.values().size) editText(FormField.values()[index]) else null
    }

    private fun setupFieldListeners() {
        for (field in FormField.values()) {
            val mEditText = editText(field) ?: continue
            // The hook passed to afterFocus checks the field with its own validator and error
            // string.
            mEditText.afterFocus {
                if (field.validator != null && field.errorString != null) {
                    mEditText.validate(field.validator, field.errorString)
                }
            }
            mEditText.setOnKeyListener(object : View.OnKeyListener {
                override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
                    // Only the release of Enter is handled and consumed by returning true. The
                    // press of Enter and every other key return false, so normal handling goes on.
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        if (event.action == KeyEvent.ACTION_UP) {
                            mEditText.clearFocus()
                            // If there are no more EditTexts to jump to (e.g. send button next to keyboard)
                            // then submit the form
                            if (field.ordinal == FormField.values().size - 1) {
                                submitRegistration()
                            } else {
                                nextEditText(field)?.requestFocus()
                            }
                            return true
                        }
                    }
                    return false
                }
            })
        }
    }

    /**
     * Only the key listeners are reset to null here. Any lookup error is logged instead of being
     * thrown during view destruction.
     */
    private fun removeFieldListeners() {
        try {
            for (field in FormField.values()) {
                val mEditText = editText(field)
                mEditText?.setOnKeyListener(null)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * The loop does not stop at the first failure, so validate runs on every field and every
     * invalid field can show its error at once. A field that is not found is skipped and does not
     * make the result false.
     */
    private fun validateAll(): Boolean {
        var allValid = true
        for (field in FormField.values()) {
            val mEditText = editText(field) ?: continue
            if (field.validator != null && field.errorString != null) {
                if (!mEditText.validate(field.validator, field.errorString)) {
                    allValid = false
                }
            }
        }
        return allValid
    }

    /**
     *   MISC METHODS
     */
    private fun hideKeyboard() {
        // requireContext would throw if the fragment were detached, so the method returns early in
        // that case.
        if (!isAdded) {
            return
        }
        binding?.root?.clearFocus()
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding?.root?.windowToken, 0)

        // When the host is MainActivity, hideSystemUI is called on it as well.
        val mainActivity = (activity as? MainActivity)
        mainActivity?.hideSystemUI()
    }

    private fun addKidSafeClickListener() {
        binding?.kidSafeSeal?.setOnSingleClickListener {
            try {
                hideKeyboard()
                // The URL adds the https scheme in front of the site string, and the same string
                // without the scheme is used as the page title.
                val urlString = "https://${ResourceUtil.getString(R.string.kid_safe_seal_site)}"
                val printTitle = ResourceUtil.getString(R.string.kid_safe_seal_site)
                NavigationManager.presentWebView(urlString, printTitle)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    private fun setContinueButtonClickListener() {
        binding?.buttonContinue?.setOnClickListener {
            try {
                // Any exception thrown while submitting is logged here instead of crashing the
                // click handler.
                submitRegistration()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    private fun submitRegistration() {
        try {
            // The steps run in this order: validate, check connectivity, show the overlay, then
            // build and send the request. An invalid form does nothing beyond what validate shows.
            // Offline, a toast appears and the overlay is never shown.
            if (validateAll()) {
                if (ConnectivityChecker.isOnline()) {
                    toggleLoading(true)
                    val endPoint = EndPoint.Register
                    // The body holds the text of the three fields, the attribution data held by
                    // AppsFlyerUtil, and null as its last argument.
                    val body = RegisterNewUser(
                        binding?.inputName?.text.toString(),
                        binding?.inputEmail?.text.toString(),
                        binding?.inputPassword?.text.toString(),
                        AppsFlyerUtil.conversionAttributionData,
                        null
                    )
                    try {
                        // The HTTP method name and the body come from the endpoint, and the URL is
                        // built with both arguments null.
                        val request = Request.Builder()
                            .method(endPoint.method.name, endPoint.requestBody(body))
                            .url(endPoint.url(null, null))
                            .build()
                        // The call is enqueued through FirebasePerfOkHttpClient, so the callbacks
                        // run on an OkHttp background thread and not on the UI thread.
                        FirebasePerfOkHttpClient.enqueue(OKApi.client.newCall(request), object : Callback {
                            override fun onFailure(call: Call, e: IOException) {
                                // A network IOException is reported as a failure with no message,
                                // which leads to the generic error.
                                onRegistrationResult(false, null, null)
                            }

                            override fun onResponse(call: Call, response: Response) {
                                // use closes the response on every exit path, the early returns
                                // included.
                                response.use {
                                    if (!response.isSuccessful) {
                                        // For a non-2xx status, the message shown comes from
                                        // OKApi.parseErrorMessage.
                                        onRegistrationResult(false, null, OKApi.parseErrorMessage(response))
                                        return
                                    }
                                    val responseBody = response.body
                                    if (responseBody != null) {
                                        // A body that cannot be parsed is logged and reported as a
                                        // failure. The return ends onResponse, which is allowed
                                        // because use is inline.
                                        val userAuthModel = try {
                                            MoshiInstance().adapter(UserAuthModel::class.java)
                                                .fromJson(responseBody.string())
                                        } catch (e: Exception) {
                                            Timber.e(e)
                                            onRegistrationResult(false, null, null)
                                            return
                                        }
                                        onRegistrationResult(true, userAuthModel, null)
                                    } else {
                                        onRegistrationResult(false, null, null)
                                    }
                                }
                            }
                        })
                    } catch (e: Exception) {
                        // An exception while building or enqueueing the request also goes through
                        // the failure path, so the overlay that was just shown is hidden again.
                        onRegistrationResult(false, null, null)
                        Timber.e(e)
                    }
                } else {
                    NavigationManager.presentNoInternetToast()
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Handles the outcome of the registration request on the main scope
     */
    private fun onRegistrationResult(success: Boolean, userAuthModel: UserAuthModel?, errorMessage: String?) {
        // Work is launched on mainScope because callers reach this method from OkHttp threads. On
        // success the UI is updated only when a model is present. On failure a non-empty server
        // message is shown, and otherwise the generic error string.
        mainScope.launch {
            if (success) {
                userAuthModel?.let { user -> updateUiWithUser(user) }
            } else {
                toggleLoading(false)
                if (!errorMessage.isNullOrEmpty()) {
                    showErrorMessage(errorMessage)
                } else {
                    showErrorMessage(R.string.generic_error_message)
                }
            }
        }
    }

    private fun toggleLoading(isLoading: Boolean) {
        // Visibility changes are posted to lifecycleScope on the main dispatcher, so this method
        // can be called from any thread. The posted work follows the fragment's lifecycle.
        lifecycleScope.launch(Dispatchers.Main) {
            if (isLoading) {
                binding?.loadingOverlay?.visibility = View.VISIBLE
            } else {
                binding?.loadingOverlay?.visibility = View.GONE
            }
        }
    }

    private fun updateUiWithUser(user: UserAuthModel) {
        // The steps run in this order: hide the overlay, register the user for events when the
        // application instance exists, create the session, then navigate home. The offers go along
        // as an array, or as null when the model has no offers.
        toggleLoading(false)
        OkPlayApplication.instance?.let { app ->
            EventsManager.registerUserInfo(user.user, app)
        }
        UserSessionManager.createUserSession(user)

        val offerList = user.offers?.toTypedArray()
        hideKeyboard()
        val navAction = RegistrationFragmentDirections.actionRegistrationFragmentToHomeFragment(offerList)
        navigateSafe(navAction)
    }

    /**
     *  KIDS SAFE AND FINE PRINT METHODS
     */
    private fun addKidSafeFinePrints() {
        // The template is filled with the seal site string. The first occurrence of the app name
        // and of the site is set in bold. The site is also made white and clickable, and it opens
        // the site in a web view. A string that is not found, or a font that fails to load, leaves
        // that string unstyled.
        val appName = ResourceUtil.getString(R.string.app_name)
        val kidSafeSealSiteString = ResourceUtil.getString(R.string.kid_safe_seal_site)
        val kidSafeFineprint = ResourceUtil.getString(R.string.registration_kids_safe_print, kidSafeSealSiteString)
        val stringArray = arrayOf(appName, kidSafeSealSiteString)
        val spannable = SpannableString(kidSafeFineprint)
        for (s in stringArray) {
            val startIndex = kidSafeFineprint.indexOf(s)
            if (startIndex >= 0) {
                val typeface = ResourcesCompat.getFont(OkPlayApplication.applicationContext(), R.font.montserrat_bold)
                typeface?.let {
                    spannable.setSpan(CustomTypefaceSpan(it), startIndex, startIndex + s.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
                    if (s == kidSafeSealSiteString) {
                        spannable.setSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                hideKeyboard()
                                NavigationManager.presentWebView("https://$kidSafeSealSiteString", s)
                            }
                        }, startIndex, startIndex + s.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
                        spannable.setSpan(ForegroundColorSpan(ResourceUtil.getColor(R.color.white)), startIndex, startIndex + s.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
        }
        // LinkMovementMethod is what lets the ClickableSpan receive taps inside the TextView.
        binding?.kidSafeSealPrint?.text = spannable
        binding?.kidSafeSealPrint?.linksClickable = true
        binding?.kidSafeSealPrint?.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun updateFinePrints() {
        try {
            val appName = ResourceUtil.getString(R.string.app_name)
            val terms = ResourceUtil.getString(R.string.terms)
            val privacy = ResourceUtil.getString(R.string.privacy)
            // The terms and privacy strings are put into the template, and then their positions
            // are searched for in the result. If either is not found, that word gets no span.
            val finePrint = ResourceUtil.getString(R.string.registration_fine_print, terms, privacy)
            val stringArray = arrayOf(appName, terms, privacy)
            val spannable = SpannableString(finePrint)
            for (s in stringArray) {
                val startIndex = finePrint.indexOf(s)

                if (startIndex >= 0) {
                    val typeface = ResourcesCompat.getFont(OkPlayApplication.applicationContext(), R.font.montserrat_bold)
                    typeface?.let {
                        spannable.setSpan(CustomTypefaceSpan(it), startIndex, startIndex + s.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)

                        if (s == terms || s == privacy) {
                            spannable.setSpan(object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    hideKeyboard()
                                    // Tapping the terms word records updateReadTermsOfService and
                                    // opens getTosUrl with terms as the title. Tapping the privacy
                                    // word records the privacy event and opens getPrivacyUrl.
                                    val urlString = if (s == terms) {
                                        EventsManager.updateReadTermsOfService()
                                        RemoteConfigUtil.getTosUrl()
                                    } else {
                                        EventsManager.updateReadPrivacyNotice()
                                        RemoteConfigUtil.getPrivacyUrl()
                                    }
                                    NavigationManager.presentWebView(urlString, s)
                                }
                            }, startIndex, startIndex + s.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
                            spannable.setSpan(ForegroundColorSpan(ResourceUtil.getColor(R.color.white)), startIndex, startIndex + s.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                }
            }
            // The spannable is set only if every step before it succeeded. Any exception skips the
            // fine print and is logged.
            binding?.finePrints?.text = spannable
            binding?.finePrints?.linksClickable = true
            binding?.finePrints?.movementMethod = LinkMovementMethod.getInstance()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun onResume() {

        // The registration view is tracked before super.onResume, and the unauthenticated deep
        // link check runs after it.
        EventsManager.trackRegistrationViews()
        super.onResume()
        DeepLinkHandlerUtil.handleUnauthenticatedDeeplinkIfNeeded(this)
    }
}
