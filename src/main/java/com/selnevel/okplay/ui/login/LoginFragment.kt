/*
 * Runs the login screen: it checks that both input fields are filled in, posts the credentials to
 * the login endpoint through OkHttp with Firebase performance tracing, and on success creates a
 * user session before navigating to home. Failures show an error message. The network callbacks
 * arrive off the main thread, so finishLogin, toggleLoading and updateUiWithUser post their UI
 * work to mainScope. A "token" argument starts a login as soon as the screen is set up, with no
 * form input needed.
 */
package com.selnevel.okplay.ui.login

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.selnevel.okplay.MainActivity
import com.selnevel.okplay.MoshiInstance
import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.R
import com.selnevel.okplay.base.BaseFragment
import com.selnevel.okplay.data.models.user.LoginData
import com.selnevel.okplay.data.models.user.UserAuthModel
import com.selnevel.okplay.fromJsonOrNull
import com.selnevel.okplay.network.EndPoint
import com.selnevel.okplay.network.OKApi
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.util.ConnectivityChecker
import com.selnevel.okplay.util.DeepLinkHandlerUtil
import com.selnevel.okplay.util.Validator
import com.selnevel.okplay.util.afterFocus
import com.selnevel.okplay.util.ioScope
import com.selnevel.okplay.util.mainScope
import com.selnevel.okplay.util.getNotchHeight
import com.selnevel.okplay.util.navigateSafe
import com.selnevel.okplay.util.validate
import com.selnevel.okplay.databinding.FragmentLoginBinding
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber
import java.io.IOException

class LoginFragment : BaseFragment<FragmentLoginBinding, LoginViewModel>(LoginViewModel::class) {

    /**
     * The declaration order sets the Enter-key order: a field's ordinal picks the next field, and
     * pressing Enter in the last entry submits the form.
     */
    private enum class FormField(@IdRes val fieldId: Int, val validator: Validator, @StringRes val errorString: Int) {
        EMAIL(R.id.login_input_email, Validator.REQUIRED, R.string.invalid_required),
        PASSWORD(R.id.login_input_password, Validator.REQUIRED, R.string.invalid_required)
    }

    override fun getLayoutRes(): Int = R.layout.fragment_login

    /**
     * The layout listener stays registered and reapplies the top padding on every layout pass. It
     * checks isAdded again because it can fire after the fragment is detached. The token check
     * comes last, so the loading overlay and the other listeners are in place before any automatic
     * login.
     */
    override fun init() {
        try {
            if (isAdded) {
                binding?.root?.viewTreeObserver?.addOnGlobalLayoutListener {
                    if (isAdded) {
                        val notchHeight = this@LoginFragment.activity?.getNotchHeight()
                        if (notchHeight != null) {
                            binding?.container?.setPadding(0, notchHeight, 0, 0)
                        }
                    }
                }
            }
        } catch (ex: IllegalStateException) {
            Timber.e(ex)
        }

        setToolbar()
        setupFieldListeners()
        setSignInButtonListener()
        setForgotPasswordLinkListener()

        binding?.toolbarTop?.setOnClickListener { hideKeyboard() }
        binding?.container?.setOnClickListener { hideKeyboard() }

        val token = this.arguments?.getString("token")
        if (token != null) {
            processAuthToken(token)
        }
    }

    /**
     * Only the key listeners are removed here; the focus listeners set by afterFocus stay attached
     * to the views.
     */
    override fun onDestroyView() {
        hideKeyboard()
        removeFieldListeners()

        super.onDestroyView()
    }

    private fun setToolbar() {
        try {
            binding?.toolbarTop?.setNavigationOnClickListener {
                hideKeyboard()
                navigateSafe(
                    LoginFragmentDirections.actionLoginFragmentToOnboardingFragment()
                )
            }
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    /**
     * Returns null when the view tree has no view with the field's id.
     */
    private fun View.editText(field: FormField): EditText? = findViewById(field.fieldId)

    /**
     * getOrNull returns null after the last field. For example, EMAIL (ordinal 0) yields PASSWORD,
     * and PASSWORD (ordinal 1) looks up index 2 and yields null.
     */
    private fun FormField.nextEditText(): EditText? = FormField.values()
        .getOrNull(ordinal + 1)?.let { binding?.root?.editText(it) }

    /**
     * Each field is validated whenever it loses focus, so errors appear while the user moves
     * between fields, not only on submit.
     */
    private fun setupFieldListeners() {
        try {
            FormField.values().forEach { field ->
                binding?.root?.editText(field)?.let { editText ->
                    editText.afterFocus {
                        editText.validate(field.validator, field.errorString)
                    }
                    // Only the ACTION_UP of Enter is consumed. The ACTION_DOWN falls through with
                    // false, so the field sees the key as usual.
                    editText.setOnKeyListener { _, keyCode, event ->
                        if ((event.action == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_ENTER)
                        ) {
                            editText.clearFocus()

                            // With two fields, size - 1 is 1, so only PASSWORD submits and EMAIL
                            // moves focus forward.
                            if (field.ordinal == FormField.values().size - 1) {
                                handleUserLoginMethod()
                            } else {
                                val nextEditText = field.nextEditText()
                                nextEditText?.requestFocus()
                            }
                            true
                        } else {
                            false
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    private fun removeFieldListeners() {
        try {
            FormField.values().forEach { field ->
                binding?.root?.editText(field)?.let { editText ->
                    editText.setOnKeyListener(null)
                }
            }
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    // Every field is validated so that all errors are shown; missing fields count as valid.
    private fun validateAll(): Boolean =
        FormField.values().fold(true) { result, field ->
            val editText = binding?.root?.editText(field)
            (editText == null || editText.validate(field.validator, field.errorString)) && result
        }

    /**
     * The button and Enter in the last field both go through handleUserLoginMethod, so both apply
     * the same validation and connectivity checks.
     */
    private fun setSignInButtonListener() {
        binding?.buttonSignIn?.setOnClickListener {
            handleUserLoginMethod()
        }
    }

    private fun setForgotPasswordLinkListener() {
        binding?.forgotPasswordLink?.setOnClickListener {
            navigateSafe(
                LoginFragmentDirections.actionLoginFragmentToForgotPasswordFragment()
            )
        }
    }

    /**
     * No request is made if any field fails validation, and the field errors come from validate.
     * When the device is offline, only a message is shown.
     */
    private fun handleUserLoginMethod() {
        try {
            hideKeyboard()

            if (validateAll()) {
                if (ConnectivityChecker.isOnline()) {
                    val username = binding?.loginInputEmail?.text.toString()
                    val password = binding?.loginInputPassword?.text.toString()

                    submitLogin(username, password)
                } else {
                    showErrorMessage(R.string.no_internet_connection)
                }
            }
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    @Suppress("NestedBlockDepth")
    private fun submitLogin(username: String, password: String) {
        // Every path out of submitLogin ends here, so the loading overlay is always hidden. A null
        // model with a null or empty error shows the generic message.
        fun finishLogin(authModel: UserAuthModel?, errorResponse: String?) {
            mainScope.launch {
                toggleLoading(false)
                if (authModel != null) {
                    updateUiWithUser(authModel)
                } else {
                    if (errorResponse.isNullOrEmpty()) {
                        showErrorMessage(R.string.generic_error_message)
                    } else {
                        showErrorMessage(errorResponse)
                    }
                }
            }
        }

        try {
            // The overlay is shown before the request is built, so each failure path below must
            // call finishLogin to hide it again.
            toggleLoading(true)
            hideKeyboard()

            val endPoint = EndPoint.Login
            val loginData = LoginData(
                username,
                password
            )
            try {
                val requestBuilder = Request.Builder()
                    .method(endPoint.method.name, endPoint.requestBody(loginData))
                    .url(endPoint.url(null, null))

                // enqueue returns at once. Exactly one of onFailure or onResponse runs later on an
                // OkHttp worker thread.
                FirebasePerfOkHttpClient.enqueue(
                    OKApi.client.newCall(requestBuilder.build()),
                    object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            // The unreachable popup appears only when the device reports being
                            // online, meaning the network is up but the request still failed.
                            if (ConnectivityChecker.isOnline()) {
                                NavigationManager.presentApiNotReachablePopup()
                            }
                            finishLogin(null, null)
                        }

                        override fun onResponse(call: Call, response: Response) {
                            // use closes the response on every branch, including the early return
                            // for a failed status.
                            response.use {
                                if (!response.isSuccessful) {
                                    // The server's parsed error text is shown as is. If it comes
                                    // back null or empty, finishLogin falls back to the generic
                                    // message.
                                    val errorMessage = OKApi.parseErrorMessage(response)
                                    finishLogin(null, errorMessage)
                                    return
                                }

                                val body = response.body
                                if (body == null) {
                                    finishLogin(null, null)
                                } else {
                                    // A successful response with a body dismisses any unreachable
                                    // popup left from an earlier failure.
                                    NavigationManager.apiNotReachablePopup?.hidePopup()

                                    // A fresh lenient adapter is built for each response. A null
                                    // result from the parse reaches finishLogin as a missing model
                                    // and shows the generic error.
                                    val userJsonAdapter = MoshiInstance().adapter(UserAuthModel::class.java).lenient()
                                    val authModel = userJsonAdapter.fromJsonOrNull(body)

                                    finishLogin(authModel, null)
                                }
                            }
                        }
                    }
                )
            } catch (ex: Exception) {
                // Covers exceptions thrown while the request is built or queued, before any
                // callback can run, so the overlay is still cleared.
                finishLogin(null, null)
                Timber.e(ex)
            }
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    /**
     * Navigation is launched only after createUserSession returns on ioScope, so the home screen
     * opens once the session call has completed.
     */
    fun updateUiWithUser(authModel: UserAuthModel) {
        ioScope.launch {
            UserSessionManager.createUserSession(authModel)

            mainScope.launch {
                navigateSafe(
                    LoginFragmentDirections.actionLoginFragmentToHomeFragment()
                )
            }
        }
    }

    /**
     * Posting to mainScope lets this be called from the OkHttp thread as well as the UI thread.
     */
    fun toggleLoading(show: Boolean) {
        mainScope.launch {
            if (show) {
                binding?.loadingOverlay?.visibility = View.VISIBLE
            } else {
                binding?.loadingOverlay?.visibility = View.GONE
            }
        }
    }

    /**
     * Returns early when the fragment is not added. The application context fetches the input
     * service, and the window token comes from binding, which may be null.
     */
    private fun hideKeyboard() {
        if (!isAdded) {
            return
        }

        val mgr = OkPlayApplication
            .applicationContext()
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        mgr.hideSoftInputFromWindow(binding?.root?.windowToken, 0)

        (activity as? MainActivity)?.hideSystemUI()
    }

    override fun onResume() {
        super.onResume()

        try {
            // Runs on every resume, not just the first, and any exception is logged instead of
            // thrown.
            DeepLinkHandlerUtil.handleUnauthenticatedDeeplinkIfNeeded(this)
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    /**
     * A null or empty token is ignored. Otherwise the literal "token" is sent as the username and
     * the token as the password, skipping both form validation and the connectivity check.
     */
    fun processAuthToken(token: String?) {
        try {
            if (!token.isNullOrEmpty()) {
                submitLogin("token", token)
            }
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }
}
