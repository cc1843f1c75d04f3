/*
 * Shows a sign-up popup that collects a name, email and password, checks them and posts a
 * registration request, then starts a user session from the reply. The init block wires the field,
 * button and fine-print handlers once. Taps and the Enter key on the last field both go through
 * submitAuth, then submitRegistration, then the OkHttp callback, and end in handleAuthenticateUser
 * or an error message. One in-progress flag, flipped by toggleSubmissionProgressStatus, blocks a
 * second submission and disables the submit button. Network callbacks push every view change back
 * through mainScope.
 */
package com.selnevel.okplay.ui.home.popups

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.selnevel.okplay.MoshiInstance
import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.user.RegisterNewUser
import com.selnevel.okplay.data.models.user.UserAuthModel
import com.selnevel.okplay.databinding.PopupSignUpBinding
import com.selnevel.okplay.network.EndPoint
import com.selnevel.okplay.network.OKApi
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.util.AppsFlyerUtil
import com.selnevel.okplay.util.ConnectivityChecker
import com.selnevel.okplay.util.EventsManager
import com.selnevel.okplay.util.RemoteConfigUtil
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.Validator
import com.selnevel.okplay.util.afterFocus
import com.selnevel.okplay.util.setOnSingleClickListener
import com.selnevel.okplay.util.validate
import io.noties.markwon.core.spans.CustomTypefaceSpan
import java.io.IOException
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

class SignUpPopup(
    private val activity: AppCompatActivity,
) :
    BasePopup<PopupSignUpBinding>(
        activity = activity,
    ) {

    override val layoutRes: Int get() {
        return R.layout.popup_sign_up
    }

    /**
     * Set by showPopup and read when the registration analytics are built, so showPopup must
     * supply it before the first submission.
     */
    lateinit var entryPoint: EventsManager.EntryPoint
    lateinit var entryPointMeta: EventsManager.EntryPointMeta

    override val popup: ConstraintLayout? get() = binding?.signUpPopup

    override val popupBg: View? get() = binding?.signUpPopupBg

    override val closeButton: View?
        get() = binding?.closeSignUpBtn

    override val swipeEnabled: Boolean = false

    override val addNotchPadding: Boolean = true

    /**
     * Every setup step reaches views through the nullable binding, so a missing view skips that
     * step rather than throwing.
     */
    init {
        scalePopup()
        setupFieldListeners()
        setupToggleFormClick()
        setupSubmitAuthClick()
        setupFinePrint()
        setUpUiClickListener()
        updateBenefits()
    }

    private fun updateBenefits() {
        // The comparison with true treats a null tweak value as false, which leads to the older
        // bullet texts.
        if (DebugTweaks.EnableTokenReward.tweak.getBoolValue() == true) {
            return
        }

        // Runs only when the token-reward tweak is off, and swaps the layout's bullet texts for
        // the older strings.
        binding?.subscriptionBenefitDescription1?.text = ResourceUtil.getString(R.string.sign_up_bullet_1_old)
        binding?.subscriptionBenefitDescription2?.text = ResourceUtil.getString(R.string.sign_up_bullet_2_old)
        binding?.subscriptionBenefitDescription3?.text = ResourceUtil.getString(R.string.sign_up_bullet_3_old)
    }

    private fun scalePopup() {
        // With no window there is nothing to measure, and the popup keeps its natural size.
        val rootView = activity.window?.decorView?.rootView ?: return
        val maxPopupWidth = rootView.width - (2 * ResourceUtil.getDimension(R.dimen.default_padding))
        val maxPopupHeight = rootView.height - (2 * ResourceUtil.getDimension(R.dimen.default_padding))
        val curPopupWidth = ResourceUtil.getDimension(R.dimen.signup_popup_width)
        val curPopupHeight = ResourceUtil.getDimension(R.dimen.signup_popup_height)

        // The smaller of the width and height ratios wins. For example, a root width of 1000 with
        // padding 40 gives a maximum of 920, and a popup width of 1150 gives 0.8. A height ratio
        // of 0.9 would leave 0.8.
        var scaleFactor = 1f
        if (maxPopupWidth < curPopupWidth) {
            scaleFactor = (maxPopupWidth / curPopupWidth).coerceAtMost(scaleFactor)
        }
        if (maxPopupHeight < curPopupHeight) {
            scaleFactor = (maxPopupHeight / curPopupHeight).coerceAtMost(scaleFactor)
        }

        // Scaling is applied only to shrink the popup and never to enlarge it.
        if (scaleFactor < 1) {
            binding?.container?.scaleX = scaleFactor
            binding?.container?.scaleY = scaleFactor
        }
    }

    /**
     * A null argument keeps the value from an earlier call instead of clearing it.
     */
    fun showPopup(entryPoint: EventsManager.EntryPoint?, entryPointMeta: EventsManager.EntryPointMeta?) {
        super.showPopup()
        if (entryPoint != null) this.entryPoint = entryPoint
        if (entryPointMeta != null) this.entryPointMeta = entryPointMeta
    }

    private fun setupToggleFormClick() {
        binding?.toggleAuthenticateFormBtn?.setOnSingleClickListener {
            hideKeyboard()
            NavigationManager.presentLogin()
        }
    }

    private fun setupSubmitAuthClick() {
        binding?.submitAuthenticate?.setOnSingleClickListener {
            // Ignores taps while a submission is already running, so only one request is in
            // flight.
            if (!submissionInProgressFlag) {
                submitAuth()
            }
        }
    }

    private fun setupFinePrint() {
        try {
            val appName = ResourceUtil.getString(R.string.app_name)
            val okplays = ResourceUtil.getString(R.string.okplays)
            val terms = ResourceUtil.getString(R.string.terms)
            val privacy = ResourceUtil.getString(R.string.privacy)

            // Only the terms and privacy labels are formatted into the string, so the app name and
            // okplays are styled only if the resource text already contains them.
            val finePrintStr = ResourceUtil.getString(R.string.sign_up_fine_print, terms, privacy)
            val ss = arrayOf(appName, okplays, terms, privacy)
            val spannable = SpannableString(finePrintStr)

            for (i in ss.indices) {
                val s = ss[i]
                // indexOf finds only the first occurrence, so a word that repeats is styled once.
                // A word that is missing (-1) is skipped.
                val startIndex = finePrintStr.indexOf(s)
                if (startIndex >= 0) {
                    // If the font cannot be loaded, the word gets neither the bold span nor the
                    // link spans.
                    ResourcesCompat.getFont(
                        OkPlayApplication.applicationContext(),
                        R.font.montserrat_bold,
                    )?.also { avProximaSoftBold ->
                        spannable.setSpan(
                            CustomTypefaceSpan(avProximaSoftBold),
                            startIndex,
                            startIndex + s.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                        )
                        // Only the terms and privacy words become links, and they are also tinted
                        // grey. The other words are just bolded.
                        if (s == terms || s == privacy) {
                            spannable.setSpan(
                                object : ClickableSpan() {
                                    override fun onClick(widget: View) {
                                        hideKeyboard()

                                        // The text being compared decides which URL opens and
                                        // which read event is recorded before the web view is
                                        // shown.
                                        val webUrl = if (s == terms) {
                                            RemoteConfigUtil.getTosUrl().also {
                                                EventsManager.updateReadTermsOfService()
                                            }
                                        } else {
                                            RemoteConfigUtil.getPrivacyUrl().also {
                                                EventsManager.updateReadPrivacyNotice()
                                            }
                                        }

                                        NavigationManager.presentWebView(
                                            url = webUrl,
                                            title = s,
                                        )
                                    }
                                },
                                startIndex,
                                startIndex + s.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                            )
                            spannable.setSpan(
                                ForegroundColorSpan(ResourceUtil.getColor(R.color.grey_1)),
                                startIndex,
                                startIndex + s.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                            )
                        }
                    }
                }
            }
            binding?.finePrints?.text = spannable
            binding?.finePrints?.linksClickable = true
            // Without LinkMovementMethod, the ClickableSpans would not receive taps.
            binding?.finePrints?.movementMethod = LinkMovementMethod.getInstance()
        } catch (e: Exception) {
            // If any step fails, the error is logged and the fine-print view keeps its layout
            // text.
            Timber.e(e)
        }
    }

    private fun setUpUiClickListener() {
        binding?.authModalPopup?.setOnSingleClickListener {
            hideKeyboard()
        }
    }

    //region FIELD LISTENERS
    enum class FormField(val fieldId: Int, val validator: Validator?, val errorString: Int?) {
        /**
         * Declaration order matters: the Enter key moves from each field to the next ordinal, and
         * the last entry submits the form.
         */
        NAME(R.id.input_name, Validator.REQUIRED, R.string.invalid_name),
        EMAIL(R.id.input_email, Validator.EMAIL, R.string.invalid_email),
        PASSWORD(R.id.input_password, Validator.PASSWORD, R.string.invalid_password),
    }

    private fun editText(field: FormField): EditText? {
        return binding?.root?.findViewById(field.fieldId)
    }

    /**
     * For example, EMAIL (ordinal 1) gives PASSWORD (ordinal 2). PASSWORD gives 3, which is not
     * below the size of 3, so the result is null.
     */
    private fun nextEditText(field: FormField): EditText? {
        val next = field.ordinal + 1
        return if (next < FormField.values().size)
            editText(FormField.values()[next])
        else
            null
    }

    /**
     * A field whose view is not found in the layout gets no listeners.
     */
    private fun setupFieldListeners() {
        FormField.values().forEach { field ->
            editText(field)?.also { editText ->
                editText.afterFocus {
                    // Validation runs when focus changes, so the error shows as the user leaves a
                    // field.
                    if (field.validator != null && field.errorString != null) {
                        editText.validate(field.validator, field.errorString)
                    }
                }
                editText.setOnKeyListener(object : View.OnKeyListener {
                    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
                        // Only Enter is handled. Every other key returns false and passes through
                        // to the EditText.
                        return if (keyCode == KeyEvent.KEYCODE_ENTER) {
                            // Acting on ACTION_UP alone stops a single press from firing twice.
                            // ACTION_DOWN returns false.
                            if (event.action == KeyEvent.ACTION_UP) {
                                editText.clearFocus()
                                if (field.ordinal == FormField.values().size - 1) {
                                    // reached end of form
                                    if (!submissionInProgressFlag) {
                                        submitAuth()
                                    }
                                } else {
                                    nextEditText(field)?.requestFocus()
                                }
                                true
                            } else {
                                false
                            }
                        } else {
                            false
                        }
                    }
                })
            }
        }
    }

    /**
     * Clears only the key listeners. The afterFocus validators set up in setupFieldListeners are
     * left in place.
     */
    private fun removeFieldListeners() {
        try {
            FormField.values().forEach { field ->
                editText(field)?.also { editText ->
                    editText.setOnKeyListener(null)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
    //endregion

    /** validate all fields
     * @return true if form is valid
     */
    private fun validateAll(): Boolean {
        var isValid = true
        // Every field is checked with no early exit, so all invalid fields show their errors at
        // once. A field whose view is missing counts as valid.
        FormField.values().forEach { field ->
            editText(field)?.also { editText ->
                if (field.validator != null && field.errorString != null) {
                    if (!editText.validate(field.validator, field.errorString)) {
                        isValid = false
                    }
                }
            }
        }
        return isValid
    }

    /**
     * Flipped by toggleSubmissionProgressStatus and read before each submission. It stays true
     * from the first toggle in submitAuth until a failure path flips it back.
     */
    private var submissionInProgressFlag = false
    internal fun submitAuth() {
        try {
            // Flips the flag on before validation. Each path that does not reach the network must
            // flip it back, as the branches below and the catch do. Otherwise the button stays
            // disabled.
            toggleSubmissionProgressStatus()
            hideKeyboard()
            if (validateAll()) {
                //success
                if (ConnectivityChecker.isOnline()) {
                    // From here the in-progress flag is cleared only by the failure paths in
                    // submitRegistration. A successful registration leaves it set.
                    submitRegistration()
                } else {
                    NavigationManager.presentNoInternetToast()
                    toggleSubmissionProgressStatus()
                }
            } else {
                // invalid
                toggleSubmissionProgressStatus()
            }
        } catch (e: Exception) {
            Timber.e(e)
            toggleSubmissionProgressStatus()
        }
    }

    override fun didShowPopup() {
        super.didShowPopup()
        EventsManager.trackRegistrationViews()
    }

    override fun hidePopup() {
        super.hidePopup()
        hideKeyboard()
    }

    override fun didHidePopup() {
        super.didHidePopup()
        removeFieldListeners()
        hideKeyboard()
    }

    /**
     * Wraps the visibility change in mainScope, so it can be called from the OkHttp callback
     * thread.
     */
    internal fun toggleLoading(show: Boolean) {
        mainScope.launch {
            if (show) {
                binding?.authenticateLoadingView?.visibility = View.VISIBLE
            } else {
                binding?.authenticateLoadingView?.visibility = View.GONE
            }
        }
    }

    //region NETWORK
    private fun submitRegistration() {
        try {
            toggleLoading(true)

            val metaData: MutableMap<String, String> = mutableMapOf()
            // Reading entryPoint before showPopup has set it throws. The outer catch then hides
            // the loading view and clears the in-progress flag.
            metaData["Entry Point"] = with(EventsManager) { entryPoint.value }
            EventsManager.getMixpanelDistinctId()?.let {
                metaData["distinctId"] = it
            }
            val endpoint = EndPoint.Register
            // Raw text from the three inputs is sent as typed. A missing view gives the string
            // "null", because toString is called on a null value.
            val userRequest = RegisterNewUser(
                name = binding?.inputName?.text.toString(),
                email = binding?.inputEmail?.text.toString(),
                password = binding?.inputPassword?.text.toString(),
                conversionAttributionData = AppsFlyerUtil.conversionAttributionData,
                analytics = metaData,
            )
            try {
                val request = Request.Builder()
                    .method(endpoint.method.name, endpoint.requestBody(userRequest))
                    .url(endpoint.url(null, null))
                    .build()

                // enqueue returns at once and calls back on an OkHttp thread. That is why every
                // view or flag change in the callback goes through mainScope.launch.
                OKApi.client.newCall(request).enqueue(
                    object : Callback {
                        // Transport failures such as no connection or a timeout show the generic
                        // message and release the submit button.
                        override fun onFailure(call: Call, e: IOException) {
                            mainScope.launch {
                                toggleLoading(false)
                                showErrorMessage(R.string.generic_error_message)
                                toggleSubmissionProgressStatus()
                            }
                        }

                        override fun onResponse(call: Call, response: Response) {
                            // use closes the response after the body has been read and handled.
                            response.use {
                                if (!response.isSuccessful) {
                                    // unsuccessful
                                    val errorMessage = OKApi.parseErrorMessage(response)
                                    mainScope.launch {
                                        toggleLoading(false)
                                        if (errorMessage.isNullOrEmpty()) {
                                            showErrorMessage(R.string.generic_error_message)
                                        } else {
                                            showErrorMessage(errorMessage)
                                        }
                                        toggleSubmissionProgressStatus()
                                    }
                                } else {
                                    // success
                                    val body = response.body
                                    if (body != null) {
                                        if (UserAuthModel::class.java == Void::class.java) {
                                            mainScope.launch {
                                            }
                                        } else {
                                            // A parse failure logs the error, shows the generic
                                            // message and resets state inside the catch, and
                                            // yields null so the launch below does nothing.
                                            val moshiResponse = try {
                                                MoshiInstance().adapter(UserAuthModel::class.java)
                                                    .fromJson(body.string())
                                            } catch (e: Exception) {
                                                Timber.e(e)
                                                mainScope.launch {
                                                    toggleLoading(false)
                                                    showErrorMessage(R.string.generic_error_message)
                                                    toggleSubmissionProgressStatus()
                                                }
                                                null
                                            }

                                            // On success the loading view is hidden inside
                                            // handleAuthenticateUser, and the in-progress flag is
                                            // not reset.
                                            mainScope.launch {
                                                if (moshiResponse != null) {
                                                    handleAuthenticateUser(authModel = moshiResponse)
                                                }
                                            }
                                        }
                                    } else {
                                        // shouldn't happen if success
                                        mainScope.launch {
                                            toggleLoading(false)
                                            showErrorMessage(R.string.generic_error_message)
                                            toggleSubmissionProgressStatus()
                                        }
                                    }
                                }
                            }
                        }
                    },
                )
            } catch (exception: Exception) {
                // Covers failures while building or enqueuing the request, which happen before any
                // callback runs.
                mainScope.launch {
                    toggleLoading(false)
                    showErrorMessage(R.string.generic_error_message)
                    toggleSubmissionProgressStatus()
                }
                Timber.e(exception)
            }
        } catch (exception: Exception) {
            // Covers failures before the request is built, such as the entryPoint read.
            // toggleLoading posts to mainScope itself, so it needs no extra launch here.
            toggleLoading(false)
            toggleSubmissionProgressStatus()
            Timber.e(exception)
        }
    }
    //endregion

    internal fun handleAuthenticateUser(authModel: UserAuthModel) {
        toggleLoading(false)

        // User info is registered only when the application instance exists. The session work
        // still runs either way.
        OkPlayApplication.instance?.also { application ->
            EventsManager.registerUserInfo(authModel.user, application)
        }

        // Creating the session and fetching rewards run in this order on ioScope. The popups below
        // are dismissed without waiting for them.
        ioScope.launch {
            UserSessionManager.createUserSession(authModel)
            UserSessionManager.fetchRewards()
        }

        hideKeyboard()
        NavigationManager.dismissAllPopups()
    }

    /**
     * Flips the state rather than setting it, so each call must be paired with an earlier one. An
     * extra or missing call leaves the flag and the button the wrong way round.
     */
    internal fun toggleSubmissionProgressStatus() {
        if (submissionInProgressFlag) {
            submissionInProgressFlag = false
            binding?.submitAuthenticate?.isEnabled = true
        } else {
            submissionInProgressFlag = true
            binding?.submitAuthenticate?.isEnabled = false
        }
    }
}
