/*
 * Runs a staged avatar onboarding flow on the shared Unity avatar player held by
 * NavigationManager, loading it into this fragment's frame in create, edit, full-screen and
 * celebrate modes. The view model's activeOnboardingMode LiveData acts as the state machine:
 * button handlers and network callbacks set it, and its observer swaps the visible overlay and
 * reloads the player. Unity and user-session events arrive through handleNotification while the
 * fragment is registered as a listener, from setupUI until removeListeners. Create moves to
 * phantom-account creation and the edit step, saving moves to the nickname step, a successful name
 * update moves to celebration, and the Unity exit command navigates home.
 */
package com.selnevel.okplay.ui.onboarding

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.addCallback
import androidx.annotation.VisibleForTesting
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.selnevel.okplay.IS_INTERNAL_BUILD
import com.selnevel.okplay.MainActivity
import com.selnevel.okplay.MoshiInstance
import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.R
import com.selnevel.okplay.base.BaseFragment
import com.selnevel.okplay.data.models.content.Avatar
import com.selnevel.okplay.data.models.content.AvatarMode
import com.selnevel.okplay.data.models.content.UnityAction
import com.selnevel.okplay.data.models.content.UnityCommand
import com.selnevel.okplay.data.models.content.UnityNotification
import com.selnevel.okplay.data.models.user.Nickname
import com.selnevel.okplay.data.models.user.UpdateChildModel
import com.selnevel.okplay.databinding.FragmentOnboardingBinding
import com.selnevel.okplay.fromJsonOrNull
import com.selnevel.okplay.network.EndPoint
import com.selnevel.okplay.network.OKApi
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.ui.home.updateTokenBalance
import com.selnevel.okplay.usersession.ObserveKey
import com.selnevel.okplay.usersession.UserSession
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.usersession.UserSessionNotification
import com.selnevel.okplay.usersession.UserSessionNotificationKey
import com.selnevel.okplay.util.AudioUtil
import com.selnevel.okplay.util.ConnectivityChecker
import com.selnevel.okplay.util.DeepLinkHandlerUtil
import com.selnevel.okplay.util.EventsManager
import com.selnevel.okplay.util.Notification
import com.selnevel.okplay.util.NotificationListener
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.UnityManagerNotification
import com.selnevel.okplay.util.VO
import com.selnevel.okplay.util.Validator
import com.selnevel.okplay.util.afterFocus
import com.selnevel.okplay.util.mainScope
import com.selnevel.okplay.util.navigateSafe
import com.selnevel.okplay.util.getNotchHeight
import com.selnevel.okplay.util.setOnSingleClickListener
import com.selnevel.okplay.util.setVisible
import com.selnevel.okplay.util.toastShort
import com.selnevel.okplay.util.validate
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber
import java.io.IOException
import java.lang.ref.WeakReference

/**
 * Onboarding screen where a new user creates an avatar and a nickname.
 */
class OnboardingFragment : BaseFragment<FragmentOnboardingBinding, OnboardingViewModel>(
    OnboardingViewModel::class
), NotificationListener {

    override fun getLayoutRes(): Int = R.layout.fragment_onboarding

    /**
     * Runs before setupUI, so NavigationManager already points at this fragment and header padding
     * follows the notch before the flow starts. Any IllegalStateException in this block is logged,
     * and setupUI still runs.
     */
    override fun init() {
        try {
            // The splash view is shown only when previous_page is "splash" or "home". When the
            // argument is absent, its visibility is left as the layout sets it.
            arguments?.getString("previous_page")?.let { previousPage ->
                binding?.splashView?.setVisible(previousPage == "splash" || previousPage == "home")
            }

            // The weak reference lets NavigationManager reach this fragment without keeping it
            // alive after it is destroyed.
            NavigationManager.onboardingFragment = WeakReference(this)
            if (isAdded) {
                // This listener fires on every layout pass and is never removed, so the padding is
                // reapplied each time. The inner isAdded check skips that work once the fragment
                // is detached.
                binding?.root?.viewTreeObserver?.addOnGlobalLayoutListener {
                    if (isAdded) {
                        activity?.getNotchHeight()?.let { notchHeight ->
                            binding?.apply {
                                imageHeaderLogo.setPadding(
                                    0, notchHeight, 0, 0
                                )
                                // Worked example: with a 40 px notch and a header_top_padding of
                                // 16 px, the tab header gets 56 px of top padding, while the logo
                                // above gets only the 40 px notch height.
                                tabHeaderContainer.setPadding(
                                    0,
                                    notchHeight + ResourceUtil.getDimensionPixelSize(R.dimen.header_top_padding),
                                    0,
                                    ResourceUtil.getDimensionPixelSize(R.dimen.header_bottom_padding)
                                )
                            }
                        }
                    }
                }
            }
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }

        setupUI()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            if (isAdded) {
                // Back press finishes the whole activity instead of popping the back stack.
                // Because the callback is tied to this fragment's lifecycle, it only intercepts
                // back presses while the fragment is started.
                requireActivity().onBackPressedDispatcher.addCallback(this) {
                    activity?.finish()
                }
            }
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }
    }

    override fun onStart() {
        super.onStart()
        (activity as? MainActivity)?.apply {
            // Runs on every start, so the status text colour and hidden system UI are restored
            // after returning from another screen.
            setWhiteStatusTextColor(true)
            hideSystemUI()
        }
    }

    private fun presentRewardPromptsIfNeeded() {
        // Only the first prompt in the reward feed is presented. Nothing happens when the session,
        // feed or prompt list is null or empty.
        UserSessionManager.userSession?.rewardFeed?.prompts?.firstOrNull()
            ?.let { promptSection -> NavigationManager.presentRewardPromptPopup(promptSection) }
    }

    private fun setupUI() {
        // Resetting to avatarCreate before observing means the first emission falls into the empty
        // else branch. The create-mode avatar itself is loaded by loadAvatar at the end of this
        // method.
        viewModel.activeOnboardingMode.value = AvatarMode.avatarCreate
        // Each mode change runs exactly one step: avatarEdit creates the account and then shows
        // the editor, fullScreen shows the nickname step, and avatarCelebrate plays the
        // celebration.
        viewModel.activeOnboardingMode.observe(viewLifecycleOwner) { mode ->
            when (mode) {
                AvatarMode.avatarEdit -> {
                    createPhantomAccount()
                }
                AvatarMode.fullScreen -> {
                    createYourNickname()
                }
                AvatarMode.avatarCelebrate -> {
                    viewAvatarCelebration()
                }
                else -> {
                }
            }
        }

        binding?.createAvatarBtn?.setOnSingleClickListener {
            // The button is made unclickable before the mode switch so a second tap cannot start
            // another phantom account. It becomes clickable again on failure, when moduleReady
            // arrives without a success flag, or in exitCelebrationMode.
            binding?.createAvatarBtn?.isClickable = false
            toggleLoadingView(true)
            viewModel.activeOnboardingMode.value = AvatarMode.avatarEdit
        }

        binding?.loginBtn?.setOnSingleClickListener {
            navigateSafe(OnboardingFragmentDirections.actionOnboardingFragmentToLoginFragment())
        }

        // The debug tweaks menu opens on a long press of the logo, but only in internal builds.
        if (IS_INTERNAL_BUILD) {
            binding?.imageHeaderLogo?.apply {
                setOnLongClickListener {
                    NavigationManager.presentDebugTweaks()
                    true
                }
            }
        }

        setUpTooltips()
        setUpSaveButtonClick()
        setUpEditButtonClicks()
        setUpSaveNameButton()

        // These listeners are attached to whichever Unity manager and session exist right now.
        // removeListeners must be called on the same objects so notifications stop reaching this
        // fragment.
        NavigationManager.unityManager?.notifier?.addListener(this)
        UserSessionManager.userSession?.notifier?.addListener(this)

        loadAvatar()
    }

    private fun setUpTooltips() {
        binding?.randomizerToolTipBubble?.apply {
            activationDownArrowRightSide.setVisible(true)
            activationDownArrow.setVisible(false)
            activationDownArrowRightSide.setColorFilter(ResourceUtil.getColor(R.color.white))
            activationMsgBubble.backgroundTintList =
                ColorStateList.valueOf(ResourceUtil.getColor(R.color.white))
            activationMsgTitle.setTextColor(ResourceUtil.getColor(R.color.black))
            activationMsgTitle.text = ResourceUtil.getString(R.string.randomizer)
            activationMsgTitle.textSize = 12f
            root.setOnSingleClickListener {
                binding?.randomizerToolTipBubble?.root?.setVisible(false)
            }
        }
    }

    /**
     * Replaces the avatar of the account's first child with a new Avatar carrying only that
     * child's id and the given metadata, leaving every other field null. It does nothing when the
     * account or its child list is missing or empty.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun UserSession.updateAvatarMetaData(metaData: String) {
        userAuthModel.account?.children?.firstOrNull()?.let {
            it.avatar = Avatar(null, null, it.id, null, metaData)
        }
    }

    /**
     * Triggered when the mode becomes avatarEdit. The outcome is handled inside mainScope because
     * setting a LiveData value and touching views both require the main thread.
     */
    private fun createPhantomAccount() {
        toggleLoadingView(true)
        UserSessionManager.createPhantomAccount { success ->
            mainScope.launch {
                if (success) {
                    // Keep the avatar metadata from onboarding on the account's first child
                    UserSessionManager.userSession?.let { userSession ->
                        viewModel.avatarMetaData?.let { userSession.updateAvatarMetaData(it) }
                    }
                    createYourAvatar()
                } else {
                    // On failure the mode rolls back to avatarCreate and the button is re-enabled,
                    // so the user can tap create again.
                    toggleLoadingView(false)
                    viewModel.activeOnboardingMode.value = AvatarMode.avatarCreate
                    binding?.createAvatarBtn?.isClickable = true
                    showErrorMessage(R.string.generic_error_message)
                }
            }
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun createYourAvatar() {
        binding?.apply {
            createOverlay.setVisible(false)
            nameOverlay.setVisible(false)
            editOverlay.setVisible(true)
        }

        NavigationManager.unityManager?.loadAvatar(AvatarMode.avatarEdit, binding?.unityFrame)
        toggleLoadingView(false)
    }

    /**
     * The nickname step: only the name overlay stays visible, and the avatar is shown full-screen
     * behind it.
     */
    private fun createYourNickname() {
        binding?.apply {
            createOverlay.setVisible(false)
            editOverlay.setVisible(false)
            nameOverlay.setVisible(true)
        }

        NavigationManager.unityManager?.loadAvatar(AvatarMode.fullScreen, binding?.unityFrame)
        toggleLoadingView(false)
    }

    /**
     * Every overlay is hidden so only the celebration plays. The flow then waits for Unity's exit
     * command to leave the screen.
     */
    private fun viewAvatarCelebration() {
        binding?.apply {
            createOverlay.setVisible(false)
            editOverlay.setVisible(false)
            nameOverlay.setVisible(false)
        }

        NavigationManager.unityManager?.loadAvatar(AvatarMode.avatarCelebrate, binding?.unityFrame)
    }

    /**
     * Listeners are removed before the player is detached and the app navigates home, so no later
     * Unity notification reaches this fragment.
     */
    private fun exitCelebrationMode() {
        binding?.createAvatarBtn?.isClickable = true
        removeListeners()
        NavigationManager.unityManager?.detachAvatarPlayer()
        navigateSafe(OnboardingFragmentDirections.actionOnboardingFragmentToHomeFragment())
    }

    private fun setUpSaveButtonClick() {
        binding?.saveAvatarBtn?.setOnSingleClickListener {
            toggleLoadingView(true)
            binding?.saveAvatarBtn?.isClickable = false
            // The Unity callback's four arguments are ignored. After saving, user data is
            // refreshed, and only then is the name field prefilled with the selected child's
            // current name and the mode moved to fullScreen.
            NavigationManager.unityManager?.sendAction(UnityAction.SaveAvatar) { _, _, _, _ ->
                UserSessionManager.userSession?.refreshUserData {
                    mainScope.launch {
                        binding?.avatarNameInput?.setText(UserSessionManager.userSession?.selectedChild?.name)
                        viewModel.activeOnboardingMode.value = AvatarMode.fullScreen
                    }
                }
            }
        }
    }

    private fun setUpEditButtonClicks() {
        binding?.randomizeAvatarBtn?.setOnSingleClickListener {
            NavigationManager.unityManager?.sendAction(UnityAction.RandomizeAvatar)
        }
        binding?.undoAvatarChangeBtn?.setOnSingleClickListener {
            NavigationManager.unityManager?.sendAction(UnityAction.UndoAvatar)
        }
    }

    private fun setUpSaveNameButton() {
        binding?.apply {
            randomizeAvatarNameBtn.setOnSingleClickListener {
                try {
                    // The random nickname is fetched with a direct OkHttp call on OKApi.client.
                    // FirebasePerfOkHttpClient.enqueue traces the call and runs it asynchronously.
                    val endPoint = EndPoint.RandomChildNickname
                    val builder = Request.Builder()
                        .method(endPoint.method.name, endPoint.requestBody(null))
                        .url(endPoint.url(null, null))
                    FirebasePerfOkHttpClient.enqueue(OKApi.client.newCall(builder.build()), object : Callback {
                        // A failed request shows the unreachable popup only when the device is
                        // online. Offline failures pass silently.
                        override fun onFailure(call: Call, e: IOException) {
                            if (ConnectivityChecker.isOnline()) {
                                NavigationManager.presentApiNotReachablePopup()
                            }
                        }

                        override fun onResponse(call: Call, response: Response) {
                            // use closes the response on every path, including the early return
                            // for an unsuccessful status.
                            response.use {
                                if (!response.isSuccessful) {
                                    // An unsuccessful status is passed to parseErrorMessage, and
                                    // the name field is left unchanged.
                                    OKApi.parseErrorMessage(response)
                                    return@use
                                }
                                val results = response.body
                                if (results != null) {
                                    // Any non-null body hides the unreachable popup, even if it
                                    // later fails to parse.
                                    NavigationManager.apiNotReachablePopup?.hidePopup()
                                    // If fromJsonOrNull returns null, the let below is skipped and
                                    // the name field is not touched.
                                    val objectResult: Nickname? =
                                        MoshiInstance().adapter(Nickname::class.java).lenient()
                                            .fromJsonOrNull(results)
                                    objectResult?.let { nickname ->
                                        mainScope.launch {
                                            // OkHttp calls back on a background thread, so the
                                            // text is set through mainScope.
                                            binding?.avatarNameInput?.setText(nickname.nickname)
                                        }
                                    }
                                }
                            }
                        }
                    })
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }

            okPlayBtn.setOnSingleClickListener {
                submitAvatarName()
            }

            avatarNameInput.let {
                it.afterFocus {
                    hideKeyboard()
                }
                it.setOnKeyListener(
                    object : View.OnKeyListener {
                        override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
                            // Only the key-up of Enter is consumed; it drops focus and closes the
                            // keyboard. Returning false lets the EditText handle the key-down
                            // event and every other key.
                            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                                it.clearFocus()
                                hideKeyboard()
                                return true
                            }
                            return false
                        }
                    }
                )
            }
        }
    }

    private fun submitAvatarName() {
        // An empty field submits the selected child's existing name, and nothing happens if that
        // name is null. Non-empty input is submitted only when it passes the NICKNAME validator.
        if (binding?.avatarNameInput?.text.isNullOrEmpty()) {
            UserSessionManager.userSession?.selectedChild?.name?.let { defaultName ->
                updateChildName(defaultName)
            }
        } else if (binding?.avatarNameInput?.validate(
                Validator.NICKNAME,
                R.string.invalid_child_name
            ) == true
        ) {
            updateChildName(binding?.avatarNameInput?.text.toString())
        }
    }

    private fun showOnboardingOverlay(show: Boolean) {
        // The overlay is changed only in avatarCreate mode, so a moduleReady arriving during a
        // later step cannot bring the create overlay back or re-enable its button.
        if (viewModel.activeOnboardingMode.value != AvatarMode.avatarCreate) {
            return
        }

        binding?.createOverlay?.setVisible(show)
        binding?.createAvatarBtn?.isClickable = show
    }

    override fun onResume() {
        super.onResume()
        try {
            // Pending unauthenticated deep links are checked on every resume. Any exception is
            // logged rather than crashing the screen.
            DeepLinkHandlerUtil.handleUnauthenticatedDeeplinkIfNeeded(fragment = this)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun onDestroyView() {
        // Listeners are removed first. The shared player is then detached only if it is still in
        // this fragment's frame, because exitCelebrationMode may already have detached it.
        removeListeners()
        // Detach the avatar player if it is still attached to this fragment's frame
        NavigationManager.unityManager?.let { unityManager ->
            if (unityManager.isAttachedTo(binding?.unityFrame)) {
                unityManager.detachAvatarPlayer()
            }
        }
        super.onDestroyView()
    }

    private fun loadAvatar() {
        try {
            toggleLoadingView(true)
            // The initial create-mode load, tagged with the Onboarding entry point. The loading
            // view turned on above stays visible until Unity sends moduleReady.
            NavigationManager.unityManager?.loadAvatar(
                AvatarMode.avatarCreate,
                binding?.unityFrame,
                entryPoint = EventsManager.EntryPoint.Onboarding
            )
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun removeListeners() {
        NavigationManager.unityManager?.notifier?.removeListener(this)
        UserSessionManager.userSession?.notifier?.removeListener(this)
    }

    override fun handleNotification(notification: Notification) {
        // The two checks are independent ifs, so a notification is tested against both types.
        if (notification is UnityManagerNotification) {
            handleCommand(notification.command)
        }
        if (notification is UserSessionNotification) {
            when (notification.key) {
                ObserveKey.RewardFeedUpdated -> {
                    // The reward prompt is presented before the binding check, so it appears even
                    // if the view is gone. The redeemed-token value is null when the info map
                    // lacks that key or the value is not an Int.
                    presentRewardPromptsIfNeeded()
                    (binding?.root ?: return).updateTokenBalance(
                        R.id.token_balance,
                        R.id.token_balance_redeemed,
                        R.id.reward_image_view,
                        notification.info?.get(UserSessionNotificationKey.RewardTokenRedeemed) as? Int
                    )
                }
                else -> {
                }
            }
        }
    }

    private fun playVO() {
        // Each mode has its own voice-over. avatarCelebrate and a null mode play nothing.
        when (viewModel.activeOnboardingMode.value) {
            AvatarMode.avatarEdit -> AudioUtil.play(VO.Edit)
            AvatarMode.fullScreen -> AudioUtil.play(VO.Name)
            AvatarMode.avatarCreate -> AudioUtil.play(VO.Create)
            else -> {

            }
        }
    }

    private fun handleCommand(command: UnityNotification) {
        // Commands are dropped unless the shared player is attached to this fragment's frame, so
        // events the player sends while shown elsewhere cannot change this screen.
        if (NavigationManager.unityManager?.isAttachedTo(binding?.unityFrame) != true) {
            return
        }
        try {
            when (command.action) {
                UnityCommand.moduleReady -> {
                    // With a success flag, the create overlay follows the flag, and the voice-over
                    // plays only when it is true. Without a flag, the create button is re-enabled
                    // and the voice-over always plays. In both cases the loading view and splash
                    // are hidden and the frame and player are shown.
                    command.parameters?.success?.let { isReady ->
                        showOnboardingOverlay(isReady)
                        if (isReady) {
                            playVO()
                        }
                    } ?: run {
                        binding?.createAvatarBtn?.isClickable = true
                        playVO()
                    }
                    toggleLoadingView(false)
                    binding?.unityFrame?.setVisible(true)
                    val unityPlayer = NavigationManager.unityManager?.unityPlayer
                    unityPlayer?.setVisible(true)
                    binding?.splashView?.setVisible(false)
                }

                UnityCommand.avatarDidUpload,
                UnityCommand.avatarDidSave
                -> {
                    // Both upload and save store the latest metadata in the view model.
                    // createPhantomAccount later copies it onto the account's first child.
                    command.parameters?.metaData?.let { avatarModel ->
                        viewModel.avatarMetaData = avatarModel
                    }
                }

                UnityCommand.exit -> {
                    exitCelebrationMode()
                }

                else -> {
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * The update is sent only when a child is selected and the device is online; otherwise nothing
     * happens and the user gets no message. On success, user data is refreshed before the mode
     * moves to avatarCelebrate. On failure, a toast shows the server's message or the generic one.
     */
    private fun updateChildName(name: String) {
        try {
            val updateChildModel = UpdateChildModel(
                nickname = name, plan = null, group = null
            )
            val childId = UserSessionManager.userSession?.selectedChild?.id
            if (childId != null && ConnectivityChecker.isOnline()) {
                UserSessionManager.userSession?.api?.updateChildInfo(
                    childId,
                    updateChildModel
                ) { success, _, errorMessage ->
                    if (success) {
                        UserSessionManager.userSession?.refreshUserData {
                            mainScope.launch {
                                viewModel.activeOnboardingMode.value =
                                    AvatarMode.avatarCelebrate
                            }
                        }
                    } else {
                        mainScope.launch {
                            context?.toastShort(
                                errorMessage ?: ResourceUtil.getString(R.string.generic_error_message)
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Public so other code can show or hide the loading overlay as well as the steps in this
     * fragment.
     */
    fun toggleLoadingView(show: Boolean) {
        binding?.loadingView?.setVisible(show)
    }

    private fun hideKeyboard() {
        if (!isAdded) return
        // Uses the application context to get the input method manager. The window token comes
        // from this fragment's root view, and the system UI is hidden again once the keyboard
        // closes.
        val inputMethodManager =
            OkPlayApplication.applicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(binding?.root?.windowToken, 0)
        (activity as? MainActivity)?.hideSystemUI()
    }
}
